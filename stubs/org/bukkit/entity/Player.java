// Stand-in for the Bukkit API (not the real one): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
	String getName();

	Location getLocation();

	boolean teleport(Location location);

	boolean hasPermission(String permission);
}
