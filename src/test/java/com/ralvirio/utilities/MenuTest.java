/*
 * Covers start-up, the splash and the five main menu buttons. menuButtons makes a fresh menu
 * current and plays 1 s, so every slide-in has ended before a click. Each button runs its action
 * only after its shrink animation, so tests play some frames after a click before they check the
 * screen, the mocked net or the services.
 */
package com.ralvirio.utilities;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvirio.GameTest;
import com.ralvirio.monkeyrunandjumpmain.Main;
import com.ralvirio.monkeyrunandjumpmain.Vars;

public class MenuTest extends GameTest {

	private Array<Actor> menuButtons() {
		Main_Menu menu = new Main_Menu();
		main.setScreen(menu);
		play(1f);
		return menu.stage.getActors();
	}

	@Test
	public void startLoadsResourcesThenSplashGivesWayToMenuAfterTwoSeconds() throws Exception {
		assertNotNull(Main.resources.getTexture("runningchar"));
		assertNotNull(Main.resources.getSound("lose"));
		assertNotNull(Main.resources.getMusic("bgm"));
		assertNotNull(Main.myfont);
		assertEquals(720 * 0.22f, Vars.play_button_size, 0.01f);
		assertTrue(main.getScreen() instanceof SplashScreen);
		play(1f);
		assertTrue(main.getScreen() instanceof SplashScreen);
		// The splash switches on wall-clock time, not render delta: a second of frames leaves it
		// in place, and a real two-second sleep ends it.
		Thread.sleep(2000);
		main.render();
		assertTrue(main.getScreen() instanceof Main_Menu);
	}

	@Test
	public void menuButtonsSlideInAndPlayShrinksIntoLevelSelect() {
		Main_Menu menu = new Main_Menu();
		main.setScreen(menu);
		Array<Actor> buttons = menu.stage.getActors();
		assertEquals(5, buttons.size);
		// Before any frame, button 4 is still at its start; one second of moveTo puts each button
		// at its end.
		assertEquals(Vars.menu_Buttons_Startingpos[4][0], buttons.get(4).getX(), 0.01f);
		play(1f);
		for (int i = 0; i < 5; i++) {
			assertEquals(Vars.menu_Buttons_endingpos[i][0], buttons.get(i).getX(), 0.01f);
			assertEquals(Vars.menu_Buttons_endingpos[i][1], buttons.get(i).getY(), 0.01f);
			assertEquals(i == 0 ? Vars.play_button_size : Vars.other_buttons_size, buttons.get(i).getWidth(), 0.01f);
		}
		click(buttons.get(0));
		// Play shrinks by scaleBy over 0.6 s. At 0.3 s it is smaller and the menu is still
		// current; by 0.7 s Level has replaced it.
		play(0.3f);
		assertTrue(buttons.get(0).getScaleX() < 1);
		assertSame(menu, main.getScreen());
		play(0.4f);
		assertTrue(main.getScreen() instanceof Level);
	}

	@Test
	public void soundButtonTogglesVolumeAndItsLookAndSilencesTheRun() {
		Image sound = (Image) menuButtons().get(1);
		Object on = sound.getDrawable();
		click(sound);
		play(0.3f);
		// vol is static, so the toggle carries into the run and the bgm mock is never played.
		assertFalse(Main_Menu.vol);
		assertNotSame(on, sound.getDrawable());
		startRun(0);
		verify(Main.resources.getMusic("bgm"), never()).play();
	}

	@Test
	public void rateButtonOpensRateUrl() {
		// The click handler reads Vars.RateUrl when it runs, so setting it before the click is
		// enough.
		Vars.RateUrl = "https://rate.example";
		click(menuButtons().get(2));
		play(0.3f);
		verify(net).openURI("https://rate.example");
	}

	@Test
	public void moreButtonOpensDefaultUrl() {
		Vars.defaultUrl = "https://more.example";
		click(menuButtons().get(3));
		play(0.3f);
		verify(net).openURI("https://more.example");
	}

	@Test
	public void scoreButtonSignsInFirstThenShowsScores() {
		Actor score = menuButtons().get(4);
		click(score);
		play(0.3f);
		verify(services).signIn();
		verify(services, never()).showScores();
		when(services.isSignedIn()).thenReturn(true);
		// A second click works because only the play button sets clicked.
		click(score);
		play(0.3f);
		verify(services).showScores();
	}
}
