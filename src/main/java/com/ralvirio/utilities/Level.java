/*
 * A libGDX screen that lets the player pick a world (grass, ice or volcano) and a difficulty, then
 * hands off to the game. The constructor lays out three title sprites and nine button Images on a
 * Stage, and slides each button from its starting to its ending position over one second. The
 * first click on any button shrinks that button and then runs a RunnableAction. That action sets
 * Player's toughness and level, loads a .tmx map through Main.resources, builds a Play into p and
 * stamps time. The shared flag clicked switches render from the title sprites to a looping load
 * animation, and render calls setScreen(p) once p exists and four seconds have passed since time.
 */
package com.ralvirio.utilities;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.monkeyrunandjumpmain.Vars;
import com.ralvirio.play.Animation;
import com.ralvirio.play.Play;
import com.ralvirio.play.Player;

/**
 * Implements Screen directly, so the Game calls show, render and hide. Every resource is created
 * in the constructor and released in hide.
 */
public class Level implements Screen {
	/**
	 * Holds the nine buttons. It gets touch and key input only after show makes it the input
	 * processor.
	 */
	Stage stage;
	SpriteBatch sb;
	/**
	 * The single source for every sprite and button texture on this screen, found by region name.
	 * Released in hide.
	 */
	TextureAtlas ta;
	/**
	 * Drawn straight through sb, outside the Stage, and only while clicked is false.
	 */
	Sprite grass, ice, volcano, worldtext;
	/**
	 * Index into Vars.level_Buttons_startingpos and level_Buttons_endingpos: 0 to 2 are the grass
	 * easy, medium and hard buttons, 3 to 5 the ice buttons, 6 to 8 the volcano buttons.
	 */
	Image easygrass, mediumgrass, hardgrass, easyice, mediumice, hardice,
			easyvol, mediumvol, hardvol;
	/**
	 * Stamped by a button's runnable just before the map loads. It stays 0 until then, but
	 * render's hand-off also needs clicked and p, so the 0 never triggers it.
	 */
	public long time;

	// loading
	public boolean clicked;
	/**
	 * The side of the square load animation is 18% of the screen width, for example 180 px on a
	 * 1000 px wide screen. These field initializers read the screen size once at construction, and
	 * resize does not update them.
	 */
	private float loadSize = Gdx.graphics.getWidth() * 0.18f;
	/**
	 * 0.41 plus half of 0.18 gives 0.5, so the animation is centred horizontally: on 1000 px it
	 * spans 410 to 590.
	 */
	private float loadx = Gdx.graphics.getWidth() * 0.41f;
	/**
	 * Sits 1% of the screen height above the bottom edge.
	 */
	private float loady = Gdx.graphics.getHeight() * 0.01f;
	/**
	 * Animated only after a click. hide frees its texture through the current frame.
	 */
	public Animation loadanimation;
	/**
	 * Stays null until a button's runnable builds it. Render's null check keeps the screen from
	 * switching early.
	 */
	public Play p = null;

