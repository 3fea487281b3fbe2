/*
 * Holds the data folder and commands that init passes in.
 */
package org.bukkit.plugin.java; // Stand-in für die Server-API

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	
	public void init(File dataFolder, Map<String, PluginCommand> commands) { // vom Server beim Laden
		this.dataFolder = dataFolder;
		this.commands = commands;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
	
	public abstract void onEnable();
	
	public abstract void onDisable();

}
