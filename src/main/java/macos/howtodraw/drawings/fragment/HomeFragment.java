/*
 * Builds the home screen as a vertical list of categories, each with its own nested list of
 * drawings, fetched as the first page of records when the view is created. The page size comes
 * from an integer resource and is stored in a static field so the adapter receives the same count.
 * The "List" array in the response is parsed into homeGetSet objects that hold itemGetSet rows,
 * and categories with no drawings are left out. The adapter's reward-ad callback writes the chosen
 * drawing id into another static field, which is shared by every instance of this class.
 */
package macos.howtodraw.drawings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.unlock;
import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.adapter.CustomHomeAdapter;
import macos.howtodraw.drawings.getset.homeGetSet;
import macos.howtodraw.drawings.getset.itemGetSet;
import macos.howtodraw.drawings.utility.ProxyChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private Context context;
    private RecyclerView rv_data;
    private ProgressBar progressBar;
    private InterstitialAd interstitialAd;
    /**
     * Static, so the last id reported by the reward-ad callback is shared across all instances of
     * this fragment.
     */
    private static int tattooId;
    /**
     * Static and set in onCreateView from a resource. It is used both as the requested page size
     * and as a value passed to CustomHomeAdapter.
     */
    private static int numRecord;
    private AppDatabase appDatabase;
    private List<unlock> unlockData;
    private static final String TAG = "---Home Fragment---";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.home));
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = view.getContext();

        rv_data = view.findViewById(R.id.rv_data);
        progressBar = view.findViewById(R.id.progressBar);
        appDatabase=AppDatabase.getAppDatabase(context);
        // The unlock rows are read once, when the view is created.
        unlockData=appDatabase.drawDao().getUnlocks();

        numRecord=getResources().getInteger(R.integer.numberOfRecord);
        if (Home.isNetworkConnected(context)) {
            // Only page 1 is requested here.
            loadDataFromServer(numRecord, 1);
        } else {
            Home.showErrorDialog(context);
        }

        return view;
    }

    private void loadDataFromServer(int numberOfRecord, int pageNumber) {
        // The progress bar is shown before the connectivity check, so it is visible before any
        // request starts.
        progressBar.setVisibility(View.VISIBLE);
        if (Home.isNetworkConnected(context)) {
            Log.i("lang",context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("lang","en"));
            // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale. A page size of
            // 10 produces Record=10&PageNo=1.
            String url = String.format(Locale.ENGLISH, "%swebservice/get_details.php?key=%s&Record=%d&PageNo=%d&code=%s",
                    "https://sketchbook.example/api/",
                    "YOUR_API_KEY", numberOfRecord,
                    pageNumber,context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("lang","en"));
            Log.w(context.getClass().getSimpleName(), url);

            if (!ProxyChecker.isProxyEnabled(url)) {
                final StringRequest request = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressBar.setVisibility(View.GONE);
                                Log.w(context.getClass().getSimpleName(), response);
                                try {
                                    handleResponse(response);
                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                    Log.e(TAG,"onResponse: "+e.getMessage());
                                    Toast.makeText(context, R.string.later, Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(context, R.string.later, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
                // Replies are not kept in Volley's cache, so every load reaches the server.
                request.setShouldCache(false);
                // Allows 60 seconds per attempt and one retry. With a backoff multiplier of 1,
                // Volley grows the timeout for the retry to 120 seconds.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        (int) TimeUnit.SECONDS.toMillis(60),
                        1,
                        1f
                ));

                Volley.newRequestQueue(context).add(request);

            } else {

                Toast.makeText(getActivity(), "Turn Off Proxy and Restart App", Toast.LENGTH_LONG).show();
            }

        }

    }

    private void handleResponse(String response) throws JSONException, NullPointerException {
        JSONObject mainObject = new JSONObject(response);

        JSONArray array = mainObject.optJSONArray("List");
        JSONObject jsonObject;

        homeGetSet homegetSet;
        // When "List" is absent, array is null and this call throws NullPointerException, which
        // the listener in loadDataFromServer catches.
        if (array.length()>0){

            ArrayList<homeGetSet> dataSets = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                homegetSet = new homeGetSet();
                jsonObject = array.optJSONObject(i);
                homegetSet.setCategoryName(jsonObject.optString("cat_name"));
                homegetSet.setCategoryId(jsonObject.optString("id"));
                // Each category object carries its drawings in a nested "tattoo" array.
                JSONArray tattooArray = jsonObject.optJSONArray("tattoo");
                itemGetSet item;
                ArrayList<itemGetSet> arrayList = new ArrayList<>();

                if (tattooArray!=null){
                    if (tattooArray.length() > 0) {
                        for (int j = 0; j < tattooArray.length(); j++) {
                            item = new itemGetSet();
                            JSONObject tattooObject = tattooArray.optJSONObject(j);

                            // Entries that are not JSON objects come back null from optJSONObject
                            // and are skipped.
                            if (tattooObject!=null) {
                                item.setImageName(tattooObject.optString("images"));
                                // Likes and views come from the "is_like" and "is_view" keys, not
                                // the "like"/"view" keys that Bookmark reads.
                                item.setLikes(tattooObject.optString("is_like"));
                                item.setTattooId(tattooObject.optString("t_id"));
                                item.setName(tattooObject.optString("name"));
                                item.setViews(tattooObject.optString("is_view"));
                                item.setStatus(tattooObject.optString("status"));

                                arrayList.add(item);
                            }
                        }
                        // Item data is set only when at least one drawing was parsed.
                        if (arrayList.size() > 0)
                            homegetSet.setItemData(arrayList);

                    }
                    // Categories with no drawings, or whose "tattoo" array is empty, are not added
                    // to the list.
                    if (arrayList.size() > 0)
                        dataSets.add(homegetSet);


                    for (homeGetSet s : dataSets) {
                        Log.e("Check", s.getCategoryName());
                    }
                    rv_data.setLayoutManager(new LinearLayoutManager(context));

                    // This runs inside the category loop whenever "tattoo" is present, so the
                    // adapter is rebuilt after each such category with those collected so far. The
                    // last pass shows them all.
                    updateUI(dataSets);
                }
            }
        }
    }

    private void updateUI(ArrayList<homeGetSet> dataSets) {

        for (homeGetSet s : dataSets) {
            Log.e("Check", s.getCategoryName());
        }
        rv_data.setLayoutManager(new LinearLayoutManager(context));
        // Passes numRecord, the same page size used in the request, to the adapter.
        rv_data.setAdapter(new CustomHomeAdapter(dataSets,numRecord, new CustomHomeAdapter.onRewardAdClick() {
            @Override
            public void onRewardAdClicked(int tattooId) {
                // Stores the reported id in the static field, not in a per-instance one.
                HomeFragment.tattooId = tattooId;
            }
        }, new CustomHomeAdapter.onUnlock() {
            @Override
            public void clickToUnlock() {

            }
        }));
    }

}
