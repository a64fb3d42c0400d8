// Replacement for PhotoView (a zoomable ImageView that the registry does not serve): the app's
// step pager only inflates it and loads images into it, so a plain ImageView does that work.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
