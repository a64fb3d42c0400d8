/*
 * Lets the user choose the app's display language from a list fetched from the server.
 * onCreateView inflates the layout and calls getDataFromServer only when Home reports a network
 * connection; otherwise Home shows its error dialog and the list stays empty. The Volley reply is
 * parsed in updateUI into langGetSet entries, which are reversed and bound to the inner adapter.
 * The adapter ticks the row whose code matches the "lang" value saved in the package-named
 * SharedPreferences. Tapping a row opens a LanguageDialog; on confirm, the code is saved, passed
 * to LocaleHelper.setLanguage, and Home is relaunched in a new task before the process exits.
 */
package macos.howtodraw.drawings.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.getset.langGetSet;
import macos.howtodraw.drawings.utility.LanguageDialog;
import macos.howtodraw.drawings.utility.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Language extends Fragment {

    private ListView lv_language;
    private ProgressBar progressBar;
    /**
     * Taken from the inflated view in onCreateView and reused by the request callbacks, the
     * adapter binding and the confirm handler, where it is also cast to Activity.
     */
    private Context context;

    public static Language newInstance() {
        return new Language();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity() is null when the fragment has no host, so the title is set only when one
        // exists.
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.nav_language));
        }
        View view = inflater.inflate(R.layout.fragment_language, container, false);

        context = view.getContext();

        lv_language = view.findViewById(R.id.lv_language);
        progressBar = view.findViewById(R.id.progressBar);

        // One request is sent per view creation, and nothing retries it.
        if (Home.isNetworkConnected(context))
            getDataFromServer();
        else
            Home.showErrorDialog(context);

        return view;
    }

    private void getDataFromServer() {

        // Shown before the request is queued; the success listener and the error listener each
        // hide it again.
        progressBar.setVisibility(View.VISIBLE);

        // A plain GET with the API key as a query parameter; unlike the Popular and Trending URLs,
        // no language code is sent.
        String url = String.format("%swebservice/language.php?key=%s", "http://content-server.example/app/", "YOUR_API_KEY");

        Log.e("Constraints", "getDataFromServer: " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing, so the spinner is already off if updateUI throws;
                        // a JSONException is only printed, and the user sees no message.
                        progressBar.setVisibility(View.GONE);
                        try {
                            updateUI(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Network and HTTP failures both end with the generic 'later' toast.
                Toast.makeText(context, R.string.later, Toast.LENGTH_SHORT).show();
            }
        });

        // Volley's response cache is turned off, so each visit fetches the list again.
        stringRequest.setShouldCache(false);

        // A new request queue is created on every call, using the fragment's context.
        Volley.newRequestQueue(context).add(stringRequest);

    }

    /**
     * Expects {"language":[{"code":...,"name":...}, ...]}. A missing or empty array shows the
     * 'later' toast and no list. optString does not throw on an absent key, so an entry without
     * code or name still becomes a row.
     */
    private void updateUI(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONArray jsonArray = jsonObject.optJSONArray("language");

        if (jsonArray != null && jsonArray.length() > 0) {

            final List<langGetSet> dat = new ArrayList<langGetSet>();

            for (int i = 0; i < jsonArray.length(); i++) {

                final langGetSet getSet = new langGetSet();

                JSONObject object = jsonArray.optJSONObject(i);
                getSet.setLanguageCode(object.optString("code"));
                getSet.setLanguageName(object.optString("name"));

                dat.add(getSet);
            }
            // Rows appear in reverse server order; for example, [en, fr, de] is shown as de, fr,
            // en. The click handler indexes this same reversed list, so each position matches the
            // row tapped.
            Collections.reverse(dat);

            CustomLanguageAdapter adapter = new CustomLanguageAdapter(dat, context);
            lv_language.setAdapter(adapter);


            // The dialog callback captures dat and position, so the code that gets saved belongs
            // to the tapped row.
            lv_language.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    LanguageDialog languageDialog = new LanguageDialog(new LanguageDialog.onConfirm() {
                        @Override
                        public void confirmed() {
                            try {
                                // The value goes under "lang" in the same preferences file that
                                // the adapter and the Popular and Trending URLs read, each with
                                // "en" as the default.
                                SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
                                editor.putString("lang", dat.get(position).getLanguageCode());
                                Log.i("lang", dat.get(position).getLanguageCode());
                                // apply() updates the in-memory preferences at once and writes to
                                // disk in the background.
                                editor.apply();
                                LocaleHelper.setLanguage(context, dat.get(position).getLanguageCode());

                                // Restart the app so the new locale takes effect
                                Intent intent = new Intent(context, Home.class);
                                // CLEAR_TASK together with NEW_TASK starts Home as the root of a
                                // fresh task and discards the current activity stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                // Runtime.exit halts the JVM here, right after Home's start is
                                // requested.
                                Runtime.getRuntime().exit(0);

                                ((Activity) context).finish();

                            } catch (Error iException) {
                                iException.printStackTrace();
                            }
                        }
                    });
                    // getFragmentManager() can be null once the fragment is detached, and then no
                    // dialog is shown.
                    if (getFragmentManager() != null) {
                        languageDialog.show(getFragmentManager(), "Confirm");
                    }
                }
            });

        } else {
            // The same 'later' toast covers a reply that parses but has no entries.
            Toast.makeText(context, context.getString(R.string.later), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds langGetSet entries to cell_lang rows in list order; each bind rereads the saved
     * language to decide whether the row shows the tick.
     */
    class CustomLanguageAdapter extends BaseAdapter {

        final List<langGetSet> data;
        final Context contextCurr;

        CustomLanguageAdapter(List<langGetSet> data, Context context) {
            this.data = data;
            this.contextCurr = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, because entries carry no id of their own.
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row passed in by the ListView is reused, and a new one is inflated only when none
            // is given; the child views are looked up again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(contextCurr).inflate(R.layout.cell_lang, parent, false);
            }

            ImageView iv_check = convertView.findViewById(R.id.iv_check);
            TextView tv_language = convertView.findViewById(R.id.tv_language);
            tv_language.setTypeface(Home.tf_medium);

            // The row text is "name (code) " with the code lowercased; for example, name "French"
            // and code "FR" give "French (fr) ".
            String format = String.format("%s (%s) ", data.get(position).getLanguageName(), data.get(position).getLanguageCode().toLowerCase());

            Spannable spannableString = new SpannableString(format);

            // Only the span from 0 to the name's length is colored black, so the code suffix keeps
            // the TextView's own color; for "French (fr) " that is characters 0 to 6.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, data.get(position).getLanguageName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_language.setText(spannableString);

            // Read on each bind with "en" as the default, so before any choice the row whose code
            // is exactly "en" is ticked. The equals check below is case-sensitive, while the text
            // shows the code lowercased.
            String lang = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("lang", "en");

            if (data.get(position).getLanguageCode().equals(lang)) {

                iv_check.setVisibility(View.VISIBLE);

            } else {
                iv_check.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
