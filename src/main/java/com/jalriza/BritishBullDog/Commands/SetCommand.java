/*
 * Records the bulldog and runner spawn points from the player's current position under BullDog.*
 * and Runner.* keys in the arena data. It rebuilds Location objects from those keys when BBDArena
 * teleports players. Each setter saves and reloads the data after writing.
 */
package com.jalriza.BritishBullDog.Commands;

import com.jalriza.BritishBullDog.Files.ArenaFile;
import com.jalriza.BritishBullDog.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SetCommand {
	public static void setBullDogSpawn(Player p){
		ArenaFile.getData().set("BullDog.World", p.getLocation().getWorld().getName());
		ArenaFile.getData().set("BullDog.X", p.getLocation().getX());
		ArenaFile.getData().set("BullDog.Y", p.getLocation().getY());
		ArenaFile.getData().set("BullDog.Z", p.getLocation().getZ());
		ArenaFile.getData().set("BullDog.Yaw", p.getLocation().getYaw());
		ArenaFile.getData().set("BullDog.Pitch", p.getLocation().getPitch());
		ArenaFile.saveData();
		ArenaFile.reloadData();
		p.sendMessage(Main.msprefix + "§bBulldog Spawn Set!");
	}
	
	/**
	 * getString returns null when the spawn was never set, and Float.parseFloat then throws, so
	 * both spawns must be set before any match starts.
	 */
	public static Location getBullDogSpawn(){
		World world = Bukkit.getWorld(ArenaFile.getData().getString("BullDog.World"));
		double x = ArenaFile.getData().getDouble("BullDog.X");
		double y = ArenaFile.getData().getDouble("BullDog.Y");
		double z = ArenaFile.getData().getDouble("BullDog.Z");
		
		float pitch = Float.parseFloat(ArenaFile.getData().getString("BullDog.Pitch"));
		float yaw = Float.parseFloat(ArenaFile.getData().getString("BullDog.Yaw"));
		
		// Location takes yaw before pitch, matching the order in which they were read.
		// Bukkit.getWorld returns null when no world with that name is loaded.
		return new Location(world, x,y,z, yaw,pitch);
	}
	
	/**
	 * Mirrors setBullDogSpawn under the Runner.* keys, which getRunnerSpawn reads back.
	 */
	public static void setRunnerSpawn(Player p){
		ArenaFile.getData().set("Runner.World", p.getLocation().getWorld().getName());
		ArenaFile.getData().set("Runner.X", p.getLocation().getX());
		ArenaFile.getData().set("Runner.Y", p.getLocation().getY());
		ArenaFile.getData().set("Runner.Z", p.getLocation().getZ());
		ArenaFile.getData().set("Runner.Yaw", p.getLocation().getYaw());
		ArenaFile.getData().set("Runner.Pitch", p.getLocation().getPitch());
		ArenaFile.saveData();
		ArenaFile.reloadData();
		p.sendMessage(Main.msprefix + "§bRunner Spawn Set!");
	}
	
public static Location getRunnerSpawn(){
		
		World world = Bukkit.getWorld(ArenaFile.getData().getString("Runner.World"));
		double x = ArenaFile.getData().getDouble("Runner.X");
		double y = ArenaFile.getData().getDouble("Runner.Y");
		double z = ArenaFile.getData().getDouble("Runner.Z");
		
		float pitch = Float.parseFloat(ArenaFile.getData().getString("Runner.Pitch"));
		float yaw = Float.parseFloat(ArenaFile.getData().getString("Runner.Yaw"));
		
		return new Location(world, x,y,z, yaw,pitch);
		
	}	
}
