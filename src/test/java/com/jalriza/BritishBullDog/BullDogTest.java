/*
 * Plays the plug-in end to end through StandInServer: run feeds console lines, gathers the printed
 * text and fails on any printed exception, and the tests check that text, the plug-in's static
 * lists and its YAML files. startGame takes four players from setup through the countdown into a
 * game and records the team members' names in b1, b2, r1 and r2.
 */
package com.jalriza.BritishBullDog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalriza.BritishBullDog.Arena.BBDArena;
import com.jalriza.BritishBullDog.Arena.BaseArena;
import com.jalriza.BritishBullDog.Commands.SetCommand;
import com.jalriza.BritishBullDog.Files.ArenaFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the stand-in server with console lines, as a user does from the README.
 */
class BullDogTest {

	/**
	 * Each test gets its own empty folder; a second start call inside one test reuses it, so saved
	 * files survive that restart.
	 */
	@TempDir
	File dir;

	/**
	 * run resets this, so each run returns only its own lines; the startup banner stays until the
	 * first run.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	StandInServer server;

	String b1, b2, r1, r2;

	@BeforeEach
	void start() throws Exception {
		// The game lives in static lists, so each test starts from empty ones.
		Main.PlayingPlayers.clear();
		Main.WaitingPlayers.clear();
		BBDArena.Runners.clear();
		BBDArena.Bulldogs.clear();
		BBDArena.ComPlayers.clear();
		// Constructing the server reads plugin.yml and enables the plug-in at once, so it sees
		// whatever files dir already holds.
		server = new StandInServer(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		String text = out.toString(StandardCharsets.UTF_8);
		// StandInServer prints caught exceptions instead of throwing, so this check is what turns
		// a plug-in failure into a test failure.
		assertFalse(text.contains("Exception"), text);
		return text;
	}

	/** An op sets up lobby, arena, spawns and a diamond block; four players join and the game starts. */
	String startGame() {
		// The lobby is the login spot 0 64 0, the spawns are 10 64 0 for bulldogs and -10 64 0 for
		// runners, and the diamond block lies under 5 64 5, the safe-zone spot of later tests.
		run("login Al op", "Al /bulldog setlobby", "Al /bulldog create Field bbd", "move Al 10 64 0",
				"Al /bulldog set spawn bulldog", "move Al -10 64 0", "Al /bulldog set spawn runners",
				"block 5 63 5 DIAMOND_BLOCK", "login Bo", "login Cy", "login Di");
		// 61 seconds is 1220 ticks, long enough for the 60-second countdown to finish with four
		// queued players.
		String text = run("Al /bulldog join", "Bo /bulldog join", "Cy /bulldog join", "Di /bulldog join", "wait 61");
		b1 = BBDArena.Bulldogs.get(0).getName();
		b2 = BBDArena.Bulldogs.get(1).getName();
		r1 = BBDArena.Runners.get(0).getName();
		r2 = BBDArena.Runners.get(1).getName();
		return text;
	}

	@Test
	void startShowsBannerBindsBothCommandsAndMakesTheFiles() {
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[console] =-=-=-British Bulldog-=-=-=-"));
		String text = run("login Al", "Al /bulldog", "Al /bbd");
		// Splitting on the version line gives one piece more than its occurrences, so 2 means both
		// the bulldog and bbd labels answered.
		assertEquals(2, text.split("Plugin Version: BETA 0.1").length - 1, text);
		assertTrue(new File(dir, "plugins/British-BullDog/Arena.yml").exists());
		assertTrue(new File(dir, "plugins/British-BullDog/Lobby.yml").exists());
	}

	@Test
	void noArgumentsGivesInformationToPlayersOnly() {
		assertTrue(run("login Al", "Al /bulldog").contains("[Al] Developed by plugindev"));
		assertEquals("[console] [Bulldog] You need to be a player\n", run("console /bulldog"));
	}

