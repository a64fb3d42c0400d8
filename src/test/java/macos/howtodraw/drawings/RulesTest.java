/*
 * Checks what the app does when it must not or cannot reach the back end: a configured proxy, no
 * active network, a server that is down, and an answer that lacks its list. Each case asserts what
 * the user sees, whether a toast, a dialog or a snackbar, and, where it applies, that
 * BackendServer got no request. backEndUp runs after every test, so a test that stopped or
 * replaced the server leaves it running for the next one.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void aProxySendsNoRequest() {
        Home home = Screens.home().get();
        ProxySelector system = ProxySelector.getDefault();
        // Replaces the JVM-wide default so every URL appears to go through an HTTP proxy; nothing
        // ever connects to that address.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 3128)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            Screens.open(home, R.id.nav_category);
        } finally {
            // Restored in finally because the selector is process-wide; left in place, it would
            // make every later test see a proxy.
            ProxySelector.setDefault(system);
        }
        assertEquals("Turn Off Proxy and Restart App", ShadowToast.getTextOfLatestToast());
        // Only the category request is checked, because Home already sent its own requests when it
        // launched, before the proxy was set.
        assertFalse(BackendServer.requests().stream().anyMatch(r -> r.contains("getcatgory.php")));
    }

    @Test
    public void noNetworkShowsTheErrorDialogInsteadOfARequest() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; it is set before Screens.home so
        // that Home starts without a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        // This can only be empty because Screens.home clears the request log just before it
        // launches Home.
        assertTrue(BackendServer.requests().isEmpty());
    }

    @After
    public void backEndUp() {
        Screens.backEndUp();
    }

    @Test
    public void aFailedRequestStopsTheSpinnerAndSaysSo() throws IOException {
        Home home = Screens.home().get();
        // The first list is loaded while the server is still up, so that load can't be mistaken
        // for one of the failures checked below.
        Screens.loaded(home, R.id.rv_data);
        // With a null answer no server replaces the back end, so every later request fails.
        Screens.backEndDown(null);
        Detail detail = DetailTest.detail("7", "Lion");
        saysTryLater(detail, R.id.progressBar);
        detail.findViewById(R.id.cb_bookmark).performClick();
        for (int item : new int[]{R.id.nav_home, R.id.nav_category, R.id.nav_trending, R.id.nav_popular,
                R.id.nav_bookmark, R.id.nav_video_tutorial, R.id.nav_language}) {
            Screens.open(home, item);
            // The video tutorial section uses a spinner with the id pb, and the other sections use
            // progressBar.
            saysTryLater(home, item == R.id.nav_video_tutorial ? R.id.pb : R.id.progressBar);
        }
        saysTryLater(CategoryTest.open("1", "Animals"), R.id.progressBar);
        saysTryLater(VideoTest.videos("1", "Tutorials"), R.id.progressBar);
    }

    @Test
    public void anAnswerWithoutItsListSaysSo() throws IOException {
        Home home = Screens.home().get();
        Screens.loaded(home, R.id.rv_data);
        // Every path now gets a 200 answer with this JSON, which has no list in it.
        Screens.backEndDown("{\"error\":\"Invalid key\"}");
        Screens.open(home, R.id.nav_popular);
        Screens.until(() -> home.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // Popular reports the missing list with a snackbar, while the language section below shows
        // the same toast as a failed request.
        assertEquals("No data found", Screens.text(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        Screens.open(home, R.id.nav_language);
        saysTryLater(home, R.id.progressBar);
    }

    private static void saysTryLater(Activity screen, int spinner) {
        Screens.until(() -> "Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(spinner).getVisibility());
        // Reset so the next call's wait can't be met by the toast that was just seen.
        ShadowToast.reset();
    }
}
