package com.ralvirio.desktop;

import ci.googleplaygameservice.StandInActionResolver;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralvirio.monkeyrunandjumpmain.Main;

/**
 * Desktop start: a 1280x720 window running the game with the stand-in score service.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Runner");
		config.setWindowedMode(1280, 720);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Main(new StandInActionResolver(), 0), config);
	}
}
