/*
 * Paths are flat map keys here, unlike Bukkit, which splits paths at dots.
 */
package org.bukkit.configuration.file; // Stand-in für die Server-API, YAML über SnakeYAML

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	
	protected Map<String, Object> values = new LinkedHashMap<>();
	
	public String getString(String path) {
		return (String) values.get(path);
	}
	
	public Map<String, Object> getValues() { // für PermissionsEx
		return values;
	}
	
	public void set(String path, Object value) {
		values.put(path, value);
	}
	
	public void save(File file) throws IOException {
		try(Writer writer = new FileWriter(file)) {
			new Yaml().dump(values, writer);
		}
	}

}
