/*
 * Fetches the plugin registered as British-BullDog from the plugin manager; BBDArena casts the
 * result to Main to restart the countdown.
 */
package com.jalriza.BritishBullDog;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ThisPlugin {
	public ThisPlugin(){
		
	}
	
	public static Plugin getPlugin(){
		return Bukkit.getServer().getPluginManager().getPlugin("British-BullDog");
	}
}
