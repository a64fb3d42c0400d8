/*
 * Runs the app's first screen without a device and prints it as text. main hands this class to
 * JUnitCore, so the single test, launch, does the work: it builds Home with BackendServer running,
 * prints the title and drawer entries, waits for the feed, prints each category row with its
 * tiles, and stops the server.
 */
package macos.howtodraw.drawings;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import backend.BackendServer;
import macos.howtodraw.drawings.activity.Home;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: launches Home in its host, Robolectric, against the back-end stand-in, and
 * prints what the first screen shows once its feed has arrived.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h2000dp")
public class Start {

    public static void main(String[] args) {
        // The exit status is 0 only when launch passed; an assertion error or exception inside it
        // makes the run unsuccessful and gives 1.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        BackendServer.start();
        Home home = Robolectric.setupActivity(Home.class);
        System.out.println("Title: " + home.getTitle());
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer: " + menu.getItem(i).getTitle());
        }
        RecyclerView rows = home.findViewById(R.id.rv_data);
        // The feed fills in after the activity is set up, so rows are read only once an adapter is
        // set and at least one row is laid out.
        Screens.until(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("Row: " + ((TextView) row.findViewById(R.id.tv_category)).getText());
            RecyclerView items = row.findViewById(R.id.rv_item);
            for (int j = 0; j < items.getChildCount(); j++) {
                TextView name = items.getChildAt(j).findViewById(R.id.tv_item);
                // A tile whose name view is not visible is the one that leads to the rest of its
                // category, so it prints as [more] instead of a name.
                System.out.println("  " + (name.getVisibility() == View.VISIBLE ? name.getText() : "[more]"));
            }
        }
        BackendServer.stop();
    }
}
