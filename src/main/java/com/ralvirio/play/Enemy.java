/*
 * Runs one enemy that falls under gravity, walks once it lands and turns at walls, using the tile
 * layers that Play publishes statically. render() draws it and, unless the game is over, calls
 * update(), which moves it, probes the solid, spike and banana layers along its edges and sets the
 * out and remove flags for its owner to act on. Both direction animations are static and are built
 * by the first enemy constructed. That means Main.resources must already hold the enemy textures
 * and Play's layers must be set before any enemy is made.
 */
package com.ralvirio.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.ralvirio.monkeyrunandjumpmain.Main;

public class Enemy {

	/**
	 * The enemy starts at the screen height, so it appears at the top and falls.
	 */
	public float y_pos = Gdx.graphics.getHeight(), x_pos, increment;
	public static Animation animationleft, animationright;
	public boolean left = true, first = true, out, remove;
	private Vector2 movement = new Vector2();
	public static float width = 70f, height = 60f;
	/**
	 * Once this is true, every later enemy shares the two Animation objects built by the first
	 * one.
	 */
	public static boolean done = false;

	public Enemy(float xpos) {

		if (!done) {
			// split returns rows of 70×60 regions, and [0] takes the first row as the frames.
			TextureRegion[] sprites = TextureRegion
					.split(Main.resources.getTexture("enemyleft"), 70, 60)[0];
			animationleft = new Animation(sprites, 0.05f);
			sprites = TextureRegion.split(
					Main.resources.getTexture("enemyright"), 70, 60)[0];
			animationright = new Animation(sprites, 0.05f);
			done = true;
		}

		x_pos = xpos;
		increment = Play.collisionLayertiles.getTileWidth();
		// The probe step is half the smaller of the enemy width and the tile width, so no tile can
		// fit between two probe points. For example, 32 px tiles give 16, and probes fall at 1,
		// 17, 33, 49 and 65 across the 70 px width.
		increment = width < increment ? width / 2f : increment / 2f;
	}

	public void render(Batch b, float dt) {

		// With a zero or negative dt the enemy is neither moved nor drawn for that frame.
		if (dt <= 0)
			return;

		if (left)
			b.draw(animationleft.getFrame(), x_pos, y_pos, width, height);
		else
			b.draw(animationright.getFrame(), x_pos, y_pos, width, height);

		// At game over the enemy stays on screen but stops moving.
		if (!Player.gameover)
			update(dt);
	}

	private void update(float dt) {

		movement.y -= Player.gravity * dt;

		// limit velocities
		if (movement.y > Player.speed) {
			movement.y = Player.speed;
		} else if (movement.y < -Player.speed) {
			movement.y = -Player.speed;
		}

		// save old location
		float oldy = y_pos;

		// Vertical motion gets an extra factor of 5 that horizontal motion does not.
		y_pos += movement.y * dt * 5f;

		// movement.x is set negative on landing, so the left case adds a negative amount and moves
		// left, while the right case subtracts it and moves right. For example, with speed 100,
		// moving left gives x += -100 × dt.
		if (left)
			x_pos += movement.x * dt;
		else
			x_pos -= movement.x * dt;

		// collision with tiles
		if (!out) {
			// bottom
			if (collidesBottom(1)) {
				// The old y is restored instead of snapping to the tile edge, and the vertical
				// speed is zeroed so gravity starts fresh.
				y_pos = oldy;
				movement.y = 0;
				// Only the first landing starts the walk; later landings keep the current
				// horizontal speed.
				if (first) {
					movement.x = -Player.speed;
					first = false;
				}
			}

		}
		// collisions
		if (collidesRight(1)) {
			left = true;
		} else if (collidesLeft(1)) {
			left = false;
		}

		// The enemy removes bananas it touches with its bottom, right and top edges; no left edge
		// is checked.
		bananaCollisionBottom();
		bananaCollisionRight();
		bananaCollisionTop();

		// fallen
		if (collidesBottom(2) || collidesTop(2) || collidesRight(2)) {
			out = true;
		}

		// removing
		if ((out && y_pos < 0) || x_pos < Player.x_pos - 100) {
			remove = true;
		}

	}

