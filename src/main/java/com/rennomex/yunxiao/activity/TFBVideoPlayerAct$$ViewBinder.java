/*
 * Finds each view the activity declares by its resource id, casts it to the field's type and
 * stores it on the target. It also wires the back icon and the practice status label to the
 * target's shared click handler. bind must run before the activity reads any of these fields, and
 * unbind clears them again.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

/**
 * The bound T lets one binder fill the player activity or any subclass of it.
 */
public class TFBVideoPlayerAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.TFBVideoPlayerAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.iv_kcxq_back, "field 'ivKcxqBack' and method 'onViewClicked'");
    target.ivKcxqBack = finder.castView(view, R.id.iv_kcxq_back, "field 'ivKcxqBack'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the back icon
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = finder.castView(view, R.id.tv_video_name, "field 'tvVideoName'");
    // This label shares the back icon's handler; onViewClicked tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_shiti_status, "field 'tvShitiStatus' and method 'onViewClicked'");
    target.tvShitiStatus = finder.castView(view, R.id.tv_shiti_status, "field 'tvShitiStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_test_lines, "field 'tvTestLines'");
    target.tvTestLines = finder.castView(view, R.id.tv_test_lines, "field 'tvTestLines'");
    view = finder.findRequiredView(source, R.id.tv_knowledge_video, "field 'tvKnowledgeVideo'");
    target.tvKnowledgeVideo = finder.castView(view, R.id.tv_knowledge_video, "field 'tvKnowledgeVideo'");
    view = finder.findRequiredView(source, R.id.hsv_knowledge_video, "field 'hsvKnowledgeVideo'");
    target.hsvKnowledgeVideo = finder.castView(view, R.id.hsv_knowledge_video, "field 'hsvKnowledgeVideo'");
    view = finder.findRequiredView(source, R.id.gv_knowledge_situation, "field 'gvKnowledgeSituation'");
    target.gvKnowledgeSituation = finder.castView(view, R.id.gv_knowledge_situation, "field 'gvKnowledgeSituation'");
    // The scroll root is stored under the name myscollview, which the activity uses to switch
    // touch interception on and off.
    view = finder.findRequiredView(source, R.id.scroll_root, "field 'myscollview'");
    target.myscollview = finder.castView(view, R.id.scroll_root, "field 'myscollview'");
  }

  @Override
  public void unbind(T target) {
    // Clears the nine fields that bind assigned; the click listeners set in bind stay on the
    // views.
    target.mNiceVideoPlayer = null;
    target.ivKcxqBack = null;
    target.tvVideoName = null;
    target.tvShitiStatus = null;
    target.tvTestLines = null;
    target.tvKnowledgeVideo = null;
    target.hsvKnowledgeVideo = null;
    target.gvKnowledgeSituation = null;
    target.myscollview = null;
  }
}
