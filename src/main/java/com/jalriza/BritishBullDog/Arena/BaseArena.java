/*
 * Stores the server-wide game phase and game type as static fields; Main sets the phase to WAITING
 * on enable.
 */
package com.jalriza.BritishBullDog.Arena;

public class BaseArena {
	public enum states {
		WAITING, STARTED, ENDING, COUNTDOWN
	}

	public enum type {
		BBD
	}
	
	public static type Type;
	
	public static states States;
	
	public BaseArena(){
		
	}
	
	public static states getStates(){
		return States;
	}
	public static type getType(){
		return Type;
	}
}
