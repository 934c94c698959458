/*
 * Declares a class that has no members, so nothing here runs.
 */
package com.jalriza.BritishBullDog.Commands;

public class StartCommand {

}
