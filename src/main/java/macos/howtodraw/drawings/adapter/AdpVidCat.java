/*
 * Shows video categories in a RecyclerView, one cell per VideoGetSet entry with a name and a
 * remote image loaded by Glide. Tapping a cell opens VidCatWise with that category's id and name.
 * The adapter reads the list object it was given, so changes made to that list elsewhere appear
 * here once the caller notifies the adapter.
 */
package macos.howtodraw.drawings.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.activity.VidCatWise;
import macos.howtodraw.drawings.getset.VideoGetSet;

public class AdpVidCat extends RecyclerView.Adapter<AdpVidCat.ViewHolder> {

    /**
     * Holds the most recently inflated cell, and each new ViewHolder is built from it right after
     * inflation.
     */
    private View view;
    FragmentActivity activity;

    LayoutInflater inflater;

    ArrayList<VideoGetSet> catLIST;
    private static final String TAG = "AdpVidCat";

    public AdpVidCat(FragmentActivity activity, ArrayList<VideoGetSet> catLIST) {
        this.activity=activity;
        this.catLIST=catLIST;
        // The inflater is created once from the activity and reused for every cell.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdpVidCat.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            view = inflater.inflate(R.layout.cell_vid_cat, parent, false);

        }catch (Exception e){
            Log.e(TAG, "onCreateViewHolder: "+e.getMessage() );
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The image URL is the server_url string resource, then the uploads/category-image/
        // folder, then the entry's image name, for example base + "uploads/category-image/" +
        // "a.png".
        String imgUrl=activity.getString(R.string.server_url)+"uploads/category-image/"+catLIST.get(position).getCatImage();
        holder.txtCatName.setText(catLIST.get(position).getCatName());
        Glide.with(activity).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.place_holder)).into(holder.imgCat);
        holder.txtCatName.setTypeface(Home.tf_medium_nav);

        // The listener captures the bound position, so the extras come from the entry at that
        // index when the cell was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity , VidCatWise.class);
                intent.putExtra("cat_id", catLIST.get(position).getCatId());
                intent.putExtra("cat_name", catLIST.get(position).getCatName());

                activity.startActivity(intent);
            }
        });
        // A fresh fade-in is loaded and started on the image on every bind, including when a
        // recycled cell scrolls back into view.
        Animation animation= AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        holder.imgCat.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return catLIST.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgCat;
        TextView txtCatName;

        public ViewHolder(View itemView) {
            super(itemView);

            imgCat =  itemView.findViewById(R.id.imgCat);
            txtCatName =  itemView.findViewById(R.id.txtCatName);
        }
    }
}
