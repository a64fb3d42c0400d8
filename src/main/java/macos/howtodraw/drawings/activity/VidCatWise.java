/*
 * Lists the videos of one category page by page. onCreate reads cat_id and cat_name from the
 * intent and requests page 1. The first reply creates AllVidAdapter and registers a load-more
 * listener, which advances pageNo and requests again. Each later non-empty page is appended at the
 * end of the list and clears the adapter's loading state so that the next page can be asked for.
 * The adapter keeps pageNo and the loading state shared between these calls, so requests go out
 * one after another and are never parallel.
 */
package macos.howtodraw.drawings.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Locale;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.adapter.AllVidAdapter;
import macos.howtodraw.drawings.getset.VideoGetSet;
import macos.howtodraw.drawings.utility.LocaleHelper;
import macos.howtodraw.drawings.utility.ProxyChecker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The videos of one category, noOfRecord a page. The first page fills the list; scrolling to its
 * end asks AllVidAdapter's load-more for the next one.
 */
public class VidCatWise extends AppCompatActivity {

    private static final String TAG = "VidCatWise";
    /**
     * Page size. AllVidAdapter asks for more only once the list holds at least this many.
     */
    public static int noOfRecord = 10;

    private String catId;
    /**
     * One-based, and incremented before each follow-up request.
     */
    private int pageNo = 1;
    private RecyclerView recycleAllVid;
    private ProgressBar progressBar;
    private AllVidAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vid_cat_wise);
        catId = getIntent().getStringExtra("cat_id");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("cat_name"));
        }
        recycleAllVid = findViewById(R.id.recycleAllVid);
        progressBar = findViewById(R.id.progressBar);
        recycleAllVid.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getVideos();
    }

    private void getVideos() {
        progressBar.setVisibility(View.VISIBLE);
        // server_url is joined straight to the path, so it needs its trailing slash. For example,
        // catId "3" on page 2 gives category_id=3&page=2&limit=10.
        String url = String.format(Locale.ENGLISH, "%swebservices/get_videos.php?category_id=%s&page=%d&limit=%d",
                getString(R.string.server_url), catId, pageNo, noOfRecord);
        Log.e(TAG, "getVideos: " + url);
        // With a proxy active, the page is never requested and the spinner stays visible.
        if (!ProxyChecker.isProxyEnabled(url)) {
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        handleResponse(response);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: " + e.getMessage());
                        Toast.makeText(VidCatWise.this, R.string.later, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "onErrorResponse: " + error.getMessage());
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(VidCatWise.this, R.string.later, Toast.LENGTH_SHORT).show();
                }
            });
            request.setShouldCache(false);
            Volley.newRequestQueue(this).add(request);
        } else {
            Toast.makeText(this, "Turn Off Proxy and Restart App", Toast.LENGTH_LONG).show();
        }
    }

    private void handleResponse(String response) throws Exception {
        // The reply must be shaped as data.videos; getJSONObject and getJSONArray throw when
        // either is missing, unlike the opt variants.
        JSONArray array = new JSONObject(response).getJSONObject("data").getJSONArray("videos");
        ArrayList<VideoGetSet> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            VideoGetSet getSet = new VideoGetSet();
            // getString throws JSONException when a key is absent, so all nine keys are required
            // in each video.
            getSet.setVidId(object.getString("id"));
            getSet.setTitle(object.getString("title"));
            getSet.setCatName(object.getString("category_name"));
            getSet.setLikes(object.getString("likes"));
            getSet.setView(object.getString("views"));
            getSet.setThumbnail(object.getString("thumbnail"));
            getSet.setIs_image(object.getString("is_image"));
            getSet.setMedialink(object.getString("media_link"));
            getSet.setVideo(object.getString("video"));
            videos.add(getSet);
        }

        // The first reply creates the adapter even when it holds no videos; a short or empty first
        // page then never triggers load-more, because of the noOfRecord threshold.
        if (adapter == null) {
            adapter = new AllVidAdapter(recycleAllVid, this, videos);
            adapter.setOnLoadMoreListener(new AllVidAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Runs when the adapter reports the end of the list; pageNo advances before
                    // the request, so the next URL asks for the following page.
                    pageNo++;
                    getVideos();
                }
            });
            recycleAllVid.setAdapter(adapter);
        } else if (videos.size() > 0) {
            // After an empty page the adapter stays loading, so the end of the list asks no more.
            adapter.addItem(videos, adapter.getItemCount());
            // Clears the adapter's loading flag so that reaching the new end of the list can
            // request another page.
            adapter.setLoaded();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
