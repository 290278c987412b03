package com.ralvirio;

import static org.mockito.Mockito.*;

import java.nio.IntBuffer;

import org.junit.Before;

import ci.googleplaygameservice.ActionResolver;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.play.Player;
import com.ralvirio.utilities.Level;
import com.ralvirio.utilities.Main_Menu;

/**
 * Runs the game as the desktop start does, on a 1280x720 screen at 60 frames a second, but with
 * no window: the backend's GL, graphics, input, audio and net are Mockito mocks, files and the
 * game's own code are real. Input goes to the processor the game registered.
 */
public abstract class GameTest {

	protected static final float FRAME = 1 / 60f;
	protected Main main;
	protected ActionResolver services = mock(ActionResolver.class);
	protected Net net = mock(Net.class);
	protected InputProcessor processor;

	@Before
	public void startGame() {
		GdxNativesLoader.load();
		// Shaders compile and link, textures get a handle (disposed ones have 0); everything else
		// GL answers with zeros.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
			if (invocation.getMethod().getName().matches("glCreate.*|glGenTexture"))
				return 1;
			if (invocation.getMethod().getName().matches("glGet(Shader|Program)iv")
					&& ((int) invocation.getArgument(1) == GL20.GL_COMPILE_STATUS
							|| (int) invocation.getArgument(1) == GL20.GL_LINK_STATUS))
				((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return RETURNS_DEFAULTS.answer(invocation);
		});
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(1280);
		when(graphics.getBackBufferWidth()).thenReturn(1280);
		when(graphics.getHeight()).thenReturn(720);
		when(graphics.getBackBufferHeight()).thenReturn(720);
		when(graphics.getDeltaTime()).thenReturn(FRAME);
		Gdx.graphics = graphics;
		Gdx.files = new Lwjgl3Files();
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		when(Gdx.audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
		Gdx.input = mock(Input.class);
		doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
		Gdx.net = net;
		Gdx.app = mock(Application.class);
		// The game's static state as a fresh start has it.
		Main_Menu.vol = true;
		Player.gameover = false;
		Player.x_pos = 50;
		Player.y_pos = 720 * 2;
		main = new Main(services, 0);
		when(Gdx.app.getApplicationListener()).thenReturn(main);
		main.create();
	}

	/** Renders the current screen for the given seconds of game time. */
	protected void play(float seconds) {
		for (float t = 0; t < seconds; t += FRAME)
			main.render();
	}

	/**
	 * Opens the level select, clicks the level button at index (0 to 8: grass, ice, volcano, each
	 * easy, medium, hard), skips the 4 s loading wait and lets the player fall in and land.
	 */
	protected void startRun(int index) {
		Level level = new Level();
		main.setScreen(level);
		play(1f);
		click(((Stage) processor).getActors().get(index));
		play(0.7f);
		level.time -= 4000;
		play(3f);
	}

	/** The first column past the start whose cell in row y is filled (or empty). */
	protected int column(TiledMapTileLayer layer, int y, boolean filled) {
		for (int x = 10;; x++)
			if ((layer.getCell(x, y) != null) == filled)
				return x;
	}

	/** Puts the landed player 80 px before the column and starts him running. */
	protected void runInto(int column) {
		Player.x_pos = column * 32 - 80;
		touch(100, 360);
	}

	/** Clicks the actor's centre through the registered input processor. */
	protected void click(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch((int) centre.x, 720 - (int) centre.y);
	}

	protected void touch(int screenX, int screenY) {
		processor.touchDown(screenX, screenY, 0, 0);
		processor.touchUp(screenX, screenY, 0, 0);
	}
}
