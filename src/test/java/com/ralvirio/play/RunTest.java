/*
 * Drives the real maps and screens through GameTest's mocked backend: the level buttons, the
 * loading wait, runs started with startRun, and the ways a run ends. Touches and keys reach
 * whatever input processor the current screen registered. Results are read from Player's and
 * Play's static state and from the mocked services, music and sounds.
 */
package com.ralvirio.play;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.ralvirio.GameTest;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.monkeyrunandjumpmain.Vars;
import com.ralvirio.utilities.GameOver;
import com.ralvirio.utilities.Level;
import com.ralvirio.utilities.Main_Menu;

/** The level select and runs on the real maps. */
public class RunTest extends GameTest {

	@Test
	public void eachLevelButtonLoadsItsMapAndStartsTheRunAfterFourSeconds() {
		// Button i gives level i / 3 + 1 and difficulty i % 3, so button 5 is level 2, hard. The
		// screen stays Level after the map loads until its time is pushed back 4000. The bgm mock
		// plays once for each button, nine times in all.
		for (int i = 0; i < 9; i++) {
			Level level = new Level();
			main.setScreen(level);
			play(1f);
			click(((Stage) processor).getActors().get(i));
			play(0.7f);
			TiledMap map = Main.resources.getLoadedMap();
			assertNotNull(map);
			assertEquals(i / 3 + 1, Player.level);
			assertEquals(i % 3 == 0, Player.easy);
			assertEquals(i % 3 == 1, Player.medium);
			assertEquals(i % 3 == 2, Player.hard);
			main.render();
			assertSame(level, main.getScreen());
			level.time -= 4000;
			main.render();
			assertTrue(main.getScreen() instanceof Play);
			assertSame(map, Play.map);
		}
		verify(Main.resources.getMusic("bgm"), times(9)).play();
	}

	@Test
	public void backAndDeleteOnTheLevelSelectReturnToTheMenu() {
		for (int key : new int[] { Keys.BACK, Keys.DEL }) {
			main.setScreen(new Level());
			processor.keyDown(key);
			assertTrue(main.getScreen() instanceof Main_Menu);
		}
	}

	@Test
	public void leftThirdRunsElsewhereJumpsCameraFollowsAndHudShowsScore() {
		startRun(0);
		float ground = Player.y_pos;
		assertTrue(Play.player.init);
		// x 426 is inside the left third, so this touch starts the run instead of jumping. One
		// second later he has gone from 50 to about 250, and the camera's view starts 50 px behind
		// him.
		touch(1280 / 3, 360);
		assertFalse(Play.player.init);
		play(1f);
		assertEquals(250, Player.x_pos, 5);
		assertEquals(ground, Player.y_pos, 1);
		touch(900, 360);
		play(0.3f);
		assertTrue(Player.y_pos > ground + 50);
		assertEquals(Player.x_pos - 50, ((Play) main.getScreen()).tmr.getViewBounds().x, 5);
		// The font is mocked only now, so the verify sees the score drawn at the Vars score
		// position in this one frame.
		Main.myfont = mock(BitmapFont.class);
		main.render();
		assertEquals((int) Player.x_pos - 50, Player.score);
		verify(Main.myfont).draw(any(Batch.class), eq(Player.score + ""), eq(Vars.score_pos_x), eq(Vars.score_pos_y));
	}

	@Test
	public void touchedBananaIsClearedAddsTenAndPlaysItsSound() {
		startRun(0);
		int banana = column(Play.collisionLayerbananas, 2, true);
		runInto(banana);
		play(0.5f);
		assertNull(Play.collisionLayerbananas.getCell(banana, 2).getTile());
		int collected = Play.player.no_banana_collected;
		assertTrue(collected > 0);
		// Each banana taken adds 10 on top of the distance score, and the banana sound plays once
		// for each.
		assertEquals((int) (Player.x_pos + collected * 10) - 50, Player.score);
		verify(Main.resources.getSound("banana"), times(collected)).play();
	}

	@Test
	public void spikeEndsTheRunWithScoreSubmittedAndLoseSound() {
		startRun(0);
		runInto(column(Play.collisionLayerSpike, 2, true));
		play(1f);
		assertTrue(main.getScreen() instanceof GameOver);
		verify(services).submitScore(Player.score);
		verify(Main.resources.getMusic("bgm")).stop();
		verify(Main.resources.getSound("lose")).play();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void hardRunSpawnsAnEnemyAheadThatEndsTheRunOnTouch() throws Exception {
		startRun(2);
		// The spawn roll comes every 2 s of clock time and wins half the time: let it win, with
		// the enemy 550 px ahead, and come as soon as the player is past x 200.
		set("rnd", new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 2 ? 1 : bound / 2;
			}
		});
		touch(100, 360);
		play(1f);
		set("time", 0L);
		main.render();
		Field field = Player.class.getDeclaredField("enemy");
		field.setAccessible(true);
		Array<Enemy> enemies = (Array<Enemy>) field.get(Play.player);
		assertTrue(enemies.size > 0);
		// The enemy appears 550 px ahead, and three more seconds of running end the run on
		// contact.
		assertEquals(Player.x_pos + 550, enemies.peek().x_pos, 5);
		play(3f);
		assertTrue(main.getScreen() instanceof GameOver);
	}

	/**
	 * Writes a private Player field on the running Play.player by reflection.
	 */
	private void set(String name, Object value) throws Exception {
		Field field = Player.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(Play.player, value);
	}

	@Test
	public void reachingTheEndOfTheLevelEndsTheRun() {
		startRun(0);
		// Starting 100 px short of x 47393, the run is still going after 0.3 s and is over by 0.8
		// s, with the score submitted.
		Player.x_pos = 47393 - 100;
		touch(100, 360);
		play(0.3f);
		assertTrue(main.getScreen() instanceof Play);
		play(0.5f);
		assertTrue(main.getScreen() instanceof GameOver);
		verify(services).submitScore(Player.score);
	}

	@Test
	public void backspaceDuringARunSubmitsScoreStopsMusicAndUnloadsTheMap() {
		startRun(0);
		touch(100, 360);
		play(1f);
		int score = Player.score;
		// The score checked is the one read before the key, and BACKSPACE leaves the run for the
		// menu at once.
		processor.keyDown(Keys.BACKSPACE);
		assertTrue(main.getScreen() instanceof Main_Menu);
		assertNull(Main.resources.getLoadedMap());
		verify(Main.resources.getMusic("bgm")).stop();
		verify(services).submitScore(score);
	}
}
