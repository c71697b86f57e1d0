/*
 * Runs a word-puzzle screen: seven letters drawn by a GameView2, an entry line, hints, scores and
 * a list of found answers, plus about and rules screens reached from a navigation drawer that
 * comes from CommonActivity. Puzzle state lives in one static WordsWonder object, and user options
 * live in a static Settings object. Lifecycle callbacks load both from shared preferences and
 * write them back on pause, and the puzzle again on stop. Button handlers change the WordsWonder
 * state and then redraw through refreshDisplay, displayPuzzle and updateScore, and several save
 * the puzzle afterwards when not in multiplayer. A finished puzzle ends in gameOver, which
 * disables play, may prompt for a review or share, and submits scores.
 */
package com.ElmeNex.WordsWonder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import java.util.Random;

public class WordsWonderActivity extends CommonActivity {

    static final String TAG = "WordsWonder";
    static final String MP_TAG = "WordsWonderMP";


    static WordsWonder be;


    /**
     * Ids of the screen containers in the main layout; switchToScreen toggles visibility for the
     * game, about and rules ones by id rather than through this array.
     */
    final static int[] SCREENS = {
            R.id.screen_game, R.id.screen_main, R.id.screen_sign_in,
            R.id.screen_wait, R.id.screen_about, R.id.screen_rules
    };

    /**
     * Id of the screen last asked for through switchToScreen; ids that switchToScreen does not
     * handle are recorded as screen_game instead.
     */
    int mCurScreen = R.id.screen_game;



    /**
     * Static, so one Settings object is shared by every instance of this activity; it is loaded in
     * onCreate, onConfigurationChanged and loadSettings, and written to the default preferences in
     * onPause.
     */
    static Settings settings = new Settings();
    public static final String PREFS_SETTINGS = "settings_data";
    /**
     * Name of the private preferences file that holds the saved puzzle; Settings.loadSettings also
     * reads from it alongside the default preferences.
     */
    public static final String PREFS_GAME_DATA = "game_data";

    private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

    private static final String SCREEN_LABEL = "Home Screen";

    /**
     * Cached game view; initializeGUI looks it up only while this is null, so
     * onConfigurationChanged nulls it after inflating a new layout.
     */
    private GameView2 mGameView;

    /**
     * Call back when Activity is created the first time ...
     *
     * @ Load settings
     * @ Initialize GUI
     * @ Load the dictionary and the puzzle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view and appContext are set before super.onCreate, so the views and the
        // context already exist when the base class's onCreate runs.
        setContentView(R.layout.main_letter3);
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
        Log.w(TAG, "**** onCreate");
        // The GUI is sized here, before any settings or puzzle exist; switchToScreen below sizes
        // it again and draws the puzzle.
        initializeGUI();
        final SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences mGameInfo = getSharedPreferences(PREFS_GAME_DATA,Context.MODE_PRIVATE);
        settings.loadSettings(mSharedPreferences,mGameInfo);
        new Dictionary(appContext);
        // Builds the game object from the game-data preferences after the Dictionary has been
        // constructed from the application context.
        be = new WordsWonder(mGameInfo);
        switchToScreen(R.id.screen_game);
        refreshDisplay();
    }

    /**
     * Call back when activity is visible and screen is not locked
     * init gui and show the game screen
     */
    @Override
    public void onStart() {
        Log.d(TAG,"**** onStart");
        super.onStart();
        // Re-applies the toolbar and sizes, then returns to the game screen, so leaving the app on
        // the about or rules screen comes back on the game.
        initializeGUI();
        switchToScreen(R.id.screen_game);
        refreshDisplay();
    }

    /**
     * Call back when activity is no longer responding to user
     * save any game or game setting data
     */
    @Override
    public void onPause() {
        Log.d(TAG,"**** onPause");
        // A multiplayer game is not written to the puzzle file; only the single-player puzzle
        // persists between sessions.
        final SharedPreferences mGameInfo = getSharedPreferences(PREFS_GAME_DATA,Context.MODE_PRIVATE);
        if (!mMultiplayer) {
            be.savePuzzleToFile(mGameInfo);
        }
        // User options such as sound and the review and share flags reach storage only here.
        settings.saveSettings(PreferenceManager.getDefaultSharedPreferences(this));
        super.onPause();
    }

