/*
 * Wraps Arena.yml in one static YamlConfiguration: setup must run first, since it fixes the file
 * that the other calls use; callers edit the object from getData and persist it with saveData.
 */
package com.jalriza.BritishBullDog.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Arena.yml, the arenas and both spawns, in the plugin's data folder, created when absent.
 */
public class ArenaFile {

	private static File file;

	private static YamlConfiguration data;

	public static void setup(Plugin p) {
		file = new File(p.getDataFolder(), "Arena.yml");
		reloadData();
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
		// A fresh object replaces data, so one taken earlier from getData no longer reaches the
		// file.
		data = YamlConfiguration.loadConfiguration(file);
	}
}
