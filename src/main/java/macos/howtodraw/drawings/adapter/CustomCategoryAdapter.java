/*
 * Lists drawing items with name, likes, views and a remote image. Taps go to an onClickRecycler
 * listener with the tapped row's position, and the adapter does no navigation itself. The context
 * is taken from each inflated cell and then reused when binding, for logging and for Glide. Cells
 * are passed to RecyclerViewAnimator on creation and on each bind.
 */
package macos.howtodraw.drawings.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.animations.RecyclerViewAnimator;
import macos.howtodraw.drawings.getset.itemGetSet;
import macos.howtodraw.drawings.utility.onClickRecycler;
import macos.howtodraw.drawings.viewholder.homeViewItemHolder;

public class CustomCategoryAdapter extends RecyclerView.Adapter<homeViewItemHolder> {
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before any holder is bound.
     */
    private Context context;
    private final ArrayList<itemGetSet> data;
    private final onClickRecycler onClickRecycler;
    private final onRewardAdClick onRewardAdClick;
    private final RecyclerViewAnimator mAnimator;

    public interface onRewardAdClick {
        void onRewardAdClicked(int position);
    }

    public CustomCategoryAdapter(RecyclerView recyclerView, ArrayList<itemGetSet> data, onClickRecycler onClickRecycler, onRewardAdClick onRewardAdClick) {
        this.data = data;
        this.onClickRecycler = onClickRecycler;
        this.onRewardAdClick = onRewardAdClick;
        this.mAnimator = new RecyclerViewAnimator(recyclerView);
    }

    @Override
    public homeViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_home_item, parent, false);
        // Overwritten with each inflated cell's context; every cell is inflated from the same
        // parent.
        context = view.getContext();

        // The local variable shadows the holder class name, and the click listener below captures
        // this instance.
        final homeViewItemHolder homeViewItemHolder = new homeViewItemHolder(view);

        //handle item click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //send click event to the listener
                onClickRecycler.onClickRecycler(v, homeViewItemHolder.getAdapterPosition());
            }
        });

        mAnimator.onCreateViewHolder(view);
        return homeViewItemHolder;
    }

    @Override
    public void onBindViewHolder(final homeViewItemHolder holder, final int position) {

        //set holder model
        holder.tv_item.setText(data.get(position).getName());
        holder.tv_item.setTypeface(Home.tf_medium, Typeface.BOLD);

        holder.tv_likes.setText(data.get(position).getLikes());
        holder.tv_likes.setTypeface(Home.tf_medium);

        holder.tv_views.setText(data.get(position).getViews());
        holder.tv_views.setTypeface(Home.tf_medium);


        // The cast requires the context to be an Activity, whose local class name is used as the
        // log tag.
        Log.e(((Activity) context).getLocalClassName(),String.format("Image Url %s/images/thumb/tattoo/%s","http://assets-server.example/app/",
                data.get(position).getImageName()));

        // The image URL joins a fixed base, the images/tattoo/ folder and the item's image name. A
        // placeholder is shown while it loads.
        Glide.with(context).load(String.format("%s%s%s","http://assets-server.example/app/",
                "images/tattoo/",
                data.get(position).getImageName()))
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(holder.iv_item);

        // Runs on every bind, recycled rows included, so the animator receives each row index as
        // it is bound.
        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
