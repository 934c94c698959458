// Stand-in for the Bukkit API (not the real one): only the members this plug-in calls.
package org.bukkit;

public final class Bukkit {
	static StandInServer server;

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}
}
