/*
 * Moves, draws and scores the running character against tile layers held in static fields of Play,
 * and doubles as the touch and key listener. Each frame, render draws the player, particles,
 * enemies and help overlay, then calls update unless gameover is set. update applies gravity,
 * moves the player, undoes moves that hit solid tiles, collects bananas and, on hard difficulty
 * only, spawns enemies and checks them for contact. It then ends the run on spikes or on falling
 * below zero. Position, score, gameover, level and difficulty are static, so setToughness and
 * level must be set before play. Collected banana cells are recorded per level and difficulty, so
 * that reset can put them back.
 */
package com.ralvirio.play;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.utilities.Main_Menu;

import java.util.Random;

public class Player extends InputAdapter {

	public static float x_pos = 50;
	/**
	 * The player starts at twice the screen height and falls until collidesBottom(1) lands it,
	 * which also sets startmain and unlocks touch input.
	 */
	public static float y_pos = Gdx.graphics.getHeight() * 2;
	private Vector2 movement = new Vector2();
	private boolean canjump;
	public static float speed = 200;
	public static float gravity = 100;
	/**
	 * While true, render draws the standing texture in place of the run or jump images.
	 */
	private boolean start = true;
	public boolean init = true;
	public static boolean gameover;
	private Array<Enemy> enemy = new Array<Enemy>();
	/**
	 * Enemies to remove are gathered here first, so that enemy is not changed while it is being
	 * iterated.
	 */
	private Array<Enemy> temp = new Array<Enemy>();
	private boolean timeinit = true;
	/**
	 * Millisecond timestamp of the last enemy spawn attempt.
	 */
	private long time;
	private Random rnd = new Random();
	private Rectangle playerRect = new Rectangle();
	private Rectangle enemyRect = new Rectangle();
	/**
	 * Each list holds the cells whose banana tile was cleared on one level and difficulty, so
	 * reset can restore only those.
	 */
	private Array<TiledMapTileLayer.Cell> easygrasscellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> mediumgrasscellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> hardgrasscellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> easyicecellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> mediumicecellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> hardicecellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> easyvolcanocellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> mediumvolcanocellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> hardvolcanocellList = new Array<TiledMapTileLayer.Cell>();
	private Array<TiledMapTileLayer.Cell> tempcell;
	public static int score = 0;
	public int no_banana_collected = 0;
	private Animation animation;
	private float width;
	private float height;
	private Texture stillchar;
	public Texture helpImage;
	private Texture jumpChar;
	private ParticleEffect effect;
	private boolean emitparticles;
	public float increment;
	public static boolean easy,medium,hard;
	public boolean startmain;
	public static int level;

	public Player(float width,float height) {

		//Initializing Sprite Sheet for Running Character and Animating it.
		Texture tex = Main.resources.getTexture("runningchar");
		// Only the first row of 123x123 frames is used.
		TextureRegion[] sprites = TextureRegion.split(tex,123,123)[0];
		animation = new Animation(sprites,0.05f);
		
		
		//Initializing Texture for Standing Character,Help Menu,Jumping Character, Load MultiParticle Effect for Banana.
		this.width = width;
		this.height = height;
		stillchar = Main.resources.getTexture("still");
		helpImage = new Texture(Gdx.files.internal("helpnabout/helpimg.png"));
		jumpChar = Main.resources.getTexture("jumping");
		effect = new ParticleEffect();
		effect.load(Gdx.files.internal("particles/particle.p"),Gdx.files.internal("particles"));
		effect.setDuration(2500);
		effect.setPosition(0, 0);
		//Collision probe step: half of the smaller of player width and tile width.
		increment = Play.collisionLayertiles.getTileWidth();
		// For example, tile width 32 and player width 64 give 16, while tile width 32 and player
		// width 20 give 10. Probes are then at most half a tile apart, so no tile column between
		// the first and last probe is skipped.
		increment = (increment > width ? width / 2 : increment / 2);
		score = 0;
	}

