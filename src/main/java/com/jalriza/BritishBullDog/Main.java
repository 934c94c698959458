/*
 * Entry point of the plugin. On enable it registers the listeners, sets the phase to WAITING,
 * starts the lobby countdown, binds both command names to one MainCommand, and then sets up the
 * arena and lobby files. It also holds the static player lists and settings that the other classes
 * read directly. The countdown is a repeating task whose id is kept so it can be cancelled and
 * restarted.
 */
package com.jalriza.BritishBullDog;

import com.jalriza.BritishBullDog.Arena.BaseArena;
import com.jalriza.BritishBullDog.Arena.GameCountDown;
import com.jalriza.BritishBullDog.Commands.MainCommand;
import com.jalriza.BritishBullDog.Files.ArenaFile;
import com.jalriza.BritishBullDog.Files.LobbyFile;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	// TODO Make a file have all the strings, to make things simpler

	public static String msprefix = "§9§l[Bulldog] ";

	public static Logger console;

	public Plugin Plugin = this;

	public static String ver = "BETA 0.1";

	/**
	 * BBDArena.Players refers to this same list.
	 */
	public static ArrayList<Player> PlayingPlayers = new ArrayList<Player>();

	public static ArrayList<Player> WaitingPlayers = new ArrayList<Player>();

	/**
	 * GameCountDown compares the waiting queue against this minimum when it reaches zero.
	 */
	public static int minplayers = 2;

	public static int maxplayers = 20;

	public static int lobbyCount;
	
	public static int freezeTime = 10; 

	public static int startCountdownId;

	@Override
	public void onEnable() {
		ConsoleCommandSender cs = this.getServer().getConsoleSender();

		cs.sendMessage("§b=-=-=-British Bulldog-=-=-=-");
		cs.sendMessage("§6Do not decompile the plugin without permission");
		cs.sendMessage("§6Do not claim this code as yours");
		cs.sendMessage("§6Altering this code, is an infringement under the copyright act");
		cs.sendMessage("§dYou are running version: " + ver + " §aby: plugindev");
		cs.sendMessage("§b=-=-=-=-=-=-=-=-=-=-=-=-=-=-");

		Bukkit.getServer().getPluginManager().registerEvents(new Listeners(), this);
		BaseArena.States = BaseArena.states.WAITING;
		// The task runs on the server thread, so its first tick comes only after onEnable returns
		// and the files have been set up.
		startCountDown();

		MainCommand cmd = new MainCommand();
		getCommand("bulldog").setExecutor(cmd);
		getCommand("bbd").setExecutor(cmd);

		ArenaFile.setup(this);
		LobbyFile.setup(this);
	}

	@Override
	public void onDisable() {

	}

	public void startCountDown() {
		// Period 20L is 20 ticks, or one second at the normal tick rate. The reset on the next
		// line still happens before the first tick.
		startCountdownId = getServer().getScheduler().scheduleSyncRepeatingTask(this, new GameCountDown(this), 0L, 20L);
		GameCountDown.timeUntilStart = 60;
	}

	public void stopCountDown() {
		getServer().getScheduler().cancelTask(startCountdownId);
	}

	public void restartCountdown() {
		// Cancelling first means only the newest task is tracked, since startCountdownId is
		// overwritten.
		stopCountDown();
		startCountDown();
	}
}
