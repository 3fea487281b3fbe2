package org.bukkit.configuration.file; // Stand-in für die Server-API

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	/**
	 * A missing or unreadable file yields an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try(Reader reader = new FileReader(file)) {
			cfg.values = new Yaml().load(reader);
		} catch (IOException e) {
			// keine Datei: leer
		}
		return cfg;
	}

}
