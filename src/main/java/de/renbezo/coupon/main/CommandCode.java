package de.renbezo.coupon.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class CommandCode implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Nur Player 
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.prefix + "§cNur für Spieler!");
			return true;
		}
		Player player = (Player) sender;
		
		if(args.length == 0) {  // Bei keinem Argument wird die help angezeigt
			
			player.sendMessage(Main.prefix + "§e-------- Coupons ----------");
			player.sendMessage(Main.prefix + "§e/code <code> §7-- Einlösen von Codes");
			player.sendMessage(Main.prefix + "§e/code check <code> §7-- Einlösen von Codes");
			player.sendMessage(Main.prefix + "§e/code checkgroup <code> §7-- Einlösen von Codes");
			player.sendMessage(Main.prefix + "§e/code create <code> <rank> §7-- Einlösen von Codes");
			player.sendMessage(Main.prefix + "§e/code delete <code> §7-- Einlösen von Codes");
			player.sendMessage(Main.prefix + "§e-------- Coupons ----------");
			
			
		}else if(args.length == 1){ // Bei einem Argument ist es ein use
		
			useCode(player, args[0]);
			
		}else if(args.length == 2){ // Bei zwei Argumenten: check, checkgroup oder delete
			
			if(args[0].equalsIgnoreCase("check")) { // check code
				
				if(!player.hasPermission("coupons.check")) { // check perm
					player.sendMessage(Main.prefix + "§cDu hast nicht die §ecoupons.check §c Permission!");
					return true;
				}
				checkCodeValid(player, args[1]);
			
			}else if(args[0].equalsIgnoreCase("checkgroup")) { // check group
			
				if(!player.hasPermission("coupons.checkgroup")) { // check group perm
					player.sendMessage(Main.prefix + "§cDu hast nicht die §ecoupons.checkgroup §c Permission!");
					return true;
				}
				String group = checkCodeGroup(player, args[1]);
				if(group != null) { // Code gültig
					player.sendMessage(Main.prefix + "§aDer Code gehört zur Gruppe §b" + group + "§a.");
				}
			
			}else if(args[0].equalsIgnoreCase("delete")) { // delete
				
				if(!player.hasPermission("coupons.admin")) { // delete nur mit admin
					player.sendMessage(Main.prefix + "§cDu hast nicht die §ecoupons.admin §c Permission!");
					return true;
				}
				deleteCode(player, args[1]);
				
			}else {
				player.sendMessage(Main.prefix + "§cFalsche Eingabe von Argumenten!");
			}
		
		}else if(args.length == 3) { // Bei 3 Argumenten
			
			if(!player.hasPermission("coupons.admin")) { // create nur mit admin
				
				player.sendMessage(Main.prefix + "§cDu hast nicht die §ecoupons.admin §c Permission!");
				return true;
				
			}
			
			if(args[0].equalsIgnoreCase("create")) { // create
			
			createCode(player, args[1],args[2]);	
				
			}else {
				player.sendMessage(Main.prefix + "§cFalsche Angabe von Argumenten!");
			}
			
			
		}else {
			player.sendMessage(Main.prefix + "§cFalsche Angabe von Argumenten!");
		}
		
		return true;
	}
	
	private static String checkCodeGroup(Player player, String code) { // Prüft die group falls code da
		
		if(checkCodeValid(player, code)) { // Code gültig
			
			File inputcode = getCodeFile(code); // Code File
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(inputcode); // Code config
	
			return cfg.getString("Rank"); // Gruppe zurückgeben
			
		}else {
			return null; // Code nicht gültig
		}
		
	}
	
	private static File getCodeFile(String code) { // Code File im Codes Ordner, sonst null
		
		File folder = new File(Main.getInstance().getDataFolder() + "//Codes");
		File file = new File(folder, code);
		try {
			if(!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return file;
		
	}
	
	private static boolean checkCodeValid(Player player, String code) { // Prüft ob code vorhanden
		
		File inputcode = getCodeFile(code); // Code File
		
		if(inputcode != null && inputcode.exists()) { // Code vorhanden
			player.sendMessage(Main.prefix + "§aDiesen Code gibt es.");
			return true;
		}
		
		player.sendMessage(Main.prefix + "§cDiesen Code gibt es nicht!"); // Code gibt es nicht
		return false;
		
	}

	private static void createCode(Player player, String code, String rank) { // Erstellt code
		
		File inputcode = getCodeFile(code); // Code File
		
		if(inputcode == null) { // Ungültiger Code Name
			player.sendMessage(Main.prefix + "§cFalsche Angabe von Argumenten!");
			return;
		}
		
		if(inputcode.exists()) { // Code bereits da
			player.sendMessage(Main.prefix + "§cDiesen Code gibt es bereits!");
			return; // Nichts machen
		}
		
		if(!PermissionsEx.getPermissionManager().getGroupNames().contains(rank)) { // Gruppe nicht gültig?
			
			player.sendMessage(Main.prefix + "§cDie Gruppe §b" + rank + " §cgibt es nicht!"); // Gruppe gibt es nicht
			return; // Return nichts machen
			
		}
		
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(inputcode); // give file config
		
		cfg.set("Rank", rank); 							// Rang speichern
		cfg.set("Ersteller", player.getName()); 		// Ersteller speichern
		cfg.set("Timestamp", System.currentTimeMillis());// Zeitstempel von erstellung
		try {
			cfg.save(inputcode); // Config speichern
			player.sendMessage(Main.prefix + "§aDer Code §b" + code + " §afür den Rank §b" + rank + " §awurde erfolgreich erstellt!"); // Code erstellt meldung
		} catch (IOException e) { // Bei fehlermeldung
			player.sendMessage(Main.prefix + "§cEs ist ein Fehler beim erstellen des Codes aufgetreten!"); // Gibt Meldung bei Fehler aus
			e.printStackTrace(); // Stack trace
		} 
		
	}

	private static void deleteCode(Player player, String code) { // Löscht Code wenn vorhanden
		
		File inputcode = getCodeFile(code); // Code File
		
		if(inputcode == null || !inputcode.exists()) { // Code gibt es nicht
			player.sendMessage(Main.prefix + "§cDiesen Code gibt es nicht!"); // Sendet Meldung dass code nicht gibt
			return; // Return
		}
		
		if(inputcode.delete()) { // Löscht File
			player.sendMessage(Main.prefix + "§aDer Code §b" + code + " §awurde gelöscht!");
		}else {
			player.sendMessage(Main.prefix + "§cFehler beim Löschen des Codes!");
		}
		
	}
	
	private static void useCode(Player player, String code) { // code einlösen
		
		File inputcode = getCodeFile(code); // Code File
		
		if(checkCodeValid(player, code)) { // Code gültig
			
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(inputcode); // give file config
			
			String rank = cfg.getString("Rank");	// Group laden
			
			PermissionsEx.getPermissionManager().getUser(player).addGroup(rank); // Group setzen
			
			player.sendMessage(Main.prefix + "§aDu wurdes in die Gruppe §b" + rank + " §aversetzt!"); // Meldung
			
		}else { // Code nicht gültig
			
			player.sendMessage(Main.prefix + "§cDiesen Code gibt es nicht (" + code + ") !"); // Meldung code gibts nicht
			
		}
		
		
	}



}