    /**
     * Call back when activity returns to the foreground
     * re-initialize gui and refresh display
     */
    @Override
    public void onResume() {
        Log.d(TAG,"**** onResume");
        super.onResume();
        initializeGUI();
        refreshDisplay();
    }
    /**
     * Call back when activity is completely hidden
     * save game data
     */
    @Override
    public void onStop() {
        Log.d(TAG, "**** got onStop");
        final SharedPreferences mGameInfo = getSharedPreferences(PREFS_GAME_DATA,Context.MODE_PRIVATE);
        if (!mMultiplayer) {
            be.savePuzzleToFile(mGameInfo);
        }
        // Clears the keep-screen-on window flag so a hidden activity does not hold the display on.
        stopKeepingScreenOn();
        super.onStop();
    }

    /**
     * Call back when activity is changed rotate, dock or language
     * restore activity main layout
     * re-initialize game settings
     * refresh puzzle display
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "on configuration changed");
        super.onConfigurationChanged(newConfig);
        // Inflates the layout afresh, so it can match the new configuration; every view found
        // before this point is stale.
        setContentView(R.layout.main_letter3);
        // The new layout has new views: find the game view and attach the toolbar again.
        mGameView = null;
        initializeGUI();
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences mGameInfo = getSharedPreferences(PREFS_GAME_DATA, Context.MODE_PRIVATE);
        // Only settings are reloaded; the puzzle is redrawn from the in-memory game object, so an
        // entry in progress survives the rotation.
        settings.loadSettings(mSharedPreferences, mGameInfo);
        drawerUI();
        refreshDisplay();
    }


    /**
     * Set up the toolbar and size the game view and answer list to the screen
     */

    public void initializeGUI() {
        Log.d(TAG, "Initialize GUI");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // Replaces the up arrow with the drawer icon, so the home button reads as the drawer
        // toggle.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);

        if (mGameView == null)
            mGameView = findViewById(R.id.game_view);
        int screenWidth;
        int screenHeight;
        RelativeLayout.LayoutParams params;
        Display display = getWindowManager().getDefaultDisplay();
        // Point-based getSize exists from HONEYCOMB_MR2 on; older systems use the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        Log.w(getClass().getName(), "Screen Size" + screenHeight + "/" + screenWidth + " pixels");

        // Get the original size
        params = (RelativeLayout.LayoutParams) mGameView.getLayoutParams();

        // Widths of 300 to 400 pixels are treated as 300. Example: a 360 by 640 portrait screen
        // becomes 300 wide, so the square is 150 and the answer list 150; a 1920 by 1080 landscape
        // screen is not clamped, giving a 540 square and a 960-wide list.
        if (screenWidth <= 400 && screenWidth >= 300) {
            screenWidth = 300;
        }
        // reset the height and width
        if (screenWidth > screenHeight) {
            params.width = params.height = screenHeight / 2;
        } else {
            params.width = params.height = screenWidth / 2;
        }
        mGameView.setLayoutParams(params);

        ScrollView scrollView = findViewById(R.id.ScrollView01);
        RelativeLayout.LayoutParams paramsLayout = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();

        // Uses the clamped width even in landscape, so the list width need not match the square.
        paramsLayout.width = screenWidth / 2;

        scrollView.setLayoutParams(paramsLayout);
    }

    /**
     * Initialize Single Player Game
     *    ... load settings
     *    ... refresh display
     */
    public void initializeGame() {
        Log.d(TAG, "Initialize Game");
        loadSettings();
        if (!mMultiplayer) {
            Log.d(TAG, "Single Player Game Initialize");
            loadSettings();
            refreshDisplay();
        }
    }

    /**
     * Reads options from the default preferences and game data from the private file; the saved
     * puzzle replaces the current one only in single player.
     */
    public void loadSettings() {
        final SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences mGameInfo = getSharedPreferences(PREFS_GAME_DATA,Context.MODE_PRIVATE);
        settings.loadSettings(mSharedPreferences,mGameInfo);
        if (!mMultiplayer) {
            be.loadPuzzleFromFile(mGameInfo );
        }
    }