	public void render(Batch batch,float dt) {

		/*Drawing Running Character(Animation),Standing Character(Texture) or Jumping Character(Texture) according to 
		 the player's actions.*/
		if (dt <= 0) {
			return;
		}
		if (start) {
			batch.draw(stillchar, x_pos,y_pos,width,height);
		}
		else {
			if(canjump) {
				batch.draw(animation.getFrame(), x_pos, y_pos,width,height);
			}
			else {
				batch.draw(jumpChar, x_pos, y_pos,width,height);
			}
		}
		if(emitparticles) {
			effect.draw(batch,dt);
			if (effect.isComplete()) {
				emitparticles = false;
			}
		}
		for(Enemy e : enemy) {
			e.render(batch, dt);
		}
		if(init)
			batch.draw(helpImage, 0, 0);
		// The update comes after drawing, so each frame shows the position from the previous
		// update.
		if(!gameover) {
			update(dt);
		}
	}
	
	private void update(float dt) {
		
		/*Function Which Handles Various Player Actions.*/
		if(timeinit) {
			time = System.currentTimeMillis();
			timeinit = false;
		}
		// Vertical speed is clamped to plus or minus speed and then scaled by 5. With speed 200
		// and dt 0.016, the player moves at most 16 px vertically per frame.
		movement.y -= gravity * dt;
		if (enemy.size > 0) {
			Enemy.animationleft.update(dt);
			Enemy.animationright.update(dt);
		}
		if (movement.y > Player.speed) {
			movement.y = Player.speed;
		}


		else if (movement.y < -Player.speed) {
			movement.y = -Player.speed;
		}
		// Both axes move before any test, and each blocked side restores only its own axis from
		// these saved values.
		float oldx = x_pos,oldy = y_pos;
		y_pos += movement.y * dt * 5;
		x_pos += movement.x * dt;
		
		if (collidesBottom(1)) {

			y_pos = oldy;
			movement.y = 0;
			canjump = true;
			startmain = true;
		}
		if (collidesTop(1)) {

			y_pos = oldy;
			movement.y = 0;
		}
		
		if (collidesRight(1)) {

			x_pos = oldx;
			movement.x = 0;
		}
		else {
			// The run animation only advances when the path to the right is clear, so it freezes
			// against a wall.
			animation.update(dt);
		}
		// playerRect is the box that handleEnemy tests against the enemy boxes.
		playerRect.set(x_pos,y_pos,width,height);
		bananaCollisionBottom();
		bananaCollisionRight();
		bananaCollisionTop();
		if(hard) {
			generateEnemy();
			handleEnemy();
		}
		
		// Type 2 probes the spike layer. Only the first matching case shifts the position, and
		// y_pos below 0 means the player fell off the map.
		if(collidesBottom(2)) {
			
			gameover = true;
			y_pos -= height / 3;
		}
		else if(collidesTop(2)) {
			
			gameover = true;
		}
		else if(collidesRight(2)) {
			
			gameover = true;
			x_pos += width / 2;
		}
		else if(y_pos < 0) {
			
			gameover = true;
		}
		// The score stops updating once gameover is set, so the final value holds.
		if(!gameover) {
		calculatedscore();
		}
	}

