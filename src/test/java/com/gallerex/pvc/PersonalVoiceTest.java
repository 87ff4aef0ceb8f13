/*
 * Drives the plugin end to end through Server.handle, whose lines join, quit or make a player
 * speak, or run a command as a player or the console. Each test gets a fresh Server and a
 * temporary plugins folder. System.out, where Server.print writes every reply prefixed with its
 * receiver's name, is swapped for a buffer in start and restored in stop. run empties the buffer
 * first, so each call returns only its own lines' output.
 */
package com.gallerex.pvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin on the stand-in server, fed console lines.
 */
public class PersonalVoiceTest
{
	/**
	 * Help the plugin is expected to send, one message per line; tests prefix every line with the
	 * receiver's name through the (?m)^ pattern.
	 */
	private static final String HELP = " PersonalVoiceCommand\n"
			+ " /pvc add <text> - E.g: /pvc add goto shop\n"
			+ " /pvc command <id> <command> - E.g: /pvc add 0 warp shop\n"
			+ " /pvc remove <id>\n"
			+ " /pvc list\n";

	/**
	 * JUnit gives each test a new empty folder, so no saved voices carry over between tests.
	 */
	@Rule
	public final TemporaryFolder plugins = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;
	private JavaPlugin plugin;

	@Before
	public void start() throws Exception
	{
		System.setOut(new PrintStream(this.out, true, StandardCharsets.UTF_8));
		// A new Server also points Bukkit's static calls at itself, so it must exist before the
		// plugin loads.
		this.server = new Server();
		// load reads plugin.yml from the test class path and enables the plugin, so its data
		// folder exists before any test body runs.
		this.plugin = this.server.load(this.getClass().getClassLoader(), this.plugins.getRoot());
	}

	@After
	public void stop()
	{
		System.setOut(this.stdout);
	}

	private String run(final String... lines)
	{
		this.out.reset();
		// Lines run in order, so a player's commands reach the plugin only after his join line;
		// before it, handle sends the whole line to the console.
		for (final String line : lines) {
			this.server.handle(line);
		}
		return this.out.toString(StandardCharsets.UTF_8);
	}

	private File dataFile()
	{
		return new File(this.plugins.getRoot(), "PersonalVoice/data/5627dd98-e6be-3c21-b8a8-e92344183641.yml");
	}

	@Test
	public void startMakesTheDataFolderAndBindsTheCommand()
	{
		assertTrue(this.dataFile().getParentFile().isDirectory());
		// Bare /personalvoicecommand answers a player with the whole help, as bare pvc does for
		// the console.
		assertEquals(HELP.replaceAll("(?m)^", "[Steve] "), this.run("join Steve", "Steve /personalvoicecommand"));
	}

	@Test
	public void addRegistersAVoice()
	{
		// The first voice gets id 0, and until a command is connected list shows it with the
		// placeholder 'pvc pleaseaddacommand'.
		assertEquals("[Steve]  Succesfully registered 'goto shop' with the Id of  0\n", this.run("join Steve", "Steve /pvc add goto shop"));
		assertTrue(this.run("Steve /pvc list").contains("'goto shop' => 'pvc pleaseaddacommand'"));
	}

	@Test
	public void commandConnectsAVoice()
	{
		this.run("join Steve", "Steve /pvc add goto shop");
		assertEquals("[Steve]  Succesfully connected 'goto shop' (0) with the command 'warp shop'\n", this.run("Steve /pvc command 0 warp shop"));
		// Id 1 was never given and id 0 is gone after the remove, so both command calls get the
		// 'Please check' answer.
		assertTrue(this.run("Steve /pvc command 1 home", "Steve /pvc remove 0", "Steve /pvc command 0 home").matches("(?s).*Please check.*removed.*Please check.*"));
	}

	@Test
	public void listShowsVoicesAndCommands()
	{
		this.run("join Steve", "Steve /pvc add goto shop", "Steve /pvc command 0 warp shop");
		// list prints a header, one "id. 'voice' => 'command'" line per voice, and a closing line
		// of one space.
		assertTrue(this.run("Steve /pvc list").matches("\\[Steve\\] Here is a list of your connected voices and commands:\n"
				+ "\\[Steve\\] 0\\. 'goto shop' => 'warp shop'\n\\[Steve\\]  \n"));
	}

	@Test
	public void removeDropsAVoice()
	{
		this.run("join Steve", "Steve /pvc add goto shop", "Steve /pvc command 0 warp shop");
		assertEquals("[Steve]  Succesfully removed 'goto shop' (0) with the command 'warp shop'\n", this.run("Steve /pvc remove 0"));
		// Speaking a removed voice prints nothing.
		assertEquals("", this.run("speak Steve goto shop"));
		assertTrue(this.run("Steve /pvc list").endsWith("commands:\n[Steve]  \n"));
	}

