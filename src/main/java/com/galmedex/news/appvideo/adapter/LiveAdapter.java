/*
 * Lists live rooms; each row shows a cover, title, start time, comment and like counts, and a
 * status icon. Holders send taps on the row, the share icon, the like icon or the like count to
 * onItemClick. It turns the tapped view into a numeric type and hands that, with the position and
 * the item, to OnItemClickListener. After a like request the caller uses refreshItem to update
 * that one row. Rows whose nativeFlag is "0" hide their comment and like views.
 */
package com.galmedex.news.appvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lk.robin.commonlibrary.tools.DateTimeTool;
import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.views.BaseRecyclerAdapter;
import com.lk.robin.commonlibrary.views.BaseRecyclerHolder;
import com.galmedex.news.appvideo.R;
import com.galmedex.news.appvideo.R2;
import com.galmedex.news.appvideo.model.LiveResult;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 直播列表
 */
public class LiveAdapter extends BaseRecyclerAdapter<LiveResult.LiveBean> implements BaseRecyclerHolder.OnAdapterItemClick {
    public static final String TAG = "VideoListAdapter";
    private OnItemClickListener onItemClickListener;
    private Context context;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public LiveAdapter(Context context) {
        super(context);
        this.context = context;
        this.gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public BaseRecyclerHolder<LiveResult.LiveBean> getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder01(LayoutInflater.from(context).inflate(R.layout.item_video_live_layout, parent, false), this);
    }

    @Override
    public void bind(BaseRecyclerHolder<LiveResult.LiveBean> holder, int position) {
        holder.bindData((items.get(position)));
    }

    /**
     * Types sent to the listener are 0 for share, 1 for like, 21 for a row tap when nativeFlag is
     * "0", and 20 when it is "1". A row tap with any other flag sends nothing. When no listener is
     * set, every tap is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (onItemClickListener != null) {
            // Share and like are told apart by the id of the view passed in. That is why each
            // holder listener hands over the tapped child view rather than the row.
            if (view.getId() == R.id.iv_share || view.getId() == R.id.tv_share) {
                onItemClickListener.onClick(0, position, items.get(position));
            } else if (view.getId() == R.id.iv_like || view.getId() == R.id.tv_like) {
                //点赞
                onItemClickListener.onClick(1, position, items.get(position));
            } else {
                // nativeFlag is called directly with equals, so every item reaching this branch
                // must carry a non-null flag.
                if (items.get(position).nativeFlag.equals("0")) {
                    //跳转网页直播
                    onItemClickListener.onClick(21, position, items.get(position));

                } else if (items.get(position).nativeFlag.equals("1")) {
                    //跳转原生直播
                    onItemClickListener.onClick(20, position, items.get(position));
                }


            }

        }

    }


    /**
     * Adds one to thumpsCount when like is true; false, as after a refused like, only clears the
     * like state. Then redraws only that row.
     */
    public void refreshItem(int position, boolean like) {
        items.get(position).setLikeState(like);
        if (like) {
            items.get(position).thumpsCount++;
        }
        // notifyItemChanged rebinds just this row, so bindData redraws tvLike from the new
        // thumpsCount. For example, a count of 5 shows 6 after refreshItem(pos, true).
        notifyItemChanged(position);
    }


    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer, Context context) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        /**
         * type is one of the codes chosen in onItemClick, and postion is the adapter position of
         * the tapped row.
         */
        void onClick(int type, int postion, LiveResult.LiveBean dataBean);
    }

    //列表item
    class ViewHolder01 extends BaseRecyclerHolder<LiveResult.LiveBean> {
        @BindView(R2.id.tv_duration)
        ImageView status;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_des)
        TextView tvDes;
        @BindView(R2.id.image)
        ImageView image;
        @BindView(R2.id.iv_share)
        ImageView ivShare;
        @BindView(R2.id.iv_like)
        ImageView ivLike;
        @BindView(R2.id.tv_like)
        TextView tvLike;
        @BindView(R2.id.txt_comment_count)
        TextView tvCommentCount;
        @BindView(R2.id.im_comment)
        ImageView im_comment;

        private Context context;

        /**
         * The row and three of its children each get their own listener. Each passes the view
         * itself so onItemClick can match it by id. The position is read with getAdapterPosition
         * at tap time, so it follows the row even after the list has moved.
         */
        ViewHolder01(View itemView, final OnAdapterItemClick onAdapterItemClick) {
            super(itemView);
            context = itemView.getContext();
            itemView.setOnClickListener(v -> onAdapterItemClick.onItemClick(itemView, getAdapterPosition()));
            ivShare.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivShare, getAdapterPosition()));
            ivLike.setOnClickListener(v -> onAdapterItemClick.onItemClick(ivLike, getAdapterPosition()));
            tvLike.setOnClickListener(v -> onAdapterItemClick.onItemClick(tvLike, getAdapterPosition()));
        }

        @Override
        public void bindData(LiveResult.LiveBean item) {

            //显示封面图
            GlideUtils.loadImage(context, item.backgroundImage, image);
            tvTitle.setText(item.roomName);
            tvDes.setText(DateTimeTool.getTimeFormatText(item.startTime));
            // The counts are turned into Strings so setText shows them as text. An int passed to
            // setText would be taken as a string resource id.
            tvCommentCount.setText(String.valueOf(item.commentCount));
            tvLike.setText(String.valueOf(item.thumpsCount));
            // state 1 to 4 choose the trailer, living, back and finished icons. Any other state
            // sets no icon, so the view keeps whatever it showed before.
            if (item.state == 1) {
                status.setImageResource(R.drawable.vm_status_trailer);
            } else if (item.state == 2) {
                status.setImageResource(R.drawable.vm_status_living);
            } else if (item.state == 3) {
                status.setImageResource(R.drawable.vm_status_back);
            } else if (item.state == 4) {
                status.setImageResource(R.mipmap.vm_status_finished);
            }

            // Visibility is set in both branches so that a holder recycled from a web room shows
            // the views again for a native room.
            if (item.nativeFlag.equals("0")) {
                //隐藏评论、喜欢
                tvCommentCount.setVisibility(View.GONE);
                im_comment.setVisibility(View.GONE);
                tvLike.setVisibility(View.GONE);
                ivLike.setVisibility(View.GONE);
            } else {
                //显示评论、喜欢
                tvCommentCount.setVisibility(View.VISIBLE);
                im_comment.setVisibility(View.VISIBLE);
                tvLike.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.VISIBLE);
            }
        }




    }


}
