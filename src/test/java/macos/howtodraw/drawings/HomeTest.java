package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @Test
    public void startsOnTheHomeFeed() {
        Home home = Robolectric.setupActivity(Home.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Home", home.getTitle().toString());
        RecyclerView rows = home.findViewById(R.id.rv_data);
        Wait.until(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Animals", ((TextView) first.itemView.findViewById(R.id.tv_category)).getText().toString());
        RecyclerView drawings = first.itemView.findViewById(R.id.rv_item);
        assertEquals("Cat", ((TextView) drawings.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
    }
}
