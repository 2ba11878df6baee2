/*
 * The three game phases, with Data.gs starting at LOBBY.
 */
package at.Belvenix.utils;

public enum GameState {

	LOBBY, INGAME, ENDING
}