    /**
     * Despite its name, writes only the puzzle to the game-data file, and only in single player;
     * options are written in onPause.
     */
    public void saveSettings() {
        final SharedPreferences mGameInfo = getSharedPreferences(PREFS_GAME_DATA,Context.MODE_PRIVATE);
        if (!mMultiplayer) {
            be.savePuzzleToFile(mGameInfo);
        }
    }

    /**
     * Copies each of the seven letter slots and its used flag into the game view; the game
     * object's letters and positionUsed must hold at least seven entries.
     */
    public void displayPuzzle() {
        for (int i = 0; i < 7; i++) {
            mGameView.updateLetters(i,be.letters[i]);
            mGameView.updateLettersClicked(i,be.positionUsed[i]);
        }
        mGameView.invalidate();
    }

    /**
     * Same as displayPuzzle except that every slot is drawn unclicked, whatever positionUsed
     * holds, and positionUsed itself is not changed.
     */
    public void refreshPuzzle() {
        for (int i = 0; i < 7; i++) {
            mGameView.updateLetters(i,be.letters[i]);
            mGameView.updateLettersClicked(i,false);
        }
        mGameView.invalidate();
    }

    /**
     * Redraws everything from the game object: letters, scores, solution count, entry, hint and,
     * in single player, the found answers. It is called from lifecycle methods and most handlers,
     * so it must not change game state for an ongoing puzzle.
     */
    public void refreshDisplay() {

        Log.d(TAG,"refresh dislpay");
        displayPuzzle();
        updateScore();
        ((TextView) findViewById(R.id.total_words)).setText(Integer.toString(be.numberOfSolutions));
        TextView userAnswerBoard = findViewById(R.id.user_entry);
        userAnswerBoard.setText(be.userEntry);
        userAnswerBoard.setTextColor(Color.BLACK);
        ((TextView) findViewById(R.id.hint_text)).setText(be.hint);
        if (!mMultiplayer) {
            TextView solutionText = findViewById(R.id.answers_sp);
            solutionText.setText(be.getAnswers(true));
        }
        // Only a completed puzzle that is still in progress is ended here. gameOver has already
        // run for an ended one, and running it on every refresh (onStart, onResume) would replay
        // its sound, resubmit scores and prompt again.
        if (be.correct == be.numberOfSolutions && be.gameInProgress) {
            gameOver();
        }
        // A puzzle that is no longer in progress shows its evaluation and keeps its play buttons
        // disabled on every refresh; evaluateButton overwrites the answer text set above.
        if (be.gameInProgress == false) {
            enableButton(false);
            evaluateButton(true);
        }
        mGameView.invalidate();
    }

    /**
     * Only a local single-player request draws a new word. Buttons are enabled last, after
     * refreshDisplay, which would otherwise leave them disabled if the game object still reports
     * no game in progress.
     */
    public void newGame(boolean myTurn, byte[] dummy) {

        if (myTurn && !mMultiplayer) {
            Log.d(TAG, "New Game, local SinglePlayer");
            be.newWord(null);
        }

        refreshDisplay();
        enableButton(true);
    }

    // Letter formation of word with previous character
    public void letterSelect(int position)  {
        if (be.positionUsed[position]) {
            return;
        }
        Log.w(getClass().getName(), "click" + position);
        String newCharacter;

        be.positionUsed[position] = true;
        newCharacter = Character.toString(be.letters[position]);
        be.userEntry += newCharacter;
        ((TextView) findViewById(R.id.user_entry)).setText(be.userEntry);
    }

    /**
     * Dispatches by the clicked view's id; any other id does nothing.
     */
    public void buttonClickHandler(View v) {
        switch (v.getId()) {
            case R.id.new_game_button:
                newGame(true, null);
                break;
            case R.id.clear_button:
                clearButton();
                break;
            case R.id.ok_button:
                okButton(true, null);
                break;
            case R.id.shuffle_button:
                shuffleButton();
                break;
            case R.id.hint_button:
                hintButton();
                break;
            case R.id.evaluate_button:
                evaluateButton(true);
                break;
        }
    }

