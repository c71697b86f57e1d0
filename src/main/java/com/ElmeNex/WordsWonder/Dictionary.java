package com.ElmeNex.WordsWonder;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The puzzles, read once from res/raw/dictionary into a list that every instance shares. Each line
 * is "base,word,word,...": a base of seven different letters, then the words spelled from them.
 * The first FREE_ENTRIES lines are the puzzles of the free app.
 */
public class Dictionary {
    static final int FREE_ENTRIES = 50;
    private static List<String> entries;
    private final Random randomizer = new Random();

    public Dictionary(Context context) {
        if (entries != null) {
            return;
        }
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources().openRawResource(R.raw.dictionary)));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the dictionary", e);
        }
        entries = lines;
    }

    /**
     * Uses the list that Dictionary(Context) has read.
     */
    public Dictionary() {
    }

    public String getWord(boolean premium) {
        return entries.get(randomizer.nextInt(premium ? entries.size() : FREE_ENTRIES));
    }

    public String searchWord(String key) {
        for (String entry : entries) {
            if (entry.startsWith(key + ",")) {
                return entry;
            }
        }
        return null;
    }
}
