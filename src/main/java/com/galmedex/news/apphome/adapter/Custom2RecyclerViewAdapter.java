/*
 * Draws each page of a ViewPager as a tab in a RecyclerTabLayout. The tab count and titles are
 * read from the pager's own adapter. The selected tab is the one at getCurrentIndicatorPosition;
 * it gets the selected size and colour and a visible indicator. Layout and indicator resources are
 * read when a holder is created, and colours and sizes when it is bound, so setStyle should come
 * before the tabs are first built.
 */
package com.galmedex.news.apphome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lk.robin.commonlibrary.R;
import com.lk.robin.commonlibrary.views.RecyclerTabLayout;

/**
 * 定义你自己的RecycerView版本的TabLayout样式.
 */
public class Custom2RecyclerViewAdapter extends RecyclerTabLayout.Adapter<Custom2RecyclerViewAdapter.ViewHolder> {

  private OnTabClick onTabClick;
  /**
   * The default layout comes from the common library; setStyle replaces it for holders created
   * afterwards.
   */
  private int layoutRes = R.layout.item_main_tab_layout;
  private int textColorSelected;
  private int textColor;
  private float textSizeSp;
  private float textSizeSpSelected;
  /**
   * Zero means no override, and the indicator keeps whatever drawable the layout declares.
   */
  private int indicatorRes;

  public Custom2RecyclerViewAdapter(ViewPager viewPager) {
    super(viewPager);
  }

  public void setOnTabClick(OnTabClick onTabClick) {
    this.onTabClick = onTabClick;
  }

  /**
   * This is an inner, non-static class, so it reads the adapter's indicatorRes at construction.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTab;
    public ImageView indicator;

    public ViewHolder(View view) {
      super(view);
      tvTab = (TextView) view.findViewById(R.id.tv_tab);
      indicator = (ImageView) view.findViewById(R.id.im_indicator);
      if (indicatorRes != 0) {
        indicator.setImageResource(indicatorRes);
      }
    }

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
    View view = LayoutInflater.from(getViewPager().getContext()).inflate(layoutRes, viewGroup, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(Custom2RecyclerViewAdapter.ViewHolder holder, final int position) {
    CharSequence pageTitle = getViewPager().getAdapter().getPageTitle(position);
    holder.tvTab.setText(pageTitle);
    // Every row is styled on each bind, because a recycled holder may still carry the selected or
    // unselected look from its previous position.
    final boolean isSelected = position == getCurrentIndicatorPosition();
    if (isSelected) {
      holder.tvTab.setTextSize(textSizeSpSelected);
      holder.tvTab.setTextColor(textColorSelected);
      holder.indicator.setVisibility(View.VISIBLE);
    } else {
      holder.tvTab.setTextSize(textSizeSp);
      holder.tvTab.setTextColor(textColor);
      // INVISIBLE rather than GONE keeps the indicator's space, so tab sizes do not shift when the
      // selection moves.
      holder.indicator.setVisibility(View.INVISIBLE);
    }
    // A listener set after a row is bound only reaches that row when it is bound again.
    if (onTabClick != null) {
      holder.itemView.setOnClickListener(view -> onTabClick.onTab(position));
    }
  }

  @Override
  public int getItemCount() {
    // This needs the pager to already have an adapter, as onBindViewHolder does for titles.
    return getViewPager().getAdapter().getCount();
  }

  public void setStyle(int layoutRes, int textColor, int textColorSelected, float textSizeSp, float textSizeSpSelected, int indicatorRes) {
    this.layoutRes = layoutRes;
    this.textColor = textColor;
    this.textColorSelected = textColorSelected;
    this.textSizeSp = textSizeSp;
    this.textSizeSpSelected = textSizeSpSelected;
    this.indicatorRes = indicatorRes;
  }

  public interface OnTabClick {
    void onTab(int position);
  }
}
