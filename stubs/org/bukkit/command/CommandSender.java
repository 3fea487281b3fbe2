package org.bukkit.command; // Stand-in für die Server-API

public interface CommandSender {
	
	void sendMessage(String message);

}
