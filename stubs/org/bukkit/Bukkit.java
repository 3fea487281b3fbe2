package org.bukkit; // Stand-in für die Server-API

import org.bukkit.command.CommandSender;

public final class Bukkit {
	
	public static CommandSender console; // vom Server gesetzt
	
	public static CommandSender getConsoleSender() {
		return console;
	}

}
