/*
 * Follows a language change from the drawer's language list, through the confirm dialog, to the
 * restart. Confirming restarts Home with a cleared task and exits the process, so the test
 * installs NoExit to turn that exit into an exception it can catch. A new Home then shows its
 * context, names and requests in the chosen language. Declining keeps the saved language and
 * starts nothing.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static macos.howtodraw.drawings.Screens.loaded;
import static macos.howtodraw.drawings.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.security.Permission;

import backend.BackendServer;
import macos.howtodraw.drawings.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** Turns the app's Runtime.exit into an exception, so the test keeps its JVM. */
    static class NoExit extends SecurityManager {
        /**
         * Every other permission is allowed, so once this manager is installed only exit is
         * affected.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message, so the test can check that the app exits with 0.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void confirmingALanguageRestartsTheAppInIt() {
        Home home = Screens.home().get();
        ListView languages = openLanguages(home);
        // the server's order reversed; the check marks the saved language
        assertEquals("Français (fr) ", text(row(languages, 1), R.id.tv_language));
        assertEquals(View.VISIBLE, row(languages, 2).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, row(languages, 1).findViewById(R.id.iv_check).getVisibility());

        // The item's id is passed as its position. The click opens the confirm dialog, which shows
        // only after the looper runs.
        languages.performItemClick(row(languages, 1), 1, 1);
        shadowOf(home.getMainLooper()).idle();
        // The manager is installed only around the Yes click, which ends in an exit, and finally
        // removes it so later tests run without it.
        System.setSecurityManager(new NoExit());
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(home.getMainLooper()).idle();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        // The restart is a Home intent that clears the task, so the old screens do not remain
        // beneath it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The next start is in French: its context, its requests and the names it shows.
        BackendServer.clearRequests();
        // This Home is built after the saved language changed, so its context comes up in fr and
        // the feed names come back in French.
        Home again = org.robolectric.Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Animaux", text(loaded(again, R.id.rv_data).getChildAt(0), R.id.tv_category));
        Screens.open(again, R.id.nav_category);
        loaded(again, R.id.rv_data);
        // Requests outside webservice/ are not checked, but each webservice request must carry
        // code=fr.
        assertTrue(BackendServer.requests().stream().allMatch(r -> !r.contains("webservice/") || r.contains("code=fr")));
    }

    @Test
    public void decliningChangesNothing() {
        Home home = Screens.home().get();
        ListView languages = openLanguages(home);
        languages.performItemClick(row(languages, 0), 0, 0);
        shadowOf(home.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        // After No, nothing has been saved, so the stored language still reads as the default en,
        // and no restart has started.
        assertEquals("en", home.getSharedPreferences(home.getPackageName(), 0).getString("lang", "en"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    private static ListView openLanguages(Home home) {
        Screens.open(home, R.id.nav_language);
        ListView languages = home.findViewById(R.id.lv_language);
        Screens.until(() -> languages.getAdapter() != null);
        // The list appears after the languages arrive, three in all.
        assertEquals(3, languages.getAdapter().getCount());
        return languages;
    }

    /**
     * Builds a new row view from the adapter, with no recycled view, so rows can be read and
     * clicked without being laid out on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
