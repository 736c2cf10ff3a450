/*
 * Drives a three-column grid for picking up to selectMax images or one video, backed by a list of
 * LocalMedia. getItemCount and getItemViewType decide the cells: a list whose first item is a
 * video shows that single cell, an image list gets a trailing add tile while it is below the cap,
 * and an empty list has no cells. onBindViewHolder sizes each square cell, shows the thumbnail and
 * duration, and routes add, delete and item taps to OnItemClickListener. getList and
 * getAdapterData hand out the live list, so callers and the adapter share one object.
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

import androidx.annotation.NonNull;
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

/**
 * 选择图片适配器
 */
public class CommunitySelectImageAdapter extends RecyclerView.Adapter {
    /**
     * View type codes; all of them inflate the same layout and differ only in what
     * onBindViewHolder shows.
     */
    public static final int TYPE_IMG_ADD = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_IMG_INIT = 2;
    public static final int TYPE_VIDEO_INIT = 3;
    public static final int TYPE_VIDEO = 4;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on image cells; the add tile disappears once the list reaches it.
     */
    private int selectMax = 9;
    private int itemWidth;
    private Context mContext;

    public CommunitySelectImageAdapter(Context context) {
        mContext = context;
        // Cell side in pixels is the screen width minus 40dp, split in three. For example, a
        // 1080px screen where 40dp is 120px gives (1080 - 120) / 3 = 320px.
        itemWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40))/3;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Takes the caller's list itself and reports its size to onDelClick before any refresh; pass
     * isNotify false to leave the redraw to the caller.
     */
    public void setList(List<LocalMedia> datas,boolean isNotify) {
        list = datas;
        if (mItemClickListener != null) {
            mItemClickListener.onDelClick(list.size());
        }
        if(isNotify){
            notifyDataSetChanged();
        }

    }
    /**
     * Empties the held list in place, which also empties the list given to setList or returned by
     * getList.
     */
    public void clearList(){
        if(list!=null){
            list.clear();
            notifyDataSetChanged();
        }

    }

    public List<LocalMedia> getList() {
        return this.list;
    }

    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * True only for the slot just past the last item, for example position 3 when three images are
     * held.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }
    /**
     * 是否是视频类型
     */
    private boolean isVideoList() {
        // Only the first item's MIME type decides whether the whole list is treated as a video.
        return list != null && list.size() > 0 && list.get(0).getMimeType().startsWith("video");
    }
    @Override
    public int getItemCount() {
        // For example, 3 images with cap 9 give 4 cells, 9 images give 9, and a video list gives
        // 1.
        if (list.size() == 0) {
            return 0;
        } else {
            if (isVideoList()) {
                return 1;
            }
            return list.size() < selectMax ? list.size() + 1 : list.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            if (position == 0) {
                return TYPE_IMG_INIT;
            } else {
                return TYPE_VIDEO_INIT;
            }
        } else {
            if (isVideoList()) {
                return TYPE_IMG;
            }
            if (isShowAddItem(position)) {
                return TYPE_IMG_ADD;
            } else {
                return TYPE_IMG;
            }
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_broke_select_img, parent, false);
        DataHolder holder = new DataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DataHolder dataHolder = (DataHolder) holder;

        ViewLayoutUtils.setLayoutParams(mContext,dataHolder.rl_content,itemWidth,itemWidth);

        switch (getItemViewType(position)) {
            case TYPE_IMG_ADD:
                dataHolder.iv_del.setVisibility(View.INVISIBLE);
                dataHolder.iv_fiv.setVisibility(View.VISIBLE);
                // The add tile reuses the thumbnail view with the add icon and asks the listener
                // with jump type 0.
                dataHolder.iv_fiv.setImageResource(R.drawable.icon_broke_img_add);
                dataHolder.iv_fiv.setOnClickListener(v -> {
                    if(mItemClickListener!=null){
                        mItemClickListener.onAddPicClick(0);
                    }
                });
                break;
            case TYPE_IMG_INIT:
            case TYPE_VIDEO_INIT:
                dataHolder.iv_del.setVisibility(View.GONE);
                dataHolder.iv_fiv.setVisibility(View.GONE);
                // The prompt image and the jump type sent to onAddPicClick both follow the view
                // type: 0 for the image prompt, 4 for the video prompt.
                int resId = getItemViewType(position)==TYPE_IMG_INIT?R.drawable.icon_broke_img_tip:R.drawable.icon_broke_video_tip;
                dataHolder.iv_add_media_tip.setImageResource(resId);
                dataHolder.iv_add_media_tip.setVisibility(View.VISIBLE);
                int jumpType = getItemViewType(position)==TYPE_IMG_INIT?0:4;
                dataHolder.iv_add_media_tip.setOnClickListener(v -> {
                    if(mItemClickListener!=null){
                        mItemClickListener.onAddPicClick(jumpType);
                    }
                });
                break;
            case TYPE_IMG:
                dataHolder.iv_del.setVisibility(View.VISIBLE);
                dataHolder.iv_fiv.setVisibility(View.VISIBLE);
                dataHolder.iv_del.setOnClickListener(v -> {
                    // Reads the position at tap time rather than at bind time, so deletes stay
                    // correct after earlier removals shift the cells. NO_POSITION means the holder
                    // is mid-change, and the tap is dropped.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        if (mItemClickListener != null) {
                            mItemClickListener.onDelClick(list.size());
                        }

                        // When the last item goes, the item count falls to 0 and the add tile
                        // vanishes too, so a full refresh replaces the single-item removal notice.
                        if (list.size() == 0) {
                            list.clear();
                            notifyDataSetChanged();
                        } else {
                            // Otherwise the removal is animated and the cells from the removed
                            // index on are rebound, so they show their shifted items.
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, list.size());
                        }
                    }
                });

                LocalMedia localMedia = list.get(position);
                String imagePath;
                // Picks the file to show: a cropped but uncompressed item uses the crop path, any
                // compressed item uses the compressed path, and all others use the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    imagePath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    imagePath = localMedia.getCompressPath();
                } else {
                    // 原图
                    imagePath = localMedia.getPath();
                }

                String mimeType = localMedia.getMimeType();
                // Video items show their formatted duration. The text is hidden otherwise so
                // recycled cells don't keep an old duration.
                if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("video")) {
                    dataHolder.iv_play_time.setVisibility(View.VISIBLE);
                    dataHolder.iv_play_time.setText(DateTimeTool.formatTime(localMedia.getDuration()));
                } else {
                    dataHolder.iv_play_time.setVisibility(View.GONE);
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.txtColorGray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                GlideUtils.loadImgOptionsDefaultHolder(dataHolder.itemView.getContext(), imagePath,dataHolder.iv_fiv,options);

                // The tap listener is attached only if a listener was set before this bind. It
                // passes the tap-time position, which can be NO_POSITION.
                if (mItemClickListener != null) {
                    dataHolder.itemView.setOnClickListener(v -> {
                        int position1 = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(position1, v);
                    });
                }
                break;
        }
    }

    public List<LocalMedia> getAdapterData() {
        return list;
    }


    public interface OnItemClickListener {
        void onAddPicClick(int jumpType);

        void onDelClick(int size);

        void onItemClick(int position, View v);
    }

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
