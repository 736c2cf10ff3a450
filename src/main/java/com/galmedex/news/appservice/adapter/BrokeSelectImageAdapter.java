/*
 * Shows a grid of picked media built from LocalMedia entries: image tiles with a delete button, a
 * trailing add tile while the image count is below selectMax, a single tile when the first entry
 * is a video, and two starting tiles (add image, add video) when nothing is picked. getItemCount
 * and getItemViewType derive the tiles from the list size and the first entry's mime type, and
 * onBindViewHolder fills one shared layout differently per type. Deletes edit the list in place
 * and report the new size through OnItemClickListener.onDelClick, as setList does.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.lk.robin.commonlibrary.views.ViewLayoutUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.galmedex.news.appservice.R;

import java.util.ArrayList;
import java.util.List;

public class BrokeSelectImageAdapter extends RecyclerView.Adapter {
    /**
     * These type values are also passed to onAddPicClick: TYPE_IMG_ADD asks the listener for
     * images, TYPE_VIDEO for a video.
     */
    public final static int TYPE_IMG_ADD = 0;//图item 添加按钮
    public final static int TYPE_IMG = 1;//图item
    public final static int TYPE_IMG_INIT = 2;//默认状态图item 添加按钮
    public final static int TYPE_VIDEO_INIT = 3;//默认状态视频item 添加按钮
    public final static int TYPE_VIDEO = 4;//视频item

    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();

    private int itemWidth;
    /**
     * Caps the image tiles; once the list holds this many, the trailing add tile is no longer
     * counted.
     */
    private int selectMax = 9;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public BrokeSelectImageAdapter(Context context) {
        this.mContext = context;
        // Three square tiles per row from the screen width less 40dp; e.g. 1080px wide at 3x
        // density gives (1080 - 120) / 3 = 320px.
        itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40)) / 3;

    }

    public void setList(List<LocalMedia> list, boolean isRef) {
        // The caller's list is kept, not copied, so deletes made here change that same list; with
        // isRef false the caller must refresh the views itself.
        this.list = list;
        if (mItemClickListener != null)
            mItemClickListener.onDelClick(list.size());
        if (isRef)
            notifyDataSetChanged();
    }

    public void clearList() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }

    }

    public List<LocalMedia> getList() {
        return list;
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onDelClick(int length);

        void onAddPicClick(int type);

        void onItemClick(int position, View v);
    }

    private boolean isShowAddItem(int position) {
        // Both branches yield list.size(), so the add tile is the slot just past the last entry.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * 是否是视频列表
     */
    private boolean isVideoList() {
        // Only the first entry is checked; a list that starts with a video is shown as one tile
        // whatever follows it.
        return list != null && list.size() > 0 && list.get(0).getMimeType().startsWith("video");
    }

    @Override
    public int getItemCount() {
        // Tile counts: empty gives the two starting tiles, a video list one, otherwise entries
        // plus an add tile below selectMax, e.g. 4 images with max 9 gives 5 tiles, 9 images gives
        // 9.
        if (list.size() == 0) {
            return 2;//未选择状态
        } else {
            if (isVideoList()) {
                return 1;//如果有视频就一个
            } else {
                return list.size() < selectMax ? list.size() + 1 : list.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {//无数据状态
            if (position == 0) {
                return TYPE_IMG_INIT;//初始状态 添加图片
            }
            return TYPE_VIDEO_INIT;//初始状态 添加视频
        } else {
            if (isVideoList()) {
                // The lone video tile is bound as an ordinary media tile, so it gets the delete
                // button and duration label.
                return TYPE_IMG;//如果有视频就一个
            }

            if (isShowAddItem(position)) {
                return TYPE_IMG_ADD;//列表末尾为添加图片按钮
            } else {
                return TYPE_IMG;//图片
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type shares this layout; onBindViewHolder shows or hides its children per
        // type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_broke_select_img, parent, false);
        RecyclerView.ViewHolder holder = new DataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        // The size is set on each bind because recycled holders may come from any type.
        ViewLayoutUtils.setLayoutParams(mContext, dataHolder.rl_content, itemWidth, itemWidth);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_IMG:
                // Visibility is set on each bind since a recycled holder may come from a starting
                // or add tile that hid these views.
                dataHolder.iv_del.setVisibility(View.VISIBLE);
                dataHolder.iv_fiv.setVisibility(View.VISIBLE);
                dataHolder.iv_del.setOnClickListener(v -> {
                    // The position is read at click time, because earlier removals shift entries
                    // without rebinding this tile.
                    int index = holder.getAdapterPosition();
                    // 这个判断主要防止数据源在内部被清空了，但点击事件还未来得及处理
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        if (mItemClickListener != null)
                            mItemClickListener.onDelClick(list.size());
                        // With nothing left a full refresh swaps in the two starting tiles.
                        if (list.size() == 0) {
                            list.clear();
                            notifyDataSetChanged();
                        } else if (list.size() == selectMax - 1) {
                            // The add tile comes back, so the tile count stays the same.
                            notifyDataSetChanged();
                        } else {
                            // Otherwise one tile goes, and the tiles from index onward are rebound
                            // so their handlers and images follow the shift.
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, list.size());
                        }
                    }
                });

                final LocalMedia media = list.get(position);
                String path;
                // A cut-only image uses the cut path; any compressed image uses the compressed
                // path (the second test reduces to isCompressed); anything else the original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                // 视频显示时长
                String mimeType = media.getMimeType();
                // The duration label shows only for video mime types and is hidden otherwise so a
                // recycled tile drops an old time.
                if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("video")) {
                    dataHolder.iv_play_time.setVisibility(View.VISIBLE);
                    dataHolder.iv_play_time.setText(DateTimeTool.formatTime(media.getDuration()));
                } else {
                    dataHolder.iv_play_time.setVisibility(View.GONE);
                }

                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.txtColorGray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                GlideUtils.loadImgOptionsDefaultHolder(dataHolder.itemView.getContext(), path, dataHolder.iv_fiv, options);
                if (mItemClickListener != null) {
                    // The tile click is attached only if a listener is already set when the tile
                    // binds.
                    dataHolder.itemView.setOnClickListener(v -> {
                        int index = holder.getAdapterPosition();
                        // 通过点击回调索引获取相应的LocalMedia对象,这样就可以直接拿到相应的资源
                        mItemClickListener.onItemClick(index, v);
                    });
                }
                break;
            case TYPE_VIDEO_INIT:
            case TYPE_IMG_INIT:
                dataHolder.iv_del.setVisibility(View.GONE);
                dataHolder.iv_fiv.setVisibility(View.GONE);
                // The starting tiles share this branch and differ only in the tip icon and the
                // request they send.
                dataHolder.iv_add_media_tip.setImageResource(viewType == TYPE_IMG_INIT ? R.drawable.icon_broke_img_tip : R.drawable.icon_broke_video_tip);
                dataHolder.iv_add_media_tip.setVisibility(View.VISIBLE);
                dataHolder.iv_add_media_tip.setOnClickListener(v -> {
                    if (mItemClickListener != null) {
                        // The starting image tile asks for TYPE_IMG_ADD, the starting video tile
                        // for TYPE_VIDEO.
                        mItemClickListener.onAddPicClick(viewType == TYPE_IMG_INIT ? TYPE_IMG_ADD : TYPE_VIDEO);
                    }
                });
                break;
            case TYPE_IMG_ADD:
                // INVISIBLE rather than GONE keeps the delete icon's space in the layout.
                dataHolder.iv_del.setVisibility(View.INVISIBLE);
                dataHolder.iv_fiv.setVisibility(View.VISIBLE);
                dataHolder.iv_fiv.setImageResource(R.drawable.icon_broke_img_add);
                // Only the image view takes the click here, not the whole tile.
                dataHolder.iv_fiv.setOnClickListener(v -> {
                    if (mItemClickListener != null)
                        mItemClickListener.onAddPicClick(TYPE_IMG_ADD);
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取适配器中的数据源<br>
     * 此方法对应于{@link #setList(List, boolean)}
     */
    public List<LocalMedia> getAdapterData() {
        // Returns the same list object as getList.
        return list;
    }

    /**
     * Holds the five views of one tile; the ButterKnife.bind call in the constructor fills the
     * annotated fields.
     */
    class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_content)
        RelativeLayout rl_content;

        @BindView(R.id.iv_fiv)
        RoundImageView iv_fiv;

        @BindView(R.id.iv_del)
        ImageView iv_del;

        @BindView(R.id.iv_add_media_tip)
        ImageView iv_add_media_tip;

        @BindView(R.id.iv_play_time)
        TextView iv_play_time;

        public DataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