    public String bool2String(boolean mBool) {
        if (mBool) {
            return "True";
        } else {
            return "False";
        }
    }


    /**
     * Checks the current entry and reacts by result code: 1 accepted, 2 duplicate, 3 invalid, 4
     * centre letter missing, 5 too short; code 0 and any other code only go on to the completion
     * check. A local empty entry is ignored, but a call with myTurn false is always checked.
     */
    public void okButton(boolean myTurn, byte[] dummy) {
        Log.d(TAG,"OK Button, local=" + bool2String(myTurn));
        if (be.userEntry.equals("")  &&  myTurn == true) {
            return;
        }
        switch (be.checkSolution(myTurn)) {
            case 0:
                soundEffects(0);
            break;

            case 1:
                TextView hint = findViewById(R.id.hint_text);
                TextView solution = findViewById(R.id.answers_sp);
                hint.setText(be.hint);
                // The sound is chosen by entry length, read before clearButton below empties the
                // entry: a five-letter word plays the five-letter sound, and eight letters play
                // the seven-letter one.
                soundEffects(be.userEntry.length());
                updateScore();

                if (mMultiplayer) solution.setText(be.getAnswers(myTurn));
                else {
                 ((TextView) findViewById(R.id.answers_sp)).setText(be.getAnswers(myTurn));
                }
            break;
            case 2:
                Toast.makeText(this,"Duplicate Entry",Toast.LENGTH_SHORT).show();
                soundEffects(0);
                break;
            case 3:
                Toast.makeText(this,"Invalid answer",Toast.LENGTH_SHORT).show();
                soundEffects(0);
                break;
            case 4:
                soundEffects(0);
                Toast.makeText(this,"Center letter not used",Toast.LENGTH_SHORT).show();
                break;
            case 5:
                soundEffects(0);
                Toast.makeText(this,"Entry should be at least 4 letters",Toast.LENGTH_SHORT).show();
                break;
        }
        // Finding the last solution ends the game right away; otherwise a local turn clears the
        // entry and tile marks for the next word.
        if (be.correct == be.numberOfSolutions) {
            gameOver();
        } else {
            if (myTurn) clearButton();

        }
        // save game
        if (!mMultiplayer) {
            saveSettings();
        }
    }

    /**
     * Empties the entry in the game object and unmarks all seven tiles, then saves and redraws, so
     * a half-built word is not kept.
     */
    public void clearButton() {
        Log.d(TAG, "Clear Button");
        be.clearUserSelection();

        for (int i=0; i < 7; i++) {
            mGameView.updateLetters(i, be.letters[i]);
            mGameView.updateLettersClicked(i,false);
        }

        ((TextView) findViewById(R.id.user_entry)).setText(be.userEntry);
        if (!mMultiplayer) {
            saveSettings();
        }
        refreshDisplay();
    }

    public void shuffleButton() {
        Log.d(TAG, "Shuffle Button");
        // Clearing first resets every used flag, so no tile stays marked while letters change
        // places.
        clearButton();
        be.shuffleLetters(false);
        displayPuzzle();

        if (!mMultiplayer) {
            saveSettings();
        }
    }

    /**
     * Shows the next hint from the game object; nothing is saved, so the shown hint is stored only
     * when a later action saves the puzzle.
     */
    public void hintButton() {
        Log.d(TAG, "Hint Button");
        ((TextView) findViewById(R.id.hint_text)).setText(be.nextHint());
    }

    /**
     * Ends play by showing the evaluated answer list, clearing the hint and disabling the play
     * buttons, then shows and uploads scores and saves. It is also called from refreshDisplay for
     * every refresh of an ended puzzle.
     */
    public void evaluateButton(boolean dummy) {
        Log.d(TAG, "Evaluate Button");
        final TextView theText = findViewById(R.id.answers_sp);
        theText.setText(be.evaluate());
        ((TextView) findViewById(R.id.hint_text)).setText("");
        enableButton(false);
        updateScore();
        uploadScores();
        if (!mMultiplayer) {
            saveSettings();
        }

    }

