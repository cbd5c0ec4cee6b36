package com.MimeMex.ChatColor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the player data, playerdata.yml in the plug-in's data folder, where each player's chat
 * color is kept under their name.
 */
public class SettingsManager {

	private static final SettingsManager instance = new SettingsManager();

	private File playerDataFile;
	private YamlConfiguration playerData;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(JavaPlugin plugin) {
		playerDataFile = new File(plugin.getDataFolder(), "playerdata.yml");
		playerData = YamlConfiguration.loadConfiguration(playerDataFile);
	}

	public YamlConfiguration getPlayerData() {
		return playerData;
	}

	public void savePlayerData() {
		try {
			playerData.save(playerDataFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
