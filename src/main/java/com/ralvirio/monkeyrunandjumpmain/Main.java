/*
 * Holds the app-wide shared state that other classes read statically: the asset store, the Google
 * services bridge and a score font. The constructor must run before create(), because create()
 * loads assets into the store it makes. create() then loads textures and audio under string keys,
 * has Vars work out the screen-sized layout, builds a font scaled to the screen height, and
 * finally opens the splash screen.
 */
package com.ralvirio.monkeyrunandjumpmain;

import ci.googleplaygameservice.ActionResolver;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.ralvirio.utilities.Content;
import com.ralvirio.utilities.SplashScreen;

public class Main extends Game {

	public static ActionResolver googleServices;
	public static Content resources;
	public static BitmapFont myfont;

	public Main(ActionResolver ar, int fake) {
		googleServices = ar;
		resources = new Content();
	}

	@Override
	public void create() {

		resources.loadTexture("char/jumping.png", "jumping");
		resources.loadTexture("char/still.png", "still");
		resources.loadTexture("char/runningchar1.png", "runningchar");
		resources.loadTexture("char/enemyleft.png", "enemyleft");
		resources.loadTexture("char/enemyright.png", "enemyright");

		resources.loadSound("sound/banana.ogg", "banana");
		resources.loadSound("sound/lose.ogg", "lose");
		resources.loadMusic("sound/bgm.ogg", "bgm");
		// Looping is set right after loading because getMusic looks the track up by the same key
		// it was just stored under.
		resources.getMusic("bgm").setLooping(true);

		//create vars for screen
		Vars.initialize_Vars();

		//create font generator
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/Bubblegum.ttf"));
		
		//adapt font to screen
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The font size follows the screen height, e.g. 720 px tall gives (int)(720 × 0.09) =
		// (int)64.8 = 64 px.
		parameter.size = (int) (Gdx.graphics.getHeight() * 0.09f);
		// Only digits get glyphs, so this font can draw the numeric score and nothing else.
		parameter.characters = "1234567890";
		myfont = generator.generateFont(parameter);
		myfont.setColor(Color.RED);
		// The generator is only needed to build the font, so it is freed as soon as generateFont
		// has returned.
		generator.dispose();

		//finish loading go to splash
		setScreen(new SplashScreen());
	}

}
