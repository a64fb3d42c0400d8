/*
 * The launcher activity: it fills the public statics that other screens read, such as the
 * typefaces, ad settings and ad count, and hosts a navigation drawer. Each drawer item either
 * swaps a newly created section fragment into the container or, for feedback, starts the Feedback
 * activity. The network check and the offline dialog are static so that other screens, such as
 * Detail, can call them with their own Context.
 */
package macos.howtodraw.drawings.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.fragment.Bookmark;
import macos.howtodraw.drawings.fragment.Category;
import macos.howtodraw.drawings.fragment.HomeFragment;
import macos.howtodraw.drawings.fragment.Language;
import macos.howtodraw.drawings.fragment.Popular;
import macos.howtodraw.drawings.fragment.Trending;
import macos.howtodraw.drawings.fragment.VideoCatFragment;
import macos.howtodraw.drawings.utility.LocaleHelper;

/**
 * The launcher screen. A navigation drawer switches between the sections, each a fragment, and
 * opens the feedback screen. The statics below are read by the other screens.
 */
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Null until Home.onCreate has run; Detail applies it to its checkbox.
     */
    public static Typeface tf_medium;
    public static Typeface tf_medium_nav;

    /**
     * Ad settings, read from the app's resources in onCreate. Until Home has run they mean no
     * ads.
     */
    public static String adStatus = "0";
    public static String banner_id;
    public static String interstial_id;
    /**
     * Stays 1 until onCreate replaces it with the ad_count integer resource.
     */
    public static int count = 1;

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        tf_medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        tf_medium_nav = Typeface.create("sans-serif", Typeface.NORMAL);

        // These are overwritten each time Home is created, so they always reflect the current
        // resources.
        adStatus = getString(R.string.ad_status);
        banner_id = getString(R.string.banner_id);
        interstial_id = getString(R.string.interstitial_id);
        count = getResources().getInteger(R.integer.ad_count);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the action bar's home button, and syncState draws the
        // indicator to match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Only on first creation; after a configuration change the fragment manager restores the
        // shown section itself.
        if (savedInstanceState == null) {
            navigationView.setCheckedItem(R.id.nav_home);
            showFragment(HomeFragment.newInstance());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every section branch builds a new fragment, so state is not kept between visits; an
        // unmatched id only closes the drawer, and returning true marks the item as selected.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            showFragment(HomeFragment.newInstance());
        } else if (id == R.id.nav_category) {
            showFragment(Category.newInstance());
        } else if (id == R.id.nav_trending) {
            showFragment(Trending.newInstance());
        } else if (id == R.id.nav_popular) {
            showFragment(Popular.newInstance());
        } else if (id == R.id.nav_bookmark) {
            showFragment(Bookmark.newInstance());
        } else if (id == R.id.nav_video_tutorial) {
            showFragment(VideoCatFragment.newInstance());
        } else if (id == R.id.nav_language) {
            showFragment(Language.newInstance());
        } else if (id == R.id.nav_feedback) {
            startActivity(new Intent(this, Feedback.class));
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button itself by opening or closing the drawer; other items
        // fall through to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // replace removes the current section, and since nothing is added to the back stack, Back
        // leaves Home rather than returning to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or a null active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showErrorDialog(Context context) {
        // With a null listener, OK only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
