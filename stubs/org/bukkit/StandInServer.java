// Stand-in for a Bukkit server (not the real one): it loads the plug-in named by plugin.yml, runs
// its scheduler and events, and reads console lines from standard input:
//   login NAME [op] | NAME /bulldog ARGS | console /bulldog ARGS | move NAME X Y Z
//   block X Y Z MATERIAL | hit DAMAGER VICTIM | quit NAME | wait SECONDS | stop
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final File dataFolder;
	private final PrintStream out;
	private final Set<String> openPermissions = new HashSet<>();
	private final Map<String, Material> blocks = new HashMap<>();
	private final Map<String, OnlinePlayer> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Integer, Runnable> tasks = new TreeMap<>();
	private final Map<Integer, long[]> dueAndPeriod = new TreeMap<>();
	private long tick;
	private int lastTaskId;
	private final String pluginName;
	private final JavaPlugin plugin;

	final World world = new World() {
		public String getName() {
			return "world";
		}

		public Block getBlockAt(int x, int y, int z) {
			Material type = blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
			return () -> type;
		}
	};

	private final ConsoleCommandSender console = message -> print("console", message);

	private final PluginManager pluginManager = new PluginManager() {
		public Plugin getPlugin(String name) {
			return pluginName.equals(name) ? plugin : null;
		}

		public void registerEvents(Listener listener, Plugin plugin) {
			listeners.add(listener);
		}
	};

	/** A delay of 0 runs the task on the next tick, as a real server does. */
	private final BukkitScheduler scheduler = new BukkitScheduler() {
		public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
			tasks.put(++lastTaskId, task);
			dueAndPeriod.put(lastTaskId, new long[] { tick + Math.max(delay, 1), period });
			return lastTaskId;
		}

		public void cancelTask(int id) {
			tasks.remove(id);
		}
	};

	/** A player of this server: an op has every permission, others those plugin.yml gives "default: true". */
	private class OnlinePlayer implements Player {
		final String name;
		final boolean op;
		Location location = new Location(world, 0, 64, 0, 0, 0);

		OnlinePlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		public void sendMessage(String message) {
			print(name, message);
		}

		public String getName() {
			return name;
		}

		public Location getLocation() {
			return location;
		}

		/**
		 * Bukkit's teleport fires a PlayerTeleportEvent that a plugin may cancel; this stub fires
		 * nothing, always moves the player and returns true.
		 */
		public boolean teleport(Location location) {
			this.location = location;
			out.println("[" + name + " -> " + location + "]");
			return true;
		}

		/**
		 * In Bukkit an op lacks a permission declared default: false and a non-op has one declared
		 * default: not op; this stub gives ops everything and reads only default: true.
		 */
		public boolean hasPermission(String permission) {
			return op || openPermissions.contains(permission);
		}
	}

	@SuppressWarnings("unchecked")
	public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		pluginName = (String) yml.get("name");
		dataFolder = new File(folder, "plugins/" + pluginName);
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, permission) -> {
			if (Boolean.TRUE.equals(permission.get("default"))) {
				openPermissions.add(name);
			}
		});
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "server"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.console(line);
		}
		server.plugin.onDisable();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Prints a message as "[WHO] text", colour codes removed. */
	private void print(String who, String message) {
		out.println("[" + who + "] " + message.replaceAll("§.", ""));
	}

	/** Calls each @EventHandler method that takes this event; an exception is printed and the rest go on. */
	private void callEvent(Object event) {
		for (Listener listener : listeners) {
			// Only public methods are scanned, whereas Bukkit also registers a listener's own
			// non-public @EventHandler methods; there is no priority order either.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace(out);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	private void tick() {
		tick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			long[] timing = dueAndPeriod.get(id);
			if (tasks.containsKey(id) && timing[0] == tick) {
				timing[0] += timing[1];
				try {
					tasks.get(id).run();
				} catch (RuntimeException e) {
					e.printStackTrace(out);
				}
			}
		}
	}

	/** Takes one console line; an exception from the plug-in is printed and the server goes on. */
	public void console(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "login":
				players.put(w[1], new OnlinePlayer(w[1], w.length > 2 && w[2].equals("op")));
				break;
			case "move":
				OnlinePlayer player = players.get(w[1]);
				Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0);
				PlayerMoveEvent move = new PlayerMoveEvent(player, player.location, to);
				player.location = to;
				callEvent(move);
				if (player.location == to) { // a teleport in a handler wins over the event's target
					player.location = move.getTo();
				}
				out.println("[" + w[1] + " at " + player.location + "]");
				break;
			case "block":
				blocks.put(w[1] + " " + w[2] + " " + w[3], Material.valueOf(w[4]));
				break;
			case "hit":
				// a name that is not logged in is a mob
				Entity damager = players.containsKey(w[1]) ? players.get(w[1]) : new Entity() {};
				Entity victim = players.containsKey(w[2]) ? players.get(w[2]) : new Entity() {};
				EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(damager, victim);
				callEvent(hit);
				if (hit.isCancelled()) {
					out.println("[hit cancelled]");
				}
				break;
			case "quit":
				callEvent(new PlayerQuitEvent(players.remove(w[1])));
				break;
			case "wait":
				for (double t = Double.parseDouble(w[1]) * 20; t > 0; t--) {
					tick();
				}
				break;
			default:
				CommandSender sender = w[0].equals("console") ? console : players.get(w[0]);
				PluginCommand command = w.length > 1 ? commands.get(w[1].substring(1)) : null;
				if (sender == null || command == null) {
					out.println("[unknown player or command: " + line + "]");
				} else {
					// The executor's return value is ignored, while Bukkit sends the command's
					// usage text when onCommand returns false.
					command.getExecutor().onCommand(sender, command, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}
}
