/*
 * Shows the drawings of one category in a two-column grid and runs the screen's banner and
 * interstitial ads. onCreate reads the category id and name from the launching Intent and, when a
 * network is present, requests the list from the server with Volley; handleResponse turns the JSON
 * into items and updateUI binds them to the grid, where a tap opens Detail. The static
 * countBackPress, shared by every instance, counts ad-enabled openings of the screen. Once it
 * reaches Home.count, loadAd preloads an interstitial and the next back press shows it and
 * finishes the screen.
 */
package macos.howtodraw.drawings.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.unlock;
import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.adapter.CustomCategoryAdapter;
import macos.howtodraw.drawings.adapter.SpacesItemDecoration;
import macos.howtodraw.drawings.getset.itemGetSet;
import macos.howtodraw.drawings.utility.LocaleHelper;
import macos.howtodraw.drawings.utility.onClickRecycler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetail extends AppCompatActivity {

    private static final String TAG = "Category Detail---";
    private ProgressDialog progressDialog;
    private String categoryId;
    /**
     * Holds the id last reported by the adapter's reward-ad callback; it is static, so it outlives
     * this instance.
     */
    private static int tattooId;
    private String key;
    private String categoryName;
    private LinearLayout ll_ads;
    private RelativeLayout relay_adview;
    /**
     * Static and never reset by onCreate, so it keeps counting across openings of this screen
     * until onBackPressed sets it back to 0.
     */
    public static int countBackPress;
    private int isADs;

    private InterstitialAd interstitialAd;
    /**
     * Home.count and Home.adStatus are set elsewhere and must be ready before onCreate, since
     * get_Ads and onBackPressed read them directly.
     */
    public static boolean adKey;
    private ProgressBar progressBar;

    private AppDatabase appDatabase;
    private List<unlock> unlockData;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper so resources load in the language the user
        // picked.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_category_detail);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            ll_ads = findViewById(R.id.ll_ads);
            relay_adview = findViewById(R.id.relay_adview);
            categoryId = getIntent().getStringExtra("categoryId");
            categoryName = getIntent().getStringExtra("categoryName");
            getSupportActionBar().setTitle(categoryName);

            // The ads SDK is initialized before get_Ads asks for a banner or an interstitial.
            MobileAds.initialize(this);

            appDatabase = AppDatabase.getAppDatabase(this);
            unlockData = appDatabase.drawDao().getUnlocks();

            progressBar = findViewById(R.id.progressBar);
            // With no network, neither the list request nor any ad is started; only the error
            // dialog is shown.
            if (Home.isNetworkConnected(this)) {
                getDataFromServer(categoryId);
                get_Ads();
            } else {
                Home.showErrorDialog(this);
            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }
    }

    private void get_Ads() {
        try {

            // Status "0" hides both ad containers and skips the counter, so ad-free openings never
            // bring the interstitial closer.
            if (Home.adStatus.equals("0")) {
                ll_ads.setVisibility(View.GONE);
                relay_adview.setVisibility(View.GONE);
            } else {

                // For example, with Home.count at 3, the third ad-enabled opening raises the
                // counter to 3 and preloads the interstitial, ready for the back press.
                countBackPress++;
                ll_ads.setVisibility(View.GONE);
                relay_adview.setVisibility(View.VISIBLE);
                google_Banner(Home.banner_id);
                if (countBackPress >= Home.count){
                    loadAd();
                }
            }

        } catch (Exception e) {
            e.getMessage();

        }
    }

    private void google_Banner(String bann_ads) {
        try {
            // A new banner view is created and added to the container on each call, so the banner
            // loads once per onCreate.
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bann_ads);
            relay_adview.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.getMessage();
            Log.e(TAG, "google_Banner: " + e.getMessage());
        }
    }

    private void getDataFromServer(String categoryId) {

        // The language code comes from the SharedPreferences file named after the package, under
        // "lang", with "en" when unset, so the server returns names in the chosen language.
        String url = String.format("%s/webservice/get_tattoo.php?key=%s&cat_id=%s&code=%s", "http://api.example/app/", "YOUR_APP_KEY", categoryId,getSharedPreferences(
                getPackageName(), MODE_PRIVATE).getString("lang", "en"));
        Log.w(getLocalClassName(), url);

        // The spinner stays visible until either listener hides it, whether the request succeeds
        // or fails.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w(getLocalClassName(), response);
                progressBar.setVisibility(View.GONE);
                try {
                    // A body that is not valid JSON throws here and ends in the same "later" toast
                    // as a network error.
                    handleResponse(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CategoryDetail.this, R.string.later, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(CategoryDetail.this, R.string.later, Toast.LENGTH_SHORT).show();
            }
        });

        // Caching is off, so each visit fetches the list from the server again.
        request.setShouldCache(false);

        Volley.newRequestQueue(this).add(request);
    }

    private void handleResponse(String response) throws JSONException {
        JSONObject responseObject = new JSONObject(response);
        // A missing "tattoo" key gives null rather than an exception, and both null and an empty
        // array end in the "no data" snackbar.
        JSONArray diaryArray = responseObject.optJSONArray("tattoo");
        ArrayList<itemGetSet> catData = new ArrayList<>();

        if (diaryArray != null) {

            if (diaryArray.length() > 0) {

                for (int i = 0; i < diaryArray.length(); i++) {

                    itemGetSet catItem = new itemGetSet();

                    JSONObject object = diaryArray.optJSONObject(i);

                    // optString returns an empty string for a missing key, so an item with absent
                    // fields is still added with blank values.
                    catItem.setImageName(object.optString("image"));
                    catItem.setLikes(object.optString("like"));
                    catItem.setTattooId(object.optString("t_id"));
                    catItem.setName(object.optString("name"));
                    catItem.setViews(object.optString("view"));
                    catItem.setStatus(object.optString("status"));
                    catData.add(catItem);


                }
                updateUI(catData);
            } else {
                Snackbar.make(findViewById(R.id.rel_main), R.string.no_data, Snackbar.LENGTH_SHORT).show();
            }

        } else {
            Snackbar.make(findViewById(R.id.rel_main), R.string.no_data, Snackbar.LENGTH_SHORT).show();
        }
    }


    private void updateUI(final ArrayList<itemGetSet> catData) {

        RecyclerView recyclerView = findViewById(R.id.rv_categoryDetail);

        // The click handler reads catData by adapter position, so the list given to the adapter
        // must stay in the same order as the items shown.
        CustomCategoryAdapter adapter = new CustomCategoryAdapter(recyclerView, catData, new onClickRecycler() {
            @Override

            public void onClickRecycler(View view, int position) {
                startActivity(new Intent(CategoryDetail.this, Detail.class)
                        .putExtra("tattooId", catData.get(position).getTattooId())
                        .putExtra("tattooName", catData.get(position).getName())
                        .putExtra("status", catData.get(position).getStatus()));
            }


        }, new CustomCategoryAdapter.onRewardAdClick() {
            @Override
            public void onRewardAdClicked(int tid) {
                tattooId = tid;
            }

        });

        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        // A two-column grid with 8 spacing between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(CategoryDetail.this, 2));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow follows the same path as the hardware back button, ad logic
        // included.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // At or past the threshold, the counter is reset to 0 and, when ads are on,
            // showInterstitial finishes the screen.
            if (countBackPress >= Home.count) {
                if (Home.adStatus.equals("1")) {
                    showInterstitial();
                }
                countBackPress = 0;
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Log.e(TAG, "onBackPressed: " + e.getMessage());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen rebuilds it, so onCreate runs again, fetching the list anew and
        // counting another ad-enabled opening.
        recreate();
    }


    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                Home.interstial_id,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                       // The loaded ad is kept in the field that showInterstitial checks; it stays
                       // null until this callback runs.
                       CategoryDetail.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                       CategoryDetail.this.interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");

                                    }
                                });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                       // On failure the field is cleared, so a later back press finishes the
                       // screen without an ad.
                       CategoryDetail.this.interstitialAd = null;

                        String error = String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.d("TAG", "onAdFailedToLoad() with error: " + error);

                    }
                });
    }

    private void showInterstitial() {

        // The screen finishes either way; the ad is only shown first when one has loaded in time.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            finish();

        } else {
            Log.d("TAG", "Ad did not load");
            finish();
        }
    }


}
