/*
 * Callback interface that receives a clicked View and its integer position.
 */
package macos.howtodraw.drawings.utility;

import android.view.View;

public interface onClickRecycler {
    void onClickRecycler(View v, int position);
}
