/*
 * Checks the home feed. HomeFragment fetches categories with their drawings and shows one row per
 * category, each holding an inner list of drawing tiles. The tests read the rows once they are
 * laid out on the tall screen the Config asks for, and tap tiles and titles to see which screen
 * and extras each one opens. They also check the more tile that ends a full row, and pass a
 * crafted reply to the private handleResponse to show how null drawings are dropped.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static macos.howtodraw.drawings.Screens.loaded;
import static macos.howtodraw.drawings.Screens.tap;
import static macos.howtodraw.drawings.Screens.text;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import macos.howtodraw.drawings.activity.CategoryDetail;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h2000dp")
public class HomeTest {

    @Test
    public void startsOnTheHomeFeed() {
        Home home = Screens.home().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Home", home.getTitle().toString());
        // row waits for the first category's inner list to lay out before its first tile is read.
        RecyclerView first = row(loaded(home, R.id.rv_data), 0);
        assertEquals("Cat", text(first.getChildAt(0), R.id.tv_item));
    }

    @Test
    public void feedShowsCategoriesWithDrawingsAndOpensThem() {
        Home home = Screens.home().get();
        RecyclerView rows = loaded(home, R.id.rv_data);
        // Cars has no drawings, so it has no row.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Animals", text(rows.getChildAt(0), R.id.tv_category));
        assertEquals("Flowers", text(rows.getChildAt(1), R.id.tv_category));
        assertEquals("Faces", text(rows.getChildAt(2), R.id.tv_category));

        // Tapping a drawing opens Detail with its id, its name and status 1. Here it is the second
        // tile of Animals: Dog, with id 2.
        Intent detail = tap(home, row(rows, 0).getChildAt(1));
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("tattooId"));
        assertEquals("Dog", detail.getStringExtra("tattooName"));
        assertEquals("1", detail.getStringExtra("status"));

        // The category title is a tap target too, and it opens that category's full list.
        Intent title = tap(home, rows.getChildAt(1).findViewById(R.id.tv_category));
        assertEquals(CategoryDetail.class.getName(), title.getComponent().getClassName());
        assertEquals("2", title.getStringExtra("categoryId"));
        assertEquals("Flowers", title.getStringExtra("categoryName"));
    }

    @Test
    public void aFullRowAfterTheFirstEndsInTheMoreTile() {
        Home home = Screens.home().get();
        RecyclerView rows = loaded(home, R.id.rv_data);
        // Animals and Flowers both fill a page of numberOfRecord (6): only Flowers, not the first
        // row, gives its last place to "more". Faces has two drawings.
        RecyclerView animals = row(rows, 0);
        RecyclerView flowers = row(rows, 1);
        assertEquals(6, animals.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, animals.getChildAt(5).findViewById(R.id.tv_item).getVisibility());
        assertEquals(6, flowers.getAdapter().getItemCount());
        assertEquals(View.GONE, flowers.getChildAt(5).findViewById(R.id.tv_item).getVisibility());
        assertEquals(2, row(rows, 2).getAdapter().getItemCount());

        // The more tile opens CategoryDetail for its own row, while the tile before it still opens
        // a drawing.
        Intent more = tap(home, flowers.getChildAt(5));
        assertEquals(CategoryDetail.class.getName(), more.getComponent().getClassName());
        assertEquals("2", more.getStringExtra("categoryId"));
        Intent drawing = tap(home, flowers.getChildAt(4));
        assertEquals(Detail.class.getName(), drawing.getComponent().getClassName());
    }

    @Test
    public void feedSkipsNullDrawings() throws Exception {
        Home home = Screens.home().get();
        RecyclerView rows = loaded(home, R.id.rv_data);
        HomeFragment feed = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        // handleResponse is private and takes the raw JSON body, so reflection feeds it a reply
        // directly, with no request made.
        Method handle = HomeFragment.class.getDeclaredMethod("handleResponse", String.class);
        handle.setAccessible(true);
        // Null entries are dropped. Boats keeps only Sail, and Empty, left with nothing, gets no
        // row at all. The new reply replaces the three earlier rows.
        handle.invoke(feed, "{\"List\":[{\"id\":\"8\",\"cat_name\":\"Boats\",\"tattoo\":[null,{\"t_id\":\"30\",\"name\":\"Sail\"}]},"
                + "{\"id\":\"9\",\"cat_name\":\"Empty\",\"tattoo\":[null]}]}");
        // The adapter change is laid out later, so the test waits for the single row.
        Screens.until(() -> rows.getChildCount() == 1);
        assertEquals("Boats", text(rows.getChildAt(0), R.id.tv_category));
        assertEquals(1, row(rows, 0).getAdapter().getItemCount());
    }

    /**
     * Returns the inner list of the row at the given position, once that list has laid out
     * children.
     */
    private static RecyclerView row(RecyclerView rows, int position) {
        RecyclerView row = rows.getChildAt(position).findViewById(R.id.rv_item);
        Screens.until(() -> row.getChildCount() > 0);
        return row;
    }
}
