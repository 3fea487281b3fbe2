package org.bukkit.entity; // Stand-in für die Server-API

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	
	boolean hasPermission(String permission);
	
	String getName();

}
