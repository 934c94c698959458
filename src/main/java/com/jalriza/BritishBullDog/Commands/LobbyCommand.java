/*
 * Keeps the lobby in Lobby.yml as separate world, coordinate and rotation keys: createLobby writes
 * them from where the player stands and saves, and getLobby builds a new Location from them on
 * each call.
 */
package com.jalriza.BritishBullDog.Commands;

import com.jalriza.BritishBullDog.Files.LobbyFile;
import com.jalriza.BritishBullDog.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LobbyCommand {
	/**
	 * Stores the player's location as the lobby, in the layout of the spawns.
	 */
	public static void createLobby(Player p){
		LobbyFile.getData().set("Lobby.World", p.getLocation().getWorld().getName());
		LobbyFile.getData().set("Lobby.X", p.getLocation().getX());
		LobbyFile.getData().set("Lobby.Y", p.getLocation().getY());
		LobbyFile.getData().set("Lobby.Z", p.getLocation().getZ());
		LobbyFile.getData().set("Lobby.Yaw", p.getLocation().getYaw());
		LobbyFile.getData().set("Lobby.Pitch", p.getLocation().getPitch());
		LobbyFile.saveData();
		p.sendMessage(Main.msprefix + "§bLobby Set!");
	}

	public static Location getLobby(){
		YamlConfiguration data = LobbyFile.getData();
		// The world is found again by its saved name, and yaw and pitch, read back as doubles, are
		// cast to the float type Location takes.
		return new Location(Bukkit.getWorld(data.getString("Lobby.World")), data.getDouble("Lobby.X"), data.getDouble("Lobby.Y"),
				data.getDouble("Lobby.Z"), (float) data.getDouble("Lobby.Yaw"), (float) data.getDouble("Lobby.Pitch"));
	}
}
