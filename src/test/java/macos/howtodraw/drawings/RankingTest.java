/*
 * Checks the Trending and Popular sections of Home's drawer. Each section must set the title, show
 * ten entries with the most liked or most viewed one first along with its count, and open Detail
 * with that entry's id when tapped. Each test starts from Screens.home, so bookmarks and request
 * history from other tests are cleared first.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static macos.howtodraw.drawings.Screens.loaded;
import static macos.howtodraw.drawings.Screens.tap;
import static macos.howtodraw.drawings.Screens.text;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void trendingListsTheMostLiked() {
        Home home = Screens.home().get();
        Screens.open(home, R.id.nav_trending);
        assertEquals("Trending", home.getTitle().toString());
        RecyclerView grid = loaded(home, R.id.rv_data);
        // The back end's answer fills exactly ten cells, the first being Lion in both rankings.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("Lion", text(grid.getChildAt(0), R.id.tv_item));
        assertEquals("Owl", text(grid.getChildAt(1), R.id.tv_item));
        assertEquals("240", text(grid.getChildAt(1), R.id.tv_likes));

        // Screens.tap returns the intent of the screen the tap asked to start; the second cell is
        // Owl, whose id is "3".
        Intent detail = tap(home, grid.getChildAt(1));
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("tattooId"));
    }

    @Test
    public void popularListsTheMostViewed() {
        Home home = Screens.home().get();
        Screens.open(home, R.id.nav_popular);
        assertEquals("Popular", home.getTitle().toString());
        RecyclerView grid = loaded(home, R.id.rv_data);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("Lion", text(grid.getChildAt(0), R.id.tv_item));
        assertEquals("Dog", text(grid.getChildAt(1), R.id.tv_item));
        assertEquals("1500", text(grid.getChildAt(1), R.id.tv_views));

        Intent detail = tap(home, grid.getChildAt(1));
        assertEquals("2", detail.getStringExtra("tattooId"));
        assertEquals("Dog", detail.getStringExtra("tattooName"));
    }
}
