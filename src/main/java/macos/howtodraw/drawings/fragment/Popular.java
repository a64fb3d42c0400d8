/*
 * Shows the server's most-viewed drawings in a two-column grid. onCreateView opens the app
 * database, loads the unlock records and the saved "isAd" flag, reads the page size from
 * resources, and requests page 1 only when Home reports a connection. loadDataFromServer sends
 * nothing while ProxyChecker reports a proxy for the URL. Otherwise the Volley reply goes through
 * handleResponse, which maps each "steps" entry to an itemGetSet, and then updateUI, which binds
 * the list to a CustomCategoryAdapter. Tapping an item opens Detail with that item's id, name and
 * status.
 */
package macos.howtodraw.drawings.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.unlock;
import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.adapter.CustomCategoryAdapter;
import macos.howtodraw.drawings.adapter.SpacesItemDecoration;
import macos.howtodraw.drawings.getset.itemGetSet;
import macos.howtodraw.drawings.utility.ProxyChecker;
import macos.howtodraw.drawings.utility.onClickRecycler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Popular extends Fragment {

    private RecyclerView rv_data;
    private ProgressBar progressBar;
    private Context context;
    private View view;

    /**
     * Loaded from drawDao().getUnlocks() each time the view is created.
     */
    private List<unlock> unlockData;
    private AppDatabase appDatabase;
    /**
     * The saved "isAd" preference, or 0 if it was never written.
     */
    private int isADs;

    public static Popular newInstance() {
        return new Popular();
    }
    /**
     * Static, so the last id reported by the adapter's reward-ad callback is shared by every
     * Popular instance and outlives the view.
     */
    private static int tattooId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.popular));
        }

        view = inflater.inflate(R.layout.fragment_popular, container, false);
        context = view.getContext();

        rv_data = view.findViewById(R.id.rv_data);
        progressBar = view.findViewById(R.id.progressBar);

        appDatabase = AppDatabase.getAppDatabase(context);
        unlockData = appDatabase.drawDao().getUnlocks();
        // Read from the same package-named preferences file that holds "lang".
        isADs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt("isAd", 0);

        // The page size comes from the numberOfRecordOther integer resource, and only page 1 is
        // ever requested here.
        int numberOfRecord = getResources().getInteger(R.integer.numberOfRecordOther);

        if (Home.isNetworkConnected(context))
            loadDataFromServer(numberOfRecord, 1);
        else
            Home.showErrorDialog(context);

        return view;
    }

    private void loadDataFromServer(int numberOfRecord, int pageNumber) {

        progressBar.setVisibility(View.VISIBLE);

        // Locale.ENGLISH keeps the %d values as ASCII digits in any device locale. The saved
        // "lang" code, "en" by default, goes out as the code parameter; for example, 20 records
        // give Record=20&PageNo=1&code=en.
        String url = String.format(Locale.ENGLISH, "%swebservice/mostview.php?key=%s&Record=%d&PageNo=%d&code=%s", "http://content-server.example/app/", "YOUR_API_KEY", numberOfRecord, pageNumber, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("lang", "en"));

        Log.w(context.getClass().getSimpleName(), url);

            // While a proxy is detected, no request is made and the user only sees a long toast.
            if (!ProxyChecker.isProxyEnabled(url)){

                 StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Hidden before parsing, so a JSONException still leaves the
                                // spinner off, and it also shows the 'later' toast.
                                progressBar.setVisibility(View.GONE);
                                Log.w(context.getClass().getSimpleName(), response);

                                try {
                                    handleResponse(response);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, R.string.later, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        // Any Volley failure, such as no response or an HTTP error, ends with the
                        // same toast.
                        Toast.makeText(context, R.string.later, Toast.LENGTH_SHORT).show();
                    }
                });

                // Caching is off so each opening fetches fresh rankings; a new queue is created
                // per call.
                stringRequest.setShouldCache(false);
                Volley.newRequestQueue(context).add(stringRequest);


            }else {
                Toast.makeText(getActivity(),"Turn Off Proxy and Restart App",Toast.LENGTH_LONG).show();

            }


    }

    /**
     * Expects {"steps":[{"name","view","like","images","t_id","status"}, ...]}, with each key
     * copied to the matching itemGetSet setter. An absent or empty array shows a no_data Snackbar
     * on the root view, and the grid is left unset.
     */
    private void handleResponse(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONArray jsonArray = jsonObject.optJSONArray("steps");

        ArrayList<itemGetSet> dat = new ArrayList<itemGetSet>();

        if (jsonArray != null && jsonArray.length() > 0) {

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.optJSONObject(i);

                itemGetSet getSet = new itemGetSet();

                getSet.setName(object.optString("name"));
                getSet.setViews(object.optString("view"));
                getSet.setLikes(object.optString("like"));
                getSet.setImageName(object.optString("images"));
                getSet.setTattooId(object.optString("t_id"));
                getSet.setStatus(object.optString("status"));

                dat.add(getSet);
            }

            // The adapter is built only when at least one entry was parsed.
            updateUI(dat);
        } else {
            Snackbar.make(view, getString(R.string.no_data), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The click listener indexes the same list the adapter shows, so a position maps to the tapped
     * item's tattoo id, name and status, which go to Detail as extras.
     */
    private void updateUI(final ArrayList<itemGetSet> data) {

        CustomCategoryAdapter adapter = new CustomCategoryAdapter(rv_data, data, new onClickRecycler() {
            @Override
            public void onClickRecycler(View view, int position) {
                startActivity(new Intent(context, Detail.class)
                        .putExtra("tattooId", data.get(position).getTattooId())
                        .putExtra("tattooName",data.get(position).getName())
                        .putExtra("status",data.get(position).getStatus()));
            }
        },new CustomCategoryAdapter.onRewardAdClick() {
            @Override
            public void onRewardAdClicked(int id) {
                // Only records the id; nothing in this class reads tattooId afterwards.
                tattooId = id;
            }
        });

        // An 8 spacing decoration is added to a 2-column grid; each call to updateUI adds a
        // further decoration to the same RecyclerView.
        rv_data.addItemDecoration(new SpacesItemDecoration(8));
        rv_data.setLayoutManager(new GridLayoutManager(context, 2));
        rv_data.setAdapter(adapter);

    }

}