	/**
	 * Builds every asset, wires all nine click handlers and starts the entrance slide. Nothing is
	 * shown until the Game calls show.
	 */
	public Level() {
		// loading
		TextureRegion[] sprites = TextureRegion.split(
				new Texture(Gdx.files.internal("load1.png")), 128, 128)[0];
		// Only the first row of 128x128 tiles from load1.png becomes frames, each held for 0.05 s.
		loadanimation = new Animation(sprites, 0.05f);

		stage = new Stage();
		sb = new SpriteBatch();

		// The region names lvl1, lvl2, lvl3, world, easy, medium and hard used below all come from
		// this pack.
		ta = new TextureAtlas(
				Gdx.files.internal("level/levelcontent.pack"));

		// title images
		grass = ta.createSprite("lvl1");
		// The three title images share y, width and height from Vars and differ only in x: 0.83%,
		// 34.28% and 67.22% of the screen width.
		grass.setBounds(Gdx.graphics.getWidth() * 0.0083f,
				Vars.level_img_ypos, Vars.level_img_width,
				Vars.level_img_height);

		ice = ta.createSprite("lvl2");
		ice.setBounds(Gdx.graphics.getWidth() * 0.3428f,
				Vars.level_img_ypos, Vars.level_img_width,
				Vars.level_img_height);

		volcano = ta.createSprite("lvl3");
		volcano.setBounds(Gdx.graphics.getWidth() * 0.6722f,
				Vars.level_img_ypos, Vars.level_img_width,
				Vars.level_img_height);

		worldtext = ta.createSprite("world");
		// Placed directly above the row of title images (y = level_img_ypos + level_img_height),
		// at 60% of an image's width and 7% of the screen height.
		worldtext.setBounds(Gdx.graphics.getWidth() * 0.4f,
				Vars.level_img_ypos + Vars.level_img_height,
				Vars.level_img_width * 0.6f, Gdx.graphics.getHeight() * 0.07f);

		// grass land buttons
		easygrass = new Image(ta.createSprite("easy"));
		// Starts at starting position 0. The moveTo near the end of the constructor then slides it
		// to ending position 0.
		easygrass.setBounds(Vars.level_Buttons_startingpos[0][0],
				Vars.level_Buttons_startingpos[0][1], Vars.level_button_width,
				Vars.level_button_height);
		// All nine handlers follow this pattern. They slide the other eight buttons back to their
		// starting positions over 0.5 s, and the first click also starts loading.
		easygrass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// The clicked button itself is left out of these moves, so it stays where it is
				// while it shrinks.
				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				// The flag is shared across all nine handlers, so only the first click on any
				// button starts a load. Later clicks still trigger the slide-back moves above.
				if (!clicked) {
					// scaleBy(-1, -1) takes the default scale of 1 down to 0 over 0.6 s. The
					// SequenceAction runs the runnable only after the shrink ends.
					easygrass.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							// If any call here throws, the exception is printed and p stays null,
							// so render keeps showing the load animation and never switches.
							try {
								Main.googleServices.showAdd(false, false);
								System.out.println(clicked);
								// Stamped before the map loads, so the load time counts toward
								// render's 4000 ms wait.
								time=System.currentTimeMillis();
								Main.resources.loadmap("res/gmap/esay.tmx");
								Player.setToughness(1);
								Player.level=1;
								// Once this assignment is made, render's hand-off condition can
								// become true.
								p=new Play();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}));
					// Set at click time, before the 0.6 s shrink finishes. Render therefore
					// switches to the load animation straight away, while time and p are set only
					// later by the runnable.
					clicked = true;
				}
			}
		});
		stage.addActor(easygrass);
		// Grass medium button, index 1. Its handler differs from easy only in the toughness it
		// sets.
		mediumgrass = new Image(ta.createSprite("medium"));
		mediumgrass.setBounds(Vars.level_Buttons_startingpos[1][0],
				Vars.level_Buttons_startingpos[1][1], Vars.level_button_width,
				Vars.level_button_height);
		mediumgrass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					mediumgrass.addAction(new SequenceAction(Actions.scaleBy(
							-1f, -1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Main.googleServices.showAdd(false, false);
							time=System.currentTimeMillis();
							// Toughness 2 with Player.level 1 selects medium difficulty in the
							// grass world.
							Main.resources.loadmap("res/gmap/medium.tmx");
							Player.setToughness(2);
							Player.level=1;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(mediumgrass);
		// Grass hard button, index 2.
		hardgrass = new Image(ta.createSprite("hard"));
		hardgrass.setBounds(Vars.level_Buttons_startingpos[2][0],
				Vars.level_Buttons_startingpos[2][1], Vars.level_button_width,
				Vars.level_button_height);
		hardgrass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					hardgrass.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							// dispose is empty, so this call frees nothing. The stage and atlas
							// keep rendering until the Game calls hide.
							Level.this.dispose();
							Main.googleServices.showAdd(false, false);
							time=System.currentTimeMillis();
							Main.resources.loadmap("res/gmap/medium.tmx");
							// Toughness 3 with Player.level 1, together with the map path loaded
							// just above.
							Player.setToughness(3);
							Player.level=1;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(hardgrass);

		// ice land buttons

		easyice = new Image(ta.createSprite("easy"));
		// The ice buttons reuse the easy, medium and hard regions and are told apart only by
		// positions 3 to 5 and Player.level 2.
		easyice.setBounds(Vars.level_Buttons_startingpos[3][0],
				Vars.level_Buttons_startingpos[3][1], Vars.level_button_width,
				Vars.level_button_height);
		easyice.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					easyice.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Level.this.dispose();
							Main.googleServices.showAdd(false, false);
							time=System.currentTimeMillis();
							// The map path, toughness and level together decide which game Play
							// starts with.
							Main.resources.loadmap("res/icemap/easy.tmx");
							Player.setToughness(1);
							Player.level=2;
							p=new Play();
						}
					}));
					clicked = true;
					
				}
			}
		});
		stage.addActor(easyice);
		// Ice medium button, index 4.
		mediumice = new Image(ta.createSprite("medium"));
		mediumice.setBounds(Vars.level_Buttons_startingpos[4][0],
				Vars.level_Buttons_startingpos[4][1], Vars.level_button_width,
				Vars.level_button_height);
		mediumice.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));

				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					mediumice.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Main.googleServices.showAdd(false, false);
							Level.this.dispose();
							time=System.currentTimeMillis();
							// Ice world at toughness 2.
							Main.resources.loadmap("res/icemap/medium.tmx");
							Player.setToughness(2);
							Player.level=2;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(mediumice);
		// Ice hard button, index 5.
		hardice = new Image(ta.createSprite("hard"));
		hardice.setBounds(Vars.level_Buttons_startingpos[5][0],
				Vars.level_Buttons_startingpos[5][1], Vars.level_button_width,
				Vars.level_button_height);
		hardice.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					hardice.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Level.this.dispose();
							time=System.currentTimeMillis();
							Main.googleServices.showAdd(false, false);
							Main.resources.loadmap("res/icemap/medium.tmx");
							// Toughness 3 in the ice world, with the map path given above.
							Player.setToughness(3);
							Player.level=2;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(hardice);

		// volcano buttons
		easyvol = new Image(ta.createSprite("easy"));
		// Volcano buttons use positions 6 to 8 and set Player.level to 3.
		easyvol.setBounds(Vars.level_Buttons_startingpos[6][0],
				Vars.level_Buttons_startingpos[6][1], Vars.level_button_width,
				Vars.level_button_height);
		easyvol.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));
				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					easyvol.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Level.this.dispose();
							time=System.currentTimeMillis();
							Main.googleServices.showAdd(false, false);
							// Volcano world at toughness 1.
							Main.resources.loadmap("res/volcanomap/easy.tmx");
							Player.setToughness(1);
							Player.level=3;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(easyvol);
		// Volcano medium button, index 7.
		mediumvol = new Image(ta.createSprite("medium"));
		mediumvol.setBounds(Vars.level_Buttons_startingpos[7][0],
				Vars.level_Buttons_startingpos[7][1], Vars.level_button_width,
				Vars.level_button_height);
		mediumvol.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));

				hardvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[8][0],
						Vars.level_Buttons_startingpos[8][1], 0.5f));

				if (!clicked) {
					mediumvol.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Level.this.dispose();
							time=System.currentTimeMillis();
							Main.googleServices.showAdd(false, false);
							Main.resources.loadmap("res/volcanomap/medium.tmx");
							Player.setToughness(2);
							Player.level=3;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(mediumvol);
		// Volcano hard button, index 8. It is the last one added, so it is drawn above the other
		// buttons where they overlap.
		hardvol = new Image(ta.createSprite("hard"));
		hardvol.setBounds(Vars.level_Buttons_startingpos[8][0],
				Vars.level_Buttons_startingpos[8][1], Vars.level_button_width,
				Vars.level_button_height);
		hardvol.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				easygrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[0][0],
						Vars.level_Buttons_startingpos[0][1], 0.5f));

				mediumgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[1][0],
						Vars.level_Buttons_startingpos[1][1], 0.5f));

				hardgrass.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[2][0],
						Vars.level_Buttons_startingpos[2][1], 0.5f));

				easyice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[3][0],
						Vars.level_Buttons_startingpos[3][1], 0.5f));
				mediumice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[4][0],
						Vars.level_Buttons_startingpos[4][1], 0.5f));
				hardice.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[5][0],
						Vars.level_Buttons_startingpos[5][1], 0.5f));

				easyvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[6][0],
						Vars.level_Buttons_startingpos[6][1], 0.5f));
				mediumvol.addAction(Actions.moveTo(
						Vars.level_Buttons_startingpos[7][0],
						Vars.level_Buttons_startingpos[7][1], 0.5f));

				if (!clicked) {
					hardvol.addAction(new SequenceAction(Actions.scaleBy(-1f,
							-1f, 0.6f), new RunnableAction() {
						@Override
						public void run() {
							Level.this.dispose();
							Main.googleServices.showAdd(false, false);
							time=System.currentTimeMillis();
							Main.resources.loadmap("res/volcanomap/medium.tmx");
							// Toughness 3 in the volcano world, with the map path given above.
							Player.setToughness(3);
							Player.level=3;
							p=new Play();
						}
					}));
					clicked = true;
				}
			}
		});
		stage.addActor(hardvol);

		// move animation
		easygrass.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[0][0],
				Vars.level_Buttons_endingpos[0][1], 1f));

		// Entrance slide: every button moves from its starting position to its ending position
		// over 1 s, beginning with the first stage.act after the screen is shown.
		mediumgrass.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[1][0],
				Vars.level_Buttons_endingpos[1][1], 1f));

		hardgrass.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[2][0],
				Vars.level_Buttons_endingpos[2][1], 1f));

		easyice.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[3][0],
				Vars.level_Buttons_endingpos[3][1], 1f));
		mediumice.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[4][0],
				Vars.level_Buttons_endingpos[4][1], 1f));
		hardice.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[5][0],
				Vars.level_Buttons_endingpos[5][1], 1f));

		easyvol.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[6][0],
				Vars.level_Buttons_endingpos[6][1], 1f));
		mediumvol.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[7][0],
				Vars.level_Buttons_endingpos[7][1], 1f));
		hardvol.addAction(Actions.moveTo(Vars.level_Buttons_endingpos[8][0],
				Vars.level_Buttons_endingpos[8][1], 1f));

		// listener for device key
		stage.addListener(new ClickListener() {
			// Attached to the stage itself, so it gets key events routed to the stage whichever
			// button is involved.
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Back (the Android back key) or Del builds a fresh Main_Menu. setScreen then
				// calls hide here, which releases this screen's resources.
				if (keycode == Keys.BACK || keycode==Keys.DEL) {
					((Game) Gdx.app.getApplicationListener())
							.setScreen(new Main_Menu());
				}
				// Returns true for every key, so the stage treats each key event as handled.
				return true;
			}
		});

	}

	@Override
	public void show() {
		// Without this, neither the button clicks nor the stage's keyDown listener would receive
		// input.
		Gdx.input.setInputProcessor(stage);
		// Catching the back key sends it to keyDown instead of letting the platform close the app.
		Gdx.input.setCatchBackKey(true);
		Main.googleServices.showAdd(false, true);
	
	}

	@Override
	public void render(float delta) {
		// Clears to opaque black each frame before anything is drawn.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		sb.begin();
		// The title sprites and the load animation take turns, depending on whether a button has
		// been clicked.
		if (!clicked) {
			//title images
			grass.draw(sb);
			ice.draw(sb);
			volcano.draw(sb);
			worldtext.draw(sb);
		} else {
			//load animation
			sb.draw(loadanimation.getFrame(), loadx, loady, loadSize, loadSize);
			// The frame is drawn first and the animation advanced afterwards, so each frame shows
			// the state from the previous delta.
			loadanimation.update(delta);
		}
		sb.end();

		// Drawn after sb.end so the buttons appear on top of the title sprites or the load
		// animation. act runs after draw, so an action's movement this frame shows on the next
		// one.
		stage.draw();
		stage.act(delta);
		
		//load game
		if (clicked && time + 4000 < System.currentTimeMillis() && p!=null) {
			// Reached only when clicked is true, p has been built and more than 4000 ms have
			// passed since time. For example, with time = 10000 the switch happens on the first
			// frame after 14000. Music starts only when Main_Menu.vol is set, and setScreen(p)
			// leads to hide being called here.
			if(Main_Menu.vol)
			Main.resources.getMusic("bgm").play();
			((Game) Gdx.app.getApplicationListener()).setScreen(p);
		}
	}

	/**
	 * Left empty: all positions and sizes were fixed from the screen size at construction.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Every way off this screen builds a new one, so it is released here. dispose() stays empty:
	 * the level buttons call it while the load animation still runs.
	 */
	@Override
	public void hide() {
		// The stage goes first; it owns the button actors but not the atlas their regions come
		// from.
		stage.dispose();
		sb.dispose();
		ta.dispose();
		// The texture from load1.png is reached through the current frame. All frames came from
		// one split of that texture, so they share it.
		loadanimation.getFrame().getTexture().dispose();
	}

	@Override
	public void dispose() {
	}

}