	@Override
	public boolean touchDown(int screenX,int screenY,int pointer,int button) {
		
		/*If the Player Touches the Left of the Screen then he will continually Move Right.
		And, If the Player Touches the Right of the Screen then the Character Will Jump.*/
		if(startmain) {
			// A touch in the left third starts running; for example, on a 1080 px wide screen that
			// is x at or below 360. A touch elsewhere jumps only while grounded, and it also
			// starts the run.
			if (screenX <= (Gdx.graphics.getWidth() / 3)) {
				movement.x = speed;
				start = false;
			}
			else if (canjump) {
				// The jump impulse is 0.4 × 200 = 80 upward, which gravity reduces by 100 per
				// second.
				movement.y = speed * 0.4f;
				canjump = false;
				start = false;
				movement.x = speed;
			}
			if(init) {
				helpImage.dispose();
				init = false;
			}
		}
		// Every touch is consumed, including those ignored before startmain is set.
		return true;
	}
	
	
	//Type 1 checks the solid tile layer, type 2 the spike layer.
	private boolean isCellBlocked(float x,float y,int type) {
		
		boolean blocked = true;
		TiledMapTileLayer.Cell cell;
		switch (type) {
			case 1:
		    cell = Play.collisionLayertiles.getCell((int) (x / Play.collisionLayertiles.getTileWidth()),
					(int) (y / Play.collisionLayertiles.getTileHeight()));
		     blocked = !(cell == null || cell.getTile() == null) && cell.getTile().getProperties().containsKey("blocked");
			 break;
			case 2:
		cell = Play.collisionLayerSpike.getCell((int) (x / Play.collisionLayerSpike.getTileWidth()),
					(int) (y / Play.collisionLayerSpike.getTileHeight()));
			  blocked = !(cell == null || cell.getTile() == null) && cell.getTile().getProperties().containsKey("spike");
			  break;
			default:
			  blocked = false;
			  break;
		}
		return blocked;
	}
	
	
	public boolean collidesTop(int type) {
		
		// Probes run along the top edge from 1 to width in steps of increment and return on the
		// first hit.
		for(float step = 1;step <= width;step += increment) {
		
		if (isCellBlocked(x_pos + step, y_pos + height,type)) {

			return true;
		}
	}
	return false;
	}
	
	public boolean collidesBottom(int type) {
		
		for(float step = 1;step <= width;step += increment) {

			if (isCellBlocked(x_pos + step, y_pos, type)) {
				return true;
			}
		}
		return false;
	}

	public boolean collidesRight(int type) {

		// The right edge is probed vertically from 1 to height.
		for(float step = 1;step <= height;step += increment) {

			if (isCellBlocked(x_pos + width, y_pos + step, type)) {
				return true;
			}
		}
		return false;
	}
	
	
	public void bananaCollisionTop() {
		
		// Sampling stops after the first banana collected on this edge in this frame.
		for(float step = 1;step <= width;step += increment) {
			
			if(checkBanana(x_pos + step, y_pos + height)) {
				break;
			}
		}
	}
	
	public void bananaCollisionBottom() {
		
		for(float step = 1;step <= width;step += increment) {
			
			if(checkBanana(x_pos + step,y_pos)) {
				break;
			}
		}
	}
	
	public void bananaCollisionRight() {
		
		for(float step = 1;step <= height;step += increment) {
			
			if(checkBanana(x_pos + width,y_pos + step)) {
				break;
			}
		}
	}
	
