/*
 * Defines five shared screen commands as static constants, one instance each, all of type SCREEN
 * with priority 1.
 */
package com.solvolio.systems.celebrity.command;

import javax.microedition.lcdui.Command;

public class CommandClass {
	//commands definition
	public static final Command Home = new Command("HOME",Command.SCREEN,1);
	/**
	 * With equal priorities, the menu order of these commands is left to the device's LCDUI
	 * implementation.
	 */
	public static final Command INFO = new Command("FILMOGRAPHY",Command.SCREEN,1);
	public static final Command PHOTO= new Command("PHOTO",Command.SCREEN,1);
	public static final Command VIDEO = new Command("VIDEO",Command.SCREEN,1);
	public static final Command SOCIAL = new Command("SOCIAL",Command.SCREEN,1);
	
}
