/*
 * Pager adapter that shows a fixed list of prebuilt views, one per position, so the page count is
 * the list size. The view itself serves as the page key, which is why isViewFromObject compares
 * the two by identity.
 */
package com.lk.robin.commonlibrary.views.newBanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private List<View> list; // 放入 viewPager的资源
    private int count = 0;
    public BannerAdapter(List<View> list, int count) {
        this.list = list;
        this.count = count;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent. So if this page view still sits in a ViewPager, every
        // child of that pager is removed before the view is added to the container.
        ViewPager vp = (ViewPager) list.get(position).getParent();
        if (vp != null) {
            vp.removeAllViews();//每次都移除已有view，添加新view
        }
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
