/*
 * Main schedules this task once per second. Each tick announces the next arena's name and counts
 * timeUntilStart down from 60. At zero, if too few players are queued, the countdown restarts.
 * Otherwise teams are assigned, the phase becomes STARTED, this task is cancelled and the match
 * begins.
 */
package com.jalriza.BritishBullDog.Arena;

import com.jalriza.BritishBullDog.Files.ArenaFile;
import com.jalriza.BritishBullDog.Main;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GameCountDown extends BukkitRunnable {

	/**
	 * Static so that Main.startCountDown can reset it for each new task.
	 */
	public static int timeUntilStart = 60;

	
	Main plugin;

	public GameCountDown(Main pl) {
		this.plugin = pl;
		
	}
	/**
	 * A name is appended on every tick, but only index 0 is announced; the list is cleared when
	 * the match starts.
	 */
	final ArrayList<String> arena = new ArrayList<String>();

	public void run() {

		arena.add(ArenaFile.getData().getString("Arenas." + getArena.getNextArena() + ".Name"));
		if (timeUntilStart == 0) {
			if (Main.WaitingPlayers.size() < Main.minplayers) {
				plugin.stopCountDown();
				plugin.restartCountdown();

				for (Player p : Main.WaitingPlayers) {
					p.sendMessage(Main.msprefix + "§c Not enough players!");
				}
				return;

			} else {
				BBDArena.assignTeam(Integer.toString(getArena.getCurrentArena()));
				BaseArena.States = BaseArena.states.STARTED;
				plugin.stopCountDown();
				BBDArena.start(Integer.toString(getArena.getCurrentArena()));
				arena.clear();
				return;
			}
		}
		// Announces every tenth second, e.g. 60, 50 … 10, and every second once the value is
		// negative.
		if ((timeUntilStart% 10 == 0) || timeUntilStart < 0) {
			for (Player p : Main.WaitingPlayers) {
				p.sendMessage(Main.msprefix + "§d" + timeUntilStart + "§d seconds until start! §aNext Arena: §c" + arena.get(0));
			}
		}
		timeUntilStart--;
	}

}
