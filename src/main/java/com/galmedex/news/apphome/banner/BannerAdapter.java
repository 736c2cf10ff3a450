/*
 * Supplies a ViewPager with a fixed list of prebuilt page views. It maps pager positions back to
 * item indexes for a looping banner whose list carries one extra page at each end.
 */
package com.galmedex.news.apphome.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerAdapter extends PagerAdapter{
    private List<View> list;
    private int count = 0;

    public BannerAdapter(List<View> list, int count) {
        this.list = list;
        this.count = count;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    /**
     * Shifts by one to skip the leading copy, then wraps with count. With count 3, position 0
     * gives -1 % 3 = -1, which is raised to 2, and position 4 gives 3 % 3 = 0.
     */
    public int toRealPosition(int position) {
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewPager viewPager= (ViewPager) list.get(position).getParent();
        if(viewPager!=null){
            viewPager.removeAllViews();
        }
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
