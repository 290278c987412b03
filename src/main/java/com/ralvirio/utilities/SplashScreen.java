/*
 * Shows a logo and a looping load animation on a black screen, then switches to the main menu once
 * two seconds have passed since construction. The clock starts in the constructor, and each render
 * checks it after drawing.
 */
package com.ralvirio.utilities;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ralvirio.play.Animation;

public class SplashScreen extends ScreenAdapter {
    private Sprite text;
    public static boolean over;
    private long time;
    private float loadx;
    private float loady;
    private float loadSize;
    private SpriteBatch sb;
    private Animation loadanimation;

    public SplashScreen() {
        loadSize = Gdx.graphics.getWidth() * 0.18f;
        loadx = Gdx.graphics.getWidth() * 0.41f;
        loady = Gdx.graphics.getHeight() * 0.01f;

        // Wall-clock start in milliseconds; render compares against it rather than summing delta.
        time = System.currentTimeMillis();
        sb = new SpriteBatch();
        text = new Sprite(new Texture(Gdx.files.internal("ci.png")));
        text.setSize((int) (Gdx.graphics.getWidth() * 0.25f), (int) (Gdx.graphics.getHeight() * 0.42f));
        // Height is an int, so height / 2 is integer division before becoming the y position.
        text.setBounds(Gdx.graphics.getWidth() * 0.375f, Gdx.graphics.getHeight() / 2, text.getWidth(), text.getHeight());
        // Cuts the sheet into 128x128 cells and keeps only the first row; a 1024-wide sheet would
        // give 8 frames.
        TextureRegion[] sprites = TextureRegion.split(new Texture(Gdx.files.internal("load1.png")), 128, 128)[0];
        loadanimation = new Animation(sprites, 0.05f);
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        text.draw(sb);
        sb.draw(loadanimation.getFrame(), loadx, loady, loadSize, loadSize);
        sb.end();
        // Advanced after drawing, so the first frame shown is the one current at construction.
        loadanimation.update(delta);

        // move on to the main menu after two seconds
        if (time + 2000 < System.currentTimeMillis())
            ((Game) Gdx.app.getApplicationListener()).setScreen(new Main_Menu());
    }

    // The splash is shown once, so its batch and textures are released when it is hidden.
    @Override
    public void hide() {
        sb.dispose();
        text.getTexture().dispose();
        // All frames were split from one load1.png texture, so disposing the current frame's
        // texture releases the whole sheet.
        loadanimation.getFrame().getTexture().dispose();
    }



}
