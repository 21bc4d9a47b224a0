/*
 * Wires the detail screen's widgets into the activity's fields and clears them again. bind looks
 * up each view by resource id on the given source through the Finder. It casts each view to its
 * field's widget type and assigns it to the target. unbind sets the same fourteen fields back to
 * null. The quoted field text passed with each id only labels the error raised when a view is
 * missing or has the wrong type.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class MiaoZhaoDetailsAct$$ViewBinder<T extends MiaoZhaoDetailsAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails inside bind when the inflated layout lacks any of these ids, so a
   * missing view is reported before the activity ever reads a null field. castView likewise fails
   * when an id belongs to a different widget class, so layout and field types must be changed
   * together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_more_show_sm, "field 'llMoreShowSm'");
    target.llMoreShowSm = (LinearLayout) finder.castView(view, R.id.ll_more_show_sm, "field 'llMoreShowSm'");
    view = (View) finder.findRequiredView(source, R.id.ll_more_show_bg, "field 'llMoreShowBg'");
    target.llMoreShowBg = (LinearLayout) finder.castView(view, R.id.ll_more_show_bg, "field 'llMoreShowBg'");
    view = (View) finder.findRequiredView(source, R.id.ll_more_show, "field 'llMoreShow'");
    target.llMoreShow = (RelativeLayout) finder.castView(view, R.id.ll_more_show, "field 'llMoreShow'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_show_share_sm, "field 'tvMoreShowShareSm'");
    target.tvMoreShowShareSm = (TextView) finder.castView(view, R.id.tv_more_show_share_sm, "field 'tvMoreShowShareSm'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_show_jub_sm, "field 'tvMoreShowJubSm'");
    target.tvMoreShowJubSm = (TextView) finder.castView(view, R.id.tv_more_show_jub_sm, "field 'tvMoreShowJubSm'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_show_share_bg, "field 'tvMoreShowShareBg'");
    target.tvMoreShowShareBg = (TextView) finder.castView(view, R.id.tv_more_show_share_bg, "field 'tvMoreShowShareBg'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_show_jub_bg, "field 'tvMoreShowJubBg'");
    target.tvMoreShowJubBg = (TextView) finder.castView(view, R.id.tv_more_show_jub_bg, "field 'tvMoreShowJubBg'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_show_edit_bg, "field 'tvMoreShowEditBg'");
    target.tvMoreShowEditBg = (TextView) finder.castView(view, R.id.tv_more_show_edit_bg, "field 'tvMoreShowEditBg'");
    view = (View) finder.findRequiredView(source, R.id.iv_detail_back, "field 'ivDetailBack'");
    target.ivDetailBack = (ImageView) finder.castView(view, R.id.iv_detail_back, "field 'ivDetailBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_detail_more, "field 'ivDetailMore'");
    target.ivDetailMore = (ImageView) finder.castView(view, R.id.iv_detail_more, "field 'ivDetailMore'");
    view = (View) finder.findRequiredView(source, R.id.bt_submit_miao_zhao_detail, "field 'btSubmitMiaoZhaoDetail'");
    target.btSubmitMiaoZhaoDetail = (Button) finder.castView(view, R.id.bt_submit_miao_zhao_detail, "field 'btSubmitMiaoZhaoDetail'");
    view = (View) finder.findRequiredView(source, R.id.et_submit_miao_zhao_detail, "field 'etSubmitMiaoZhaoDetail'");
    target.etSubmitMiaoZhaoDetail = (EditText) finder.castView(view, R.id.et_submit_miao_zhao_detail, "field 'etSubmitMiaoZhaoDetail'");
    view = (View) finder.findRequiredView(source, R.id.comment_ll_miao_zhao_detail, "field 'commentLlMiaoZhaoDetail'");
    target.commentLlMiaoZhaoDetail = (LinearLayout) finder.castView(view, R.id.comment_ll_miao_zhao_detail, "field 'commentLlMiaoZhaoDetail'");
    // Cast to the app's PullRecyclerView rather than a plain RecyclerView, because the activity
    // calls its refresh and load-more methods.
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity's later recycler != null checks see
   * the list as gone. Click listeners that were set on these views elsewhere are not touched here.
   */
  @Override public void unbind(T target) {
    target.llMoreShowSm = null;
    target.llMoreShowBg = null;
    target.llMoreShow = null;
    target.tvMoreShowShareSm = null;
    target.tvMoreShowJubSm = null;
    target.tvMoreShowShareBg = null;
    target.tvMoreShowJubBg = null;
    target.tvMoreShowEditBg = null;
    target.ivDetailBack = null;
    target.ivDetailMore = null;
    target.btSubmitMiaoZhaoDetail = null;
    target.etSubmitMiaoZhaoDetail = null;
    target.commentLlMiaoZhaoDetail = null;
    target.recycler = null;
  }
}
