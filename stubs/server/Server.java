/*
 * Loads the plugin class named in plugin.yml, enables it, then passes each input line "<sender>
 * /<command> <args>" to that command's executor, using the console for CONSOLE and a named player
 * otherwise, and finally disables the plugin.
 */
package server; // Stand-in für den Minecraft-Server

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
	
	public static void main(String[] args) throws Exception {
		run(new File("."), new File(args[0]), System.in);
	}
	
	public static void run(File root, File jar, InputStream input) throws Exception {
		
		PermissionsEx.manager = new PermissionManager(new File(root, "plugins/PermissionsEx/permissions.yml"));
		Bukkit.console = message -> System.out.println("CONSOLE: " + message);
		
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		Map<String, PluginCommand> commands = new HashMap<>();
		for(Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand());
		}
		plugin.init(new File(root, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
		
		Scanner scanner = new Scanner(input);
		while(scanner.hasNextLine()) {
			String[] words = scanner.nextLine().split(" +/?");
			PluginCommand command = commands.get(words.length > 1 ? words[1] : "");
			if(command != null) {
				command.getExecutor().onCommand(words[0].equals("CONSOLE") ? Bukkit.console : new Sender(words[0]), command, words[1], Arrays.copyOfRange(words, 2, words.length));
			}
		}
		
		plugin.onDisable();
		
	}
	
	static class Sender implements Player { // Meldungen mit Namen davor
		
		private final String name;
		
		Sender(String name) {
			this.name = name;
		}
		
		public void sendMessage(String message) {
			System.out.println(name + ": " + message);
		}
		
		public boolean hasPermission(String permission) {
			return PermissionsEx.getPermissionManager().getUser(this).has(permission);
		}
		
		public String getName() {
			return name;
		}
		
	}

}