	public boolean checkBanana(float x,float y) {
		
		boolean collected = false;
		TiledMapTileLayer.Cell cell = Play.collisionLayerbananas.getCell((int) (x / Play.collisionLayerbananas.getTileWidth()), 
				(int) (y / Play.collisionLayerbananas.getTileHeight()));
		// A collected cell goes into the list for the current level and difficulty, with neither
		// easy nor medium counting as hard. Its tile is then cleared so it cannot be collected
		// twice.
		if(!(cell == null || cell.getTile() == null) && cell.getTile().getProperties().containsKey("banana")) {
			
			if(level == 1) {
				if(easy) {
					easygrasscellList.add(cell);
				}
				else if(medium) {
					mediumgrasscellList.add(cell);
				}
				else {
					hardgrasscellList.add(cell);
				}
			}
			else if(level == 2) {
				if(easy) {
					easyicecellList.add(cell);
				}
				else if(medium) {
					mediumicecellList.add(cell);
				}
				else {
					hardicecellList.add(cell);
				}
			}
			else if(level == 3) {
				if(easy) {
					easyvolcanocellList.add(cell);
				}
				else if(medium) {
					mediumvolcanocellList.add(cell);
				}
				else {
					hardvolcanocellList.add(cell);
				}
			}
			collected = true;
			cell.setTile(null);
			if (Main_Menu.vol) {
				Main.resources.getSound("banana").play();
			}
			emitparticles = true;
			// The particle burst starts at the probe point that touched the banana.
			effect.setPosition(x, y);
			effect.start();
			no_banana_collected += 1;
		}
		return collected;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		
		// reset runs before the menu screen is set, so the static state is fresh for the next
		// play.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE) {
			Main.resources.unloadMap();
			Main.resources.getMusic("bgm").stop();
			Main.googleServices.submitScore(score);
			reset();
			((Game) Gdx.app.getApplicationListener()).setScreen(new Main_Menu());
		}
		return true;
	}

	public float getx() {
		
		return x_pos;
	}

	public float gety() {
		
		return y_pos;
	}
	
	private void handleEnemy() {
		
		for(Enemy e : enemy) {
			
			// The enemy hitbox is shifted 8 px right and 8 px down from the enemy position and is
			// 50×40.
			enemyRect.set(e.x_pos + 8,e.y_pos - 8,50,40);
			if(Intersector.overlaps(playerRect, enemyRect)) {
				gameover = true;
			}
		}
		for(Enemy e : enemy) {
			if(e.remove) {
				temp.add(e);
			}
		}
		enemy.removeAll(temp, true);
		// This removes indices 0 to size-1 inclusive, which clears temp.
		if(temp.size > 0)
			temp.removeRange(0, temp.size - 1);
	}
	
	private void generateEnemy() {
		
		// One attempt happens every 2 seconds, and only once x_pos passes 200. It has a 1-in-2
		// chance and places the enemy 150 to 949 px ahead of the player.
		if(time + 2000 < System.currentTimeMillis()) {
			if(x_pos > 200 && rnd.nextInt(2) == 1) {
			int enemyX = rnd.nextInt(800) + (int)x_pos + 150;
			enemy.add(new Enemy(enemyX));
			}
			// The timer restarts whether or not an enemy was spawned.
			time = System.currentTimeMillis();
		}
	}
	
	public void reset() {
		
		int size;
		// The help image was disposed on the first touch, so it is loaded again to show once more.
		if(!init) {
			helpImage = new Texture(Gdx.files.internal("helpnabout/helpimg.png"));
		}
		init = true;
		x_pos = 50;
		y_pos = Gdx.graphics.getHeight() * 2;
        canjump = false;
        gameover = false;
        start = true;
        emitparticles = false;
        startmain = false;
        no_banana_collected = 0;
        score = 0;
        if(enemy.size > 0) {
        	enemy.removeRange(0, enemy.size - 1);
        }
        timeinit = true;
        movement.x = 0;
        // The restore list is chosen by the same level and difficulty rules that checkBanana uses.
        if(level == 1) {
			if(easy) {
				tempcell = easygrasscellList;
			}
			else if(medium) {
				tempcell = mediumgrasscellList;
			}
			else {
				tempcell = hardgrasscellList;
			}
		}
		else if(level == 2) {
			if(easy) {
				tempcell = easyicecellList;
			}
			else if(medium) {
				tempcell = mediumicecellList;
			}
			else {
				tempcell = hardicecellList;
			}
		}
		else if(level == 3) {
			if(easy) {
				tempcell = easyvolcanocellList;
			}
			else if(medium) {
				tempcell = mediumvolcanocellList;
			}
			else {
				tempcell = hardvolcanocellList;
			}
		}
        //Restore the bananas collected on this level and difficulty.
        size = tempcell.size;
        // Each recorded cell gets Play.bananatile back, and the list is then emptied.
        for(int i = 0;i < size;i++) {
        	tempcell.get(i).setTile(Play.bananatile);
        }
        if(size > 0)
        	tempcell.removeRange(0, size - 1);
	}
	
	public static void setToughness(int toughness) {
		
		// A value outside 1 to 3 leaves all three flags as they were.
		if(toughness == 1) {
			easy = true;
			medium = false;
			hard = false;
		}
		else if(toughness == 2) {
			medium = true;
			easy = false;
			hard = false;
		}
		else if(toughness == 3) {
			easy = false;
			medium = false;
			hard = true;
		}
	}
	public void calculatedscore() {
        // The score is the distance run from the start x of 50 plus 10 per banana. For example,
        // x_pos 550 with 3 bananas gives 500 + 30 = 530.
        score = (int) (x_pos + no_banana_collected * 10) - 50;
    }
}
