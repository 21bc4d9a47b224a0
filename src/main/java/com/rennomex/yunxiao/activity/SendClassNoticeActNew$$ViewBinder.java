/*
 * Looks up the five views of the class notice screen by resource id and stores them in the target
 * activity's fields; unbind later clears those same fields.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class SendClassNoticeActNew$$ViewBinder<T extends SendClassNoticeActNew> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up and then cast to its field's type. The quoted field name only labels
   * the error, either when the id is missing from source or when the cast fails. The target's
   * fields are filled in the order they are declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_send_class_notice, "field 'addSendClassNotice'");
    target.addSendClassNotice = (ImageView) finder.castView(view, R.id.add_send_class_notice, "field 'addSendClassNotice'");
    view = finder.findRequiredView(source, R.id.classNick_send_class_notice, "field 'classNickSendClassNotice'");
    target.classNickSendClassNotice = (TextView) finder.castView(view, R.id.classNick_send_class_notice, "field 'classNickSendClassNotice'");
    view = finder.findRequiredView(source, R.id.title_send_class_notice, "field 'titleSendClassNotice'");
    target.titleSendClassNotice = (TextView) finder.castView(view, R.id.title_send_class_notice, "field 'titleSendClassNotice'");
    view = finder.findRequiredView(source, R.id.content_send_class_notice, "field 'contentSendClassNotice'");
    target.contentSendClassNotice = (TextView) finder.castView(view, R.id.content_send_class_notice, "field 'contentSendClassNotice'");
    view = finder.findRequiredView(source, R.id.imgs_add_schoolnotice, "field 'imgs_add_schoolnotice'");
    target.imgs_add_schoolnotice = (GrapeGridview) finder.castView(view, R.id.imgs_add_schoolnotice, "field 'imgs_add_schoolnotice'");
  }

  /**
   * Sets to null exactly the five fields that bind assigned, so the activity no longer holds the
   * views. The fields stay null until bind runs again, as it does through ButterKnife.bind in
   * initView.
   */
  @Override public void unbind(T target) {
    target.addSendClassNotice = null;
    target.classNickSendClassNotice = null;
    target.titleSendClassNotice = null;
    target.contentSendClassNotice = null;
    target.imgs_add_schoolnotice = null;
  }
}
