/*
 * Shows service module entries as a RecyclerView list, each with a name and an icon loaded through
 * GlideUtils, and sizes each entry to a quarter of the screen width. Clicks go to an optional
 * ModuleItemClickInterface, which can be passed to the constructor or set later. Each holder gets
 * its views through ButterKnife and the generated binding class.
 */
package com.galmedex.news.appservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.robin.commonlibrary.tools.GlideUtils;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.views.OnDelayCliclListener;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.R2;
import com.galmedex.news.appservice.bean.ServiceModuleItem;

import java.util.List;

public class ServiceModuleItemAdapter extends RecyclerView.Adapter<ServiceModuleItemAdapter.MViewHolder> {
    private Context mContext;
    private List<ServiceModuleItem> itemList;
    private int itemWidth;
    private ModuleItemClickInterface itemClickInterface;

    public ServiceModuleItemAdapter(Context context, List<ServiceModuleItem> itemList) {
        this(context, itemList, null);
    }

    /**
     * @param itemClickInterface 子项点击监听
     */
    public ServiceModuleItemAdapter(Context context, List<ServiceModuleItem> itemList, ModuleItemClickInterface itemClickInterface) {
        this.mContext = context;
        this.itemList = itemList;
        // Computed once, so on a 1080-pixel-wide screen each item is 270 pixels wide and four fit
        // across; a later change in screen width does not update it.
        itemWidth = ScreenUtils.getScreenWidth(mContext) / 4;
        this.itemClickInterface = itemClickInterface;
    }

    /**
     * 设置模块里子项点击监听
     */
    public void setModuleItemClickInterface(ModuleItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_service_module, parent, false);
        return new MViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        // itemList is not null-checked here, but getItemCount returns 0 for a null list, so no
        // position is ever bound in that case.
        final ServiceModuleItem item = itemList.get(position);
        holder.name.setText(item.getProgramName());
        GlideUtils.loadImage(mContext, item.getIcon(), holder.pic);

        // A fixed width with natural height is reapplied on every bind, because holders are
        // recycled between positions.
        holder.ll_container.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.ll_container.setOnClickListener(new OnDelayCliclListener(200) {
            @Override
            public void singleClick(View v) {
                // The listener is read at click time, so one set later through
                // setModuleItemClickInterface also applies to rows already bound; with none set,
                // clicks are ignored.
                if (itemClickInterface != null) {
                    itemClickInterface.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (itemList != null) {
            return itemList.size();
        }
        return 0;
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_container)
        LinearLayout ll_container;
        @BindView(R2.id.iv)
        ImageView pic;
        @BindView(R2.id.name)
        TextView name;

        MViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching generated _ViewBinding class, which
            // looks the views up by R ids.
            ButterKnife.bind(this, itemView);
        }
    }

    /* 模块子项点击接口定义 */
    public interface ModuleItemClickInterface {
        void onClick(ServiceModuleItem item);
    }
}
