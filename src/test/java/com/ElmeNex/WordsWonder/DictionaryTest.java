/*
 * Checks the puzzle list in res/raw/dictionary under Robolectric. readData reads the raw file line
 * by line itself, so the tests can compare what Dictionary serves against it. It also runs new
 * Dictionary(context) before each test, which the no-argument instances used in the tests depend
 * on for their shared list. The last test checks that each line is a puzzle the game can play.
 */
package com.ElmeNex.WordsWonder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private final List<String> lines = new ArrayList<String>();

    @Before
    public void readData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Loads Dictionary's static list; the instances made later with the empty constructor read
        // from it.
        new Dictionary(context);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources().openRawResource(R.raw.dictionary)));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
        }
        reader.close();
    }

    @Test
    public void freeDrawsOnlyFromTheFreeEntriesAndPremiumFromAll() {
        Set<String> free = new HashSet<String>(lines.subList(0, Dictionary.FREE_ENTRIES));
        Set<String> premium = new HashSet<String>();
        Dictionary dictionary = new Dictionary();
        // With 1000 draws, every premium draw landing in the free lines is unlikely unless the
        // file barely exceeds FREE_ENTRIES, but the check stays probabilistic.
        for (int i = 0; i < 1000; i++) {
            assertTrue(free.contains(dictionary.getWord(false)));
            premium.add(dictionary.getWord(true));
        }
        premium.removeAll(free);
        assertTrue(premium.size() > 0);
    }

    @Test
    public void searchWordFindsAnEntryByItsBase() {
        // The file must have at least 121 lines. The lookup by this line's base must return this
        // very line, the first one starting with the base and a comma.
        String entry = lines.get(120);
        assertEquals(entry, new Dictionary().searchWord(entry.split(",")[0]));
        assertNull(new Dictionary().searchWord("zzzzzzz"));
    }

    @Test
    public void everyEntryIsAPlayablePuzzle() {
        assertTrue(lines.size() > Dictionary.FREE_ENTRIES);
        for (String line : lines) {
            String[] fields = line.split(",");
            String base = fields[0];
            List<String> words = Arrays.asList(fields).subList(1, fields.length);
            assertTrue(line, base.matches("[a-z]{7}") && base.chars().distinct().count() == 7);
            // The base must itself be one of the words, and the word count must stay below
            // WordsWonder.MAX_SOLUTIONS.
            assertTrue(line, words.contains(base) && words.size() < WordsWonder.MAX_SOLUTIONS);
            for (String word : words) {
                // Each word is 4 to 7 letters drawn from the base, none repeated; e.g. base
                // abcdefg allows bead but not babe.
                assertTrue(line, word.matches("[" + base + "]{4,7}") && word.chars().distinct().count() == word.length());
            }
            for (char key : base.toCharArray()) {
                int withKey = 0;
                for (String word : words) {
                    withKey += word.indexOf(key) >= 0 ? 1 : 0;
                }
                // Each of the seven base letters, not just one, must appear in three or more of
                // the words.
                assertTrue(line + " " + key, withKey >= 3);
            }
        }
    }
}
