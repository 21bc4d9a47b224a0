/*
 * Wires the nine view fields of OnlineWorkThirdFragment to their views by resource id and clears
 * them again. bind runs each lookup in turn against the source view. unbind drops every reference
 * it set, so the fragment holds no views after its view is torn down. The fragment triggers both
 * through ButterKnife.bind and ButterKnife.unbind.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;

public class OnlineWorkThirdFragment$$ViewBinder<T extends com.rennomex.yunxiao.fragment.onlinework.OnlineWorkThirdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails inside bind
   * instead of leaving a null field. The quoted field name goes into the failure message. castView
   * then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_fill_answer, "field 'tvFillAnswer'");
    target.tvFillAnswer = finder.castView(view, R.id.tv_fill_answer, "field 'tvFillAnswer'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_answer_time, "field 'tvAnswerTime'");
    target.tvAnswerTime = finder.castView(view, R.id.tv_answer_time, "field 'tvAnswerTime'");
    view = finder.findRequiredView(source, R.id.answer_bottom, "field 'answerBottom'");
    target.answerBottom = finder.castView(view, R.id.answer_bottom, "field 'answerBottom'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.answered_bottom, "field 'answeredBottom'");
    target.answeredBottom = finder.castView(view, R.id.answered_bottom, "field 'answeredBottom'");
    // line is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Sets each field that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.tvFillAnswer = null;
    target.tvSubmit = null;
    target.tvAnswerTime = null;
    target.answerBottom = null;
    target.tvTime = null;
    target.tvScore = null;
    target.answeredBottom = null;
    target.line = null;
  }
}
