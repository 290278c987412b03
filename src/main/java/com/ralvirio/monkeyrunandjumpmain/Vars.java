/*
 * Works out the screen-relative sizes and positions used by the menus and HUD and stores them in
 * static fields. The values come from the window size at the time initialize_Vars is called, so it
 * must run after graphics exist, as Main.create does. Each starting-position array lines up by row
 * with its ending-position array, giving the off-screen point a button moves from and the point it
 * settles at.
 */
package com.ralvirio.monkeyrunandjumpmain;

import com.badlogic.gdx.Gdx;

public abstract class Vars {

	public static float play_button_size, other_buttons_size,
			play_button_origin, other_buttons_origin, level_button_width,
			level_button_height, level_img_width, level_img_height,
			level_img_ypos, score_pos_x, score_pos_y;
	public static String defaultUrl = "";
	public static String RateUrl = "";

	public static float[][] menu_Buttons_Startingpos, menu_Buttons_endingpos;
	public static float[][] level_Buttons_startingpos, level_Buttons_endingpos;

	public static void initialize_Vars() {

		// Each row is an {x, y} pair in pixels. On a 1280×720 screen the first row starts at (768,
		// 864), above the top edge. Rows 1 and 4 start past the left and right edges, and rows 2
		// and 3 start below the bottom edge.
		menu_Buttons_Startingpos = new float[][] {
				{ Gdx.graphics.getWidth() * 0.6f,
						Gdx.graphics.getHeight() * 1.2f },
				{ -Gdx.graphics.getWidth() * 0.1f,
						Gdx.graphics.getHeight() * 0.1f },
				{ Gdx.graphics.getWidth() * 0.62f,
						-Gdx.graphics.getWidth() * 0.1f },
				{ Gdx.graphics.getWidth() * 0.74f,
						-Gdx.graphics.getWidth() * 0.1f },
				{ Gdx.graphics.getWidth() * 1.2f,
						Gdx.graphics.getHeight() * 0.1f } };

		// The last four buttons end in a line at 10% of the height, with x at 0.5, 0.62, 0.74 and
		// 0.86 of the width, so they are spaced 0.12 of the width apart.
		menu_Buttons_endingpos = new float[][] {
				{ Gdx.graphics.getWidth() * 0.6f,
						Gdx.graphics.getHeight() * 0.4f },
				{ Gdx.graphics.getWidth() * 0.5f,
						Gdx.graphics.getHeight() * 0.1f },
				{ Gdx.graphics.getWidth() * 0.62f,
						Gdx.graphics.getHeight() * 0.1f },
				{ Gdx.graphics.getWidth() * 0.74f,
						Gdx.graphics.getHeight() * 0.1f },
				{ Gdx.graphics.getWidth() * 0.86f,
						Gdx.graphics.getHeight() * 0.1f } };

		play_button_size = Gdx.graphics.getHeight() * 0.22f;
		other_buttons_size = Gdx.graphics.getHeight() * 0.16f;

		// Each origin is exactly half its size (0.11 = 0.22 / 2 and 0.08 = 0.16 / 2), which puts
		// it at the button's center. For example, a 720 px screen gives a size of 158.4 and an
		// origin of 79.2.
		play_button_origin = Gdx.graphics.getHeight() * 0.11f;
		other_buttons_origin = Gdx.graphics.getHeight() * 0.08f;

		level_button_width = Gdx.graphics.getWidth() * 0.167f;
		level_button_height = Gdx.graphics.getHeight() * 0.1389f;

		// The nine level buttons form a 3×3 grid. The columns sit at x = 0.0794, 0.4138 and 0.748
		// of the width and the rows at y = 0.625, 0.4166 and 0.208 of the height, listed column by
		// column from top to bottom.
		level_Buttons_endingpos = new float[][] {
				{ Gdx.graphics.getWidth() * 0.0794f,
						Gdx.graphics.getHeight() * 0.625f },
				{ Gdx.graphics.getWidth() * 0.0794f,
						Gdx.graphics.getHeight() * 0.4166f },
				{ Gdx.graphics.getWidth() * 0.0794f,
						Gdx.graphics.getHeight() * 0.208f },
				{ Gdx.graphics.getWidth() * 0.4138f,
						Gdx.graphics.getHeight() * 0.625f },
				{ Gdx.graphics.getWidth() * 0.4138f,
						Gdx.graphics.getHeight() * 0.4166f },
				{ Gdx.graphics.getWidth() * 0.4138f,
						Gdx.graphics.getHeight() * 0.208f },
				{ Gdx.graphics.getWidth() * 0.748f,
						Gdx.graphics.getHeight() * 0.625f },
				{ Gdx.graphics.getWidth() * 0.748f,
						Gdx.graphics.getHeight() * 0.4166f },
				{ Gdx.graphics.getWidth() * 0.748f,
						Gdx.graphics.getHeight() * 0.208f },

		};
		
		// Each grid column arrives from a different side. The first starts at x = -0.167 × width,
		// exactly one level_button_width off the left edge. The middle one starts a full screen
		// height higher, and the last starts at the right edge.
		level_Buttons_startingpos = new float[][] {
				{-Gdx.graphics.getWidth() * 0.167f,
						Gdx.graphics.getHeight() * 0.625f },
				{-Gdx.graphics.getWidth() * 0.167f,
						Gdx.graphics.getHeight() * 0.4166f },
				{-Gdx.graphics.getWidth() * 0.167f,
						Gdx.graphics.getHeight() * 0.208f },
				{Gdx.graphics.getWidth() * 0.4138f, 
						Gdx.graphics.getHeight() + Gdx.graphics.getHeight() * 0.625f },
				{Gdx.graphics.getWidth() * 0.4138f, 
						Gdx.graphics.getHeight() + Gdx.graphics.getHeight() * 0.4166f },
				{Gdx.graphics.getWidth() * 0.4138f, 
						Gdx.graphics.getHeight() + Gdx.graphics.getHeight() * 0.208f },
				{ Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 0.625f },
				{ Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 0.4166f },
				{ Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight() * 0.208f },

		};

		// center level
		level_img_width = Gdx.graphics.getWidth() * 0.3093f;
		level_img_height = Gdx.graphics.getHeight() * 0.8055f;
		// With a height of 0.8055 and a bottom at 0.09, the level image reaches 0.8955 of the
		// screen height.
		level_img_ypos = Gdx.graphics.getHeight() * 0.09f;
		
		score_pos_x = Gdx.graphics.getWidth()*0.1712f;
		// libGDX draws text downward from the given y, so a y of 0.993 of the height puts the
		// score digits just under the top edge.
		score_pos_y = Gdx.graphics.getHeight()*0.993f;

	}
}
