/*
 * Loads the list of drawing categories from the web service when the view is created and shows it
 * in a two-column grid. The "category" array in the GET response becomes catGetSet objects, which
 * are passed to CustomCatAdapter. When the adapter reports an unlock click, a rating dialog opens.
 * Its callback stores a "rate" flag in the app's private preferences, may open the store page, and
 * then reloads the list from the server.
 */
package macos.howtodraw.drawings.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Locale;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.adapter.CustomCatAdapter;
import macos.howtodraw.drawings.adapter.SpacesItemDecoration;
import macos.howtodraw.drawings.getset.catGetSet;
import macos.howtodraw.drawings.utility.Dialog;
import macos.howtodraw.drawings.utility.ProxyChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Fragment {
    /**
     * Taken from the inflated view and later used for preferences, toasts, the request queue and
     * the store intent.
     */
    private Context context;
    private RecyclerView rv_data;
    private ProgressBar progressBar;

    public static Category newInstance() {
        return new Category();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.category));


        View view = inflater.inflate(R.layout.fragment_category, container, false);
        context = view.getContext();

        rv_data = view.findViewById(R.id.rv_data);
        progressBar = view.findViewById(R.id.progressBar);
        // The list is fetched once per view creation. Later reloads come only from the rating
        // callback.
        if (Home.isNetworkConnected(context)) {
            loadDataFromServer();
        } else {
            Home.showErrorDialog(context);
        }

        return view;
    }

    private void loadDataFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        // The language code comes from the "lang" preference and defaults to "en", as in the other
        // screens.
        String url = String.format(Locale.ENGLISH, "%swebservice/getcatgory.php?key=%s&code=%s",
                "https://sketchbook.example/api/", "YOUR_API_KEY",
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("lang","en"));
        Log.w(context.getClass().getSimpleName(), url);

        // When a proxy is reported, the request is skipped and the progress bar stays visible.
        if (!ProxyChecker.isProxyEnabled(url)) {
            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressBar.setVisibility(View.GONE);
                            Log.w(context.getClass().getSimpleName(), response);
                            try {
                                handleResponse(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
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

            // Turning off Volley's cache makes the reload after a rating fetch fresh data instead
            // of a stored reply.
            request.setShouldCache(false);
            Volley.newRequestQueue(context).add(request);

        } else {

            Toast.makeText(getActivity(), "Turn Off Proxy and Restart App", Toast.LENGTH_LONG).show();
        }

    }

    private void handleResponse(String response) throws JSONException {

        JSONObject mainObject = new JSONObject(response);

        // optJSONArray yields null when "category" is missing or is not an array.
        JSONArray array = mainObject.optJSONArray("category");
        JSONObject jsonObject;

        final ArrayList<catGetSet> arrayList = new ArrayList<>();
        catGetSet catGetSet;

        // Because the null test is part of the loop condition, a missing array gives an empty list
        // instead of an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            catGetSet = new catGetSet();
            jsonObject = array.optJSONObject(i);
            // optString returns "" for any missing key, so every field is non-null.
            catGetSet.setCatId(jsonObject.optString("id"));
            catGetSet.setCatImage(jsonObject.optString("image"));
            catGetSet.setCatName(jsonObject.optString("name"));
            arrayList.add(catGetSet);

        }
        // An empty result leaves the grid unchanged. The progress bar has already been hidden in
        // onResponse.
        if (arrayList.size() > 0) {
            updateUI(arrayList);
        }

    }

    private void updateUI(final ArrayList<catGetSet> arrayList) {

       // The adapter calls clickToUnlock, which opens the rating dialog defined below.
       CustomCatAdapter adapter=new CustomCatAdapter(rv_data, arrayList, context, new CustomCatAdapter.onUnlock() {
           @Override
           public void clickToUnlock() {
               openRateDialog();
           }
       });

        rv_data.setAdapter(adapter);
        // a rating reloads the list; add the spacing only once
        if (rv_data.getItemDecorationCount() == 0)
            rv_data.addItemDecoration(new SpacesItemDecoration( 8));
        rv_data.setLayoutManager(new GridLayoutManager(context, 2));

    }

    private void openRateDialog() {
        Dialog dialog=new Dialog(new Dialog.onHighRating() {
            @Override
            public void onRatedGood(float rating) {
                // The "rate" flag is saved for any rating before the rating value is checked.
                context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit()
                        .putBoolean("rate",true).apply();

                // Only ratings above 2 open the store page. A rating of 3 opens it, while 2 or
                // lower just saves the flag and reloads.
                if ( rating> 2) {
                    // The store address is the string resource followed by this app's package
                    // name.
                    String uri = getString(R.string.playStore_address) + context.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
                // The categories are reloaded after rating, even when the store page was opened.
                if (Home.isNetworkConnected(context)) {
                    loadDataFromServer();
                } else {
                    Home.showErrorDialog(context);
                }

            }
        });
        // The dialog is shown under the tag "RateUs" only when a fragment manager is available.
        if (getFragmentManager()!=null)
        dialog.show(getFragmentManager(),"RateUs");
    }
}
