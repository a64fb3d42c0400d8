/*
 * Shows the user's bookmarked drawings in a two-column grid. On every resume it reads all bookmark
 * rows from the local database, joins their ids into one comma-separated list and, when online,
 * sends that list in a single GET request. The JSON reply becomes a list of item objects that is
 * handed to a new adapter. With no bookmarks it clears the grid and shows the empty-state text
 * instead. The views found in onCreateView are used by onResume and by the network callbacks, so
 * the view must exist before either runs, which the fragment lifecycle ensures.
 */
package macos.howtodraw.drawings.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import macos.howtodraw.drawings.DatabaseHandler.AppDatabase;
import macos.howtodraw.drawings.DatabaseHandler.Draw;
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

public class Bookmark extends Fragment {
    /**
     * Kept as a field because handleResponse anchors its no-data Snackbar on this root view.
     */
    private View view;
    /**
     * Taken from the inflated view and reused for the database, preferences, toasts, the request
     * queue and the Detail intent.
     */
    private Context context;
    private RecyclerView rv_data;
    private ProgressBar progressBar;
    private TextView tv_noData;

    public static Bookmark newInstance() {
        return new Bookmark();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set only while the fragment is attached, since getActivity() returns null
        // otherwise.
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.bookmark));

        view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        context = view.getContext();

        rv_data = view.findViewById(R.id.rv_data);
        progressBar = view.findViewById(R.id.progressBar);
        tv_noData = view.findViewById(R.id.tv_noData);
        // Uses the typeface held statically by Home, in bold.
        tv_noData.setTypeface(Home.tf_medium, Typeface.BOLD);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the grid is rebuilt from the bookmark table each time the
        // fragment returns to view.
        List<Draw> allBookMarks=AppDatabase.getAppDatabase(context).drawDao().getAll();
        if (allBookMarks.size()>0){
            StringBuilder ids = new StringBuilder();

            for (Draw bookmark:allBookMarks) {
                // Each id is followed by a comma, so ids 3 and 7 build "3,7,".
                ids.append(bookmark.getTattooId()).append(",");
            }
            // Drops the trailing comma, so "3,7," becomes "3,7". The size check above guarantees
            // at least one id, so there is always a comma to remove.
            ids = new StringBuilder(ids.toString().substring(0, ids.toString().length() - 1));
            if (Home.isNetworkConnected(context)) {
                loadDataFromServer(ids.toString());
            } else {
                // When offline, the grid keeps whatever it showed before and only the error dialog
                // appears.
                Home.showErrorDialog(context);
            }
        }else {
            // Clearing the adapter removes drawings left from an earlier resume once the last
            // bookmark is gone.
            if (rv_data!=null){
                rv_data.setAdapter(null);
            }
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    private void loadDataFromServer(String tattooIds) {
        // Hides the empty-state text that an earlier resume may have shown before the new results
        // arrive.
        tv_noData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The language code comes from the app's private preferences under "lang" and falls back
        // to "en".
        String url = String.format(Locale.ENGLISH, "%swebservice/bookmark.php?key=%s&tattoo_id=%s&code=%s",
                "https://sketchbook.example/api/", "YOUR_API_KEY", tattooIds
                ,context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("lang","en"));
        Log.w(context.getClass().getSimpleName(), url);

        // When the proxy check reports true, no request is sent and the progress bar stays
        // visible.
        if (!ProxyChecker.isProxyEnabled(url)) {
            final StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The progress bar is hidden on both the success path and the error
                            // path.
                            progressBar.setVisibility(View.GONE);
                            Log.w(context.getClass().getSimpleName(), response);
                            try {
                                // A reply that is not valid JSON ends up in the catch below and
                                // shows the "later" toast.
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

            // A new request queue is created for each load.
            Volley.newRequestQueue(context).add(request);

        } else {

            Toast.makeText(getActivity(), "Turn Off Proxy and Restart App", Toast.LENGTH_LONG).show();

        }

    }

    private void handleResponse(String response) throws JSONException {

        JSONObject mainObject = new JSONObject(response);

        // optJSONArray gives null when "steps" is absent or is not an array, which leads to the
        // no-data branch.
        JSONArray array = mainObject.optJSONArray("steps");
        JSONObject jsonObject;

        itemGetSet itemGetSet;
        final ArrayList<itemGetSet> arrayList = new ArrayList<>();

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                jsonObject = array.optJSONObject(i);

                itemGetSet = new itemGetSet();
                itemGetSet.setName(jsonObject.optString("name"));
                itemGetSet.setViews(jsonObject.optString("view"));
                itemGetSet.setLikes(jsonObject.optString("like"));
                // optString returns an empty string for a missing key, so absent fields become ""
                // rather than null.
                itemGetSet.setImageName(jsonObject.optString("images"));
                itemGetSet.setTattooId(jsonObject.optString("t_id"));
                itemGetSet.setStatus(jsonObject.optString("status"));
                // Every bookmarked item is marked unlocked, whatever its status field says.
                itemGetSet.setLocked(false);
                arrayList.add(itemGetSet);

            }
            updateUI(arrayList);
        } else {
            // When the list is empty the grid keeps its previous adapter and only the Snackbar
            // appears.
            Snackbar.make(view, R.string.no_data, Snackbar.LENGTH_SHORT).show();
        }

    }

    private void updateUI(final ArrayList<itemGetSet> arrayList) {

        // The click handler indexes the captured arrayList by adapter position, so the list must
        // stay in the same order as the adapter's data.
        CustomCategoryAdapter adapter=new CustomCategoryAdapter(rv_data,arrayList, new onClickRecycler() {
            @Override
            public void onClickRecycler(View v, int position) {
                startActivity(new Intent(context, Detail.class)
                        .putExtra("tattooId", arrayList.get(position).getTattooId())
                        .putExtra("tattooName", arrayList.get(position).getName())
                        .putExtra("status", arrayList.get(position).getStatus()));
            }
        }, new CustomCategoryAdapter.onRewardAdClick() {
            @Override
            public void onRewardAdClicked(int tattooId) {

            }
        });

        // onResume reloads each time; add the spacing only once
        if (rv_data.getItemDecorationCount() == 0)
            rv_data.addItemDecoration(new SpacesItemDecoration(8));
        // Sets two columns. A new layout manager is attached on each reload.
        rv_data.setLayoutManager(new GridLayoutManager(context, 2));
        rv_data.setAdapter(adapter);
    }
}
