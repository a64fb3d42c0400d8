/*
 * Pages a drawing's step images through a ViewPager. Each page inflates a layout and loads one
 * image from the server's steps folder into a zoomable PhotoView, with a spinning progress
 * drawable as the placeholder. The constructor puts a copy of the last name in front, so page 0
 * shows the final step and the pages after it run through every step in order.
 */
package macos.howtodraw.drawings.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import macos.howtodraw.drawings.R;

public class SlidingImage_Adapter extends PagerAdapter {

    private final ArrayList<String> data;
    private final Context context;
    private int mPos;
    private ImageView imageView;


    public SlidingImage_Adapter(ArrayList<String> data, Context context) {
        // Changes the caller's list in place: ["a","b","c"] becomes ["c","a","b","c"], which gives
        // four pages. An empty list throws IndexOutOfBoundsException from get(-1).
        data.add(0, data.get(data.size() - 1));
        this.data = data;
        this.context = context;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.slidingimages_layout, container, false);

        mPos = position;

        imageView = view.findViewById(R.id.image);

        PhotoView photoView = view.findViewById(R.id.photo_view);

        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(12f);
        circularProgressDrawable.setCenterRadius(50f);
        circularProgressDrawable.start();

        Glide.with(context).load(String.format("%simages/steps/%s", "http://sketchapp.example/app/", data.get(position)))
                .apply(new RequestOptions().placeholder(circularProgressDrawable)).into(photoView);

        Log.e("imageUrl", String.format("%simages/steps/%s", "http://sketchapp.example/app/", data.get(position)));

        // The same view is added to the container and returned as the page key, which is what
        // isViewFromObject compares and destroyItem removes.
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
