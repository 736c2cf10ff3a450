/*
 * Full-screen pager for browsing images. initArgs reads the image list and start index from the
 * launch extras and reports failure when there are no images. initWidget then sets up the pager,
 * the "n/total" counter and tap-to-close.
 */
package com.lk.robin.commonlibrary.views;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.tools.webimage.PictureShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：extra tpll 为图片地址列表，tpindex 为先显示的一张；点击图片外的区域返回。
 */
public class BrowseImgActivity extends AppActivity {

    private List<String> images = new ArrayList<>();
    private int index;

    @Override
    @SuppressWarnings("unchecked")
    protected boolean initArgs(Bundle bundle) {
        // Anything other than a List is ignored, which leaves images empty.
        Object list = bundle.getSerializable("tpll");
        if (list instanceof List) {
            images = (List<String>) list;
        }
        index = bundle.getInt("tpindex", 0);
        // Returns false when no images arrive, so the pager is never built with zero pages.
        return !images.isEmpty();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_browse_img;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ViewPager pager = findViewById(R.id.vp_browse);
        TextView position = findViewById(R.id.txt_browse_index);
        pager.setAdapter(new PictureShowAdapter(images, this));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Pages are zero-based, so page 0 of 4 shows "1/4".
                position.setText((page + 1) + "/" + images.size());
            }
        });
        // Clamps an index that is too large, so index 5 with 3 images opens the third image, index
        // 2. Passing false jumps straight to the page without animating.
        pager.setCurrentItem(Math.min(index, images.size() - 1), false);
        // Set directly because the page listener does not fire when the pager is already on the
        // start page, for example index 0.
        position.setText((pager.getCurrentItem() + 1) + "/" + images.size());
        findViewById(R.id.root_browse).setOnClickListener(v -> finish());
    }
}
