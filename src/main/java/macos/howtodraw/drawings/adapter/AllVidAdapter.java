/*
 * Lists videos in a RecyclerView and drives paging. A scroll listener attached in the constructor
 * calls the registered OnLoadMoreListener when the user nears the end, and isLoading blocks
 * further calls until setLoaded is called. The caller then appends the next page with addItem.
 * Each cell shows either a thumbnail loaded from a full URL with a YouTube icon, or a server
 * thumbnail with a play badge, chosen by the entry's is_image flag. Tapping a cell sends a
 * view-count request and opens VideoPlayer with either a local video name or a media link.
 */
package macos.howtodraw.drawings.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.activity.VidCatWise;
import macos.howtodraw.drawings.activity.VideoPlayer;
import macos.howtodraw.drawings.getset.VideoGetSet;

import org.json.JSONObject;

public class AllVidAdapter extends RecyclerView.Adapter<AllVidAdapter.ViewHolder> {

    Context activity;

    LayoutInflater inflater;
    ArrayList<VideoGetSet> vidLIST;
    private ImageView imgLike;
    /**
     * These are refreshed from the layout manager on every scroll event and used by the load-more
     * check.
     */
    private int lastVisibleItem, totalItemCount, pastVisibleItems;
    /**
     * Starts at 5, but the first scroll replaces it with the number of attached child views, so
     * the look-ahead is about one screen of rows.
     */
    private int visibleThreshold = 5;
    /**
     * True from the moment a load-more is triggered until the caller calls setLoaded. While it is
     * true, no further load-more calls are made.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    private int like;

    private static final int TYPE_ITEM = 2;
    private static final String TAG = "AllVidAdapter";
    private static final int TYPE_AD = 1;
    public static final int ITEMS_PER_AD = 6;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public AllVidAdapter(final RecyclerView recycleAllVid, Context activity, ArrayList<VideoGetSet> vidLIST) {
        this.activity = activity;
        this.vidLIST = vidLIST;
        inflater = LayoutInflater.from(activity);


        recycleAllVid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast needs the RecyclerView to use a LinearLayoutManager or a subclass of
                // it. Any other layout manager throws ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                visibleThreshold = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Example: with 4 children on screen, last visible index 17 and 20 items in total,
                // limit is 21 and 20 <= 21, so the load fires. At last visible index 12 the limit
                // is 16 and nothing happens.
                int limit = lastVisibleItem + visibleThreshold;

                // The first condition compares the total against VidCatWise.noOfRecord, so a list
                // holding fewer items than that never asks for more.
                if (totalItemCount >= VidCatWise.noOfRecord && !isLoading && totalItemCount <= limit) {

                    if (onLoadMoreListener != null)
                        onLoadMoreListener.onLoadMore();

                    // This is set even when no listener is registered, so paging stays blocked
                    // until setLoaded is called.
                    isLoading = true;

                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call this after a page has been handled so the scroll listener can request the next one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Appends to the same list the adapter reads. positionStart goes straight to
     * notifyItemRangeInserted, so it has to be the list size before the append for the notified
     * rows to match the new ones. An empty page changes nothing and sends no notification.
     */
    public void addItem(ArrayList<VideoGetSet> item, int positionStart) {
        if (item.size() != 0) {
            vidLIST.addAll(item);
            notifyItemRangeInserted(positionStart, item.size());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_all_cat_vid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        String thumbnail = activity.getString(R.string.server_url) + "uploads/thumbnail/" + vidLIST.get(position).getThumbnail();

        // When is_image is "0", the thumbnail field is loaded directly as a full URL. When it is
        // "1", the field is a file name under the server's uploads/thumbnail folder. Any other
        // value runs neither branch, so the image and icon visibility stay as the recycled holder
        // left them.
        if (vidLIST.get(position).getIs_image().equals("0")) {

            holder.imgYoutubeIcon.setVisibility(View.VISIBLE);
            holder.imgPlay.setVisibility(View.GONE);
            Glide.with(activity).load(vidLIST.get(position).getThumbnail()).into(holder.img_allvid);
        } else if (vidLIST.get(position).getIs_image().equals("1")) {
            holder.imgYoutubeIcon.setVisibility(View.GONE);
            holder.imgPlay.setVisibility(View.VISIBLE);
            Glide.with(activity).load(thumbnail).into(holder.img_allvid);
        }

        holder.txtVidName.setText(vidLIST.get(position).getTitle());
        holder.txtVidCatName.setText(vidLIST.get(position).getCatName());
        holder.txtLikes.setText(vidLIST.get(position).getLikes());
        holder.txtViews.setText(vidLIST.get(position).getView());

        holder.txtVidCatName.setTypeface(Home.tf_medium_nav);
        holder.txtVidName.setTypeface(Home.tf_medium);
        holder.txtLikes.setTypeface(Home.tf_medium);
        holder.txtViews.setTypeface(Home.tf_medium);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, VideoPlayer.class);
                // The view-count request is queued before the activity starts, and its result does
                // not affect navigation.
                increaseViews(vidLIST.get(position).getVidId());

                // An empty media link sends the local video value; otherwise the link is
                // forwarded. Both paths pass vid_id.
                if (vidLIST.get(position).getMedialink().equals("")) {
                    intent.putExtra("localVideo", vidLIST.get(position).getVideo());
                    intent.putExtra("vid_id", vidLIST.get(position).getVidId());
                    activity.startActivity(intent);
                } else {
                    intent.putExtra("mediaLink", vidLIST.get(position).getMedialink());
                    intent.putExtra("vid_id", vidLIST.get(position).getVidId());
                    activity.startActivity(intent);
                }

            }
        });
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        holder.img_allvid.startAnimation(animation);


    }

    /**
     * Uses the same request shape as increaseViews, but against dislike.php; the reply is only
     * logged.
     */
    private void decreaseLikes(final String vid_id) {

        String url = activity.getString(R.string.server_url) + "webservices/dislike.php?video_id=" + vid_id;

        Log.e(TAG, "decreaseLikes: " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equals("200")) {

                        JSONObject object1 = jsonObject.getJSONObject("response");

                        Log.e(TAG, "onResponse: " + object1.getString("message"));
                    }

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
            }
        });


        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Sends a GET to view-increment.php with the video id in the query string. The reply is only
     * logged: the message is read when status is "200", and JSON errors are caught and logged.
     */
    private void increaseViews(final String vid_id) {

        String url = activity.getString(R.string.server_url) + "webservices/view-increment.php?video_id=" + vid_id;
        Log.e(TAG, "increaseViews: " + url);


        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("200")) {

                        JSONObject object1 = jsonObject.getJSONObject("response");
                        Log.e(TAG, "onResponse: " + object1.getString("message"));
                    }


                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
            }
        });

        // Volley.newRequestQueue builds a new queue on each call rather than reusing one.
        Volley.newRequestQueue(activity).add(request);
    }


    @Override
    public int getItemCount() {
        return vidLIST.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_allvid, imgPlay, imgYoutubeIcon;
        TextView txtViews, txtVidName, txtVidCatName, txtLikes;

        public ViewHolder(View itemView) {
            super(itemView);


            // imgLike is a field of the adapter, not of the holder, so each new holder overwrites
            // it with its own view.
            imgLike = itemView.findViewById(R.id.imgLike);
            img_allvid = itemView.findViewById(R.id.img_allvid);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            imgYoutubeIcon = itemView.findViewById(R.id.imgYoutubeIcon);
            txtLikes = itemView.findViewById(R.id.txtLikes);
            txtViews = itemView.findViewById(R.id.txtViews);
            txtVidName = itemView.findViewById(R.id.txtVidName);
            txtVidCatName = itemView.findViewById(R.id.txtVidCatName);


        }
    }


}
