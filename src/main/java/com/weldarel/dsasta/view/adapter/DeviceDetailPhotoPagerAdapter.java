/*
 * Pages through a device's media as network images in a ViewPager. instantiateItem inflates one
 * image view per page, loads the URL from the DeviceMedia at that position, adds the view to the
 * container, and returns the view itself as the page key. destroyItem removes that same object.
 * Because the key and the view are one object, isViewFromObject can compare them by identity.
 */
package com.weldarel.dsasta.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldarel.dsasta.R;
import com.weldarel.dsasta.model.entity.DeviceMedia;
import com.weldarel.dsasta.view.widget.NetworkImageView;

import java.util.List;

public class DeviceDetailPhotoPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<DeviceMedia> media;

    public DeviceDetailPhotoPagerAdapter(Context context, List<DeviceMedia> media) {
        this.inflater = LayoutInflater.from(context);
        this.media = media;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false gives the view the container's layout params without
        // adding it, so the explicit addView below adds it exactly once. The layout's root must be
        // a NetworkImageView for the cast to succeed.
        NetworkImageView imageView = (NetworkImageView) inflater.inflate(R.layout.item_device_detail_photo_pager, container, false);
        imageView.setImageUrl(media.get(position).getMedia());
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works only because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
