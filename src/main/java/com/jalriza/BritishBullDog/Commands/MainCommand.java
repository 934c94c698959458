/*
 * Handles the bulldog and bbd commands, which Main binds to one instance, and only for players.
 * With no arguments it prints an info banner. Otherwise the first argument is matched by a chain
 * of independent ifs: create, help, setlobby, join, leave, reload and set spawn. Each branch
 * checks its own bbd.* permission. The method always returns true, so the server never prints its
 * usage text.
 */
package com.jalriza.BritishBullDog.Commands;

import com.jalriza.BritishBullDog.Files.ArenaFile;
import com.jalriza.BritishBullDog.Files.LobbyFile;
import com.jalriza.BritishBullDog.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Main.msprefix + "§cYou need to be a player");
		} else {
			Player p = (Player) sender;
			if (args.length == 0) {
				p.sendMessage("§b-=-=-=-British Bulldog-=-=-=-");
				p.sendMessage("§6Developed by plugindev");
				p.sendMessage("§dPlugin Version: " + Main.ver);
				p.sendMessage("§aIf you require assistance please submit a ticket on our bukkit page");
				p.sendMessage("§2This plugin is in BETA meaning that there will be bugs, please submit a ticket to report it.");
				p.sendMessage("§b-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
			}

			// Guards every args[0] read below against an empty argument array.
			if(args.length >=1){
			if(args[0].equalsIgnoreCase("create")) {
				if (p.hasPermission("bbd.create")) {
					// Silently does nothing when the player is queued or playing, or gives fewer
					// than three arguments. For example, "create arena1 bbd" yields name arena1
					// and type bbd.
					if ((!Main.PlayingPlayers.contains(p) && !Main.WaitingPlayers.contains(p)) && args.length >= 3) {
					String name = args[1];
					String type = args[2];
					CreateArena.create(p, name, type);
					return true;
					}
				}
				else{
					p.sendMessage(Main.msprefix + "§cNo permission!");
				}
			}
			if (args[0].equalsIgnoreCase("help")) {
				// Without bbd.help nothing is sent at all.
				if (p.hasPermission("bbd.help")) {
					p.sendMessage("§b-=-=-=-British Bulldog Help-=-=-=-");
					p.sendMessage("§6Set lobby: §a/bulldog " + "setlobby");
					p.sendMessage("§6Create Arena: §a/bulldog " + "create <name> bbd");
					p.sendMessage("§6Join command: §a/bulldog " + "join");
					p.sendMessage("§6Leave command: §a/bulldog " + "leave");
					p.sendMessage("§b-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
				}
			}
			if (args[0].equalsIgnoreCase("setlobby")) {
				if (p.hasPermission("bbd.setlobby")) {
					LobbyCommand.createLobby(p);
				}
				else{
					p.sendMessage(Main.msprefix + "§cNo permission!");
				}
			}
			if (args[0].equalsIgnoreCase("join")) {
				if (p.hasPermission("bbd.join")) {
				// This duplicate check matters because JoinCommand.join adds the player
				// unconditionally.
				if (Main.WaitingPlayers.contains(p) || Main.PlayingPlayers.contains(p)) {
					p.sendMessage(Main.msprefix + "§cYou are already in the queue");
					return true;
				} else {
					JoinCommand.join(p);

					}
				}
				else{
					p.sendMessage(Main.msprefix + "§cNo permission!");
				}
			}
			if(args[0].equalsIgnoreCase("leave")){
				if(p.hasPermission("bbd.leave")){
					JoinCommand.leave(p);
				}
				else{
					p.sendMessage(Main.msprefix + "§cNo permission");
				}
			}
			if(args[0].equalsIgnoreCase("reload")){
				if(p.hasPermission("bbd.reload")){
					// Data is saved before it is reloaded, the same order SetCommand uses after
					// changing a spawn.
					ArenaFile.saveData();
					ArenaFile.reloadData();
					LobbyFile.saveData();
					LobbyFile.reloadData();
					
					p.sendMessage(Main.msprefix + "§aReload complete!");
				}
				else{
					p.sendMessage(Main.msprefix + "§cNo permission");
				}
			}
			// The permission is checked before the subcommand. Only "set spawn bulldog" and "set
			// spawn runners" do anything; any other third word is ignored without a message. A
			// player lacking the permission gets a refusal only when the first word is set.
			if(p.hasPermission("bbd.setspawn")){
				if(args[0].equalsIgnoreCase("set")){
					if(args.length >= 3){
						if(args[1].equalsIgnoreCase("spawn")){
							if(args[2].equalsIgnoreCase("bulldog")){
								SetCommand.setBullDogSpawn(p);
							}
						}
					}
				}
				if(args[0].equalsIgnoreCase("set")){
					if(args.length >= 3){
						if(args[1].equalsIgnoreCase("spawn")){
							if(args[2].equalsIgnoreCase("runners")){
								SetCommand.setRunnerSpawn(p);
							}
						}
					}
				}
			}
			else if(args[0].equalsIgnoreCase("set")){
				p.sendMessage(Main.msprefix + "§cNo permission");
			}
		}
		
		}
		return true;
	}
}
