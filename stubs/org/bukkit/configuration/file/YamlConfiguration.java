// Stand-in for Bukkit's YamlConfiguration: hands on to bungeecord-config.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;

public class YamlConfiguration {

	private static final ConfigurationProvider YAML = ConfigurationProvider
			.getProvider(net.md_5.bungee.config.YamlConfiguration.class);

	private final Configuration values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	private YamlConfiguration(Configuration values) {
		this.values = values;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return new YamlConfiguration(file.exists() ? YAML.load(file) : new Configuration());
		} catch (IOException e) {
			// Bukkit logs read errors and returns an empty configuration instead of throwing.
			throw new UncheckedIOException(e);
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/** Null when the path holds no section. */
	public Configuration getConfigurationSection(String path) {
		return values.get(path) instanceof Configuration ? values.getSection(path) : null;
	}

	public void set(String path, Object value) {
		values.set(path, value);
	}

	/**
	 * Ignores addDefault values, which Bukkit's getString falls back to.
	 */
	public String getString(String path) {
		return values.getString(path, null);
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				if (!values.contains(path)) {
					values.set(path, value);
				}
			});
		}
		file.getParentFile().mkdirs();
		YAML.save(values, file);
	}
}
