/*
 * Shows the end-of-run screen: a background plate, the score label and the current Player.score
 * drawn with a SpriteBatch, then a Stage holding retry, home and score buttons plus the snapshot
 * image passed in, which tilts as it appears. The stage gets input before this class, so buttons
 * handle taps and keys fall through to keyDown. The first tap on any button sets the shared
 * clicked flag, shrinks that button over 0.4 seconds and only then resets the player and switches
 * screen. Hiding disposes everything, since each exit builds a fresh screen.
 */
package com.ralvirio.utilities;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.play.Play;
import com.ralvirio.play.Player;

public class GameOver implements Screen, InputProcessor {

    Image retry, home, score;
    TextureAtlas mainAtlas;
    public Sprite bg, scoreLabel;
    public Stage stage;
    /**
     * Shared by all three buttons: once one is tapped, later taps on any button are ignored, so
     * only one transition runs even while the shrink animation is still playing.
     */
    public boolean clicked;
    SpriteBatch sp = new SpriteBatch();
    public Image snap;

    public GameOver(TextureRegion snapRegion) {
        mainAtlas = new TextureAtlas(Gdx.files.internal("mainpage/mainpage.pack"));
        TextureAtlas gameOverAtlas = new TextureAtlas(Gdx.files.internal("gameover/gameover.pack"));
        scoreLabel = new Sprite(new Texture(Gdx.files.internal("font/score.png")));
        // Bounds are fractions of the screen, e.g. on 1920x1080 the label sits at (1261.44,
        // 869.94) and is 278.4 by 81 pixels.
        scoreLabel.setBounds(Gdx.graphics.getWidth() * 0.657f, Gdx.graphics.getHeight() * 0.8055f, Gdx.graphics.getWidth() * 0.145f, Gdx.graphics.getHeight() * 0.075f);
        stage = new Stage();
        bg = new Sprite(gameOverAtlas.createSprite("snap_plate"));
        bg.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The stage takes input first, so the buttons receive taps; keys it leaves reach keyDown.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));

        retry = new Image(gameOverAtlas.createSprite("retrybtn"));
        // Width and height are both taken from the screen height, so the button stays square: 0.16
        // x 1080 = 172.8 pixels on a 1080-high screen.
        retry.setBounds(Gdx.graphics.getWidth() * 0.7f, Gdx.graphics.getHeight() * 0.3f, Gdx.graphics.getHeight() * 0.16f, Gdx.graphics.getHeight() * 0.16f);
        // The origin is the button's centre, so the scale action below shrinks it toward its
        // middle rather than its corner.
        retry.setOrigin(Gdx.graphics.getHeight() * 0.16f / 2f, Gdx.graphics.getHeight() * 0.16f / 2f);
        retry.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // scaleBy(-1, -1) takes the scale from 1 to 0 over 0.4 seconds; the runnable runs
                // only after that finishes.
                if (!clicked) {
                    // shrink the button away, then restart the game
                    retry.addAction(new SequenceAction(
                            Actions.scaleBy(-1f, -1f, 0.4f),
                            new RunnableAction() {
                                @Override
                                public void run() {
                                    Play.player.reset();
                                    // Background music is restarted only when Main_Menu.vol is
                                    // set.
                                    if (Main_Menu.vol)
                                        Main.resources.getMusic("bgm").play();
                                    ((Game) Gdx.app.getApplicationListener()).setScreen(new Play());
                                }
                            }
                    ));
                    clicked = true;
                }
            }
        });
        stage.addActor(retry);
        home = new Image(gameOverAtlas.createSprite("homebtn"));
        home.setBounds(Gdx.graphics.getWidth() * 0.6f, Gdx.graphics.getHeight() * 0.1f, Gdx.graphics.getHeight() * 0.16f, Gdx.graphics.getHeight() * 0.16f);
        home.setOrigin(Gdx.graphics.getHeight() * 0.16f / 2f, Gdx.graphics.getHeight() * 0.16f / 2f);
        home.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {


                // Same guard as retry; only the destination screen differs, and the music is not
                // started here.
                if (!clicked) {
                    home.addAction(new SequenceAction(
                            Actions.scaleBy(-1f, -1f, 0.4f),
                            new RunnableAction() {
                                @Override
                                public void run() {
                                    Play.player.reset();
                                    ((Game) Gdx.app.getApplicationListener()).setScreen(new Main_Menu());
                                }
                            }
                    ));
                    clicked = true;

                }
            }
        });
        stage.addActor(home);
        score = new Image(mainAtlas.createSprite("scorebtn"));
        score.setBounds(Gdx.graphics.getWidth() * 0.8f, Gdx.graphics.getHeight() * 0.1f, Gdx.graphics.getHeight() * 0.16f, Gdx.graphics.getHeight() * 0.16f);
        score.setOrigin(Gdx.graphics.getHeight() * 0.16f / 2f, Gdx.graphics.getHeight() * 0.16f / 2f);
        score.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!clicked) {
                    score.addAction(new SequenceAction(
                            Actions.scaleBy(-1f, -1f, 0.4f),
                            new RunnableAction() {
                                @Override
                                public void run() {
                                    Play.player.reset();
                                    ((Game) Gdx.app.getApplicationListener()).setScreen(new Main_Menu());
                                    // The menu is set first, then leaderboards are shown if
                                    // already signed in, otherwise a sign-in is started instead.
                                    if (Main.googleServices.isSignedIn())
                                        Main.googleServices.showScores();
                                    else Main.googleServices.signIn();
                                }
                            }
                    ));
                    clicked = true;


                }
            }

        });
        stage.addActor(score);
        snap = new Image(snapRegion);
        // The snapshot fills most of the left half, e.g. 960 by 702 pixels starting at (99.84,
        // 194.4) on 1920x1080.
        snap.setBounds(Gdx.graphics.getWidth() * 0.052f, Gdx.graphics.getHeight() * 0.18f, Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.65f);
        snap.setOrigin(Gdx.graphics.getHeight() * 0.42f, Gdx.graphics.getHeight() * 0.375f);
        stage.addActor(snap);
        // Rotates the snapshot 20 degrees over one second about the origin set just above.
        snap.addAction(Actions.rotateBy(20, 1));
    }

    @Override
    public void show() {
        // Catching the back key keeps the platform from handling Back itself, so it reaches
        // keyDown.
        Gdx.input.setCatchBackKey(true);
        Main.googleServices.showAdd(false,true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // The batch is drawn before the stage, so the buttons and snapshot appear on top of the
        // plate and score.
        sp.begin();
        bg.draw(sp);
        scoreLabel.draw(sp);
        // The score is concatenated onto an empty string to get the text that the font draws.
        Main.myfont.draw(sp, "" + Player.score, Gdx.graphics.getWidth() * 0.68f, Gdx.graphics.getHeight() * 0.75f);
        sp.end();
        // act must run before draw so the scale and rotate actions advance and the button
        // runnables fire.
        stage.act(delta);
        stage.draw();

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

    /**
     * Every way off this screen builds a new one, so it is released when hidden.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        disposeStageAndBatch();
        // bg was created from the game-over atlas, so this releases that atlas's texture page.
        bg.getTexture().dispose();
        mainAtlas.dispose();
        scoreLabel.getTexture().dispose();
        ((TextureRegionDrawable) snap.getDrawable()).getRegion().getTexture().dispose();

    }

    @Override
    public boolean keyDown(int keycode) {
        // Back and delete both reset the player, unload the map and return to the main menu.
        if (keycode == Input.Keys.BACK||keycode==Input.Keys.DEL) {
            Play.player.reset();
            Main.resources.unloadMap();
            ((Game) Gdx.app.getApplicationListener()).setScreen(new Main_Menu());


        }
        // Returns false even when Back or Delete was handled.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Claims every touch that reaches this processor, which happens only for touches the stage
        // did not handle.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Called from dispose; releases only the stage and the batch, not the textures.
     */
    public void disposeStageAndBatch() {
        stage.dispose();
        sp.dispose();


    }


}
