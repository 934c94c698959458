/*
 * Adds players to and removes them from Main's waiting queue, and refuses joins while the phase is
 * STARTED.
 */
package com.jalriza.BritishBullDog.Commands;

import com.jalriza.BritishBullDog.Arena.BaseArena;
import com.jalriza.BritishBullDog.Main;

import org.bukkit.entity.Player;

public class JoinCommand {
	public static void join(Player p) {
		if (BaseArena.States == BaseArena.states.STARTED) {
			p.sendMessage(Main.msprefix + "§cGame has already started, please wait");
			return;
		}

		// No duplicate check here; MainCommand rejects players already queued or playing before
		// calling join.
		Main.WaitingPlayers.add(p);
		p.teleport(LobbyCommand.getLobby());
		p.sendMessage(Main.msprefix + "§bYou joined the queue, please wait for enough players to start!");
	}

	public static void leave(Player p) {
		if (Main.WaitingPlayers.contains(p)) {
			Main.PlayingPlayers.remove(p);
			Main.WaitingPlayers.remove(p);
			p.sendMessage(Main.msprefix + "§aYou have left the queue!");
		}
		else if(Main.PlayingPlayers.contains(p)){
			p.sendMessage(Main.msprefix + "§cYou cannot leave you are in a match!");
		}

		else if (!Main.WaitingPlayers.contains(p)) {
			p.sendMessage(Main.msprefix + "§cYou are not in the queue!");
		}

	}
}
