/*
 * Plugin entry point that, on enable, keeps itself in a static field, sends the code command to
 * CommandCode and makes sure a Codes folder exists in its data folder.
 */
package de.renbezo.coupon.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public static String prefix = "§e[Coupons] ";
	private static Main instance;
	
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§cwurde deaktiviert!"); 
		
	}
	
	public void onEnable() {
		
		// Set before the executor is registered, so getInstance is never null once commands can
		// run.
		instance = this; // Main instanz
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§awurde aktiviert!"); 
		
		getCommand("code").setExecutor(new CommandCode()); // CommandCodeAusführer
		
		File codes = new File(getDataFolder() + "//Codes"); // Create Codes Folder
		if(!codes.exists()) {
			// mkdirs also creates the missing plugin data folder.
			codes.mkdirs(); // make ordner
		}
		
	}
	
	public static Main getInstance() { // get main..
		return instance;
	}

}