	//check cell collision
	private boolean isCellBlocked(float x, float y, int layer) {
		TiledMapTileLayer.Cell cell = null;

		boolean blocked = true;

		// Layer 1 counts as blocked only for tiles with the "blocked" property and layer 2 only
		// for tiles with "spike". Any other layer number is never blocked. Cells are found by
		// dividing pixel position by tile size, e.g. x = 100 with 32 px tiles is column 3.
		switch (layer) {
		case 1:
			// checking tiles
			cell = Play.collisionLayertiles
					.getCell((int) (x / Play.collisionLayertiles.getTileWidth()),
							(int) (y / Play.collisionLayertiles
									.getTileHeight()));
			// null checking
			if (cell == null || cell.getTile() == null) {
				blocked = false;

			} else

				// property checking
				if (!(cell.getTile().getProperties().containsKey("blocked"))) {
					blocked = false;
				}
			break;

		case 2:
			// checking spikes
			cell = Play.collisionLayerSpike
					.getCell(
							(int) (x / Play.collisionLayerSpike.getTileWidth()),
							(int) (y / Play.collisionLayerSpike.getTileHeight()));
			// null checking
			if (cell == null || cell.getTile() == null) {
				blocked = false;

			} else

				// property checking
				if (!(cell.getTile().getProperties().containsKey("spike"))) {
					blocked = false;
				}

			break;

		default:
			blocked = false;
			break;
		}

		return blocked;
	}

	//detects collision with top
	public boolean collidesTop(int layer) {
		// starting from x
		for (float step = 1; step <= width; step += increment) {
			if (isCellBlocked(x_pos + step, y_pos + height, layer))
				return true;
		}

		return false;
	}

	//detects collision with bottom
	public boolean collidesBottom(int layer) {
		// staring from x
		for (float step = 1; step <= width; step += increment) {
			if (isCellBlocked(x_pos + step, y_pos, layer))
				return true;
		}

		return false;
	}

	//detects collision with right
	public boolean collidesRight(int layer) {
		// staring from y
		for (float step = 1; step <= height; step += increment) {
			if (isCellBlocked(x_pos + width, y_pos + step, layer))
				return true;
		}

		return false;
	}

	//detects collision with left
	public boolean collidesLeft(int layer) {
		// staring from y
		for (float step = 1; step <= height; step += increment) {
			if (isCellBlocked(x_pos, y_pos + step, layer))
				return true;
		}

		return false;
	}

	public void bananaCollisionTop() {
		// starting from x
		for (float step = 1; step <= width; step += increment) {
			if (checkBanana(x_pos + step, y_pos + height))
				break;
		}

	}

	public void bananaCollisionBottom() {
		// staring from x
		for (float step = 1; step <= width; step += increment) {
			if (checkBanana(x_pos + step, y_pos))
				break;
		}

	}

	public void bananaCollisionRight() {
		// staring from y
		for (float step = 1; step <= height; step += increment) {
			if (checkBanana(x_pos + width, y_pos + step))
				break;
		}

	}

	/**
	 * Always returns false, so the callers check every probe point.
	 */
	public boolean checkBanana(float x, float y) {
		TiledMapTileLayer.Cell cell = Play.collisionLayerbananas.getCell(
				(int) (x / Play.collisionLayerbananas.getTileWidth()),
				(int) (y / Play.collisionLayerbananas.getTileHeight()));

		if (cell != null && cell.getTile() != null) {
			if (cell.getTile().getProperties().containsKey("banana")) {
				// Clearing the cell removes the banana from the shared map layer, so it disappears
				// for everyone who reads that layer.
				cell.setTile(null);
			}
		}

		return false;
	}


	public float getx() {
		return x_pos;
	}

	public float gety() {
		return y_pos;
	}
}
