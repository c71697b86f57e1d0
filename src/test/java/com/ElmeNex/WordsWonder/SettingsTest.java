/*
 * Checks Settings.loadSettings and saveSettings against two SharedPreferences files, "settings"
 * and "game", through the static fields these methods read and write. restoreDefaults resets those
 * statics after each test. It is also called partway through the test, so the values that follow
 * can only come back from storage.
 */
package com.ElmeNex.WordsWonder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void restoreDefaults() {
        Settings.sound = true;
        Settings.review = false;
        Settings.premiumApp = true;
    }

    @Test
    public void missingKeysKeepTheCurrentValuesAndSavedValuesLoadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences game = context.getSharedPreferences("game", Context.MODE_PRIVATE);
        Settings.sound = false;
        Settings.review = true;
        // Both files are still empty, so loading must leave the values set just above untouched.
        new Settings().loadSettings(settings, game);
        assertFalse(Settings.sound);
        assertTrue(Settings.review);
        assertTrue(Settings.premiumApp);

        new Settings().saveSettings(settings);
        // premiumApp is read from the "game" file, not from the file that saveSettings wrote.
        game.edit().putBoolean("premiumApp", false).commit();
        // Resets the statics, so the asserts below can pass only if the values are loaded from
        // storage.
        restoreDefaults();
        new Settings().loadSettings(settings, game);
        assertFalse(Settings.sound);
        assertTrue(Settings.review);
        assertFalse(Settings.premiumApp);
    }
}
