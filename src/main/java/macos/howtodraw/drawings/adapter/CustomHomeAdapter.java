/*
 * Builds the home screen as vertical rows of categories, each with a bold title and its own
 * horizontal list of items. Each bind installs a new CustomHorizontalAdapter on the row's inner
 * RecyclerView, passing it the row's items, the record count, a flag, the reward-ad listener and a
 * load-more callback. Both the title tap and the load-more callback open CategoryDetail for that
 * row's category.
 */
package macos.howtodraw.drawings.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.CategoryDetail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.getset.homeGetSet;
import macos.howtodraw.drawings.viewholder.homeViewCategoryHolder;

public class CustomHomeAdapter extends RecyclerView.Adapter<homeViewCategoryHolder> {
    private Context context;
    private final ArrayList<homeGetSet> data;
    /**
     * Passed unchanged to every horizontal adapter.
     */
    private final int numberOfRecord;
    /**
     * Not called here; it is passed down to each horizontal adapter.
     */
    private final onRewardAdClick onClick;
    private final onUnlock unlock;

    public interface onUnlock {
        void clickToUnlock();
    }

    public interface onRewardAdClick {
        void onRewardAdClicked(int position);
    }

    public CustomHomeAdapter(ArrayList<homeGetSet> data, int numberOfRecord, onRewardAdClick onRewardAdClick, onUnlock unlock) {
        this.data = data;
        this.numberOfRecord = numberOfRecord;
        this.onClick = onRewardAdClick;
        this.unlock = unlock;
    }

    @Override
    public homeViewCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_category, parent, false);
        // Stored so the click handlers set up at bind time can start activities.
        this.context = view.getContext();
        return new homeViewCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final homeViewCategoryHolder holder, final int position) {
        holder.tv_category.setText(data.get(position).getCategoryName());
        holder.tv_category.setTypeface(Home.tf_medium, Typeface.BOLD);

        // Reads getAdapterPosition at tap time, so the extras belong to the row the holder
        // currently shows.
        holder.tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CategoryDetail.class)
                        .putExtra("categoryId",data.get(holder.getAdapterPosition()).getCategoryId())
                        .putExtra("categoryName",data.get(holder.getAdapterPosition()).getCategoryName()));
            }
        });

        // the first row gets its horizontal adapter with the flag set
        if (holder.getAdapterPosition() == 0) {
            // A new horizontal adapter is created on every bind, so a row scrolled away and back
            // gets a fresh inner adapter.
            holder.rv_item.setAdapter(new CustomHorizontalAdapter(data.get(position).getItemData(), this.numberOfRecord, new CustomHorizontalAdapter.LoadMore() {
                @Override
                public void onLoadMore() {
                    // Load-more opens the category page for the row instead of fetching data. The
                    // row is read through getAdapterPosition when the callback runs.
                    context.startActivity(new Intent(context, CategoryDetail.class)
                            .putExtra("categoryId",data.get(holder.getAdapterPosition()).getCategoryId())
                            .putExtra("categoryName",data.get(holder.getAdapterPosition()).getCategoryName()));
                }
            }, true,onClick));
        } else {
            // Same as the branch above, except the flag is false for every row after the first.
            holder.rv_item.setAdapter(new CustomHorizontalAdapter(data.get(position).getItemData(), this.numberOfRecord, new CustomHorizontalAdapter.LoadMore() {
                @Override
                public void onLoadMore() {
                    context.startActivity(new Intent(context, CategoryDetail.class)
                            .putExtra("categoryId",data.get(holder.getAdapterPosition()).getCategoryId())
                            .putExtra("categoryName",data.get(holder.getAdapterPosition()).getCategoryName()));
                }
            }, false, onClick));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
