package macos.howtodraw.drawings.animations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the cells of a list slide and fade into view the first time each position is shown.
 */
public class RecyclerViewAnimator {
    private final RecyclerView mRecyclerView;
    private int mLastPosition = -1;

    public RecyclerViewAnimator(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void onCreateViewHolder(View item) {
        item.setAlpha(0f);
    }

    public void onBindViewHolder(View item, int position) {
        item.animate().cancel();
        if (position > mLastPosition) {
            mLastPosition = position;
            item.setTranslationY(mRecyclerView.getHeight() / 4f);
            item.setAlpha(0f);
            item.animate().translationY(0f).alpha(1f).setDuration(300).start();
        } else {
            item.setTranslationY(0f);
            item.setAlpha(1f);
        }
    }
}