    /**
     * Sets clickability and background of the clear, ok, hint, evaluate and shuffle buttons; new
     * game is never made unclickable and only gets its normal background, so a finished player can
     * always start again.
     */
    public void enableButton(boolean mEnable) {
        Button clearBtn = findViewById(R.id.clear_button);
        Button okBtn = findViewById(R.id.ok_button);
        Button newGameBtn = findViewById(R.id.new_game_button);
        Button hintBtn = findViewById(R.id.hint_button);
        Button evaluateBtn = findViewById(R.id.evaluate_button);
        Button shuffleBtn = findViewById(R.id.shuffle_button);
        clearBtn.setClickable(mEnable);
        okBtn.setClickable(mEnable);
        hintBtn.setClickable(mEnable);
        evaluateBtn.setClickable(mEnable);
        shuffleBtn.setClickable(mEnable);

        Configuration config = getResources().getConfiguration();
        // The mask keeps only the screen-size bits of screenLayout. Large and extra-large
        // screens get the large drawables.
        if (((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) || ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            newGameBtn.setBackgroundResource(R.drawable.large_button_style);
            if (mEnable) {
                clearBtn.setBackgroundResource(R.drawable.large_button_style);
                okBtn.setBackgroundResource(R.drawable.large_button_style);
                hintBtn.setBackgroundResource(R.drawable.large_button_style);
                evaluateBtn.setBackgroundResource(R.drawable.large_button_style);
                shuffleBtn.setBackgroundResource(R.drawable.large_button_style);
            } else {
                clearBtn.setBackgroundResource(R.drawable.large_button_brown_clicked);
                okBtn.setBackgroundResource(R.drawable.large_button_brown_clicked);
                hintBtn.setBackgroundResource(R.drawable.large_button_brown_clicked);
                evaluateBtn.setBackgroundResource(R.drawable.large_button_brown_clicked);
                shuffleBtn.setBackgroundResource(R.drawable.large_button_brown_clicked);
            }
        } else {
            newGameBtn.setBackgroundResource(R.drawable.button_style);
            if (mEnable) {
                clearBtn.setBackgroundResource(R.drawable.button_style);
                okBtn.setBackgroundResource(R.drawable.button_style);
                hintBtn.setBackgroundResource(R.drawable.button_style);
                evaluateBtn.setBackgroundResource(R.drawable.button_style);
                shuffleBtn.setBackgroundResource(R.drawable.button_style);
            } else {
                clearBtn.setBackgroundResource(R.drawable.button_brown_clicked);
                okBtn.setBackgroundResource(R.drawable.button_brown_clicked);
                hintBtn.setBackgroundResource(R.drawable.button_brown_clicked);
                evaluateBtn.setBackgroundResource(R.drawable.button_brown_clicked);
                shuffleBtn.setBackgroundResource(R.drawable.button_brown_clicked);
            }
        }
    }
    /**
     * Marks the puzzle ended, disables play and writes a message chosen from the solved count.
     * Example: 200 gives the WOW message, 30 the Cool message, and 0 or 37 the wonderful string.
     */
    public void gameOver() {
        String message;
        enableButton(false);
        be.gameInProgress = false;
        TextView textBox = findViewById(R.id.user_entry);
        if (be.puzzlesSolved % 100 == 0  && (be.puzzlesSolved != 0)) {
            message = "WOW " + be.puzzlesSolved + " Cracked !!!";
            textBox.setText(message);
        } else if (be.puzzlesSolved % 10 == 0  && (be.puzzlesSolved != 0)) {
            message = "Cool " + be.puzzlesSolved + " Solved !!!";
            textBox.setText(message);
        } else {
            textBox.setText(R.string.wonderful);
        }

        Random random = new Random();
        // nextInt(10) gives 0 to 9, so greater than 5 holds for 6 to 9, a four-in-ten chance. The
        // review prompt takes priority and is offered once; otherwise the share prompt may come on
        // counts divisible by five, including zero.
        if ((be.puzzlesSolved >=5) && (settings.review == false) && (random.nextInt(10) > 5)) {
            askForReview();
            // The flags live in the shared settings and are written to preferences only in
            // onPause, so they persist from then on.
            settings.review = true;
        } else if ((be.puzzlesSolved % 5 == 0) && (settings.share == false) && (random.nextInt(10) > 5)) {
            settings.share = true;
            appShare();
        }

        textBox.setTextColor(Color.RED);
        ((TextView) findViewById(R.id.hint_text)).setText("");
        // Code 8 plays the seven-letter sound as the completion sound.
        soundEffects(8);
        uploadScores();

        if (!mMultiplayer) {
            saveSettings();
        }
    }

    /**
     * Shows four counters from the game object: words found, puzzle score, total score and puzzles
     * solved.
     */
    public void updateScore() {
        ((TextView) findViewById(R.id.correct)).setText(Integer.toString(be.correct));
        ((TextView) findViewById(R.id.score)).setText(Integer.toString(be.score));
        ((TextView) findViewById(R.id.total_score)).setText(Integer.toString(be.totalScore));
        ((TextView) findViewById(R.id.solved)).setText(Integer.toString(be.puzzlesSolved));
    }

    /**
     * Does nothing unless signed in; the leaderboard client is created on first use from the last
     * signed-in account, then total score and puzzles solved are submitted to their two
     * leaderboards.
     */
    public void uploadScores() {
        if (isSignedIn()) {
            if (mLeaderboardsClient == null) {
                Log.d(TAG, "upload scores: mLeaderBoardsClient is null");
                mLeaderboardsClient = Games.getLeaderboardsClient(this,
                        GoogleSignIn.getLastSignedInAccount(this));
            }
            mLeaderboardsClient.submitScore(getString(R.string.leaderboard_total_score), be.totalScore);
            mLeaderboardsClient.submitScore(getString(R.string.leaderboard_games_completed),be.puzzlesSolved);
        }
    }

    /**
     * Plays a clip chosen by code: 4 to 7 match the word length, 8 reuses the seven-letter clip,
     * and any other code plays nothing.
     */
    public void soundEffects(int mLetterUsed) {
        AudioManager audioManager = (AudioManager) getSystemService (Context.AUDIO_SERVICE);
        // Nothing plays while the phone is silenced, even with sound enabled.
        if (settings.sound && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            MediaPlayer mediaPlayer = null;

            switch(mLetterUsed) {
                case 0:
                    // Code 0 means no sound, so no player is created.
                    return;
                case 4:
                    mediaPlayer = MediaPlayer.create(this, R.raw.sound_four_letter);
                    break;
                case 5:
                    mediaPlayer = MediaPlayer.create(this, R.raw.sound_five_letter);
                    break;
                case 6:
                    mediaPlayer = MediaPlayer.create(this, R.raw.sound_six_letter);
                    break;
                case 7:
                    mediaPlayer = MediaPlayer.create(this, R.raw.sound_seven_letter);
                    break;
                case 8:
                    mediaPlayer = MediaPlayer.create(this, R.raw.sound_seven_letter);
                    break;
                default:
                    return;
            }
            mediaPlayer.start();

            // Each call creates its own player, and releasing it on completion frees it once the
            // clip ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }
    }



    @Override
    public void onSignInFailed() {
        Log.d(TAG, "Sign-in Failed.");
        setSigninButtonState();
    }

    /**
     * Rebuilding the drawer is how the sign-in entry reflects the current sign-in state.
     */
    public void setSigninButtonState() {
        drawerUI();
    }

    @Override
    public void onSignInSucceeded() {
        Log.d(TAG,"Sign-in succeeded.");
        setSigninButtonState();
        // After a successful sign-in the player is returned to the game screen.
        switchToScreen(R.id.screen_game);
    }

    @Override
    protected void selectOption(int position) {
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);

        switch (position) {
            case 0:
                Log.d(TAG, "Select Option Single Player");
                switchToScreen(R.id.screen_game);
                break;
            case 1:
                Log.d(TAG, "Select Option show Leaderboard");
                onShowLeaderboardsRequested();
                drawerUI();
                break;
            case 2:
                Log.d(TAG, "Select Option Google Signon");
                // Sign-in is skipped on Amazon, and the drawer is not refreshed.
                if (as.getAppStoreId() == AMAZON) {
                    return;
                }
                // The same entry toggles sign-in: signed in means sign out, otherwise start the
                // sign-in intent.
                if (isSignedIn()) {
                    signOut();
                    setSigninButtonState();
                } else {
                    startSignInIntent();
                    setSigninButtonState();
                }
                drawerUI();
                break;
            case 3:
                Log.d(TAG, "Select Option Share");
                appShare();
                drawerUI();
                break;
            case 4:
                Log.d(TAG, "Select Option Toggle Sound");
                // Flips the sound option in memory; it reaches storage at the next onPause.
                if (settings.sound) {
                    settings.sound = false;
                    Log.d(TAG, "setting sound false");
                } else {
                    settings.sound = true;
                    Log.d(TAG, "setting sound true");
                }
                drawerUI();
                break;
            case 5:
                Log.d(TAG, "Select Option Rules View");
                rulesView();
                drawerUI();
                break;

            case 6:
                Log.d(TAG, "Select Option Ask for review");
                appReview();
                drawerUI();
                break;
            case 7:
                Log.d(TAG, "Select Option About View");
                aboutView();
                drawerUI();
                break;
        }
    }

    @Override
    protected void selectOptionAmazon(int position) {
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);

        switch (position) {
            case 0:
                switchToScreen(R.id.screen_game);
                break;
            case 1:
                appShare();
                drawerUI();
                break;
            case 2:
                if (settings.sound) {
                    settings.sound = false;
                    Log.d("Common Activity", "setting sound false");
                } else {
                    settings.sound = true;
                    Log.d("Common Activity", "setting sound true");
                }
                drawerUI();
                break;
            case 3:
                rulesView();
                drawerUI();
                break;
            case 4:
                appReview();
                drawerUI();
                break;
            case 5:
                aboutView();
                drawerUI();
                break;
        }
    }

