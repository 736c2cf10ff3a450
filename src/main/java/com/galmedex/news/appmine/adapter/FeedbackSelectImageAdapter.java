/*
 * Drives a grid of picked images, or a single video, with an add cell after the media that asks
 * the owner to pick more. The item count and the view types both come from the shared media list.
 * An empty list shows only the add cell, and a list whose first item is a video shows only that
 * item. Image lists show an add cell until selectMax is reached. Each cell is a square a quarter
 * of the screen width less a margin, shows the cropped, compressed or original file through Glide,
 * and removes its media from the list when its delete icon is tapped.
 */
package com.galmedex.news.appmine.adapter;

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
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.views.RoundImageView;
import com.lk.robin.commonlibrary.views.ViewLayoutUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.galmedex.news.appmine.R;
import com.galmedex.news.appmine.R2;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSelectImageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_PICTURE = 1;
    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on image cells; once the list holds this many, the add cell is dropped.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    protected OnItemClickListener mItemClickListener;
    private int itemWidth;

    public FeedbackSelectImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        // Four cells fit across after a 41dp margin. For example, on a 1080px screen where 41dp is
        // 123px, (1080 − 123) / 4 gives 239px per cell, since integer division drops the
        // remainder.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(this.mContext, 41)) / 4;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so deletions made here are seen by the caller and by
     * getAdapterData. It does not notify, so the caller must refresh the adapter.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * True for the slot just past the last media item, e.g. position 3 when three images are held.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * Only the first item's MIME type is checked, so any list that starts with a video is treated
     * as a video list.
     */
    private boolean isVideoList() {
        return list != null && list.size() > 0 && list.get(0).getMimeType().startsWith("video");
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: an empty list gives 1 (the add cell), 3 images give 4, 9 images give 9
        // with no add cell, and any list starting with a video gives 1.
        if (list.size() == 0) {
            return 1;
        }
        if (isVideoList()) {
            return 1;
        }
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount. The lone cell of an empty list is the add cell, the lone
        // cell of a video list is that video, and otherwise only the slot at list.size() is the
        // add cell.
        if (list.size() == 0) {
            return TYPE_CAMERA;
        }
        if (isVideoList()) {
            return TYPE_PICTURE;
        }
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types; onBindViewHolder switches it between an add cell and
        // a media cell.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_select_img, parent, false);
        final DataHolder holder = new DataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        // Sizes the container to an itemWidth square on every bind.
        ViewLayoutUtils.setLayoutParams(mContext, dataHolder.rl_content,itemWidth,itemWidth);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CAMERA:
                // Holders are recycled between view types, so listeners and visibility left by a
                // media binding are reset here.
                dataHolder.iv_del.setVisibility(View.INVISIBLE);
                dataHolder.iv_play_time.setVisibility(View.GONE);
                dataHolder.itemView.setOnClickListener(null);
                dataHolder.iv_fiv.setImageResource(R.drawable.icon_feedback_img_add);
                dataHolder.iv_fiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add cell always reports type 0 to the owner.
                        mOnAddPicClickListener.onAddPicClick(0);
                    }
                });
                break;
            case TYPE_PICTURE:
                dataHolder.iv_del.setVisibility(View.VISIBLE);
                // Clears the add-cell click that a recycled holder may still carry.
                dataHolder.iv_fiv.setOnClickListener(null);
                dataHolder.iv_fiv.setClickable(false);
                dataHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than the bound position, because
                        // earlier deletions shift the items. NO_POSITION means the holder is no
                        // longer in the adapter.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            list.remove(position);
                            // An emptied list falls back to the single add cell, so the whole set
                            // is refreshed. Otherwise the removed cell animates out and the
                            // following cells rebind at their new positions.
                            if (list.size() == 0) {
                                list.clear();
                                notifyDataSetChanged();
                            } else {
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, list.size());
                            }
                        }
                    }
                });
                LocalMedia media = list.get(position);
                String path;
                // Crop-only media use the crop path, any compressed media use the compressed path,
                // and untouched media use the original path.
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
                String pictureType = media.getMimeType();
                // The duration label is shown only for video MIME types.
                if (!TextUtils.isEmpty(pictureType) && pictureType.startsWith("video")) {
                    dataHolder.iv_play_time.setVisibility(View.VISIBLE);
                } else {
                    dataHolder.iv_play_time.setVisibility(View.GONE);
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.color.txtColorGray)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                GlideUtils.loadImgOptionsDefaultHolder(dataHolder.itemView.getContext(), path, dataHolder.iv_fiv, options);
                // Item clicks report the adapter position at click time.
                if (mItemClickListener != null) {
                    dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = holder.getAdapterPosition();
                            mItemClickListener.onItemClick(adapterPosition, v);
                        }
                    });
                }
                break;
        }
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_fiv)
        RoundImageView iv_fiv;
        @BindView(R2.id.iv_del)
        ImageView iv_del;
        @BindView(R2.id.iv_play_time)
        TextView iv_play_time;
        @BindView(R2.id.rl_content)
        RelativeLayout rl_content;

        public DataHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated DataHolder binding class.
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick(int type);
    }

    /**
     * Returns the same list object the adapter edits.
     */
    public List<LocalMedia> getAdapterData() {
        return list;
    }

}
