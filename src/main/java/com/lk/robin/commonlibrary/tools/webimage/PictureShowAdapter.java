/*
 * ViewPager adapter for the full-size image viewer. instantiateItem builds one ImageView per page,
 * loads its address through GlideUtils and adds it to the pager. That same view is returned as the
 * page key, which is why isViewFromObject compares by identity and destroyItem removes the object
 * directly.
 */
package com.lk.robin.commonlibrary.tools.webimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lk.robin.commonlibrary.tools.GlideUtils;

import java.util.List;

/**
 * 大图浏览：每页一张按比例完整显示的图片。
 */
public class PictureShowAdapter extends PagerAdapter {

    private final List<String> images;
    private final Context context;

    public PictureShowAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes to it need notifyDataSetChanged on this
        // adapter.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        // FIT_CENTER shows the whole image scaled to fit, letterboxed rather than cropped.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.loadImage(context, images.get(position), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView itself, so removing it clears the page.
        container.removeView((View) object);
    }
}
