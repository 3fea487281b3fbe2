package org.bukkit.command; // Stand-in für die Server-API

public class Command {
}
