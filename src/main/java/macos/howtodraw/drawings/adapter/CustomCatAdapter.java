/*
 * Shows drawing categories as animated cells with a bold name and a remote image, and opens
 * CategoryDetail for the tapped category. RecyclerViewAnimator is built on the same RecyclerView
 * and is called for every created and every bound cell, so its calls follow the adapter's own
 * lifecycle.
 */
package macos.howtodraw.drawings.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.CategoryDetail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.animations.RecyclerViewAnimator;
import macos.howtodraw.drawings.getset.catGetSet;

public class CustomCatAdapter extends RecyclerView.Adapter<CustomCatAdapter.CatViewHolder> {
    private final ArrayList<catGetSet> data;
    private final Context context;
    private final onUnlock unlock;
    private final RecyclerViewAnimator mAnimator;

    public interface onUnlock {
        void clickToUnlock();
    }

    public CustomCatAdapter(RecyclerView recyclerView, ArrayList<catGetSet> data, Context context, onUnlock unlock) {
        this.data = data;
        this.context = context;
        this.unlock = unlock;
        this.mAnimator = new RecyclerViewAnimator(recyclerView);
    }

    @Override
    public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.cell_category_item, parent, false);
        final CatViewHolder catViewHolder = new CatViewHolder(view);

        // The listener is attached once per holder and reads getAdapterPosition at tap time, so a
        // recycled holder opens whichever category it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CategoryDetail.class)
                        .putExtra("categoryId", data.get(catViewHolder.getAdapterPosition()).getCatId())
                        .putExtra("categoryName", data.get(catViewHolder.getAdapterPosition()).getCatName()));
            }
        });

        // The animator is given the new view before the holder is returned, so this happens before
        // the view's first bind.
        mAnimator.onCreateViewHolder(view);
        return catViewHolder;
    }

    @Override
    public void onBindViewHolder(final CatViewHolder holder, final int position) {
        holder.tv_categoryName.setTypeface(Home.tf_medium, Typeface.BOLD);
        holder.tv_categoryName.setText(data.get(position).getCatName());


        // The URL is a fixed base, then images/category/, then the entry's image name. Glide shows
        // the placeholder until the load finishes.
        Glide.with(context).load(String.format("%simages/category/%s","http://assets-server.example/app/",data.get(position).getCatImage()))
                .apply(new RequestOptions().placeholder(R.drawable.placeholder))
                .into(holder.iv_categoryImage);


        // Called last, after the text and the image request are set, with the row index alongside
        // the view.
        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows are inserted or removed before
        // it.
        return position;
    }

    /**
     * Looks up the image and name views once at creation, so binding does not call findViewById.
     */
    class CatViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_categoryImage;
        final TextView tv_categoryName;

        private CatViewHolder(View itemView) {
            super(itemView);
            iv_categoryImage = itemView.findViewById(R.id.iv_categoryImage);
            tv_categoryName = itemView.findViewById(R.id.tv_categoryName);
        }
    }
}
