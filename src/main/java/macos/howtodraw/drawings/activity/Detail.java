/*
 * Reads the drawing's id and name from the intent, sets the bookmark checkbox from the local draw
 * table, then loads the step images from the server. The checkbox listener inserts a Draw row when
 * checked and deletes the rows for the id when unchecked. When a network is up, loadDataFromServer
 * sends one uncached Volley GET, and handleResponse turns the reply's steps into image names for
 * SlidingImage_Adapter. The typeface and both static helpers come from Home, whose onCreate sets
 * tf_medium.
 */
package macos.howtodraw.drawings.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Locale;

import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.Draw;
import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.adapter.SlidingImage_Adapter;
import macos.howtodraw.drawings.utility.LocaleHelper;
import macos.howtodraw.drawings.utility.ProxyChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the step images of one drawing in a pager, and lets the user bookmark the drawing.
 */
public class Detail extends AppCompatActivity {

    /**
     * Arrives as text from the intent; it is parsed to an int for inserts and passed as text for
     * lookups and deletes.
     */
    private String tattooId;
    private String tattooName;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private AppDatabase appDatabase;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        tattooId = getIntent().getStringExtra("tattooId");
        tattooName = getIntent().getStringExtra("tattooName");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(tattooName);
        }

        viewPager = findViewById(R.id.viewPager);
        progressBar = findViewById(R.id.progressBar);
        appDatabase = AppDatabase.getAppDatabase(this);

        CheckBox cb_bookmark = findViewById(R.id.cb_bookmark);
        cb_bookmark.setTypeface(Home.tf_medium);
        // The state is set before the listener is attached, so this first setChecked does not
        // insert a duplicate bookmark row.
        cb_bookmark.setChecked(appDatabase.drawDao().getBookMarked(tattooId) > 0);
        cb_bookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Draw draw = new Draw();
                    // tattooId must be decimal integer text here, or parseInt throws
                    // NumberFormatException from inside the listener.
                    draw.setTattooId(Integer.parseInt(tattooId));
                    draw.setTattooName(tattooName);
                    appDatabase.drawDao().insertItem(draw);
                } else {
                    appDatabase.drawDao().delete(tattooId);
                }
            }
        });

        // Offline, only the dialog is shown and the pager stays empty; no request is retried
        // later.
        if (Home.isNetworkConnected(this)) {
            loadDataFromServer();
        } else {
            Home.showErrorDialog(this);
        }
    }

    private void loadDataFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        // Locale.ENGLISH keeps the formatting from being localized. The language code comes from
        // the preferences file named after the package and falls back to "en"; for example,
        // tattooId "12" with lang "fr" gives tattoo_id=12&code=fr.
        String url = String.format(Locale.ENGLISH, "%swebservice/get_steps.php?key=%s&tattoo_id=%s&code=%s",
                "https://sketchbook.example/api/", "YOUR_API_KEY", tattooId,
                getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("lang", "en"));
        Log.w(getLocalClassName(), url);

        // The request is sent only when ProxyChecker reports no proxy for this URL; otherwise the
        // user gets a long toast and no images.
        if (!ProxyChecker.isProxyEnabled(url)) {
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The spinner is hidden before parsing, so it disappears even when the JSON is
                    // bad.
                    progressBar.setVisibility(View.GONE);
                    try {
                        handleResponse(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(Detail.this, R.string.later, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Detail.this, R.string.later, Toast.LENGTH_SHORT).show();
                }
            });
            // Caching is off, so every visit fetches the steps again; each call also builds a new
            // request queue.
            request.setShouldCache(false);
            Volley.newRequestQueue(this).add(request);
        } else {
            Toast.makeText(this, "Turn Off Proxy and Restart App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expects a "steps" array of objects, each naming one step image in "image".
     */
    private void handleResponse(String response) throws JSONException {
        // optJSONArray yields null when "steps" is missing or is not an array, which leads to an
        // empty list and the no-data snackbar. A step without "image" adds an empty string, since
        // optString defaults to one.
        JSONArray array = new JSONObject(response).optJSONArray("steps");
        ArrayList<String> images = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                images.add(array.getJSONObject(i).optString("image"));
            }
        }
        if (images.size() > 0) {
            viewPager.setAdapter(new SlidingImage_Adapter(images, this));
        } else {
            Snackbar.make(viewPager, R.string.no_data, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
