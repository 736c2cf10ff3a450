/*
 * Shows a mixed home news feed in a RecyclerView, one row layout per item. getItemViewType picks a
 * layout resource id for each item, and that same id is the view type. onCreateViewHolder inflates
 * it and wraps it in the matching NewsHolder class, and onBindViewHolder fills each holder from
 * the item at that position. Template items are mapped by moduleType; all others are mapped by
 * sourceClassify and listStyle. The adapter keeps its own list, which setList replaces and addList
 * extends.
 */
package com.galmedex.news.apphome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.bean.NewsModel;
import com.galmedex.news.apphome.R;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewHomeNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Adapter-owned list that the view types and bindings index by position; setList and addList
     * copy elements into it rather than keeping the caller's list.
     */
    private List<NewsModel> list;
    /**
     * One builder created per adapter and handed to every video holder on each bind, so all video
     * rows share it.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public NewHomeNewsListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource id returned by getItemViewType, so it can be
        // inflated directly and compared against R.layout constants below.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_main_news_single_title_layout) {
            return new NewsHolder.ViewHolderOnlyTitle(view);
        } else if (viewType == R.layout.item_main_news_title_image_layout) {
            return new NewsHolder.ViewHolderOneImage(view);
        } else if (viewType == R.layout.item_main_news_title_more_image_layout) {
            return new NewsHolder.ViewHolderThreeImage(view);
        } else if (viewType == R.layout.item_main_news_special_layout) {
            return new NewsHolder.ViewHolderSubject(view);
        } else if (viewType == R.layout.item_main_news_live_layout) {
            return new NewsHolder.ViewHolderLive(view);
        } else if (viewType == R.layout.item_main_news_title_image_big_layout) {
            return new NewsHolder.ViewHolderBigImage(view);
        } else if (viewType == R.layout.item_video_type_one) {
            return new NewsHolder.ViewHolderVideo(view);
        } else if (viewType == R.layout.item_main_banner_layout) {
            return new NewsHolder.ViewHolderBanner(view);
        } else if (viewType == R.layout.item_news_action_bar_layout) {
            return new NewsHolder.ActionBar(view);
        } else if (viewType == R.layout.item_news_image_two_layout) {
            return new NewsHolder.TwoImageBar(view);
        } else if (viewType == R.layout.item_news_special_image_layout) {
            return new NewsHolder.SpecialBar(view);
        } else if (viewType == R.layout.item_main_bottom_bar_layout) {
            // The bottom bar gets a plain holder with no data; onBindViewHolder matches none of
            // its branches for it, so the row stays as inflated.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, passing the context and the item at this position;
        // only the video holder also receives the shared option builder.
        if (holder instanceof NewsHolder.ViewHolderBanner) {
            ((NewsHolder.ViewHolderBanner) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ActionBar) {
            ((NewsHolder.ActionBar) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.TwoImageBar) {
            ((NewsHolder.TwoImageBar) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.SpecialBar) {
            ((NewsHolder.SpecialBar) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderOnlyTitle) {
            ((NewsHolder.ViewHolderOnlyTitle) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderOneImage) {
            ((NewsHolder.ViewHolderOneImage) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderThreeImage) {
            ((NewsHolder.ViewHolderThreeImage) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderSubject) {
            ((NewsHolder.ViewHolderSubject) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderLive) {
            ((NewsHolder.ViewHolderLive) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderBigImage) {
            ((NewsHolder.ViewHolderBigImage) holder).setData(context, list.get(position));
        } else if (holder instanceof NewsHolder.ViewHolderVideo) {
            ((NewsHolder.ViewHolderVideo) holder).setData(gsyVideoOptionBuilder, context, list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The "template" test is case-sensitive and null-tolerant, so a null sourceClassify goes
        // to listStyleView; for example sourceClassify "template" with moduleType 7 yields the
        // action bar layout.
        if (!"template".equals(list.get(position).sourceClassify)) {
            return listStyleView(list.get(position));
        } else {
            return moduleTypeView(list.get(position).moduleType);
        }
    }

    //type是模板类型
    public int moduleTypeView(int type) {
        // Maps a template module number to its layout; any other value, including 0, falls to the
        // bottom bar layout, which is never bound.
        switch (type) {
            case 1://头图
                return R.layout.item_main_banner_layout;
            case 5://新闻模块
                return R.layout.item_news_image_two_layout;
            case 7://功能条
                return R.layout.item_news_action_bar_layout;
            case 8://专题
                return R.layout.item_news_special_image_layout;
            default:
                return R.layout.item_main_bottom_bar_layout;
        }
    }

    //按sourceClassify和listStyle选择列表布局
    public int listStyleView(NewsModel model) {
        //新闻
        if ("news".equalsIgnoreCase(model.sourceClassify) && "5".equalsIgnoreCase(model.listStyle)) {
            // Checks run in order and the first match wins; for example sourceClassify "NEWS" with
            // listStyle "4" skips "5" and "0" and returns the title-with-image layout, since both
            // comparisons ignore case.
            return R.layout.item_main_news_single_title_layout;
        }
        if ("news".equalsIgnoreCase(model.sourceClassify) && "0".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        }
        if ("news".equalsIgnoreCase(model.sourceClassify) && "4".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        }
        if ("news".equalsIgnoreCase(model.sourceClassify) && "3".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        }

        //图集
        if ("picture".equalsIgnoreCase(model.sourceClassify) && "5".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        }
        if ("picture".equalsIgnoreCase(model.sourceClassify) && "0".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        }
        if ("picture".equalsIgnoreCase(model.sourceClassify) && "4".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        }
        if ("picture".equalsIgnoreCase(model.sourceClassify) && "3".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        }
        // A picture item whose listStyle matched none of the four codes above, or is null, still
        // gets the multi-image layout.
        if ("picture".equalsIgnoreCase(model.sourceClassify)) {
            return R.layout.item_main_news_title_more_image_layout;
        }

        //视频
        if ("video".equalsIgnoreCase(model.sourceClassify) && "0".equalsIgnoreCase(model.listStyle)) {
            // Only video with listStyle "0" uses the video player row, whose holder is bound with
            // the shared builder; every other video item uses the title-with-image row.
            return R.layout.item_video_type_one;
        }
        if ("video".equalsIgnoreCase(model.sourceClassify)) {
            return R.layout.item_main_news_title_image_layout;
        }
        //专题
        if ("special".equalsIgnoreCase(model.sourceClassify)) {
            // Special and live items ignore listStyle entirely.
            return R.layout.item_main_news_special_layout;
        }
        //直播
        if ("live".equalsIgnoreCase(model.sourceClassify)) {
            return R.layout.item_main_news_live_layout;
        }
        //链接
        if ("link".equalsIgnoreCase(model.sourceClassify) && "5".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_single_title_layout;
        }
        if ("link".equalsIgnoreCase(model.sourceClassify) && "0".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_image_big_layout;
        }
        if ("link".equalsIgnoreCase(model.sourceClassify) && "4".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_image_layout;
        }
        if ("link".equalsIgnoreCase(model.sourceClassify) && "3".equalsIgnoreCase(model.listStyle)) {
            return R.layout.item_main_news_title_more_image_layout;
        }
        // Both branches return the same layout, so any unmatched item gets the title-with-image
        // row. This includes a news item with listStyle "1", an unknown sourceClassify, or a null
        // sourceClassify, because equalsIgnoreCase(null) is false for every check.
        if ("link".equalsIgnoreCase(model.sourceClassify)) {
            return R.layout.item_main_news_title_image_layout;
        } else {
            return R.layout.item_main_news_title_image_layout;
        }
    }

    /**
     * Clears before copying, so the new contents fully replace the old, then redraws every row.
     */
    public void setList(List<NewsModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items and refreshes the whole list, not just the inserted range.
     */
    public void addList(List<NewsModel> newlist) {
        this.list.addAll(newlist);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying observers, so the visible rows change only after a later
     * notify, such as the one in setList or addList.
     */
    public void clearList() {
        this.list.clear();
    }

}
