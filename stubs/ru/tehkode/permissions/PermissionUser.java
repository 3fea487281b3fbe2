/*
 * The group list belongs to the manager's map, so addGroup edits it before saving.
 */
package ru.tehkode.permissions; // Stand-in für das Rechte-Plugin PermissionsEx

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionUser {
	
	private final PermissionManager manager;
	private final List<String> groups;
	
	PermissionUser(PermissionManager manager, String name) {
		this.manager = manager;
		groups = manager.section("users").computeIfAbsent(name, key -> new LinkedHashMap<>()).computeIfAbsent("group", key -> new ArrayList<>());
	}
	
	public void addGroup(String group) { // Gruppe setzen und speichern
		if(!groups.contains(group)) {
			groups.add(group);
		}
		manager.save();
	}
	
	public boolean has(String permission) { // Recht aus einer der Gruppen
		for(String group : groups) {
			Map<String, List<String>> entry = manager.section("groups").get(group);
			if(entry != null && entry.getOrDefault("permissions", List.of()).contains(permission)) {
				return true;
			}
		}
		return false;
	}

}
