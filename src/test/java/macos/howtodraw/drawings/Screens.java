package macos.howtodraw.drawings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.Draw;
import macos.howtodraw.drawings.DatabaseHandler.DrawDao;
import macos.howtodraw.drawings.activity.Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests do as a user would: start the app against the back-end stand-in, open, wait, tap. */
public final class Screens {
    private static HttpServer replacement;

    private Screens() {
    }

    /** Starts the back-end stand-in, forgets earlier requests and bookmarks, and launches Home. */
    public static ActivityController<Home> home() {
        backEndUp();
        BackendServer.clearRequests();
        DrawDao dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).drawDao();
        for (Draw draw : dao.getAll()) {
            dao.delete(String.valueOf(draw.getTattooId()));
        }
        return Robolectric.buildActivity(Home.class).setup();
    }

    /** Stops the back-end stand-in; with an answer, a plain server on port 80 then gives it to every request. */
    public static void backEndDown(String answer) throws IOException {
        BackendServer.stop();
        if (answer != null) {
            replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            replacement.createContext("/", exchange -> {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            replacement.start();
        }
    }

    /** Puts the back-end stand-in back after backEndDown. */
    public static void backEndUp() {
        if (replacement != null) {
            replacement.stop(0);
            replacement = null;
        }
        BackendServer.start();
    }

    /** Picks a section in Home's drawer. */
    public static void open(Home home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list with that id once its answer from the back end is on screen. */
    public static RecyclerView loaded(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        until(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen it asked to open. */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