    /**
     * Shows the about screen and makes its toolbar the action bar; switching back to the game
     * screen runs initializeGUI, which puts the game toolbar back.
     */
    public void aboutView() {
        switchToScreen(R.id.screen_about);
        Button rateButton = findViewById(R.id.storeLink);
        Toolbar toolbar = findViewById(R.id.toolbar_about);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        TextView textView = findViewById(R.id.about_textview);
        String aboutText;
        if (testLoad) {
            aboutText = getString(R.string.about_test_html);
        } else {
            aboutText = getString(R.string.about_html);
        }
        // The separator flags of fromHtml exist from Android N on, breaking lines after lists,
        // paragraphs and headings; older systems use the single-argument form.
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(aboutText,
                    Html.FROM_HTML_MODE_COMPACT  |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST  |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH  |
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING)  );
        } else {
            textView.setText(Html.fromHtml(aboutText));
        }

        // Picks the store badge by store id; an unmatched id leaves the button background
        // unchanged.
        switch (as.getAppStoreId()) {
            case 1: // Google Play
                rateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.google_play_badge));
                break;
            case AMAZON:
                rateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.amazon_store_badge));
                break;
            case 3:  //Samsung
                rateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.samsung_store_badge));
                break;
        }
    }

    public void aboutButtonClickHandler(View v) {
        // Store badge clicked; open the matching app store.
        if (v.getId() == R.id.storeLink) {
            switch (as.getAppStoreId()) {
                case 1: // Google Play
                    launchAndroidStore();
                    break;
                case AMAZON:
                    launchAmazonStore();
                    break;
                case 3: // Samsung
                    launchSamsungStore();
                    break;
            }
        }
    }

    /**
     * Shows the rules screen with its own toolbar as action bar, like aboutView, and fills it from
     * the rules HTML string.
     */
    public void rulesView() {
        switchToScreen(R.id.screen_rules);
        TextView messageText = findViewById(R.id.rulesLayout);
        Toolbar toolbar = findViewById(R.id.toolbar_rules);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        messageText.setText(Html.fromHtml(getString(R.string.rules_html)));
    }


    /**
     * Both single-player buttons switch to single player and start the game; sign-out then asks
     * for the sign-in screen.
     */
    public void screenButtonClickHandler(View view) {
        Log.d(TAG,"screenButtonClickHandler");
        switch (view.getId()) {
            case R.id.button_single_player:
            case R.id.button_single_player_2:
                setSingleplayer();
                startGame();
                break;
            case R.id.button_sign_in:
                // user wants to sign in
                startSignInIntent();
                break;
            case R.id.button_sign_out:
                // user wants to sign out;
                // sign out from the Google property;
                signOut();
                switchToScreen(R.id.screen_sign_in);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        Log.d(TAG,"onActivityResult" + requestCode);
    }







    /**
     * The screen switch already redraws; initializeGame then reloads settings, and in single
     * player the saved puzzle, over the current state.
     */
    void startGame() {
        Log.d(TAG,"start Game");
        switchToScreen(R.id.screen_game);
        initializeGame();
    }

    /**
     * Does nothing when already in single player; otherwise clears the multiplayer flag here and
     * on the game object before reloading, so loadSettings also restores the saved single-player
     * puzzle.
     */
    void setSingleplayer() {
        Log.d(TAG,"set single player");
        if (!mMultiplayer) return;
        mMultiplayer = false;
        be.multiplayer = false;
        loadSettings();
    }



    /**
     * Handles the about, game and rules ids; any other id, screen_main, screen_sign_in and
     * screen_wait included, takes the default branch, which shows the game screen and records
     * screen_game. The game branches size the GUI and redraw before showing the game view.
     */
    void switchToScreen(int screenId) {
        // make the requested screen visible; hide all others.
        mCurScreen = screenId;
        switch (mCurScreen) {
            case R.id.screen_about:
                Log.d(TAG, "switch to screen about");
                findViewById(R.id.screen_game).setVisibility(View.GONE);
                findViewById(R.id.game_view).setVisibility(View.GONE);
                findViewById(R.id.screen_about).setVisibility(View.VISIBLE);
                findViewById(R.id.screen_rules).setVisibility(View.GONE);
                break;
            case R.id.screen_game:
                Log.d(TAG, "switch to screen game");
                findViewById(R.id.screen_game).setVisibility(View.VISIBLE);
                initializeGUI();
                refreshDisplay();
                findViewById(R.id.game_view).setVisibility(View.VISIBLE);
                findViewById(R.id.screen_about).setVisibility(View.GONE);
                findViewById(R.id.screen_rules).setVisibility(View.GONE);
                break;
            case R.id.screen_rules:
                Log.d(TAG, "switch to screen rules");
                findViewById(R.id.screen_game).setVisibility(View.GONE);
                findViewById(R.id.game_view).setVisibility(View.GONE);
                findViewById(R.id.screen_about).setVisibility(View.GONE);
                findViewById(R.id.screen_rules).setVisibility(View.VISIBLE);
                break;
            default:
                Log.d(TAG, "switch to screen default - screen game");
                findViewById(R.id.screen_game).setVisibility(View.VISIBLE);
                initializeGUI();
                refreshDisplay();
                findViewById(R.id.game_view).setVisibility(View.VISIBLE);
                findViewById(R.id.screen_about).setVisibility(View.GONE);
                findViewById(R.id.screen_rules).setVisibility(View.GONE);
                mCurScreen = R.id.screen_game;
        }

    }

    /**
     * Asks for the main screen when signed in and for the sign-in screen otherwise.
     */
    void switchToMainScreen() {
        Log.d(MP_TAG, "switch to main screen");
        switchToScreen(isSignedIn() ?
                R.id.screen_main : R.id.screen_sign_in);
    }




    /**
     * Sets the window flag that stops the display from sleeping while this activity is shown;
     * onStop clears it via stopKeepingScreenOn.
     */
    void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    void stopKeepingScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
