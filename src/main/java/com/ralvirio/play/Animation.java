/*
 * Steps a frame index through an array of texture regions at a fixed delay. Callers feed elapsed
 * time to update() and read the current picture with getFrame(). Leftover time is carried into the
 * next call, so frame timing does not drift with uneven frame lengths.
 */
package com.ralvirio.play;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {

	private TextureRegion[] frames;
	private float time;
	private float delay;
	private int currentframe;
	private int timesplayed;

	/**
	 * This constructor leaves frames null, so getFrame throws until setFrames has been called.
	 */
	public Animation() {
	}

	public Animation(TextureRegion[] frames) {
		this(frames, 0);
	}

	public Animation(TextureRegion[] frames, float delay) {
		setFrames(frames, delay);
	}

	public void setFrames(TextureRegion[] frames, float delay) {
		this.frames = frames;
		this.delay = delay;
		time = 0;
		currentframe = 0;
		timesplayed = 0;
	}

	public void update(float dt) {
		// A delay of zero or less freezes the animation. Without this return, the while loop below
		// would never end when the delay is 0.
		if (delay <= 0)
			return;

		time += dt;
		// A loop rather than an if lets one long dt advance several frames. For example, with a
		// delay of 0.05 and a dt of 0.12, it steps twice and leaves 0.02 for next time.
		while (time >= delay) {
			step();
		}
	}

	private void step() {
		time -= delay;
		currentframe++;
		if (currentframe == frames.length) {
			currentframe = 0;
		}
		// This counts every frame advance, not only full passes through the array.
		timesplayed++;
	}

	public TextureRegion getFrame() {
		return frames[currentframe];
	}

	/**
	 * Unlike the two-argument overload, this one keeps currentframe and time as they are, so the
	 * index must still be valid for the new array.
	 */
	public void setFrames(TextureRegion[] frames) {
		this.frames = frames;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public float getDelay() {
		return delay;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public int getCurrentframe() {
		return currentframe;
	}

	public void setCurrentframe(int currentframe) {
		this.currentframe = currentframe;
	}

	public int getTimesplayed() {
		return timesplayed;
	}

	public void setTimesplayed(int timesplayed) {
		this.timesplayed = timesplayed;
	}
}
