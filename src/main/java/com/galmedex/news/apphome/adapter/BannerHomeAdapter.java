/*
 * Shows a list of DocumentInfo items as a banner carousel with an optional "current/total" counter
 * label. The constructor or init stores the pager, list and label, passes the list to the base
 * helper through setData, and sets the counter to "1/n" when the list is non-empty. bindView
 * builds one page per item. setSelectedIndex keeps the counter in step as the selection changes.
 */
package com.galmedex.news.apphome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.robin.commonlibrary.bean.DocumentInfo;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.newBanner.BannerHelper;
import com.lk.robin.commonlibrary.views.newBanner.BannerViewPager;
import com.galmedex.news.apphome.R;

import java.util.ArrayList;
import java.util.List;

public class BannerHomeAdapter extends BannerHelper<DocumentInfo> {
    private BannerViewPager viewPager;
    /**
     * Kept alongside the data given to setData so setSelectedIndex can read the total for the
     * counter.
     */
    private List<DocumentInfo> list; /*获取数据*/
    private TextView txtIndex;

    public BannerHomeAdapter(BannerViewPager viewPager, List<DocumentInfo> list, TextView txtIndex) {
        this.viewPager = viewPager;
        this.list = list;
        this.txtIndex = txtIndex;
        setData(list);
        if (txtIndex != null && list != null && list.size() > 0) {
            txtIndex.setText(String.valueOf("1/" + list.size()));
        }
    }

    /**
     * Repeats the constructor's work so an existing adapter can be pointed at a new pager, list or
     * label and reset to "1/n".
     */
    public void init(BannerViewPager viewPager, List<DocumentInfo> list, TextView txtIndex) {
        this.viewPager = viewPager;
        this.list = list;
        this.txtIndex = txtIndex;
        setData(list);
        if (txtIndex != null && list != null && list.size() > 0) {
            txtIndex.setText(String.valueOf("1/" + list.size()));
        }
    }

    @Override
    public BannerViewPager getViewAdapter() {
        return viewPager;
    }


    @Override
    public List<View> bindView(List<DocumentInfo> mData) {
        // Empty input gives an empty page list rather than null, so the caller can always iterate
        // the result.
        List<View> views = new ArrayList<>();
        if (mData == null) {
            return views;
        }
        for (int i = 0; i < mData.size(); i++) {
            // The view is inflated with attachToRoot false: the layout params come from the pager,
            // but the view is only returned in the list.
            View view = LayoutInflater.from(getViewAdapter().getContext()).inflate(R.layout.item_home_banner_image_layout, getViewAdapter(), false);
            ImageView imageView = view.findViewById(R.id.image_banner);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            // The bundled placeholder is set before the remote image is requested for each page.
            imageView.setImageResource(R.mipmap.icon_default_image_3_2);
            String url = mData.get(i).surfaceImageUrl;
            GlideUtils.loadImage(getViewAdapter().getContext(), url, imageView);
            txtTitle.setText(mData.get(i).masterTitle);
            views.add(view);
        }
        return views;
    }

    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        if (txtIndex != null) {
            // The index is zero-based and the label is one-based, so index 2 in a five-item list
            // shows "3/5".
            String currentIndex = String.valueOf(index + 1 + "/" + list.size());
            txtIndex.setText(currentIndex);
        }
    }
}
