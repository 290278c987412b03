/*
 * Loads textures, sounds and music from internal asset paths into three hash maps under
 * caller-chosen keys, and keeps at most one Tiled map, which loadmap replaces. Getters return
 * whatever the maps hold, so a key never loaded gives null.
 */
package com.ralvirio.utilities;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/**
 * Holds the loaded textures, sounds and music under their keys, and the one Tiled map in play.
 */
public class Content {

	private HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private HashMap<String, Music> music = new HashMap<String, Music>();
	private TiledMap map;

	public void loadTexture(String path, String key) {
		textures.put(key, new Texture(Gdx.files.internal(path)));
	}

	public Texture getTexture(String key) {
		return textures.get(key);
	}

	public void loadSound(String path, String key) {
		sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
	}

	public Sound getSound(String key) {
		return sounds.get(key);
	}

	public void loadMusic(String path, String key) {
		music.put(key, Gdx.audio.newMusic(Gdx.files.internal(path)));
	}

	public Music getMusic(String key) {
		return music.get(key);
	}

	// Loading a map replaces the one in play.
	public void loadmap(String path) {
		// Disposing first means only one map is held at a time; without it the replaced map would
		// never be disposed.
		unloadMap();
		map = new TmxMapLoader().load(path);
	}

	public TiledMap getLoadedMap() {
		return map;
	}

	public void unloadMap() {
		if (map != null)
			map.dispose();
		// Clearing the field makes a second unloadMap do nothing and lets callers see through
		// getLoadedMap that no map is loaded.
		map = null;
	}
}
