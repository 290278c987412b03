package com.ralvirio.utilities;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvirio.GameTest;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.play.Play;
import com.ralvirio.play.Player;

/** The game-over screen after a run on grass easy ends on its first spike. */
public class GameOverTest extends GameTest {

	private int banana;

	/** Picks up the first banana, then runs into the first spike; gives retry, home, score. */
	private Array<Actor> die() {
		startRun(0);
		banana = column(Play.collisionLayerbananas, 2, true);
		runInto(banana);
		play(0.5f);
		runInto(column(Play.collisionLayerSpike, 2, true));
		play(1f);
		return ((GameOver) main.getScreen()).stage.getActors();
	}

	/** The player is back at the start, alive. */
	private void assertPlayerReset() {
		assertEquals(50, Player.x_pos, 0);
		assertFalse(Player.gameover);
	}

	/** A run started from the menu now starts fresh. */
	private void assertNextRunStarts() {
		assertTrue(main.getScreen() instanceof Main_Menu);
		startRun(0);
		assertTrue(main.getScreen() instanceof Play);
		assertPlayerReset();
	}

	@Test
	public void lastFrameTurnsScoreShowsAndRetryStartsTheSameMapWithBananasBack() {
		Array<Actor> buttons = die();
		GameOver over = (GameOver) main.getScreen();
		TiledMap map = Play.map;
		assertNull(Play.collisionLayerbananas.getCell(banana, 2).getTile());
		Main.myfont = mock(BitmapFont.class);
		play(1f);
		assertEquals(20, over.snap.getRotation(), 0.01f);
		verify(Main.myfont, atLeastOnce()).draw(any(Batch.class), eq("" + Player.score), anyFloat(), anyFloat());
		click(buttons.get(0));
		play(0.5f);
		assertTrue(main.getScreen() instanceof Play);
		assertSame(map, Play.map);
		assertNotNull(Play.collisionLayerbananas.getCell(banana, 2).getTile());
		assertPlayerReset();
	}

	@Test
	public void homeResetsThePlayerOpensTheMenuAndReleasesTheScreen() {
		Array<Actor> buttons = die();
		GameOver over = (GameOver) main.getScreen();
		// The two atlases, the score label and the snapshot of the run.
		Texture[] textures = { over.bg.getTexture(), over.mainAtlas.getTextures().first(), over.scoreLabel.getTexture(),
				((TextureRegionDrawable) over.snap.getDrawable()).getRegion().getTexture() };
		click(buttons.get(1));
		play(0.5f);
		assertTrue(main.getScreen() instanceof Main_Menu);
		assertPlayerReset();
		// Disposed textures have no handle.
		for (Texture texture : textures)
			assertEquals(0, texture.getTextureObjectHandle());
	}

	@Test
	public void scoreOpensTheMenuThenSignsInOrShowsScores() {
		click(die().get(2));
		play(0.5f);
		verify(services).signIn();
		assertNextRunStarts();
		when(services.isSignedIn()).thenReturn(true);
		click(die().get(2));
		play(0.5f);
		verify(services).showScores();
	}

	@Test
	public void deleteUnloadsTheMapAndOpensTheMenu() {
		die();
		processor.keyDown(Keys.DEL);
		assertNull(Main.resources.getLoadedMap());
		assertNextRunStarts();
	}
}
