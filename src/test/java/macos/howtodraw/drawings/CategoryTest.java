/*
 * Drives the category screens under Robolectric on a tall screen, with replies from BackendServer.
 * The tests go from the drawer's category list to a category's drawing grid and on to Detail, and
 * show the message for an empty category. They trace CategoryDetail's ad rule, which depends on
 * static state shared with Home: adStatus, count and the back-press counter. The last test submits
 * the rating dialog through Category's private opener and checks what each rating leads to.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static macos.howtodraw.drawings.Screens.loaded;
import static macos.howtodraw.drawings.Screens.tap;
import static macos.howtodraw.drawings.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;

import backend.BackendServer;

import macos.howtodraw.drawings.activity.CategoryDetail;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.fragment.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h2000dp")
public class CategoryTest {

    @Test
    public void categoriesOpenTheirDrawingsInAGrid() {
        // Choosing Category in the drawer replaces the feed and the title, and its list reuses the
        // rv_data view.
        Home home = Screens.home().get();
        Screens.open(home, R.id.nav_category);
        assertEquals("Category", home.getTitle().toString());
        RecyclerView categories = loaded(home, R.id.rv_data);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Cars", text(categories.getChildAt(2), R.id.tv_categoryName));

        // The tapped intent carries the id that CategoryDetail uses to load that category's
        // drawings.
        Intent opened = tap(home, categories.getChildAt(0));
        assertEquals("1", opened.getStringExtra("categoryId"));
        CategoryDetail detail = Robolectric.buildActivity(CategoryDetail.class, opened).setup().get();
        assertEquals("Animals", detail.getSupportActionBar().getTitle().toString());
        RecyclerView drawings = loaded(detail, R.id.rv_categoryDetail);
        // Drawings are shown two to a row. Of the nine, the third is Owl, and tapping it passes
        // both its id and its name on to Detail.
        assertEquals(2, ((GridLayoutManager) drawings.getLayoutManager()).getSpanCount());
        assertEquals(9, drawings.getAdapter().getItemCount());
        assertEquals("Owl", text(drawings.getChildAt(2), R.id.tv_item));

        Intent drawing = tap(detail, drawings.getChildAt(2));
        assertEquals(Detail.class.getName(), drawing.getComponent().getClassName());
        assertEquals("3", drawing.getStringExtra("tattooId"));
        assertEquals("Owl", drawing.getStringExtra("tattooName"));
    }

    @Test
    public void anEmptyCategorySaysSo() {
        Screens.home();
        // Category 3, Cars, has no drawings. The message shows in a snackbar only after the empty
        // reply arrives, hence the wait.
        CategoryDetail detail = open("3", "Cars");
        Screens.until(() -> detail.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("No data found", text(detail.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void adStatusZeroHidesTheAds() {
        Screens.home();
        // adStatus and countBackPress are static and outlive a single screen, so each test sets
        // them before it opens CategoryDetail.
        Home.adStatus = "0";
        CategoryDetail.countBackPress = 0;
        CategoryDetail detail = open("1", "Animals");
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ads).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.relay_adview).getVisibility());
        // With ads off, opening the screen leaves the counter at 0 and back closes it at once.
        assertEquals(0, CategoryDetail.countBackPress);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theInterstitialRuleCountsOpeningsUntilHomeCount() {
        Screens.home();
        Home.adStatus = "1";
        Home.count = 2;
        CategoryDetail.countBackPress = 0;

        // Traced with Home.count 2: each opening adds one to countBackPress. The first visit reads
        // 1, below the threshold, so back just finishes. The second visit reads 2, equal to
        // Home.count.
        CategoryDetail first = open("1", "Animals");
        assertEquals(1, CategoryDetail.countBackPress);
        assertEquals(View.GONE, first.findViewById(R.id.ll_ads).getVisibility());
        RelativeLayout banner = first.findViewById(R.id.relay_adview);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        first.onBackPressed();
        assertTrue(first.isFinishing());

        // The second opening reaches Home.count: back resets the counter and closes through
        // showInterstitial (the ads stand-in has no fill).
        CategoryDetail second = open("1", "Animals");
        assertEquals(2, CategoryDetail.countBackPress);
        second.onBackPressed();
        assertEquals(0, CategoryDetail.countBackPress);
        assertTrue(second.isFinishing());

        // With another ad status the press at the threshold only resets the counter.
        Home.adStatus = "2";
        // Preset to 1, the counter reaches 2 on opening. The first back resets it to 0 and the
        // screen stays. The second back, now below the threshold, finishes it.
        CategoryDetail.countBackPress = 1;
        CategoryDetail third = open("1", "Animals");
        third.onBackPressed();
        assertFalse(third.isFinishing());
        assertEquals(0, CategoryDetail.countBackPress);
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }

    @Test
    public void theRateDialogRatesAndReloadsTheCategories() throws Exception {
        Home home = Screens.home().get();
        Screens.open(home, R.id.nav_category);
        loaded(home, R.id.rv_data);
        Category category = (Category) home.getSupportFragmentManager().findFragmentById(R.id.container);

        // Two stars stores the rate flag, opens nothing and fetches the categories again, so
        // getcatgory.php is seen twice: once for the first load and once for the reload.
        rate(home, category, 2f);
        assertTrue(home.getSharedPreferences(home.getPackageName(), 0).getBoolean("rate", false));
        assertNull(shadowOf(home).getNextStartedActivity());
        Screens.until(() -> BackendServer.requests().stream().filter(r -> r.contains("getcatgory.php")).count() == 2);

        // Three stars sends the user to the app's store page with a view intent instead.
        rate(home, category, 3f);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=macos.howtodraw.drawings", store.getDataString());
    }

    /** Opens the dialog as Category.openRateDialog does, gives the rating and submits it. */
    private static void rate(Home home, Category category, float stars) throws Exception {
        // openRateDialog is private, so reflection reaches it. Idling the main looper then runs
        // the posted work, so the dialog is showing before it is looked up.
        Method open = Category.class.getDeclaredMethod("openRateDialog");
        open.setAccessible(true);
        open.invoke(category);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) shadowOf(dialog).getView()).setRating(stars);
        // Submit reads the bar's rating in its listener, so the rating has to be set before the
        // click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * setup runs create, start and resume. The two extras are the ones a category tap passes.
     */
    static CategoryDetail open(String id, String name) {
        return Robolectric.buildActivity(CategoryDetail.class, new Intent()
                .putExtra("categoryId", id).putExtra("categoryName", name)).setup().get();
    }
}