	@Test
	void helpIsOpenToEveryPlayer() {
		assertTrue(run("login Bo", "Bo /bulldog help").contains("[Bo] Join command: /bulldog join"));
	}

	@Test
	void setLobbyNeedsOp() {
		assertTrue(run("login Al op", "Al /bulldog setlobby").contains("[Al] [Bulldog] Lobby Set!"));
		assertTrue(run("login Bo", "Bo /bulldog setlobby").contains("[Bo] [Bulldog] No permission!"));
	}

	@Test
	void arenasGetIdsInOrderAndOutliveARestart() throws Exception {
		String text = run("login Al op", "Al /bulldog create Field bbd", "Al /bulldog create Yard bbd");
		assertTrue(text.contains("Yard created with id 2"), text);
		// start builds a new server over the same folder, so the values below are read back after
		// a restart.
		start();
		assertEquals("Field", ArenaFile.getData().getString("Arenas.1.Name"));
		assertEquals("bbd", ArenaFile.getData().getString("Arenas.2.Type"));
	}

	@Test
	void spawnsAreSetFromWhereThePlayerStands() {
		run("login Al op", "move Al 10 64 0", "Al /bulldog set spawn bulldog", "move Al -10 64 3", "Al /bulldog set spawn runners");
		assertEquals(10, SetCommand.getBullDogSpawn().getX());
		assertEquals(3, SetCommand.getRunnerSpawn().getZ());
	}

	@Test
	void joinAndLeaveTheQueue() {
		run("login Al op", "move Al 7 64 7", "Al /bulldog setlobby", "move Al 0 64 0");
		// Al moved away from the lobby at 7 64 7, so the teleport line shows that joining sends
		// the player to the lobby; the repeated join and leave check both refusals.
		String text = run("Al /bulldog join", "Al /bulldog join", "Al /bulldog leave", "Al /bulldog leave");
		assertEquals("[Al -> world 7 64 7]\n[Al] [Bulldog] You joined the queue, please wait for enough players to start!\n"
				+ "[Al] [Bulldog] You are already in the queue\n[Al] [Bulldog] You have left the queue!\n"
				+ "[Al] [Bulldog] You are not in the queue!\n", text);
	}

	@Test
	void reloadKeepsWhatWasSet() {
		String text = run("login Al op", "Al /bulldog create Field bbd", "Al /bulldog setlobby", "Al /bulldog reload");
		assertTrue(text.contains("[Al] [Bulldog] Reload complete!"));
		assertEquals("Field", ArenaFile.getData().getString("Arenas.1.Name"));
	}

	@Test
	void countdownRestartsWithTooFewPlayers() {
		run("login Al op", "Al /bulldog create Field bbd", "Al /bulldog setlobby", "Al /bulldog join");
		String text = run("wait 61");
		assertTrue(text.contains("[Al] [Bulldog] 10 seconds until start! Next Arena: Field\n[Al] [Bulldog]  Not enough players!\n"
				+ "[Al] [Bulldog] 60 seconds until start! Next Arena: Field\n"), text);
		assertEquals(7, text.split("seconds until start").length - 1, text);
	}

	@Test
	void anArenaThatIsNotBbdStartsNoGame() {
		run("login Al op", "Al /bulldog create Field other", "Al /bulldog setlobby", "login Bo", "Al /bulldog join", "Bo /bulldog join", "wait 61");
		assertEquals(2, Main.WaitingPlayers.size());
	}

	@Test
	void countdownStartsTheGameWithTwoTeams() {
		String text = startGame();
		assertEquals(4, Main.PlayingPlayers.size());
		// Each player's team message is followed by a teleport to that team's spawn: bulldogs to
		// 10 64 0, runners to -10 64 0.
		assertTrue(text.contains("[" + b2 + "] [Bulldog] You are on the Bulldog's team, tag them all!\n[" + b2 + " -> world 10 64 0]"), text);
		assertTrue(text.contains("[" + r1 + "] [Bulldog] You are on the Runner's team, be last man standing!\n[" + r1 + " -> world -10 64 0]"), text);
	}

