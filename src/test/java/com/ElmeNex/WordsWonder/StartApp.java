package com.ElmeNex.WordsWonder;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and prints what the game screen shows (the README's start
 * command: mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        WordsWonderActivity activity = Robolectric.buildActivity(WordsWonderActivity.class).setup().get();
        GameView2 game = activity.findViewById(R.id.game_view);
        System.out.println("Letters (centre first): " + new String(game.let, 0, 7).toUpperCase());
        int[] counters = {R.id.total_words, R.id.correct, R.id.score, R.id.total_score, R.id.solved};
        String[] labels = {"Words in puzzle", "Found", "Score", "Total score", "Solved"};
        for (int i = 0; i < counters.length; i++) {
            System.out.println(labels[i] + ": " + ((TextView) activity.findViewById(counters[i])).getText());
        }
    }
}
