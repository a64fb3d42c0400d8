/*
 * Feeds a horizontal row of drawing thumbnails to a RecyclerView, where tapping a cell opens the
 * Detail screen with that item's id, name and status. When the row arrives full and is not the
 * first row, the last cell is drawn as a "more" tile, and tapping it calls back through LoadMore
 * instead of opening Detail. onCreateViewHolder must run before onBindViewHolder, because it
 * captures the Context that the Glide loads in binding use.
 */
package macos.howtodraw.drawings.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.getset.itemGetSet;
import macos.howtodraw.drawings.viewholder.homeViewItemHolder;

class CustomHorizontalAdapter extends RecyclerView.Adapter<homeViewItemHolder> {

    /**
     * Backing list, kept as the caller's own reference; its size is the item count, including the
     * slot used by the more tile.
     */
    private final ArrayList<itemGetSet> data;
    private boolean isMore;
    /**
     * Set from each inflated view in onCreateViewHolder and null until the first holder is
     * created; binding and clicks both depend on it.
     */
    private Context context;
    private final LoadMore loadMore;
    private final CustomHomeAdapter.onRewardAdClick onRewardAdClick;

    CustomHorizontalAdapter(ArrayList<itemGetSet> data, int numberOfRecord, LoadMore loadMore,
                            Boolean isFirstRow, CustomHomeAdapter.onRewardAdClick onRewardAdClick) {
        // Fixed at construction: true only when the list size equals numberOfRecord and this is
        // not the first row. With 10 items and numberOfRecord 10 on a later row, position 9
        // becomes the more tile; with 7 items, or on the first row, every cell is a drawing.
        this.isMore = (data.size() == numberOfRecord) && !isFirstRow;
        this.data = data;
        this.loadMore = loadMore;
        this.onRewardAdClick = onRewardAdClick;
    }

    @Override
    public homeViewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_home, parent, false);
        context = view.getContext();
        final homeViewItemHolder holder = new homeViewItemHolder(view);

        if (isMore) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it matches the current binding. Every
                    // position below the last opens Detail, and the last one asks the listener for
                    // more records.
                    if (holder.getAdapterPosition() < data.size() - 1)
                        context.startActivity(new Intent(context, Detail.class)
                                .putExtra("tattooId", data.get(holder.getAdapterPosition()).getTattooId())
                                .putExtra("tattooName", data.get(holder.getAdapterPosition()).getName())
                                .putExtra("status", data.get(holder.getAdapterPosition()).getStatus()));
                    else
                        loadMore.onLoadMore();
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, Detail.class)
                            .putExtra("tattooId", data.get(holder.getAdapterPosition()).getTattooId())
                            .putExtra("tattooName", data.get(holder.getAdapterPosition()).getName())
                            .putExtra("status", data.get(holder.getAdapterPosition()).getStatus()));
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(homeViewItemHolder holder, int position) {
        holder.tv_item.setTypeface(Home.tf_medium);
        try {
            if (isMore) {
                // Mirrors the click split: the last position shows the more drawable with no
                // caption, and the others load their thumbnail by image name from the server's
                // thumb folder, showing a placeholder until it arrives.
                if (holder.getAdapterPosition() < data.size() - 1) {
                    // Visibility is set again because a recycled holder may have been the more
                    // tile, whose caption was hidden.
                    holder.tv_item.setVisibility(View.VISIBLE);
                    holder.tv_item.setText(data.get(position).getName());
                    Glide.with(context).load(String.format("%simages/tattoo/thumb/%s", "http://sketchapp.example/app/", data.get(position).getImageName()))
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(holder.iv_item);
                } else {
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.more)).into(holder.iv_item);
                    holder.tv_item.setVisibility(View.GONE);
                }
            } else {
                holder.tv_item.setVisibility(View.VISIBLE);
                holder.tv_item.setText(data.get(position).getName());
                Glide.with(context).load(String.format("%simages/tattoo/thumb/%s", "http://sketchapp.example/app/", data.get(position).getImageName()))
                        .apply(new RequestOptions().placeholder(R.drawable.placeholder)).into(holder.iv_item);
            }
        } catch (Exception e) {
            // Any exception during binding is caught and dropped, so the cell keeps whatever it
            // was given before the failure.
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Supplied by the row's owner to fetch more records when the more tile is tapped.
     */
    public interface LoadMore {
        void onLoadMore();
    }
}
