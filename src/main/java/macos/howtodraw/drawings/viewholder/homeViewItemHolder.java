/*
 * Holds the views of one drawing cell, found once when RecyclerView creates the holder, so that
 * each bind can set the name, image and counters through these fields without searching the layout
 * again.
 */
package macos.howtodraw.drawings.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import macos.howtodraw.drawings.R;

public class homeViewItemHolder extends RecyclerView.ViewHolder {

    public final TextView tv_item;
    public final ImageView iv_item;
    public final TextView tv_likes;
    public final TextView tv_views;

    public homeViewItemHolder(View itemView) {
        super(itemView);

        // cell_home has no counters, so tv_likes and tv_views are null there.
        tv_item = itemView.findViewById(R.id.tv_item);
        iv_item = itemView.findViewById(R.id.iv_item);
        tv_likes = itemView.findViewById(R.id.tv_likes);
        tv_views = itemView.findViewById(R.id.tv_views);
    }
}
