/*
 * Holds the fixed 450 by 600 dimensions and the splash duration, and sets CONFIG_URL once in a
 * static initializer from the store in sStore. Because sStore is final and set to GOOGLE, only the
 * GOOGLE branch ever runs.
 */
package com.zalraren.hundredballs.config;

public class Config {

	// Dimension
	public static final int WIDTH = 450;
	public static final int HEIGHT = 600;

	// SPLASH
	public static final long SPLASH_DURATION = 1000;

	// CONFIG
	public static String CONFIG_URL = "";
	public static final Store sStore = Store.GOOGLE;

	public enum Store {
		GOOGLE, AMAZON, SAMSUNG
	}

	static {
		switch (sStore) {

		case GOOGLE:
			CONFIG_URL = "http://games.example/Game/Google/config_100balls.json";
			break;
		case AMAZON:
			CONFIG_URL = "http://games.example/Game/Amazon/config_100balls.json";
			break;
		case SAMSUNG:
			CONFIG_URL = "http://games.example/Game/Samsung/config_100balls.json";
			break;

		default:
			break;
		}
	}
}