	@Test
	public void speakingAVoiceRunsItsCommandAsThePlayer()
	{
		this.run("join Steve", "Steve /pvc add goto shop", "Steve /pvc add hello");
		// A voice with no command yet asks for one instead of running anything.
		assertEquals("[Steve]  Please input a command.\n", this.run("speak Steve hello"));
		this.run("Steve /pvc command 0 warp shop");
		// The command is dispatched as Steve: the Server knows no warp command, so its Unknown
		// command reply appears under Steve's name.
		assertEquals("[Steve] Unknown command: warp shop\n", this.run("speak Steve goto shop"));
		// The first word of 'goto shop' alone triggers nothing.
		assertEquals("", this.run("speak Steve goto"));
	}

	@Test
	public void quitWritesTheVoicesAndJoinLoadsThem() throws Exception
	{
		this.run("join Steve", "Steve /pvc add goto shop", "Steve /pvc command 0 warp shop", "quit Steve");
		// Quitting writes the voices to the player's file, with the voice and its command each
		// after a slash on one line.
		assertTrue(Files.readString(this.dataFile().toPath()).contains("/goto shop/warp shop\n"));
		assertEquals("[Steve] Unknown command: warp shop\n", this.run("join Steve", "speak Steve goto shop"));
		this.run("quit Steve");
		// With the file deleted, the next join starts with no voices and prints nothing.
		this.dataFile().delete();
		assertEquals("", this.run("join Steve", "speak Steve goto shop"));
		this.run("Steve /pvc add hello");
		// Steve never quits after adding hello, so the write that puts it in the file comes from
		// onDisable.
		this.plugin.onDisable();
		assertTrue(Files.readString(this.dataFile().toPath()).contains("/hello/"));
	}

	@Test
	public void idsNameTheSameVoiceAfterARemovalAndARejoin()
	{
		this.run("join Steve", "Steve /pvc add a", "Steve /pvc add b", "Steve /pvc remove 0");
		// Ids are not reused while the player stays online: a and b got 0 and 1, 0 was removed, so
		// c gets 2.
		assertEquals("[Steve]  Succesfully registered 'c' with the Id of  2\n", this.run("Steve /pvc add c"));
		assertTrue(this.run("Steve /pvc command 2 spawn", "Steve /pvc list").contains("[Steve] 2. 'c' => 'spawn'"));
		// After quit and join the ids start from 0 again, so the two remaining voices answer to 0
		// and 1, in either order.
		this.run("quit Steve", "join Steve", "Steve /pvc command 0 home", "Steve /pvc command 1 warp");
		assertTrue(this.run("Steve /pvc list").matches("(?s).*\\] 0\\. '[bc]' => 'home'\n.*\\] 1\\. '[bc]' => 'warp'\n.*"));
	}

	@Test
	public void tooFewWordsOrAnIdThatIsNoNumberShowUsage()
	{
		this.run("join Steve");
		// Each line lacks a word its subcommand needs, or gives an id that is no number, and gets
		// only its usage line.
		assertEquals("[Steve]  /pvc add <text> - E.g: /pvc add goto shop\n", this.run("Steve /pvc add"));
		assertEquals("[Steve]  /pvc command <id> <command> - E.g: /pvc add 0 warp shop\n", this.run("Steve /pvc command 0"));
		assertEquals("[Steve]  /pvc remove <id>\n", this.run("Steve /pvc remove"));
		assertEquals("[Steve]  /pvc command <id> <command> - Please check /pvc list for a list of voices and ids\n", this.run("Steve /pvc command x warp"));
		assertEquals("[Steve]  /pvc remove <id> - Please check /pvc list for a list of voices and ids\n", this.run("Steve /pvc remove x"));
	}

	@Test
	public void slashIsBannedInVoicesAndCommands()
	{
		assertEquals("[Steve] Banned char '/'\n", this.run("join Steve", "Steve /pvc add goto/shop"));
		this.run("Steve /pvc add goto shop");
		assertEquals("[Steve] Banned char '/'\n", this.run("Steve /pvc command 0 warp /shop"));
		// The refused command left the placeholder in place.
		assertTrue(this.run("Steve /pvc list").contains("'goto shop' => 'pvc pleaseaddacommand'"));
	}

	@Test
	public void senderWithoutPermissionGetsNoAnswer()
	{
		// Sent straight to the Server, bypassing handle; any reply, including an unknown-command
		// one, fails the test.
		this.server.dispatchCommand(new CommandSender()
		{
			@Override
			public void sendMessage(final String message)
			{
				fail(message);
			}

			@Override
			public boolean hasPermission(final String permission)
			{
				return false;
			}
		}, "pvc");
	}

	@Test
	public void consoleGetsNothingButHelp()
	{
		// Four console lines give one copy of the help: the console holds every permission, yet
		// only bare pvc gets an answer.
		assertEquals(HELP.replaceAll("(?m)^", "[CONSOLE] "), this.run("pvc add goto shop", "pvc list", "pvc remove 0", "pvc"));
	}
}
