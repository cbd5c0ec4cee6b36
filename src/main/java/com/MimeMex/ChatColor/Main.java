/*
 * Lets each player choose a chat color and colors their chat messages with it. The choice is kept
 * per player name at "<name>.ChatColor" in the player data that SettingsManager holds. onEnable
 * prepares that data and registers the listeners, joining gives unknown players "white", and
 * /setcolor turns a color word or ampersand code into one stored word and saves it. The chat
 * handler maps that stored word back to a ChatColor, so both switches must use the same words or
 * messages pass through uncolored.
 */
package com.MimeMex.ChatColor;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * One shared instance; its player data is read only after setup(this) has run in onEnable.
	 */
	SettingsManager settings = SettingsManager.getInstance();

	@Override
	public void onEnable() {
		// Setup runs before the events are registered, so no join or chat handler can reach the
		// player data first.
		settings.setup(this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		ArrayList<String> blacklist = new ArrayList<String>();
		blacklist.add("Aqua");
		// With copyDefaults(true), the "Blacklist" default holding "Aqua" is written only when the
		// config lacks that key, so an edited list survives restarts.
		getConfig().addDefault("Blacklist", blacklist);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// A player who already has a section keeps their stored color. Entries are keyed by name,
		// so a renamed player starts again at white.
		if (settings.getPlayerData().getConfigurationSection(p.getName()) == null) {
			settings.getPlayerData().set(p.getName() + ".ChatColor", "white");
			settings.savePlayerData();
		}
	}

	@EventHandler
	public void playerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String message = e.getMessage();
		String color = settings.getPlayerData().getString(p.getName() + ".ChatColor");
		// String.valueOf turns a missing entry (null) into "null", which avoids a
		// NullPointerException in the switch; no case matches it, so the message stays as typed.
		// For example, "orange" prefixes GOLD and "gray" prefixes DARK_GRAY.
		switch (String.valueOf(color)) {
		case "white":
			e.setMessage(ChatColor.WHITE + message);
			break;
		case "black":
			e.setMessage(ChatColor.BLACK + message);
			break;
		case "darkblue":
			e.setMessage(ChatColor.DARK_BLUE + message);
			break;
		case "darkgreen":
			e.setMessage(ChatColor.DARK_GREEN + message);
			break;
		case "darkaqua":
			e.setMessage(ChatColor.DARK_AQUA + message);
			break;
		case "darkred":
			e.setMessage(ChatColor.DARK_RED + message);
			break;
		case "purple":
			e.setMessage(ChatColor.DARK_PURPLE + message);
			break;
		case "orange":
			e.setMessage(ChatColor.GOLD + message);
			break;
		case "lightgray":
			e.setMessage(ChatColor.GRAY + message);
			break;
		case "gray":
			e.setMessage(ChatColor.DARK_GRAY + message);
			break;
		case "blue":
			e.setMessage(ChatColor.BLUE + message);
			break;
		case "green":
			e.setMessage(ChatColor.GREEN + message);
			break;
		case "aqua":
			e.setMessage(ChatColor.AQUA + message);
			break;
		case "red":
			e.setMessage(ChatColor.RED + message);
			break;
		case "pink":
			e.setMessage(ChatColor.LIGHT_PURPLE + message);
			break;
		case "yellow":
			e.setMessage(ChatColor.YELLOW + message);
			break;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("setcolor")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// Each reply below is sent to the player, and every branch ends by returning true.
				if (!p.hasPermission("chatcolor.use")) {
					p.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
				} else if (args.length < 1) {
					p.sendMessage(ChatColor.RED + "Invalid format! /setcolor <color>");
				} else {
					String color = args[0];
					// Matching is case-sensitive: "Red" or "&C" falls to default. Words and codes
					// collapse to one stored word, e.g. "gold", "orange" and "&6" all store
					// "orange".
					switch (color) {
					case "gold":
					case "orange":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "orange");
						settings.savePlayerData();
						break;
					case "black":
					case "&0":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "black");
						settings.savePlayerData();
						break;
					case "darkblue":
					case "&1":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "darkblue");
						settings.savePlayerData();
						break;
					case "darkgreen":
					case "&2":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "darkgreen");
						settings.savePlayerData();
						break;
					case "darkaqua":
					case "&3":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "darkaqua");
						settings.savePlayerData();
						break;
					case "darkred":
					case "&4":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "darkred");
						settings.savePlayerData();
						break;
					case "purple":
					case "&5":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "purple");
						settings.savePlayerData();
						break;
					case "&6":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "orange");
						settings.savePlayerData();
						break;
					case "lightgray":
					case "&7":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "lightgray");
						settings.savePlayerData();
						break;
					case "gray":
					case "&8":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "gray");
						settings.savePlayerData();
						break;
					case "blue":
					case "&9":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "blue");
						settings.savePlayerData();
						break;
					case "green":
					case "&a":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "green");
						settings.savePlayerData();
						break;
					case "aqua":
					case "&b":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "aqua");
						settings.savePlayerData();
						break;
					case "red":
					case "&c":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "red");
						settings.savePlayerData();
						break;
					case "pink":
					case "&d":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "pink");
						settings.savePlayerData();
						break;
					case "yellow":
					case "&e":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "yellow");
						settings.savePlayerData();
						break;
					case "white":
					case "&f":
						settings.getPlayerData().set(p.getName() + ".ChatColor", "white");
						settings.savePlayerData();
						break;
					default:
						p.sendMessage(ChatColor.RED + "Invalid color!");
						// Returning here skips the success message, and nothing is stored or
						// saved.
						return true;
					}
					// Echoes the argument as typed, so "/setcolor &c" reports "&c" though "red"
					// was stored.
					p.sendMessage(ChatColor.GREEN + "Your chat color has been set to " + color);
				}
			} else {
				sender.sendMessage(ChatColor.RED + "This command can only be executed by a player.");
			}
		}

		// Returning true in every case means Bukkit never prints the command's usage text.
		return true;
	}
}
