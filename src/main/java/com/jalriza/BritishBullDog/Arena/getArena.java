package com.jalriza.BritishBullDog.Arena;

/**
 * Every game is played in arena 1, so the arena announced is the one that starts.
 */
public class getArena {

	public static int getCurrentArena() {
		return 1;
	}

	public static int getNextArena() {
		return getCurrentArena();
	}
}
