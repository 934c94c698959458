/*
 * Holds one shared, static set of match state: the two team lists, a letter per player, the
 * runners who reached a diamond block this round, and a round counter. assignTeam moves the queue
 * into the playing list and splits it into teams. start sends each player to their team's spawn.
 * The listeners then call startNewRound and endGame after every tag or safe arrival. Because every
 * member is static, all callers work on the same teams.
 */
package com.jalriza.BritishBullDog.Arena;

import com.jalriza.BritishBullDog.Commands.LobbyCommand;
import com.jalriza.BritishBullDog.Commands.SetCommand;
import com.jalriza.BritishBullDog.Files.ArenaFile;
import com.jalriza.BritishBullDog.Main;
import com.jalriza.BritishBullDog.ThisPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.entity.Player;

public class BBDArena {

	public static ArrayList<Player> Runners = new ArrayList<Player>();

	public static ArrayList<Player> Bulldogs = new ArrayList<Player>();

	public static HashMap<Player, String> Team = new HashMap<Player, String>();
	
	/**
	 * Same list object as Main.PlayingPlayers, not a copy, so clearing it in endGame also empties
	 * the playing list.
	 */
	public static ArrayList<Player> Players = Main.PlayingPlayers;
	
	/**
	 * Runners who reached a diamond block this round; startNewRound turns them back into runners.
	 */
	public static ArrayList<Player> ComPlayers = new ArrayList<Player>();
	
	public static int round = 0;

	public static void assignTeam(String id) {
		if (ArenaFile.getData().getString("Arenas." + id + ".Type").equals("bbd")) {
			Main.PlayingPlayers.addAll(Main.WaitingPlayers);
			Main.WaitingPlayers.clear();
			BaseArena.Type = BaseArena.type.BBD;
			for (int assign = 0; assign < Main.PlayingPlayers.size(); assign++) {
				Player p = Main.PlayingPlayers.get(assign);
				// The smaller team gets the player, and a tie is settled by a coin flip. Example
				// with three players: the first is a tie and goes, say, to Runners; the second
				// then goes to Bulldogs; the third is again a tie and is flipped.
				if (Bulldogs.size() < Runners.size()) {
					Bulldogs.add(p);
				} else if (Runners.size() < Bulldogs.size()) {
					Runners.add(p);
				} else {
					Random RandomTeam = new Random();
					int TeamID = RandomTeam.nextInt(2);
					if (TeamID == 0) {
						Bulldogs.add(p);
					} else {
						Runners.add(p);
					}
				}
				if (Bulldogs.contains(p)) {
					Team.put(p, "B");
				} else {
					Team.put(p, "R");
				}
			}
		}

	}

	public static void start(String id) {
		round = 0;
		for (Player p : Main.PlayingPlayers) {
			if (Runners.contains(p)) {
				p.sendMessage(Main.msprefix + "§aYou are on the Runner's team, be last man standing!");
				p.teleport(SetCommand.getRunnerSpawn());
			}

			else if (Bulldogs.contains(p)) {
				p.sendMessage(Main.msprefix + "§dYou are on the Bulldog's team, tag them all!");
				p.teleport(SetCommand.getBullDogSpawn());
			}
		}

	}
	
	public static int getRound(){
		return round;
	}
	
	public static void startRound(){
		round = round + 1;
	}
	
	/**
	 * Acts only once no runner is left. Bulldogs are always sent back to their spawn. The round
	 * number shown is the value before startRound adds one, so the first reset announces round 0.
	 */
	public static void startNewRound(){
		if(Runners.size() == 0){
			// With exactly one safe player, that player is not made a runner again.
			if(ComPlayers.size() > 1){
				Runners.addAll(ComPlayers);
				ComPlayers.clear();
				for(Player p : Runners){
					p.sendMessage(Main.msprefix + "§aStarting round " + getRound());
					p.teleport(SetCommand.getRunnerSpawn());
				}
			}
				for(Player p : Bulldogs){
					p.sendMessage(Main.msprefix + "§dStarting round " + getRound());
					p.teleport(SetCommand.getBullDogSpawn());
				}
			startRound();
			}
	}

	/**
	 * Ends the match only when exactly one runner is left and nobody is safe. It announces the
	 * winner, sends everyone to the lobby and the waiting queue, clears all teams, resets the
	 * phase and restarts the countdown.
	 */
	public static void endGame(String id) {
		if(Runners.size() == 1){
			if(ComPlayers.size() == 0){
				for(Player p : Players){
					p.sendMessage(Main.msprefix + Runners.get(0).getName() + " §bhas won the game!");
					p.teleport(LobbyCommand.getLobby());
					p.sendMessage(Main.msprefix + "§aYou have been added back to the waiting queue!");
				}
				Main.WaitingPlayers.addAll(Bulldogs);
				Main.WaitingPlayers.addAll(Runners);
				Players.clear();
				Bulldogs.clear();
				Runners.clear();
				Team.clear();
				BaseArena.States = BaseArena.states.WAITING;
				((Main) ThisPlugin.getPlugin()).restartCountdown();
			}
		}
	}
}
