/*
 * Caches a category title TextView and a nested RecyclerView found in one item view.
 */
package macos.howtodraw.drawings.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import macos.howtodraw.drawings.R;

public class homeViewCategoryHolder  extends RecyclerView.ViewHolder{

    public final TextView tv_category;
    public final RecyclerView rv_item;
    public homeViewCategoryHolder(View itemView) {
        super(itemView);

        // Each lookup runs once per holder, and findViewById returns null if the layout lacks
        // either id.
        tv_category =  itemView.findViewById(R.id.tv_category);
        rv_item =  itemView.findViewById(R.id.rv_item);
    }
}