	@Test
	void teamSizesDifferByAtMostOne() {
		// Ed queues first, so five players start and the teams split three to two.
		run("login Ed", "Ed /bulldog join");
		startGame();
		assertEquals(1, Math.abs(BBDArena.Bulldogs.size() - BBDArena.Runners.size()));
	}

	@Test
	void aBulldogTagsARunnerButNotAnotherBulldog() {
		startGame();
		// A bulldog hitting a bulldog, a mob hitting a runner and a bulldog hitting a mob each
		// print nothing and are not cancelled.
		assertEquals("", run("hit " + b1 + " " + b2, "hit Zombie " + r1, "hit " + b1 + " Zombie"));
		// r1 is safe, so tagging r2 leaves no runner and a single safe player: no new round, no end.
		run("move " + r1 + " 5 64 5");
		String text = run("hit " + b1 + " " + r2);
		assertTrue(text.contains("[" + r2 + "] You were killed by " + b1 + " you are now on the bulldog team\n[" + b1 + "] You killed " + r2), text);
		assertEquals(r2, BBDArena.Bulldogs.get(2).getName());
		assertEquals(0, BBDArena.Runners.size());
		// ComPlayers keeps one entry, matching the single safe player r1.
		assertEquals(1, BBDArena.ComPlayers.size());
	}

	@Test
	void theSafeZoneHoldsARunnerAndStopsTags() {
		startGame();
		assertTrue(run("move " + r1 + " 5 64 5").contains("You are in the safe zone!"));
		String text = run("hit " + b1 + " " + r1, "move " + r1 + " 5.5 64 5.5", "move " + r1 + " 8 64 8");
		// The tag on the safe r1 is cancelled, and both later moves leave r1 at 5.5 64 5.5, so a
		// safe runner cannot walk out of the zone.
		assertEquals("[" + b1 + "] [Bulldog] Player is safe!\n[hit cancelled]\n[" + r1 + " at world 5.5 64 5.5]\n["
				+ r1 + " at world 5.5 64 5.5]\n", text);
	}

	@Test
	void twoSafeRunnersStartANewRound() {
		startGame();
		String text = run("move " + r1 + " 5 64 5", "move " + r2 + " 5 64 5");
		assertTrue(text.contains("[" + r1 + "] [Bulldog] Starting round 0\n[" + r1 + " -> world -10 64 0]"), text);
		// r2's own move to 5 64 5 ends at the runner spawn, since the new round teleports it
		// during the move event.
		assertTrue(text.endsWith("[" + r2 + " at world -10 64 0]\n"), text);
		assertTrue(text.contains("[" + b2 + "] [Bulldog] Starting round 0\n[" + b2 + " -> world 10 64 0]"), text);
		assertEquals(0, BBDArena.ComPlayers.size());
		assertTrue(run("move " + r1 + " 8 64 8").contains("[" + r1 + " at world 8 64 8]"));
	}

	@Test
	void theLastRunnerWinsAndEveryoneIsQueuedForTheNextGame() {
		startGame();
		String text = run("hit " + b1 + " " + r1);
		// Four copies of the win message and four teleports to 0 64 0, Al's lobby, mean every
		// player was told and sent back.
		assertEquals(4, text.split(r2 + " has won the game!").length - 1, text);
		assertEquals(4, text.split("-> world 0 64 0").length - 1, text);
		assertEquals(4, Main.WaitingPlayers.size());
		assertEquals(BaseArena.states.WAITING, BaseArena.States);
		run("wait 61");
		assertEquals(4, Main.PlayingPlayers.size());
	}

	@Test
	void quittingLeavesTheQueueAndTheGame() {
		run("login Ed", "Ed /bulldog join", "quit Ed");
		// Ed quit while queued, so the queue is empty before the four others join.
		assertEquals(0, Main.WaitingPlayers.size());
		startGame();
		run("quit " + r1);
		assertEquals(3, Main.PlayingPlayers.size());
	}
}
