package ru.tehkode.permissions.bukkit; // Stand-in für das Rechte-Plugin PermissionsEx

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx {
	
	public static PermissionManager manager; // vom Server gesetzt
	
	public static PermissionManager getPermissionManager() {
		return manager;
	}

}
