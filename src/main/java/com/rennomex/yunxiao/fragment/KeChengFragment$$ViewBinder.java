/*
 * Fills KeChengFragment's seventeen bound view fields from a view tree. bind finds each required
 * id in source, casts the view to the field's declared type and assigns it to the target.
 * lin_text_head also gets a click listener that forwards to target.onViewClicked(). unbind sets
 * all seventeen fields back to null.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

public class KeChengFragment$$ViewBinder<T extends KeChengFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is missing, findRequiredView fails with the quoted description, so the layout must
   * contain every one of these ids. Each cast must match the class of the view in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_kecehng_back, "field 'tvKecehngBack'");
    target.tvKecehngBack = (TextView) finder.castView(view, R.id.tv_kecehng_back, "field 'tvKecehngBack'");
    view = finder.findRequiredView(source, R.id.tv_kecheng_fanhui, "field 'tvKechengFanhui'");
    target.tvKechengFanhui = (TextView) finder.castView(view, R.id.tv_kecheng_fanhui, "field 'tvKechengFanhui'");
    view = finder.findRequiredView(source, R.id.tv_head_one, "field 'tvHeadOne'");
    target.tvHeadOne = (TextView) finder.castView(view, R.id.tv_head_one, "field 'tvHeadOne'");
    view = finder.findRequiredView(source, R.id.iv_head_one, "field 'ivHeadOne'");
    target.ivHeadOne = (ImageView) finder.castView(view, R.id.iv_head_one, "field 'ivHeadOne'");
    view = finder.findRequiredView(source, R.id.tv_head_two, "field 'tvHeadTwo'");
    target.tvHeadTwo = (TextView) finder.castView(view, R.id.tv_head_two, "field 'tvHeadTwo'");
    view = finder.findRequiredView(source, R.id.iv_head_two, "field 'ivHeadTwo'");
    target.ivHeadTwo = (ImageView) finder.castView(view, R.id.iv_head_two, "field 'ivHeadTwo'");
    view = finder.findRequiredView(source, R.id.iv_head_three, "field 'ivHeadThree'");
    target.ivHeadThree = (ImageView) finder.castView(view, R.id.iv_head_three, "field 'ivHeadThree'");
    view = finder.findRequiredView(source, R.id.tv_head_three, "field 'tvHeadThree'");
    target.tvHeadThree = (TextView) finder.castView(view, R.id.tv_head_three, "field 'tvHeadThree'");
    view = finder.findRequiredView(source, R.id.tv_head_four, "field 'tvHeadFour'");
    target.tvHeadFour = (TextView) finder.castView(view, R.id.tv_head_four, "field 'tvHeadFour'");
    // The description names both the field and the onViewClicked method, because this one view
    // serves both.
    view = finder.findRequiredView(source, R.id.lin_text_head, "field 'linTextHead' and method 'onViewClicked'");
    target.linTextHead = (LinearLayout) finder.castView(view, R.id.lin_text_head, "field 'linTextHead'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is final in the bind signature so this anonymous listener can reach it.
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This field and the next few keep their underscore names, and they must match the fields on
    // KeChengFragment exactly.
    view = finder.findRequiredView(source, R.id.search_kecheng_img, "field 'search_kecheng_img'");
    target.search_kecheng_img = (ImageView) finder.castView(view, R.id.search_kecheng_img, "field 'search_kecheng_img'");
    view = finder.findRequiredView(source, R.id.tv_tongbu, "field 'tv_tongbu'");
    target.tv_tongbu = (TextView) finder.castView(view, R.id.tv_tongbu, "field 'tv_tongbu'");
    view = finder.findRequiredView(source, R.id.tv_zhuanti, "field 'tv_zhuanti'");
    target.tv_zhuanti = (TextView) finder.castView(view, R.id.tv_zhuanti, "field 'tv_zhuanti'");
    view = finder.findRequiredView(source, R.id.tv_xiaoben, "field 'tv_xiaoben'");
    target.tv_xiaoben = (TextView) finder.castView(view, R.id.tv_xiaoben, "field 'tv_xiaoben'");
    view = finder.findRequiredView(source, R.id.rl_xiaoben, "field 'rl_xiaoben'");
    target.rl_xiaoben = (RelativeLayout) finder.castView(view, R.id.rl_xiaoben, "field 'rl_xiaoben'");
    // The field tv_kechengname is bound from the id tv_kecheng, so the field name and the id
    // differ here.
    view = finder.findRequiredView(source, R.id.tv_kecheng, "field 'tv_kechengname'");
    target.tv_kechengname = (TextView) finder.castView(view, R.id.tv_kecheng, "field 'tv_kechengname'");
    // The cast requires the recycler id in the layout to be a PullRecyclerView.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (PullRecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * Only the fields are cleared. The click listener set on lin_text_head stays on that view and
   * still refers to the target.
   */
  @Override public void unbind(T target) {
    target.tvKecehngBack = null;
    target.tvKechengFanhui = null;
    target.tvHeadOne = null;
    target.ivHeadOne = null;
    target.tvHeadTwo = null;
    target.ivHeadTwo = null;
    target.ivHeadThree = null;
    target.tvHeadThree = null;
    target.tvHeadFour = null;
    target.linTextHead = null;
    target.search_kecheng_img = null;
    target.tv_tongbu = null;
    target.tv_zhuanti = null;
    target.tv_xiaoben = null;
    target.rl_xiaoben = null;
    target.tv_kechengname = null;
    target.recycler = null;
  }
}
