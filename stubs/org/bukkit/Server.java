// Stand-in for a Bukkit server: a console server that runs the plug-in.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final StringBuilder out = new StringBuilder();
	private final Map<String, CommandSender> senders = new HashMap<>();
	private final String[] ops;
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	public Server(File plugins, String... ops) throws ReflectiveOperationException {
		// Each new server replaces the static one, whereas Bukkit.setServer throws once a server
		// is set.
		Bukkit.server = this;
		this.ops = ops;
		senders.put("console", message -> out.append(message + "\n"));
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Takes "NAME text" and returns what it showed. */
	public String run(String line) throws ReflectiveOperationException {
		out.setLength(0);
		String name = line.split(" ")[0];
		String text = line.substring(name.length()).trim();
		CommandSender sender = senders.get(name);
		if (sender == null) {
			Player player = new Player(name, Arrays.asList(ops).contains(name), out);
			senders.put(name, sender = player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		if (text.startsWith("/")) {
			String[] args = text.substring(1).split(" ");
			if (commands.containsKey(args[0])) {
				// The boolean from onCommand is dropped; Bukkit sends the command's usage text
				// when it is false.
				plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
			} else {
				sender.sendMessage("Unknown command.");
			}
		} else if (sender instanceof Player && !text.isEmpty()) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
			pluginManager.callEvent(event);
			out.append("<" + name + "> " + event.getMessage() + "\n");
		}
		return out.toString();
	}

	public static void main(String[] ops) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"), ops);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			System.out.print(server.run(in.nextLine()));
		}
	}
}
