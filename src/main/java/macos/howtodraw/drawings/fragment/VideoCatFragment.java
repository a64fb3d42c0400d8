/*
 * Loads the video tutorial categories from the server and lists them vertically with AdpVidCat.
 * onCreateView sets the title, binds the RecyclerView and the spinner, and calls getCat every time
 * the view is created, without checking connectivity first. getCat sends nothing while
 * ProxyChecker reports a proxy. Otherwise the reply is parsed into catList, which is cleared
 * first, and handed to setUi. A parse failure or a Volley error hides the spinner and shows the
 * 'later' toast.
 */
package macos.howtodraw.drawings.fragment;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.adapter.AdpVidCat;
import macos.howtodraw.drawings.getset.VideoGetSet;
import macos.howtodraw.drawings.utility.ProxyChecker;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCatFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView recycleVidCat;
    private View view;
    private ProgressBar pb;
    /**
     * Filled by getCat's response handler and passed to setUi; it is cleared before each fill, so
     * repeated loads do not duplicate entries.
     */
    ArrayList<VideoGetSet> catList=new ArrayList<>();
    public VideoCatFragment() {
    }
    /**
     * Attaches an empty argument Bundle, so onCreate gets non-null arguments but both parameters
     * read as null.
     */
    public static VideoCatFragment newInstance() {
        VideoCatFragment fragment = new VideoCatFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.nav_video_tutorial));
        }
        view= inflater.inflate(R.layout.fragment_video_cat, container, false);
        recycleVidCat=view.findViewById(R.id.recycleVidCat);
        pb=view.findViewById(R.id.pb);
        getCat();
        return view;
    }

    private void getCat() {
        pb.setVisibility(View.VISIBLE);
        // The base URL comes from the server_url string resource, and the path here is under
        // "webservices/".
        String url=getString(R.string.server_url) + "webservices/get_category.php";
        Log.e(TAG, "getCat: " +url );
        // While a proxy is detected, the request is skipped and only a long toast appears.
        if (!ProxyChecker.isProxyEnabled(url)){

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "onResponse: "+response );
                    try {
                        JSONObject jsonObject =new JSONObject(response);
                        // The get* calls throw on a missing key or wrong type, so one entry
                        // lacking id, name or image aborts the loop. In that case the toast
                        // appears and setUi is not called, even though catList may hold partial
                        // entries.
                        JSONObject obj =jsonObject.getJSONObject("data");
                        JSONArray jsonArray =obj.getJSONArray("categories");
                        catList.clear();
                        for (int i =0;i <jsonArray.length();i++){
                            JSONObject object =jsonArray.getJSONObject(i);
                            String id =object.getString("id");
                            String name =object.getString("name");
                            String image =object.getString("image");
                            VideoGetSet getSet =new VideoGetSet();
                            getSet.setCatId(id);
                            getSet.setCatName(name);
                            getSet.setCatImage(image);
                            catList.add(getSet);
                        }
                        // The spinner is hidden only after every entry parsed, just before the
                        // list is shown.
                        pb.setVisibility(View.GONE);
                        setUi(catList);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: " + e.getMessage());
                        pb.setVisibility(View.GONE);
                        Toast.makeText(view.getContext(), R.string.later, Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "onErrorResponse: " + error.getMessage());
                    pb.setVisibility(View.GONE);
                    // The error listener shows the same toast as a parse failure, so the user
                    // cannot tell the two apart.
                    Toast.makeText(view.getContext(), R.string.later, Toast.LENGTH_SHORT).show();
                }
            });

            // Unlike the other screens, no shouldCache setting is changed, so Volley's default
            // caching applies to this request.
            Volley.newRequestQueue(getContext()).add(stringRequest);
        }else {
            Toast.makeText(getActivity(),"Turn Off Proxy and Restart App",Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Each call creates a new vertical LinearLayoutManager and AdpVidCat, which replace any
     * previous ones; the adapter receives the catList instance itself.
     */
    private void setUi(ArrayList<VideoGetSet> catList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        AdpVidCat catAdp = new AdpVidCat(getActivity(), catList);
        recycleVidCat.setLayoutManager(linearLayoutManager);
        recycleVidCat.setAdapter(catAdp);
    }
}
