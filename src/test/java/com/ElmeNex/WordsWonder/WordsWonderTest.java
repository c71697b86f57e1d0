/*
 * Tests WordsWonder's answer checking, end-of-game scoring and saving, using Robolectric for the
 * SharedPreferences that the save test writes and reads back. Each test builds the same three-word
 * puzzle with puzzle(). Entries then go through check(), which sets userEntry before calling
 * checkSolution(true).
 */
package com.ElmeNex.WordsWonder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The puzzle rules the jobs rest on, on a puzzle with known words and key letter 'd'.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsWonderTest {
    private WordsWonder puzzle() {
        WordsWonder game = new WordsWonder();
        game.letters = "dgarenb".toCharArray();
        game.solution = new String[] {"garden", "dare", "bread"};
        // numberOfSolutions and both user arrays must match the three words in solution.
        game.numberOfSolutions = 3;
        game.userSolution = new String[3];
        game.userSolutionSolver = new boolean[3];
        return game;
    }

    private int check(WordsWonder game, String entry) {
        game.userEntry = entry;
        return game.checkSolution(true);
    }

    @Test
    public void checkSolutionTestsLengthBeforeTheKeyAndClearsAFoundHint() {
        WordsWonder game = puzzle();
        game.hintWord = "garden";
        game.hint = "g**d**";
        // "gar" is both too short and lacks 'd'; the result 5 shows that the length test decides
        // first.
        assertEquals(5, check(game, "gar"));
        assertEquals(1, check(game, "garden"));
        assertEquals("", game.hint);
        assertEquals(30, game.score);
        assertEquals(0, game.totalScore);
    }

    @Test
    public void theLastWordEndsTheGameSoEvaluateAddsNoMore() {
        WordsWonder game = puzzle();
        for (String word : new String[] {"garden", "dare", "bread"}) {
            assertEquals(1, check(game, word));
        }
        assertEquals(1, game.puzzlesSolved);
        assertEquals(60, game.totalScore);
        // After the third word ends the game, evaluate leaves totalScore at 60.
        game.evaluate();
        assertEquals(60, game.totalScore);
    }

    @Test
    public void anEvaluatedGameLoadsBackWithoutAddingItsScoreAgain() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
        WordsWonder game = puzzle();
        check(game, "dare");
        // Found words come back in lower case and missed ones in upper case, each after a space.
        assertEquals(" dare GARDEN BREAD", game.evaluate());
        game.savePuzzleToFile(prefs);

        WordsWonder loaded = new WordsWonder(prefs);
        assertEquals("dgarenb", new String(loaded.letters));
        assertFalse(loaded.gameInProgress);
        assertEquals(" dare GARDEN BREAD", loaded.evaluate());
        assertEquals(10, loaded.totalScore);
        // A word the saved game already holds gives 2 rather than the 1 of a new find.
        assertEquals(2, check(loaded, "dare"));
    }
}
