/*
 * Runs the gameplay screen. The constructor takes the loaded tiled map from Main.resources,
 * publishes its layers as statics for collision code, creates the player and sets up a camera that
 * shows the full map height. Each frame, render clears the screen, scrolls the camera with the
 * player and draws the map and player in world units. It then draws the score HUD with a separate
 * batch in screen pixels. On game over it submits the score, plays the lose sound if volume is on,
 * and switches to the GameOver screen with a framebuffer snapshot.
 */
package com.ralvirio.play;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.monkeyrunandjumpmain.Vars;
import com.ralvirio.utilities.GameOver;
import com.ralvirio.utilities.Main_Menu;

public class Play implements Screen {
	OrthogonalTiledMapRenderer tmr;
	private OrthographicCamera orthocam;
	public Sprite scoreLabel = null;
	SpriteBatch sb = new SpriteBatch();

	FPSLogger fslog = new FPSLogger();
	public static TiledMap map;
	public static Player player;
	Texture texture;
	public static TiledMapTileLayer collisionLayertiles, collisionLayerSpike,
			collisionLayerbananas;
	public static StaticTiledMapTile bananatile;

	public Play() {

		map = Main.resources.getLoadedMap();

		// Layer indices are fixed: 1 is solid tiles, 2 is spikes and 3 is bananas.
		collisionLayertiles = (TiledMapTileLayer) map.getLayers().get(1);

		collisionLayerSpike = (TiledMapTileLayer) map.getLayers().get(2);
		collisionLayerbananas = (TiledMapTileLayer) map.getLayers().get(3);

		bananatile = (StaticTiledMapTile) map.getTileSets()
				.getTileSet("banana").getTile(567);

		scoreLabel = new Sprite(new Texture(
				Gdx.files.internal("font/score.png")));
		scoreLabel.setBounds(Gdx.graphics.getWidth() * 0.0125f,
				Gdx.graphics.getHeight() * 0.9166f,
				Gdx.graphics.getWidth() * 0.145f,
				Gdx.graphics.getHeight() * 0.075f);

		tmr = new OrthogonalTiledMapRenderer(map);
		orthocam = new OrthographicCamera();
		player = new Player(62, 62);
		// The view is 800 units wide and as tall as the map's rows × 32, so the whole map height
		// fits if tiles are 32 px.
		orthocam.viewportWidth = 800f;
		orthocam.viewportHeight = collisionLayertiles.getHeight() * 32;
		// Centering at half the viewport puts the camera's left edge at x = 0.
		orthocam.position.set(orthocam.viewportWidth / 2,
				orthocam.viewportHeight / 2, 0);
		orthocam.update();
	}

	@Override
	public void show() {
		// From here on the player receives input events.
		Gdx.input.setInputProcessor(player);
		Main.googleServices.showAdd(false, true);
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0.7f, 0.3f, 0.9f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The camera follows the player while x is below 48096 − 703 = 47393, and reaching that
		// point ends the game. The camera center is 400 + x − 50, so its left edge is x − 50 and
		// the player stays 50 units from the left of the view.
		if (player.getx() + 703 < 48096) {
			orthocam.position.x = orthocam.viewportWidth / 2f + player.getx()
					- 50f;
			orthocam.update();
		} else {
			Player.gameover = true;
		}

		tmr.setView(orthocam);
		tmr.render();
		tmr.getBatch().begin();
		tmr.getBatch().setProjectionMatrix(orthocam.combined);

		player.render(tmr.getBatch(), delta);

		tmr.getBatch().end();

		// The game-over check runs after the map and player are drawn but before the HUD, so the
		// snapshot shows the final scene without the score.
		if (Player.gameover) {
			Main.googleServices.submitScore(Player.score);
			if (Main_Menu.vol) {
				Main.resources.getMusic("bgm").stop();
				Main.resources.getSound("lose").play();
			}
			((Game) Gdx.app.getApplicationListener())
					.setScreen(new GameOver(ScreenUtils
							.getFrameBufferTexture()));
		}
		// This batch keeps its own default projection in screen pixels, so the label and the Vars
		// score position stay fixed while the camera scrolls.
		sb.begin();

		scoreLabel.draw(sb);
		Main.myfont.draw(sb, Player.score + "", Vars.score_pos_x,
				Vars.score_pos_y);

		sb.end();
	}

	/**
	 * This points the static layers and the renderer at the map now held by Main.resources, so
	 * later collision checks read the new map.
	 */
	public void resetMap() {
		map = Main.resources.getLoadedMap();
		collisionLayertiles = (TiledMapTileLayer) map.getLayers().get(1);

		collisionLayerSpike = (TiledMapTileLayer) map.getLayers().get(2);
		collisionLayerbananas = (TiledMapTileLayer) map.getLayers().get(3);
		tmr.setMap(map);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}

}
