/*
 * Connects the activity's thirteen annotated view fields to their views in the layout and clears
 * them again. bind looks up each id in the given source through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. unbind nulls the same fields. Binding has
 * to happen before the activity touches any of these fields, which is why onCreate binds right
 * after setContentView.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.videoplayer.NiceVideoPlayer;

public class TryCourseVideoPlayerAct$$ViewBinder<T extends TryCourseVideoPlayerAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView fails when an id is absent from source, and the
   * quoted field description names the culprit, so a layout missing any of these ids stops binding
   * at that view. castView then checks the type: for example, R.id.lv_try must be a ListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_try_course_video_player, "field 'mRootView'");
    target.mRootView = finder.<RelativeLayout>castView(view, R.id.activity_try_course_video_player, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.<NiceVideoPlayer>castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.lv_try, "field 'lv_try'");
    target.lv_try = finder.<ListView>castView(view, R.id.lv_try, "field 'lv_try'");
    view = finder.findRequiredView(source, R.id.tv_kcxq, "field 'tv_kcxq'");
    target.tv_kcxq = finder.<TextView>castView(view, R.id.tv_kcxq, "field 'tv_kcxq'");
    view = finder.findRequiredView(source, R.id.rel_kcstart, "field 'rel_kcstart'");
    target.rel_kcstart = finder.<RelativeLayout>castView(view, R.id.rel_kcstart, "field 'rel_kcstart'");
    view = finder.findRequiredView(source, R.id.rl_buy_dialog, "field 'rlBuyDialog'");
    target.rlBuyDialog = finder.<RelativeLayout>castView(view, R.id.rl_buy_dialog, "field 'rlBuyDialog'");
    view = finder.findRequiredView(source, R.id.tv_buy_info, "field 'tvBuyInfo'");
    target.tvBuyInfo = finder.<TextView>castView(view, R.id.tv_buy_info, "field 'tvBuyInfo'");
    view = finder.findRequiredView(source, R.id.tv_buy_sure, "field 'tvBuySure'");
    target.tvBuySure = finder.<TextView>castView(view, R.id.tv_buy_sure, "field 'tvBuySure'");
    view = finder.findRequiredView(source, R.id.tv_buy_cancel, "field 'tvBuyCancel'");
    target.tvBuyCancel = finder.<TextView>castView(view, R.id.tv_buy_cancel, "field 'tvBuyCancel'");
    view = finder.findRequiredView(source, R.id.iv_kcxq_back, "field 'ivKcxqBack'");
    target.ivKcxqBack = finder.<ImageView>castView(view, R.id.iv_kcxq_back, "field 'ivKcxqBack'");
    view = finder.findRequiredView(source, R.id.iv_kcxq_share, "field 'ivKcxqShare'");
    target.ivKcxqShare = finder.<ImageView>castView(view, R.id.iv_kcxq_share, "field 'ivKcxqShare'");
    view = finder.findRequiredView(source, R.id.rl_video_dialog, "field 'rlVideoDialog'");
    target.rlVideoDialog = finder.<RelativeLayout>castView(view, R.id.rl_video_dialog, "field 'rlVideoDialog'");
    view = finder.findRequiredView(source, R.id.tv_video_cancel, "field 'tvVideoCancel'");
    target.tvVideoCancel = finder.<TextView>castView(view, R.id.tv_video_cancel, "field 'tvVideoCancel'");
  }

  /**
   * Drops every reference that bind stored, so the target no longer holds its views; the fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mNiceVideoPlayer = null;
    target.lv_try = null;
    target.tv_kcxq = null;
    target.rel_kcstart = null;
    target.rlBuyDialog = null;
    target.tvBuyInfo = null;
    target.tvBuySure = null;
    target.tvBuyCancel = null;
    target.ivKcxqBack = null;
    target.ivKcxqShare = null;
    target.rlVideoDialog = null;
    target.tvVideoCancel = null;
  }
}
