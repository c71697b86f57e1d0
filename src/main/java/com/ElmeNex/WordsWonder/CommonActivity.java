/*
 * Gives each game activity the shared frame around the puzzle. onCreate finds which store
 * installed the app and builds the Google sign-in client, setContentView binds the drawer of the
 * subclass's layout, and onPostCreate fills it. A drawer tap goes to selectOption or
 * selectOptionAmazon, chosen by the store at that moment, and the subclass answers with the
 * sign-in, leaderboard, review and share methods here. Sign-in results come back through
 * onActivityResult to onSignInSucceeded or onSignInFailed, and the leaderboards client is made on
 * first use after sign-in and dropped on sign-out.
 */
package com.ElmeNex.WordsWonder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Base of the game's activity: the side drawer, the store that installed the app, sign-in with
 * Google and the leaderboards, and the store, review and share links. The subclass sets its
 * layout, which holds drawer_layout and left_drawer, before calling onCreate.
 */
public abstract class CommonActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to pick out the sign-in screen's result.
     */
    static final int RC_SIGN_IN = 9001;
    /**
     * Request code of the leaderboard screen; onActivityResult here takes no action for it.
     */
    static final int RC_LEADERBOARD_UI = 9004;
    /**
     * The id AppStore.getAppStoreId returns for an Amazon install; it switches both the drawer
     * list and the handler for its taps.
     */
    static final int AMAZON = 2;

    Context appContext;
    boolean mMultiplayer;
    AppStore as;
    /**
     * Null until onShowLeaderboardsRequested builds it for the signed-in account, and null again
     * after signOut, so a later sign-in gets a client for the new account.
     */
    LeaderboardsClient mLeaderboardsClient;
    ListView mDrawerList;
    DrawerLayout mDrawerLayout;
    /**
     * True when no known store installed the app.
     */
    boolean testLoad;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Runs the option at position in the non-Amazon list, where drawerUI puts sign-in at index 2
     * and sound at index 4.
     */
    protected abstract void selectOption(int position);

    /**
     * Runs the option at position in the Amazon list, which has no sign-in item and keeps sound at
     * index 2.
     */
    protected abstract void selectOptionAmazon(int position);

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        as = new AppStore(this);
        testLoad = as.getAppStoreId() == 0;
        // Built with the Games sign-in options; startSignInIntent and signOut both go through this
        // one client.
        mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    /**
     * Binds the drawer of each layout the subclass sets, so a layout set again after a
     * configuration change gets its taps too.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The store is read again on every tap, from the same call drawerUI used, so the
                // handler matches the list that was built.
                if (as.getAppStoreId() == AMAZON) {
                    selectOptionAmazon(position);
                } else {
                    selectOption(position);
                }
            }
        });
    }

    /**
     * The drawer is filled once the subclass has loaded the settings its labels show.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the drawer with the options of the store's list, in the order of selectOption or
     * selectOptionAmazon, labelling sign-in and sound by their current state.
     */
    public void drawerUI() {
        boolean amazon = as.getAppStoreId() == AMAZON;
        String[] options = getResources().getStringArray(amazon ? R.array.drawer_options_amazon : R.array.drawer_options);
        // Sound sits at index 2 in the Amazon list and at 4 in the other. Because the label is
        // overwritten from Settings.sound, calling drawerUI again after a toggle relabels the
        // item.
        options[amazon ? 2 : 4] = getString(Settings.sound ? R.string.sound_on : R.string.sound_off);
        if (!amazon) {
            // Only the non-Amazon list has a sign-in slot, at index 2, and its label follows the
            // cached account.
            options[2] = getString(isSignedIn() ? R.string.sign_out : R.string.sign_in);
        }
        mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options));
    }

    public boolean isSignedIn() {
        // Any cached account counts as signed in; its scopes are not checked.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    public void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void signOut() {
        mGoogleSignInClient.signOut();
        // Drops the client bound to the old account. The sign-out task is not waited on.
        mLeaderboardsClient = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // The task is tested at once, so only a result the intent already carries counts as
            // success; a cancelled screen leads to onSignInFailed.
            if (GoogleSignIn.getSignedInAccountFromIntent(intent).isSuccessful()) {
                onSignInSucceeded();
            } else {
                onSignInFailed();
            }
        }
    }

    public void onShowLeaderboardsRequested() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Without a cached account, only a toast is shown and no screen opens.
        if (account == null) {
            Toast.makeText(this, "Sign in to see the leaderboards", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLeaderboardsClient == null) {
            mLeaderboardsClient = Games.getLeaderboardsClient(this, account);
        }
        // The board screen opens only when the intent task succeeds, and its result comes back
        // under RC_LEADERBOARD_UI. A failed task does nothing.
        mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(this, new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_LEADERBOARD_UI);
            }
        });
    }

    public void launchAndroidStore() {
        openStorePage("market://details?id=");
    }

    public void launchAmazonStore() {
        openStorePage("amzn://apps/android?p=");
    }

    public void launchSamsungStore() {
        openStorePage("samsungapps://ProductDetail/");
    }

    private void openStorePage(String pageOfPackage) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageOfPackage + getPackageName())));
    }

    /**
     * Opens this app's page in the store that installed it, Google Play when that is unknown.
     */
    public void appReview() {
        switch (as.getAppStoreId()) {
            case AMAZON:
                launchAmazonStore();
                break;
            // 3 is the Samsung id from AppStore. Both 0 (a test build) and 1 fall through to
            // Google Play.
            case 3:
                launchSamsungStore();
                break;
            default:
                launchAndroidStore();
        }
    }

    public void askForReview() {
        // Only Yes opens the store page; No just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Enjoying " + getString(R.string.app_name) + "? Would you rate it?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        appReview();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void appShare() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The link is always the Google Play page, whatever store installed the app.
        share.putExtra(Intent.EXTRA_TEXT, "Try " + getString(R.string.app_name)
                + ", a word puzzle: https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share"));
    }
}
