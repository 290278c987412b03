package com.ralvirio.utilities;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.monkeyrunandjumpmain.Vars;

/**
 * Main menu. Five buttons slide in from Vars.menu_Buttons_Startingpos to
 * Vars.menu_Buttons_endingpos: index 0 is play, 1 to 4 are sound, rate, more and score.
 */
public class Main_Menu extends ScreenAdapter {

	// Sound on or off for the whole game; music and sounds play only while it is true.
	public static boolean vol = true;
	Stage stage;
	TextureAtlas ta;
	Image sound;
	public boolean clicked;

	public Main_Menu() {
		stage = new Stage();
		ta = new TextureAtlas(Gdx.files.internal("mainpage/mainpage.pack"));

		button("playbtn", 0, new Runnable() {
			@Override
			public void run() {
				((Game) Gdx.app.getApplicationListener()).setScreen(new Level());
			}
		});
		sound = button(vol ? "soundon" : "soundoff", 1, new Runnable() {
			@Override
			public void run() {
				vol = !vol;
				sound.setDrawable(new SpriteDrawable(ta.createSprite(vol ? "soundon" : "soundoff")));
			}
		});
		button("ratebtn", 2, new Runnable() {
			@Override
			public void run() {
				Gdx.net.openURI(Vars.RateUrl);
			}
		});
		button("morebtn", 3, new Runnable() {
			@Override
			public void run() {
				Gdx.net.openURI(Vars.defaultUrl);
			}
		});
		button("scorebtn", 4, new Runnable() {
			@Override
			public void run() {
				if (Main.googleServices.isSignedIn())
					Main.googleServices.showScores();
				else
					Main.googleServices.signIn();
			}
		});
	}

	/**
	 * Adds the button at index i of the Vars menu positions and slides it in over 1 s. A click
	 * shrinks it, then runs act: play shrinks away once, the others shrink a little and come back.
	 */
	private Image button(String region, final int i, final Runnable act) {
		final Image b = new Image(ta.createSprite(region));
		float size = i == 0 ? Vars.play_button_size : Vars.other_buttons_size;
		float origin = i == 0 ? Vars.play_button_origin : Vars.other_buttons_origin;
		b.setBounds(Vars.menu_Buttons_Startingpos[i][0], Vars.menu_Buttons_Startingpos[i][1], size, size);
		b.setOrigin(origin, origin);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (clicked)
					return;
				if (i == 0) {
					b.addAction(Actions.sequence(Actions.scaleBy(-1f, -1f, 0.6f), Actions.run(act)));
					clicked = true;
				} else {
					b.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
							Actions.scaleTo(1f, 1f, 0.1f), Actions.run(act)));
				}
			}
		});
		b.addAction(Actions.moveTo(Vars.menu_Buttons_endingpos[i][0], Vars.menu_Buttons_endingpos[i][1], 1f));
		stage.addActor(b);
		return b;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
}
