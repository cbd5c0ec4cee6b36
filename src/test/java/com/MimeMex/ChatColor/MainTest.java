/*
 * Drives the plug-in through the console Server in a fresh temporary plugins folder, feeding lines
 * made of a sender name and text and comparing what each line printed. A second Server on the same
 * folder enables the plug-in again, so a test can check what survived on disk. Names passed to the
 * constructor are ops; any other player has no permission.
 */
package com.MimeMex.ChatColor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs each job of the plug-in on the console server. */
class MainTest {

	@TempDir
	File plugins;

	@Test
	void enableKeepsAnEditedBlacklist() throws Exception {
		File config = new File(plugins, "ChatColor/config.yml");
		new Server(plugins);
		// The first enable writes the default config, and the edited file must come through the
		// second enable unchanged.
		assertEquals("Blacklist:\n- Aqua\n", Files.readString(config.toPath()));
		Files.writeString(config.toPath(), "Blacklist: []\n");
		new Server(plugins);
		assertEquals("Blacklist: []\n", Files.readString(config.toPath()));
	}

	@Test
	void joinGivesWhiteAndKeepsAChosenColor() throws Exception {
		Server server = new Server(plugins, "Alice");
		assertEquals("<Alice> §fhi\n", server.run("Alice hi"));
		server.run("Alice /setcolor red");
		assertEquals("<Alice> §chi\n", new Server(plugins).run("Alice hi"));
	}

	@Test
	void setcolorTakesANameOrCode() throws Exception {
		Server server = new Server(plugins, "Alice");
		assertEquals("[to Alice] §aYour chat color has been set to gold\n", server.run("Alice /setcolor gold"));
		assertEquals("<Alice> §6hi\n", server.run("Alice hi"));
		server.run("Alice /setcolor &9");
		// The chat stays blue after this, so the capitalised name changes nothing.
		server.run("Alice /setcolor Red");
		assertEquals("<Alice> §9hi\n", server.run("Alice hi"));
	}

	@Test
	void setcolorErrors() throws Exception {
		Server server = new Server(plugins, "Alice");
		assertEquals("§cThis command can only be executed by a player.\n", server.run("console /setcolor red"));
		assertEquals("[to Bob] §cYou do not have permission to execute this command.\n", server.run("Bob /setcolor red"));
		assertEquals("[to Alice] §cInvalid format! /setcolor <color>\n", server.run("Alice /setcolor"));
	}
}
