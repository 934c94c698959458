/*
 * Saves an arena's name and type in Arena.yml under the lowest id with no Name yet, and tells the
 * player that id.
 */
package com.jalriza.BritishBullDog.Commands;

import com.jalriza.BritishBullDog.Files.ArenaFile;
import com.jalriza.BritishBullDog.Main;

import org.bukkit.entity.Player;

public class CreateArena {
	/**
	 * Stores the arena under the next free id, counting from 1.
	 */
	public static void create(Player p, String name, String type) {
		int id = 1;
		// If ids 1 and 3 have names but 2 does not, the loop stops at 2.
		while (ArenaFile.getData().getString("Arenas." + id + ".Name") != null) {
			id++;
		}
		ArenaFile.getData().set("Arenas." + id + ".Name", name);
		ArenaFile.getData().set("Arenas." + id + ".Type", type);
		ArenaFile.saveData();
		p.sendMessage(Main.msprefix + "§bArena " + name + " created with id " + id + "!");
	}
}
