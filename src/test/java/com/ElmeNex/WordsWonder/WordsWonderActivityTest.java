/*
 * Drives WordsWonderActivity under Robolectric the way a player would. start sets the installing
 * store and builds the activity, and tap reproduces GameView2's tile positions to touch a letter.
 * type, enter and solveAll build on tap to spell words taken from the live game state in
 * WordsWonderActivity.be. setUp resets the shared Settings statics and the sign-in library's
 * cached account before each test, and counts every sound the media player loads. The assertions
 * read on-screen text, drawer labels and the intents the activity starts.
 */
package com.ElmeNex.WordsWonder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Each job of the game, driven from WordsWonderActivity as a player would and read off the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WordsWonderActivityTest {
    /**
     * Also the app's package name, used both to set the installer and to build the expected store
     * links.
     */
    private static final String PACKAGE = "com.ElmeNex.WordsWonder";
    /**
     * The class name, as it stands, of the sign-in library's in-memory account cache; it is
     * cleared by reflection together with Storage.
     */
    private static final String SIGN_IN_CACHE = "com.google.android.gms.auth.api.signin.internal.zzp";
    private ActivityController<WordsWonderActivity> controller;
    private WordsWonderActivity activity;
    /**
     * Starts at 0 in each test, since JUnit makes a new instance per test.
     */
    private int sounds;

    @Before
    public void setUp() throws Exception {
        // The Settings fields are static and persist from test to test, so each test starts with
        // sound on and review and share false.
        Settings.sound = true;
        Settings.review = false;
        Settings.share = false;
        dropStatics(Storage.class, Class.forName(SIGN_IN_CACHE));
        // Every media source reports a 100 ms duration with no preparation delay, and each lookup
        // counts as one sound played.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    /** The sign-in library keeps the stored account in static singletons: drop them. */
    private static void dropStatics(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                // Only the static fields of the class's own type are cleared, the ones holding its
                // singleton instance.
                if (f.getType() == c && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    private void start(String installer) {
        // A null installer gives store id 0, a test build. The id is read in onCreate, so it must
        // be set before the activity is built.
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(PACKAGE, installer);
        // setup runs create, start, post-create and resume, so the drawer is already filled when
        // start returns.
        controller = Robolectric.buildActivity(WordsWonderActivity.class).setup();
        activity = controller.get();
    }

    private WordsWonder game() {
        // Read through the activity's static field on each call, so it always gives the current
        // game object.
        return WordsWonderActivity.be;
    }

    private GameView2 view() {
        return activity.findViewById(R.id.game_view);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void drawer(int position) {
        // A null view is enough, because the listener set in CommonActivity.setContentView uses
        // only the position. Idling the looper lets any posted work finish.
        activity.mDrawerList.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    private String drawerItem(int position) {
        return (String) activity.mDrawerList.getAdapter().getItem(position);
    }

    /** Touches tile i where GameView2 places it: 0 in the centre, 1 to 6 on the ring. */
    private void tap(int i) {
        GameView2 v = view();
        // Uses the same placement maths as the game view: a ring radius of three quarters of the
        // half width and half height, at 60 degrees per index. For a 480 by 480 view, tile 1 lands
        // at about (330, 396).
        float cX = v.getWidth() / 2, cY = v.getHeight() / 2;
        double angle = Math.toRadians(i * 60);
        float x = i == 0 ? cX : (float) (cX + 3 * cX / 4 * Math.cos(angle));
        float y = i == 0 ? cY : (float) (cY + 3 * cY / 4 * Math.sin(angle));
        // A single press with no up event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void type(String word) {
        boolean[] used = new boolean[7];
        for (char c : word.toCharArray()) {
            for (int i = 0; i < 7; i++) {
                // Takes the first unused tile holding each letter, so a letter missing from the
                // puzzle is simply skipped.
                if (!used[i] && game().letters[i] == c) {
                    used[i] = true;
                    tap(i);
                    break;
                }
            }
        }
    }

    private void enter(String word) {
        type(word);
        click(R.id.ok_button);
    }

    private void solveAll() {
        // solutionArray marks the words already found; skipping them avoids a Duplicate Entry
        // refusal.
        for (int i = 0; i < game().numberOfSolutions; i++) {
            if (!game().solutionArray[i]) {
                enter(game().solution[i]);
            }
        }
    }

    /** Stores an account as the sign-in screen does before it returns. */
    private void signInStored() throws Exception {
        // Writes a default account to the library's persistent store, then drops the in-memory
        // cache so the stored account is read back.
        Storage.getInstance(activity).saveDefaultGoogleSignInAccount(
                GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        dropStatics(Class.forName(SIGN_IN_CACHE));
    }

    private Intent nextStarted() {
        // Lets queued work, such as the leaderboard intent's success listener, run before the
        // started intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsSevenLettersWithTheKeyInTheCentreAndTheCounters() {
        start(null);
        // The view's array has eight slots, so only the first seven are compared.
        assertEquals(new String(game().letters), new String(view().let, 0, 7));
        assertTrue(game().numberOfSolutions > 0);
        assertEquals(Integer.toString(game().numberOfSolutions), text(R.id.total_words));
        for (String counter : new String[] {text(R.id.correct), text(R.id.score), text(R.id.total_score), text(R.id.solved)}) {
            assertEquals("0", counter);
        }
        for (int i = 0; i < game().numberOfSolutions; i++) {
            assertTrue(game().solution[i].indexOf(view().let[0]) >= 0);
        }

        // A change the activity handles (a new mobile country code) sets the layout again.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // Any new mcc value triggers the change. The checks that follow show the letters, the
        // toolbar icon and the eight-item drawer were rebuilt on the new layout.
        config.mcc = 310;
        controller.configurationChange(config);
        ShadowLooper.idleMainLooper();
        assertEquals(new String(game().letters), new String(view().let, 0, 7));
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals(8, ((ListView) activity.findViewById(R.id.left_drawer)).getCount());
        // A tap after the change shows that the new view still routes touches to the activity.
        tap(0);
        assertEquals("" + game().letters[0], text(R.id.user_entry));
    }

    @Test
    public void tappedTilesFillAndFormTheEntryOnce() {
        start(null);
        tap(1);
        tap(0);
        // This second tap on tile 1 is ignored because the tile is already marked clicked, so the
        // entry stays at two letters.
        tap(1);
        assertEquals("" + game().letters[1] + game().letters[0], text(R.id.user_entry));
        assertTrue(view().letClicked[0] && view().letClicked[1]);
        assertFalse(view().letClicked[2]);
    }

    @Test
    public void okAcceptsASolutionAndScoresByLength() {
        start(null);
        String word = game().solution[0];
        enter(word);
        assertEquals(" " + word, text(R.id.answers_sp));
        assertEquals("1", text(R.id.correct));
        // The score is 10 points per letter beyond three: a 4-letter word gives 10 and a 7-letter
        // word gives 40.
        assertEquals(Integer.toString((word.length() - 3) * 10), text(R.id.score));
        assertEquals("", text(R.id.user_entry));
        // Exactly one sound, for the accepted word.
        assertEquals(1, sounds);
    }

    @Test
    public void okRefusesWithAToastAndClearsTheEntry() {
        start(null);
        char[] l = game().letters;
        enter(game().solution[0]);
        enter(game().solution[0]);
        assertEquals("Duplicate Entry", ShadowToast.getTextOfLatestToast());
        // Letters 1 to 4 leave out the centre letter at index 0.
        enter(new String(l, 1, 4));
        assertEquals("Center letter not used", ShadowToast.getTextOfLatestToast());
        // Only three letters, with the centre letter included.
        enter(new String(l, 0, 3));
        assertEquals("Entry should be at least 4 letters", ShadowToast.getTextOfLatestToast());
        String invalid = null;
        // Tries the centre letter plus three different outer letters, in turn, until the word is
        // not a solution; e.g. i=1 gives l0 l1 l2 l3 and i=6 gives l0 l6 l1 l2.
        for (int i = 1; invalid == null; i++) {
            String candidate = "" + l[0] + l[i] + l[i % 6 + 1] + l[(i + 1) % 6 + 1];
            if (!Arrays.asList(game().solution).subList(0, game().numberOfSolutions).contains(candidate)) {
                invalid = candidate;
            }
        }
        enter(invalid);
        assertEquals("Invalid answer", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.user_entry));
        // Only the first solution counted; none of the refusals changed the count.
        assertEquals("1", text(R.id.correct));
    }

    @Test
    public void clearEmptiesTheEntryAndUnfillsTheTiles() {
        start(null);
        tap(0);
        tap(3);
        click(R.id.clear_button);
        assertEquals("", text(R.id.user_entry));
        for (int i = 0; i < 7; i++) {
            assertFalse(view().letClicked[i]);
        }
    }

    @Test
    public void shuffleReordersTheOuterLettersAndKeepsTheCentre() {
        start(null);
        // Cloned, because after reads the same array field from the view.
        char[] before = view().let.clone();
        tap(2);
        click(R.id.shuffle_button);
        char[] after = view().let;
        // The centre letter must stay put. The outer six may move, so they are compared sorted.
        assertEquals(before[0], after[0]);
        char[] outerBefore = Arrays.copyOfRange(before, 1, 7), outerAfter = Arrays.copyOfRange(after, 1, 7);
        Arrays.sort(outerBefore);
        Arrays.sort(outerAfter);
        assertEquals(new String(outerBefore), new String(outerAfter));
        // The shuffle also clears the pending tap on tile 2.
        assertEquals("", text(R.id.user_entry));
    }

    @Test
    public void hintShowsTheFirstLetterAndTheKeyLetterOfAnUnfoundWord() {
        start(null);
        click(R.id.hint_button);
        String word = game().hintWord, hint = text(R.id.hint_text);
        assertTrue(Arrays.asList(game().solution).contains(word));
        assertEquals(word.length(), hint.length());
        assertEquals(word.charAt(0), hint.charAt(0));
        char key = game().letters[0];
        for (int i = 1; i < word.length(); i++) {
            // Every position after the first shows the key letter where the word has it and *
            // everywhere else; e.g. the word train with key a shows t*a**.
            assertEquals(word.charAt(i) == key ? key : '*', hint.charAt(i));
        }
    }

    @Test
    public void evaluateShowsMissedWordsLocksButtonsAndAddsTheScoreOnce() {
        start(null);
        String found = game().solution[0];
        enter(found);
        click(R.id.evaluate_button);
        String answers = text(R.id.answers_sp);
        // The found word comes first as entered, and each missed word follows upper-cased after a
        // space.
        assertTrue(answers.startsWith(" " + found + " "));
        for (int i = 1; i < game().numberOfSolutions; i++) {
            assertTrue(answers.contains(" " + game().solution[i].toUpperCase()));
        }
        for (int id : new int[] {R.id.clear_button, R.id.ok_button, R.id.shuffle_button, R.id.hint_button, R.id.evaluate_button}) {
            assertFalse(activity.findViewById(id).isClickable());
        }
        assertTrue(activity.findViewById(R.id.new_game_button).isClickable());
        String total = text(R.id.score);
        // Evaluate adds the puzzle score to the total; the lifecycle round trip below must not add
        // it a second time.
        assertEquals(total, text(R.id.total_score));
        controller.pause().stop().restart().start().resume();
        assertEquals(total, text(R.id.total_score));
    }

    @Test
    public void newGameResetsThePuzzleAndKeepsTheTotal() {
        start(null);
        enter(game().solution[0]);
        click(R.id.evaluate_button);
        String total = text(R.id.total_score);
        click(R.id.new_game_button);
        assertEquals("0", text(R.id.correct));
        assertEquals("0", text(R.id.score));
        assertEquals("", text(R.id.answers_sp));
        assertEquals(total, text(R.id.total_score));
        // The new puzzle's word count is shown.
        assertEquals(Integer.toString(game().numberOfSolutions), text(R.id.total_words));
        assertTrue(activity.findViewById(R.id.ok_button).isClickable());
    }

    @Test
    public void findingTheLastWordSolvesThePuzzle() {
        start(null);
        solveAll();
        TextView entry = activity.findViewById(R.id.user_entry);
        assertEquals(activity.getString(R.string.wonderful), entry.getText().toString());
        // Solving shows the wonderful message in red, counts one solved puzzle and moves the score
        // into the total.
        assertEquals(Color.RED, entry.getCurrentTextColor());
        assertEquals("1", text(R.id.solved));
        assertEquals(text(R.id.score), text(R.id.total_score));
        assertFalse(activity.findViewById(R.id.ok_button).isClickable());

        click(R.id.new_game_button);
        // Setting the counter to 9 makes the next solve the tenth, which has its own message;
        // setting it to 99 leads to the hundredth.
        game().puzzlesSolved = 9;
        solveAll();
        assertEquals("Cool 10 Solved !!!", text(R.id.user_entry));
        click(R.id.new_game_button);
        game().puzzlesSolved = 99;
        solveAll();
        assertEquals("WOW 100 Cracked !!!", text(R.id.user_entry));
    }

    @Test
    public void leavingAndComingBackRestoresTheGameAndSettings() {
        start(null);
        String word = game().solution[0];
        enter(word);
        // Drawer item 4 turns the sound off, so the test can check that this setting is restored.
        drawer(4);
        tap(0);
        String letters = new String(game().letters), entry = text(R.id.user_entry);
        controller.pause().stop().destroy();
        // Switched back on, so the next start can only find it off by reading the saved settings.
        Settings.sound = true;

        start(null);
        assertEquals(letters, new String(view().let, 0, 7));
        assertEquals(entry, text(R.id.user_entry));
        // Pending taps are restored along with the letters and the found words.
        assertTrue(view().letClicked[0]);
        assertEquals(" " + word, text(R.id.answers_sp));
        assertEquals("1", text(R.id.correct));
        assertEquals(Integer.toString((word.length() - 3) * 10), text(R.id.score));
        assertFalse(Settings.sound);
        assertEquals(activity.getString(R.string.sound_off), drawerItem(4));
    }

    @Test
    public void homeOpensTheDrawerAndATapRunsTheOption() {
        start(null);
        android.view.ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Lets the drawer's opening animation run its time and settle before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.mDrawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(8, activity.mDrawerList.getCount());
        // Item 5 of the standard list opens the rules screen.
        drawer(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_rules).getVisibility());
    }

    @Test
    public void amazonBuildHasItsOwnDrawerList() {
        // The Amazon list has six items: sound at 2, rules at 3, the store page at 4 and about at
        // 5.
        start("com.amazon.venezia");
        assertEquals(6, activity.mDrawerList.getCount());
        assertEquals(activity.getString(R.string.sound_on), drawerItem(2));
        drawer(2);
        assertFalse(Settings.sound);
        drawer(3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_rules).getVisibility());
        drawer(4);
        // Item 4 opens the Amazon page for this package.
        assertEquals("amzn://apps/android?p=" + PACKAGE, nextStarted().getDataString());
    }

    @Test
    public void soundOffPlaysNothing() {
        start(null);
        drawer(4);
        assertFalse(Settings.sound);
        assertEquals(activity.getString(R.string.sound_off), drawerItem(4));
        enter(game().solution[0]);
        assertEquals("1", text(R.id.correct));
        assertEquals(0, sounds);
        drawer(4);
        assertEquals(activity.getString(R.string.sound_on), drawerItem(4));
    }

    @Test
    public void rulesScreenShowsTheRulesAndItemZeroReturnsToTheGame() {
        start(null);
        drawer(5);
        assertEquals(View.GONE, activity.findViewById(R.id.screen_game).getVisibility());
        assertTrue(text(R.id.rulesLayout).contains("centre letter"));
        drawer(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_game).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.screen_rules).getVisibility());
    }

    @Test
    public void aboutShowsTheTextAndBadgeOfTheInstallingStore() {
        start(null);
        drawer(7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_about).getVisibility());
        // With no installer, the about text calls itself a test build.
        assertTrue(text(R.id.about_textview).contains("test build"));

        String[][] stores = {{"com.android.vending", "market://details?id="},
                {"com.sec.android.app.samsungapps", "samsungapps://ProductDetail/"},
                {"com.amazon.venezia", "amzn://apps/android?p="}};
        for (String[] store : stores) {
            // Each store gets a fresh activity. The about item is at 5 in the Amazon list and at 7
            // in the other.
            start(store[0]);
            drawer(store[0].equals("com.amazon.venezia") ? 5 : 7);
            assertFalse(text(R.id.about_textview).contains("test build"));
            // A known store shows a bitmap badge, and tapping it opens that store's page.
            assertTrue(activity.findViewById(R.id.storeLink).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
            click(R.id.storeLink);
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(store[1] + PACKAGE, intent.getDataString());
        }
    }

    @Test
    public void shareOpensAChooserWithALinkToTheApp() {
        start(null);
        // Item 3 of the standard list is share.
        drawer(3);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + PACKAGE));
    }

    @Test
    public void reviewOpensTheStorePageAndThePromptAsksFirst() {
        start(null);
        // Item 6 opens the store page straight away, whereas askForReview waits for Yes.
        drawer(6);
        assertEquals("market://details?id=" + PACKAGE, nextStarted().getDataString());
        activity.askForReview();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing starts until the Yes button is pressed.
        assertNull(nextStarted());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=" + PACKAGE, nextStarted().getDataString());
    }

    @Test
    public void signInResultsAndSignOutUpdateTheDrawer() throws Exception {
        start(null);
        assertEquals(activity.getString(R.string.sign_in), drawerItem(2));
        // Opens the rules screen first, so the test can see which sign-in result switches the
        // screen.
        drawer(5);
        drawer(2);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(signIn.getComponent().getClassName().endsWith("SignInHubActivity"));

        // A cancelled result leaves the rules screen and the Sign in label unchanged.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_rules).getVisibility());
        assertEquals(activity.getString(R.string.sign_in), drawerItem(2));

        signInStored();
        Intent result = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // A successful result switches to the game screen and relabels item 2 as Sign out.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_game).getVisibility());
        assertEquals(activity.getString(R.string.sign_out), drawerItem(2));

        // Item 2 now signs out and relabels itself.
        drawer(2);
        assertFalse(activity.isSignedIn());
        assertEquals(activity.getString(R.string.sign_in), drawerItem(2));
    }

    @Test
    public void leaderboardsNeedSignInAndShowTheSubmittedScores() throws Exception {
        start(null);
        drawer(1);
        // Without a signed-in account, the leaderboards item only shows a toast.
        assertEquals("Sign in to see the leaderboards", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        signInStored();
        enter(game().solution[0]);
        click(R.id.evaluate_button);
        drawer(1);
        Intent board = nextStarted();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, board.getAction());
        // The board intent carries the total score and the games completed as long extras keyed by
        // the leaderboard ids; games completed stays 0 after a puzzle that was evaluated but not
        // solved.
        assertEquals(game().totalScore, board.getLongExtra(activity.getString(R.string.leaderboard_total_score), -1));
        assertEquals(0, board.getLongExtra(activity.getString(R.string.leaderboard_games_completed), -1));
    }

    @Test
    public void screenButtonsReloadTheGameAndSignInOrOut() throws Exception {
        start(null);
        // Clears first, so the tap below starts from an empty entry.
        click(R.id.clear_button);
        tap(0);
        assertNotEquals("", text(R.id.user_entry));
        // The single-player button reloads the game, which wipes the pending entry.
        click(R.id.button_single_player);
        assertEquals("", text(R.id.user_entry));

        click(R.id.button_sign_in);
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent.getComponent()
                .getClassName().endsWith("SignInHubActivity"));
        signInStored();
        assertTrue(activity.isSignedIn());
        // Sign-out is tried from the rules screen, and it must bring back the game screen.
        drawer(5);
        click(R.id.button_sign_out);
        assertFalse(activity.isSignedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_game).getVisibility());
    }
}
