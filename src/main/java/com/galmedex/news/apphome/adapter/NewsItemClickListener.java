/*
 * Forwards a click on a live news item to the adapter's onLiveLikeClick. It passes the jump data,
 * the live view holder, the generic holder and the news model captured when the listener was
 * built, so each listener instance serves one bound item.
 */
package com.galmedex.news.apphome.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.robin.commonlibrary.bean.CmsJumpNative;
import com.lk.robin.commonlibrary.bean.NewsModel;

public final class NewsItemClickListener implements View.OnClickListener{

	private final HomeNewsListAdapter adapter;

	private final CmsJumpNative cjn;
	private final HomeNewsListAdapter.ViewHolderLive live;
	private final RecyclerView.ViewHolder holder;
	private final NewsModel model;

	public NewsItemClickListener(HomeNewsListAdapter adapter, CmsJumpNative cjn, HomeNewsListAdapter.ViewHolderLive live, RecyclerView.ViewHolder holder, NewsModel model) {
		this.adapter = adapter;
		this.cjn = cjn;
		this.live = live;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public final void onClick(View view) {
		adapter.onLiveLikeClick(cjn, live, holder, model, view);
	}
}
