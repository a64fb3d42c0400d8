/*
 * Checks the drawing detail screen and the bookmark list it feeds. Detail pages through the steps
 * of one drawing and toggles its bookmark as a row in AppDatabase, and the tests read that row
 * back through DrawDao. The second test opens Home's bookmark entry, which sends the saved ids to
 * BackendServer, shows the drawings that come back, and loads again on each resume.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static macos.howtodraw.drawings.Screens.loaded;
import static macos.howtodraw.drawings.Screens.text;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.DrawDao;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void detailShowsTheStepsAndTogglesTheBookmark() {
        Home home = Screens.home().get();
        Detail detail = detail("1", "Cat");
        assertEquals("Cat", detail.getSupportActionBar().getTitle().toString());
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The pager's adapter is set only once the steps arrive, so the count is read after that.
        Screens.until(() -> pager.getAdapter() != null);
        // four steps, the last also shown first
        assertEquals(5, pager.getAdapter().getCount());

        // The DAO comes from the same singleton that the screen writes to, so the counts below
        // reflect each click right after it.
        DrawDao dao = AppDatabase.getAppDatabase(home).drawDao();
        CheckBox bookmark = detail.findViewById(R.id.cb_bookmark);
        assertFalse(bookmark.isChecked());
        bookmark.performClick();
        assertEquals(1, dao.getBookMarked("1"));
        assertEquals("Cat", dao.getAll().get(0).getTattooName());
        // A second Detail for the same id reads the saved row and starts checked.
        assertTrue(detail("1", "Cat").<CheckBox>findViewById(R.id.cb_bookmark).isChecked());
        bookmark.performClick();
        assertEquals(0, dao.getBookMarked("1"));
    }

    @Test
    public void bookmarksShowWhatWasBookmarked() {
        ActivityController<Home> controller = Screens.home();
        Home home = controller.get();
        Screens.open(home, R.id.nav_bookmark);
        // With nothing bookmarked, the screen shows tv_noData and sets no adapter.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_noData).getVisibility());
        assertNull(((RecyclerView) home.findViewById(R.id.rv_data)).getAdapter());

        detail("7", "Lion").findViewById(R.id.cb_bookmark).performClick();
        detail("10", "Rose").findViewById(R.id.cb_bookmark).performClick();
        // Pausing and resuming Home makes the bookmark list load again from the database.
        controller.pause().resume();
        RecyclerView grid = loaded(home, R.id.rv_data);
        assertEquals(View.GONE, home.findViewById(R.id.tv_noData).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Lion", text(grid.getChildAt(0), R.id.tv_item));
        assertEquals("Rose", text(grid.getChildAt(1), R.id.tv_item));
        // The bookmarked ids travel in one request, joined by commas in the order they were saved.
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.contains("bookmark.php") && r.contains("tattoo_id=7,10")));

        detail("7", "Lion").findViewById(R.id.cb_bookmark).performClick();
        controller.pause().resume();
        // The reload is asynchronous. First wait for the adapter to hold one item, then for the
        // grid to lay out one child, before reading it.
        Screens.until(() -> grid.getAdapter().getItemCount() == 1);
        Screens.until(() -> grid.getChildCount() == 1);
        assertEquals("Rose", text(grid.getChildAt(0), R.id.tv_item));
    }

    /**
     * A status of 1 is the value a feed tap passes.
     */
    static Detail detail(String id, String name) {
        return Robolectric.buildActivity(Detail.class, new Intent()
                .putExtra("tattooId", id).putExtra("tattooName", name).putExtra("status", "1")).setup().get();
    }
}
