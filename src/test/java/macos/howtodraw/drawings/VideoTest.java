/*
 * Checks the video screens: the category list in Home, the paged video list in VidCatWise, and
 * VideoPlayer. The tests count BackendServer requests by path and page to show that pictures are
 * fetched and that paging asks for each page once. They also check that paging stops after an
 * empty page or a first page that is short. videos builds VidCatWise from the same cat_id and
 * cat_name extras that a tapped category carries, and playing builds VideoPlayer from a tapped
 * video's intent to read the address its VideoView was started with.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static macos.howtodraw.drawings.Screens.loaded;
import static macos.howtodraw.drawings.Screens.tap;
import static macos.howtodraw.drawings.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.activity.VidCatWise;
import macos.howtodraw.drawings.activity.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void videoCategoriesOpenTheirVideos() {
        Home home = Screens.home().get();
        Screens.open(home, R.id.nav_video_tutorial);
        assertEquals("Video Tutorial", home.getTitle().toString());
        RecyclerView categories = loaded(home, R.id.recycleVidCat);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Tutorials", text(categories.getChildAt(0), R.id.txtCatName));
        // Pictures load on other threads, so requested polls the request log until the category
        // image path shows up.
        requested("/uploads/category-image/tutorials.png");

        Intent opened = tap(home, categories.getChildAt(0));
        assertEquals(VidCatWise.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("cat_id"));
        assertEquals("Tutorials", opened.getStringExtra("cat_name"));

        // a view made again for the same fragment lists each category once
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.container);
        // Detaching and then attaching the same fragment throws away its view and builds it again
        // while the fragment keeps its state. A list that added its categories again would then
        // show 4 instead of 2.
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        assertEquals(2, loaded(home, R.id.recycleVidCat).getAdapter().getItemCount());
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageOnce() {
        Screens.home();
        VidCatWise videos = videos("1", "Tutorials");
        assertEquals("Tutorials", videos.getSupportActionBar().getTitle().toString());
        RecyclerView list = loaded(videos, R.id.recycleAllVid);
        // The first page fills exactly noOfRecord cells; the later check for 12 after 2 insertions
        // makes that 10.
        assertEquals(VidCatWise.noOfRecord, list.getAdapter().getItemCount());
        // A one-slot array, because the anonymous observer can't assign to a captured local.
        int[] inserted = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });

        list.scrollToPosition(9);
        shadowOf(videos.getMainLooper()).idle();
        // Two scroll events at the end of the list must together cause only one page-2 request, as
        // the count below checks.
        list.scrollBy(0, 10);
        list.scrollBy(0, 10);
        // 12 is the first page's 10 cells plus the 2 cells that page 2 adds.
        Screens.until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(2, inserted[0]);
        assertEquals(1, count("page=2"));
        // page 3 is empty, after which the end of the list asks no more
        list.scrollToPosition(11);
        // Page 3 comes back empty. The scroll up and back down then reaches the end of the list
        // again, and quiet gives any page-4 request time to arrive before the check that none was
        // sent.
        Screens.until(() -> count("page=3") == 1);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        quiet();
        assertEquals(0, count("page=4"));
    }

    @Test
    public void aShortListNeverAsksForMore() {
        Screens.home();
        RecyclerView list = loaded(videos("2", "Speed drawing"), R.id.recycleAllVid);
        // Three videos are fewer than a full page, so even a 2000-pixel scroll past the end sends
        // no request for page 2.
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollBy(0, 2000);
        quiet();
        assertEquals(0, count("page=2"));
    }

    @Test
    public void badgesThumbnailsAndThePlayer() {
        Screens.home();
        VidCatWise videos = videos("1", "Tutorials");
        RecyclerView list = loaded(videos, R.id.recycleAllVid);
        View youtube = list.getChildAt(0);
        assertEquals(View.VISIBLE, youtube.findViewById(R.id.imgYoutubeIcon).getVisibility());
        // The first video shows the icon badge and hides the play icon; the second cell checked
        // below shows the reverse.
        assertEquals(View.GONE, youtube.findViewById(R.id.imgPlay).getVisibility());
        requested("/api/uploads/thumbnail/yt-1.png");
        // The second cell can be laid out after the first, and waiting keeps getChildAt(1) from
        // returning null.
        Screens.until(() -> list.getChildCount() > 1);
        View local = list.getChildAt(1);
        assertEquals(View.GONE, local.findViewById(R.id.imgYoutubeIcon).getVisibility());
        assertEquals(View.VISIBLE, local.findViewById(R.id.imgPlay).getVisibility());
        requested("/api/uploads/thumbnail/shading.png");

        Intent link = tap(videos, youtube);
        assertEquals("http://app-server.example/api/uploads/videos/clip-1.mp4", link.getStringExtra("mediaLink"));
        assertEquals("101", link.getStringExtra("vid_id"));
        assertEquals("http://app-server.example/api/uploads/videos/clip-1.mp4", playing(link));
        // Tapping video 101 and opening its player is followed by a view-count request carrying
        // that id.
        requested("view-increment.php?video_id=101");

        Intent file = tap(videos, local);
        assertEquals("shading.mp4", file.getStringExtra("localVideo"));
        assertEquals("102", file.getStringExtra("vid_id"));
        // The intent carries only a file name in localVideo, yet the player is started on a full
        // address under the same videos path as the first clip.
        assertEquals("http://app-server.example/api/uploads/videos/shading.mp4", playing(file));
    }

    private static String playing(Intent intent) {
        // setup runs the player through create, start and resume, so its VideoView must already be
        // in the START state.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video.getVideoURIString();
    }

    static VidCatWise videos(String id, String name) {
        return Robolectric.buildActivity(VidCatWise.class, new Intent()
                .putExtra("cat_id", id).putExtra("cat_name", name)).setup().get();
    }

    /** Gives a request that should not be sent the time to arrive. */
    private static void quiet() {
        long end = System.currentTimeMillis() + 500;
        // Fixing the end time first makes this idle the main looper for about 500 ms, whatever the
        // looper does meanwhile.
        Screens.until(() -> System.currentTimeMillis() > end);
    }

    private static long count(String page) {
        // A request counts when its text contains both get_videos.php and the given page
        // parameter.
        return BackendServer.requests().stream().filter(r -> r.contains("get_videos.php") && r.contains(page)).count();
    }

    private static void requested(String path) {
        // Fails through Screens.until's timeout if no recorded request contains the path.
        Screens.until(() -> BackendServer.requests().stream().anyMatch(r -> r.contains(path)));
    }
}
