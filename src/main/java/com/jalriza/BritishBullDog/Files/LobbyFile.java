/*
 * Wraps Lobby.yml in one static YamlConfiguration that setup points at the file and loads; getData
 * shares it with callers and saveData writes their changes back.
 */
package com.jalriza.BritishBullDog.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Lobby.yml, the lobby location, in the plugin's data folder, created when absent.
 */
public class LobbyFile {

	private static File file;

	private static YamlConfiguration data;

	public static void setup(Plugin p) {
		file = new File(p.getDataFolder(), "Lobby.yml");
		reloadData();
		// Saving the still-empty configuration creates the file on first start.
		if (!file.exists()) {
			saveData();
		}
	}

	public static YamlConfiguration getData() {
		return data;
	}

	public static void saveData() {
		try {
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void reloadData() {
		data = YamlConfiguration.loadConfiguration(file);
	}
}
