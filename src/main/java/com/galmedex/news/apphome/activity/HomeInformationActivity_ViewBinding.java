/*
 * Connects HomeInformationActivity's views and click handlers for ButterKnife. The constructor
 * finds each required view in the root and assigns it to a field on the activity. Clickable views
 * are stored here as well, and all of their clicks go to one onClicks method through debouncing
 * listeners. Some views are only fields, some only click targets, and three are both. unbind nulls
 * every field, detaches every listener and is allowed once.
 */
package com.galmedex.news.apphome.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.robin.commonlibrary.tools.empty.EmptyView;
import com.lk.robin.commonlibrary.views.SampleCoverVideo;
import com.galmedex.news.apphome.R;

public class HomeInformationActivity_ViewBinding implements Unbinder {
  private HomeInformationActivity target;

  private View shareWechatPyqView;
  private View commentScView;
  private View commentQsfView;
  private View imShareView;
  private View shareWechatView;
  private View shareKongJianView;
  private View shareWeiboView;
  private View rootDianZanView;
  private View txtCommentView;
  private View imBackView;
  private View commentShareView;

  /**
   * Without an explicit root, the decor view is searched, so setContentView must already have run.
   */
  public HomeInformationActivity_ViewBinding(HomeInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeInformationActivity_ViewBinding(final HomeInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The moments-share icon serves as both the im field and a click source, so it is looked up
    // once and cast for the field.
    view = Utils.findRequiredView(source, R.id.im_share_wechat_pyq, "field 'im' and method 'onClicks'");
    target.im = Utils.castView(view, R.id.im_share_wechat_pyq, "field 'im'", ImageView.class);
    shareWechatPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // The favorite icon is bound to im_shou_cang and also sends its clicks to onClicks.
    view = Utils.findRequiredView(source, R.id.ic_comment_sc, "field 'im_shou_cang' and method 'onClicks'");
    target.im_shou_cang = Utils.castView(view, R.id.ic_comment_sc, "field 'im_shou_cang'", ImageView.class);
    commentScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // The views in this run are fields only, with no click handling. Each one must exist with the
    // named type, or binding fails with an exception that names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.txtDianZanCount = Utils.findRequiredViewAsType(source, R.id.txt_dian_zan, "field 'txtDianZanCount'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_tao_lun_count, "field 'txtCount'", TextView.class);
    // rootComment and rootJctj are kept as plain View, so any view type in the layout fits.
    target.rootComment = Utils.findRequiredView(source, R.id.root_jcgd, "field 'rootComment'");
    target.rootJctj = Utils.findRequiredView(source, R.id.root_jctj, "field 'rootJctj'");
    target.commentRvList = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'commentRvList'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_title, "field 'txtTitle'", TextView.class);
    target.txtTitleTime = Utils.findRequiredViewAsType(source, R.id.txt_news_time, "field 'txtTitleTime'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txt_author2 = Utils.findRequiredViewAsType(source, R.id.txt_author2, "field 'txt_author2'", TextView.class);
    target.txtLiulan = Utils.findRequiredViewAsType(source, R.id.txt_l_l_l, "field 'txtLiulan'", TextView.class);
    target.txtThumb = Utils.findRequiredViewAsType(source, R.id.txt_thumb, "field 'txtThumb'", TextView.class);
    target.tuijianRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view_tui_jian, "field 'tuijianRecycler'", RecyclerView.class);
    // The EmptyView is a field and is clickable, so a tap on that area also reaches onClicks.
    view = Utils.findRequiredView(source, R.id.root_comment_qsf, "field 'epQSF' and method 'onClicks'");
    target.epQSF = Utils.castView(view, R.id.root_comment_qsf, "field 'epQSF'", EmptyView.class);
    commentQsfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.v_color_1 = Utils.findRequiredView(source, R.id.v_icon, "field 'v_color_1'");
    target.txt_color_1 = Utils.findRequiredViewAsType(source, R.id.txt_icon_tjyd, "field 'txt_color_1'", TextView.class);
    target.v_color_2 = Utils.findRequiredView(source, R.id.v_icon_2, "field 'v_color_2'");
    target.txt_color_2 = Utils.findRequiredViewAsType(source, R.id.txt_icon_xgpl, "field 'txt_color_2'", TextView.class);
    // The video cover is bound as SampleCoverVideo, so the layout must use that view type at this
    // id.
    target.scv = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'scv'", SampleCoverVideo.class);
    // The views from here on are click targets only; they have no activity field, and the View is
    // kept in this class so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.im_share, "method 'onClicks'");
    imShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share_wechat, "method 'onClicks'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share_kong_jian, "method 'onClicks'");
    shareKongJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_share_weibo, "method 'onClicks'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_dian_zan, "method 'onClicks'");
    rootDianZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comment, "method 'onClicks'");
    txtCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // The back icon shares onClicks with the other buttons; onClicks tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onClicks'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_comment_share, "method 'onClicks'");
    commentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  /**
   * Can run only once; the target is cleared first, so a second call throws before anything else
   * is touched.
   */
  @Override
  public void unbind() {
    HomeInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set on the activity is nulled here, so the activity must
    // not touch those views after unbind.
    target.im = null;
    target.im_shou_cang = null;
    target.webView = null;
    target.txtDianZanCount = null;
    target.txtCount = null;
    target.rootComment = null;
    target.rootJctj = null;
    target.commentRvList = null;
    target.txtTitle = null;
    target.txtTitleTime = null;
    target.txtAuthor = null;
    target.txt_author2 = null;
    target.txtLiulan = null;
    target.txtThumb = null;
    target.tuijianRecycler = null;
    target.epQSF = null;
    target.v_color_1 = null;
    target.txt_color_1 = null;
    target.v_color_2 = null;
    target.txt_color_2 = null;
    target.scv = null;

    // Every click listener set in the constructor is removed and its view reference dropped, so
    // those views no longer point at the activity.
    shareWechatPyqView.setOnClickListener(null);
    shareWechatPyqView = null;
    commentScView.setOnClickListener(null);
    commentScView = null;
    commentQsfView.setOnClickListener(null);
    commentQsfView = null;
    imShareView.setOnClickListener(null);
    imShareView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareKongJianView.setOnClickListener(null);
    shareKongJianView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    rootDianZanView.setOnClickListener(null);
    rootDianZanView = null;
    txtCommentView.setOnClickListener(null);
    txtCommentView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
    commentShareView.setOnClickListener(null);
    commentShareView = null;
  }
}
