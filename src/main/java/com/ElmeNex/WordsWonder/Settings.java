/*
 * Keeps app-wide flags in static fields and copies them to and from SharedPreferences. premiumApp
 * lives in its own preferences: the two-argument loadSettings reads it and saveSettingsPremiumApp
 * writes it.
 */
package com.ElmeNex.WordsWonder;

import android.content.SharedPreferences;

public class Settings {
	public static boolean sound = true;
	public static boolean premiumApp = true;
	static boolean heyzap;
	static boolean review;
	static boolean share;
	
	public Settings() {
	}
	
	public void loadSettings(SharedPreferences oldSharedPreferences) {
		// Each read defaults to the flag's current static value, so a missing key leaves that flag
		// as it was.
		sound = oldSharedPreferences.getBoolean("sound", sound);
		heyzap = oldSharedPreferences.getBoolean("heyzap", heyzap);
		review = oldSharedPreferences.getBoolean("review", review);
	}

	public void loadSettings(SharedPreferences oldSharedPreferences, SharedPreferences oldSharedPreferences2) {
		sound = oldSharedPreferences.getBoolean("sound", sound);
		// premiumApp is read from the second preferences object, the one that
		// saveSettingsPremiumApp writes.
		premiumApp = oldSharedPreferences2.getBoolean("premiumApp", premiumApp);
		heyzap = oldSharedPreferences.getBoolean("heyzap", heyzap);
		review = oldSharedPreferences.getBoolean("review", review);
	}
	
	public void saveSettings(SharedPreferences oldSharedPreferences) {
		SharedPreferences.Editor settingsEditor = oldSharedPreferences.edit();
		settingsEditor.putBoolean("sound", sound);
		settingsEditor.putBoolean("heyzap", heyzap);
		settingsEditor.putBoolean("review", review);
		// commit writes synchronously, and its boolean result is ignored.
		settingsEditor.commit();
	}

	public void saveSettingsPremiumApp(SharedPreferences oldSharedPreferences) {
		SharedPreferences.Editor settingsEditor = oldSharedPreferences.edit();
		settingsEditor.putBoolean("premiumApp", premiumApp);
		settingsEditor.commit();
	}
}
