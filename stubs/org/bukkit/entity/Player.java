// Stand-in for Bukkit's Player: an op has every permission, others none.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final StringBuilder out;

	public Player(String name, boolean op, StringBuilder out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	/**
	 * Writes to the shared output, not a client.
	 */
	@Override
	public void sendMessage(String message) {
		out.append("[to " + name + "] " + message + "\n");
	}
}
