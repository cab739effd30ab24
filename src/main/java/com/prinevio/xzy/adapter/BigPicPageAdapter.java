/*
 * Shows one zoomable PhotoView per image URL string. Each page has a BigPicTapListener for taps on
 * the photo and a ProgressWheel handed to the ImageLoadCallback that accompanies the image load.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.callback.ExitListener;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.ProgressWheel;
import com.prinevio.xzy.view.photoview.PhotoView;

public class BigPicPageAdapter extends BasePageAdapter<String> {
    private static final String THUMB_DIR = "/thumb/";
    private static final String THUMB_BIG_DIR = "/thumbBig/";

    ExitListener listener;

    public BigPicPageAdapter(Activity activity) {
        super(activity);
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater, String data) {
        View view = inflater.inflate(R.layout.item_big_pic_page, null);
        ProgressWheel wheel = (ProgressWheel) view.findViewById(R.id.progress);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
        photoView.setOnViewTapListener(new BigPicTapListener(this));

        // Only http and https strings are loaded, so any other string yields a page with no image.
        if (data.startsWith("http://") || data.startsWith("https://")) {
            // Swaps every /thumb/ segment for /thumbBig/ to request the larger image, so a path
            // ending in /thumb/a.jpg becomes /thumbBig/a.jpg.
            String dataBig = data.replace(THUMB_DIR, THUMB_BIG_DIR);
            ImageLoader.displayImageWithCallback(getActivity(), photoView, dataBig,
                    new ImageLoadCallback(this, wheel));
        }
        return view;
    }
}
