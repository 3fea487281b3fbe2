package org.bukkit.event; // Stand-in für die Server-API

public interface Listener {
}
