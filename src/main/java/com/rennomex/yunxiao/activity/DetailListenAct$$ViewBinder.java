/*
 * Binds DetailListenAct's views to its fields, wires its click handlers, and later clears those
 * fields. bind looks up each id in the given source through the Finder, casts the view to the
 * field's type and stores it on the target. For six ids it also installs a debouncing listener
 * that forwards to target.onClick, so one switch on the view id in the activity handles every
 * click. unbind nulls each field that bind assigned, so it belongs after bind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennomex.yunxiao.R;

/**
 * T may be DetailListenAct or a subclass; the fields it assigns must be visible from this package,
 * since they are written directly.
 */
public class DetailListenAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.DetailListenAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the field
   * or method in that failure. The one view variable is reused for every lookup, so each listener
   * attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_img_detail_listen, "field 'bgImgDetailListen'");
    // castView checks the found view against the field's declared type and uses the same
    // description if the types do not match.
    target.bgImgDetailListen = finder.castView(view, R.id.bg_img_detail_listen, "field 'bgImgDetailListen'");
    view = finder.findRequiredView(source, R.id.cur_time_detail_listen, "field 'curTimeDetailListen'");
    target.curTimeDetailListen = finder.castView(view, R.id.cur_time_detail_listen, "field 'curTimeDetailListen'");
    view = finder.findRequiredView(source, R.id.total_time_detail_listen, "field 'totalTimeDetailListen'");
    target.totalTimeDetailListen = finder.castView(view, R.id.total_time_detail_listen, "field 'totalTimeDetailListen'");
    view = finder.findRequiredView(source, R.id.title_detail_listen, "field 'titleDetailListen'");
    target.titleDetailListen = finder.castView(view, R.id.title_detail_listen, "field 'titleDetailListen'");
    view = finder.findRequiredView(source, R.id.count_detail_listen, "field 'countDetailListen'");
    target.countDetailListen = finder.castView(view, R.id.count_detail_listen, "field 'countDetailListen'");
    view = finder.findRequiredView(source, R.id.evaluate_count_detail_listen, "field 'evaluateCountDetailListen'");
    target.evaluateCountDetailListen = finder.castView(view, R.id.evaluate_count_detail_listen, "field 'evaluateCountDetailListen'");
    view = finder.findRequiredView(source, R.id.ratingBar_detail_listen, "field 'ratingBarDetailListen'");
    target.ratingBarDetailListen = finder.castView(view, R.id.ratingBar_detail_listen, "field 'ratingBarDetailListen'");
    view = finder.findRequiredView(source, R.id.summary_detail_listen, "field 'summaryDetailListen'");
    target.summaryDetailListen = finder.castView(view, R.id.summary_detail_listen, "field 'summaryDetailListen'");
    view = finder.findRequiredView(source, R.id.speaker_face_detail_listen, "field 'speakerFaceDetailListen'");
    target.speakerFaceDetailListen = finder.castView(view, R.id.speaker_face_detail_listen, "field 'speakerFaceDetailListen'");
    view = finder.findRequiredView(source, R.id.speaker_name_detail_listen, "field 'speakerNameDetailListen'");
    target.speakerNameDetailListen = finder.castView(view, R.id.speaker_name_detail_listen, "field 'speakerNameDetailListen'");
    view = finder.findRequiredView(source, R.id.speaker_summary_detail_listen, "field 'speakerSummaryDetailListen'");
    target.speakerSummaryDetailListen = finder.castView(view, R.id.speaker_summary_detail_listen, "field 'speakerSummaryDetailListen'");
    // This id serves both a field and a click method, so the description names both; the listener
    // below goes on the same view that was just stored.
    view = finder.findRequiredView(source, R.id.speaker_detail_listen, "field 'speakerDetailListen' and method 'onClick'");
    target.speakerDetailListen = finder.castView(view, R.id.speaker_detail_listen, "field 'speakerDetailListen'");
    // DebouncingOnClickListener ignores a further click until the one before it has been handled,
    // then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view; onClick tells the six bound views apart by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.knowledge_detail_listen, "field 'knowledgeDetailListen'");
    target.knowledgeDetailListen = finder.castView(view, R.id.knowledge_detail_listen, "field 'knowledgeDetailListen'");
    view = finder.findRequiredView(source, R.id.evaluate_list_detail_listen, "field 'evaluateListView'");
    target.evaluateListView = finder.castView(view, R.id.evaluate_list_detail_listen, "field 'evaluateListView'");
    view = finder.findRequiredView(source, R.id.play_detail_listen, "field 'playDetailListen' and method 'onClick'");
    target.playDetailListen = finder.castView(view, R.id.play_detail_listen, "field 'playDetailListen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seekBar_detail_listen, "field 'seekBarDetailListen'");
    target.seekBarDetailListen = finder.castView(view, R.id.seekBar_detail_listen, "field 'seekBarDetailListen'");
    view = finder.findRequiredView(source, R.id.summary_title_detail_listen, "field 'summaryTitleDetailListen'");
    target.summaryTitleDetailListen = finder.castView(view, R.id.summary_title_detail_listen, "field 'summaryTitleDetailListen'");
    view = finder.findRequiredView(source, R.id.speaker_title_detail_listen, "field 'speakerTitleDetailListen'");
    target.speakerTitleDetailListen = finder.castView(view, R.id.speaker_title_detail_listen, "field 'speakerTitleDetailListen'");
    view = finder.findRequiredView(source, R.id.knowledge_title_detail_listen, "field 'knowledgeTitleDetailListen'");
    target.knowledgeTitleDetailListen = finder.castView(view, R.id.knowledge_title_detail_listen, "field 'knowledgeTitleDetailListen'");
    view = finder.findRequiredView(source, R.id.evaluate_title_detail_listen, "field 'evaluateTitleDetailListen'");
    target.evaluateTitleDetailListen = finder.castView(view, R.id.evaluate_title_detail_listen, "field 'evaluateTitleDetailListen'");
    view = finder.findRequiredView(source, R.id.buy_detail_listen, "field 'buyDetailListen' and method 'onClick'");
    target.buyDetailListen = finder.castView(view, R.id.buy_detail_listen, "field 'buyDetailListen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.write_evaluate_detail_listen, "field 'writeEvaluateDetailListen' and method 'onClick'");
    target.writeEvaluateDetailListen = finder.castView(view, R.id.write_evaluate_detail_listen, "field 'writeEvaluateDetailListen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pause_detail_listen, "field 'pauseDetailListen' and method 'onClick'");
    target.pauseDetailListen = finder.castView(view, R.id.pause_detail_listen, "field 'pauseDetailListen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.price_detail_listen, "field 'priceDetailListen'");
    target.priceDetailListen = finder.castView(view, R.id.price_detail_listen, "field 'priceDetailListen'");
    view = finder.findRequiredView(source, R.id.evaluate_empty_detail_listen, "field 'evaluateEmptyDetailListen'");
    target.evaluateEmptyDetailListen = finder.castView(view, R.id.evaluate_empty_detail_listen, "field 'evaluateEmptyDetailListen'");
    // Bound only for its click, with no field, so unbind has nothing to reset for it.
    view = finder.findRequiredView(source, R.id.right_head_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the activity's references to its views; the listeners set in bind stay on those views.
   */
  @Override public void unbind(T target) {
    target.bgImgDetailListen = null;
    target.curTimeDetailListen = null;
    target.totalTimeDetailListen = null;
    target.titleDetailListen = null;
    target.countDetailListen = null;
    target.evaluateCountDetailListen = null;
    target.ratingBarDetailListen = null;
    target.summaryDetailListen = null;
    target.speakerFaceDetailListen = null;
    target.speakerNameDetailListen = null;
    target.speakerSummaryDetailListen = null;
    target.speakerDetailListen = null;
    target.knowledgeDetailListen = null;
    target.evaluateListView = null;
    target.playDetailListen = null;
    target.seekBarDetailListen = null;
    target.summaryTitleDetailListen = null;
    target.speakerTitleDetailListen = null;
    target.knowledgeTitleDetailListen = null;
    target.evaluateTitleDetailListen = null;
    target.buyDetailListen = null;
    target.writeEvaluateDetailListen = null;
    target.pauseDetailListen = null;
    target.priceDetailListen = null;
    target.evaluateEmptyDetailListen = null;
  }
}
