/*
 * Groups and users share one YAML map; a missing section is created empty on first access.
 */
package ru.tehkode.permissions; // Stand-in für das Rechte-Plugin PermissionsEx: Gruppen und Benutzer in einer YAML-Datei

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PermissionManager {
	
	private final File file;
	private final YamlConfiguration cfg;
	
	public PermissionManager(File file) {
		this.file = file;
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	
	@SuppressWarnings("unchecked")
	Map<String, Map<String, List<String>>> section(String name) { // groups oder users
		return (Map) cfg.getValues().computeIfAbsent(name, key -> new LinkedHashMap<>());
	}
	
	public Set<String> getGroupNames() {
		return section("groups").keySet();
	}
	
	public PermissionUser getUser(Player player) {
		return new PermissionUser(this, player.getName());
	}
	
	void save() { // Datei zurückschreiben
		try {
			cfg.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
