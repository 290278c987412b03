/*
 * Checks Player's movement, collisions, scoring and reset on tiny text maps, with no screen. map()
 * puts three layers and the banana tile into Play's static fields, then builds, resets and lands a
 * Player. run() calls player.render once per 1/60 s frame on a mocked batch. Touches go straight
 * to the player, and the tests read his static position, score and gameover flag, which GameTest's
 * setup resets.
 */
package com.ralvirio.play;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.Array;
import com.ralvirio.GameTest;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.utilities.Main_Menu;

/**
 * The rules a run rests on, on small maps drawn as text: '#' blocked, '^' spike, 'b' banana,
 * top row first, 32 px tiles.
 */
public class RulesTest extends GameTest {

	private Batch batch = mock(Batch.class);
	private Player player;

	private void map(String... rows) {
		Play.bananatile = tile("banana");
		Play.collisionLayertiles = layer(rows, '#', tile("blocked"));
		Play.collisionLayerSpike = layer(rows, '^', tile("spike"));
		Play.collisionLayerbananas = layer(rows, 'b', Play.bananatile);
		Player.setToughness(1);
		Player.level = 1;
		player = new Player(62, 62);
		player.reset();
		// Lands first: touches count only once he has.
		Player.y_pos = 70;
		run(0.2f);
	}

	private StaticTiledMapTile tile(String property) {
		StaticTiledMapTile tile = new StaticTiledMapTile(new TextureRegion());
		tile.getProperties().put(property, true);
		return tile;
	}

	/**
	 * Text row 0 is the top, so row r goes to tile y rows.length - 1 - r: in a four-row map
	 * "......#.." lands at y 2 and the two '#' rows at y 1 and 0. The width comes from the first
	 * row.
	 */
	private TiledMapTileLayer layer(String[] rows, char c, StaticTiledMapTile tile) {
		TiledMapTileLayer layer = new TiledMapTileLayer(rows[0].length(), rows.length, 32, 32);
		for (int row = 0; row < rows.length; row++)
			for (int x = 0; x < rows[row].length(); x++)
				if (rows[row].charAt(x) == c) {
					Cell cell = new Cell();
					cell.setTile(tile);
					layer.setCell(x, rows.length - 1 - row, cell);
				}
		return layer;
	}

	private void run(float seconds) {
		// Stops once gameover is set, so positions checked after a death are those of the frame
		// that ended the run.
		for (float t = 0; t < seconds && !Player.gameover; t += FRAME)
			player.render(batch, FRAME);
	}

	@Test
	public void groundHoldsThePlayerWallsStopHimAndHeJumpsOnlyFromTheGround() {
		map(".........",
			"......#..",
			"#########",
			"#########");
		// Dropped from 200 he settles on the two ground rows, whose top is at 64. The touch at x
		// 100 starts the run, and the block at column 6 holds him at 6 * 32 - 62 = 130, his 62 px
		// width short of it.
		Player.y_pos = 200;
		run(1f);
		assertEquals(64, Player.y_pos, 17);
		player.touchDown(100, 360, 0, 0);
		run(1.5f);
		assertEquals(6 * 32 - 62, Player.x_pos, 4);
		float ground = Player.y_pos, top = ground;
		// A touch at x 900 jumps. The second one, at frame 20, comes in mid-air, and the peak
		// staying near ground + 160 shows it gave no second jump.
		player.touchDown(900, 360, 0, 0);
		for (int i = 0; i < 60; i++) {
			if (i == 20)
				player.touchDown(900, 360, 0, 0);
			run(FRAME);
			top = Math.max(top, Player.y_pos);
		}
		assertEquals(ground + 160, top, 10);
	}

	@Test
	public void eachBananaCountsOnceForTenPointsAndIsSilentWithSoundOff() {
		map("..............",
			"......bb......",
			"##############",
			"##############");
		Main_Menu.vol = false;
		player.touchDown(100, 360, 0, 0);
		// The score is the distance past the start x of 50, plus 10 for each of the bananas at
		// columns 6 and 7.
		run(1.5f);
		assertEquals(2, player.no_banana_collected);
		assertEquals((int) Player.x_pos - 50 + 20, Player.score);
		verify(Main.resources.getSound("banana"), never()).play();
	}

	@Test
	public void spikeOrAFallBelowTheMapEndsTheRun() {
		map("..........",
			"......^...",
			"##########",
			"##########");
		player.touchDown(100, 360, 0, 0);
		// The spike at column 6 (x 192) ends the run before he gets there. The second map's
		// three-tile gap at columns 5 to 7 lets him fall below 0.
		run(2f);
		assertTrue(Player.gameover);
		assertTrue(Player.x_pos < 6 * 32);

		map("..........",
			"..........",
			"#####...##",
			"#####...##");
		player.touchDown(100, 360, 0, 0);
		run(3f);
		assertTrue(Player.gameover);
		assertTrue(Player.y_pos < 0);
	}

	@Test
	public void resetPutsTheCollectedBananasBackOnce() {
		map("..........",
			"....b.....",
			"##########",
			"##########");
		Cell banana = Play.collisionLayerbananas.getCell(4, 2);
		player.touchDown(100, 360, 0, 0);
		run(1.5f);
		assertNull(banana.getTile());
		player.reset();
		assertSame(Play.bananatile, banana.getTile());
		assertEquals(50, Player.x_pos, 0);
		assertEquals(0, Player.score);
		// This cell was emptied by hand and is not refilled, so reset restores only the bananas
		// the player took since the previous reset.
		banana.setTile(null);
		player.reset();
		assertNull(banana.getTile());
		// The help image shows again, and not the one disposed on the first touch.
		clearInvocations(batch);
		run(FRAME);
		verify(batch).draw(argThat((Texture help) -> help.getTextureObjectHandle() != 0), eq(0f), eq(0f));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void enemyLandsWalksTurnsAtWallsClearsBananasAndIsRemoved() throws Exception {
		map("...................",
			"..#....b.......^...",
			"###################",
			"###################");
		// The first enemy starts at column 9, to the right of the banana at column 7 and the wall
		// at column 2. After two seconds it is on the ground, the banana is gone and left is
		// false.
		Enemy enemy = new Enemy(9 * 32);
		enemy.y_pos = 200;
		for (int i = 0; i < 120; i++)
			enemy.render(batch, FRAME);
		assertEquals(64, enemy.y_pos, 17);
		assertNull(Play.collisionLayerbananas.getCell(7, 2).getTile());
		assertFalse(enemy.left);
		assertFalse(enemy.remove);

		Enemy spiked = new Enemy(17 * 32);
		spiked.y_pos = 100;
		for (int i = 0; i < 240; i++)
			spiked.render(batch, FRAME);
		assertTrue(spiked.out);
		assertTrue(spiked.remove);

		// The enemy list is private, so reflection adds the removed enemy; one player frame must
		// drop it.
		Field field = Player.class.getDeclaredField("enemy");
		field.setAccessible(true);
		Array<Enemy> enemies = (Array<Enemy>) field.get(player);
		enemies.add(spiked);
		Player.setToughness(3);
		player.render(batch, FRAME);
		assertEquals(0, enemies.size);
	}
}
