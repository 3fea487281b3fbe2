package org.bukkit.command; // Stand-in für die Server-API

public interface CommandExecutor {
	
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
