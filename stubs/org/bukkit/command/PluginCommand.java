package org.bukkit.command; // Stand-in für die Server-API: Befehl aus der plugin.yml

public class PluginCommand extends Command {
	
	private CommandExecutor executor;
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	public CommandExecutor getExecutor() {
		return executor;
	}

}
