/*
 * Finds the ten views of the teacher profile screen by id and assigns each one to the target
 * activity's matching field, cast to that field's type. No listeners are attached here; the list's
 * item clicks are registered by the activity itself. A missing id makes findRequiredView fail. A
 * view whose class doesn't fit the field makes castView fail, and in both cases the message string
 * names the field. unbind sets every one of the ten fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.RoundImageView;

public class TeacherProfileAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.TeacherProfileAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every view is found with findRequiredView, so the layout must contain all ten ids or bind
    // fails at the first one missing.
    view = finder.findRequiredView(source, R.id.speaker_face_detail_speaker, "field 'speakerFaceDetailSpeaker'");
    // The type argument on castView fixes the cast for each field: RoundImageView for the photo,
    // TextView, RelativeLayout or LinearLayout for the others, and GrapeListview for the list.
    target.speakerFaceDetailSpeaker = finder.<RoundImageView>castView(view, R.id.speaker_face_detail_speaker, "field 'speakerFaceDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.speaker_name_detail_speaker, "field 'speakerNameDetailSpeaker'");
    target.speakerNameDetailSpeaker = finder.<TextView>castView(view, R.id.speaker_name_detail_speaker, "field 'speakerNameDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.speaker_summary_detail_speaker, "field 'speakerSummaryDetailSpeaker'");
    target.speakerSummaryDetailSpeaker = finder.<TextView>castView(view, R.id.speaker_summary_detail_speaker, "field 'speakerSummaryDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.speaker_detail_speaker, "field 'speakerDetailSpeaker'");
    target.speakerDetailSpeaker = finder.<RelativeLayout>castView(view, R.id.speaker_detail_speaker, "field 'speakerDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.summary_title_detail_speaker, "field 'summaryTitleDetailSpeaker'");
    // The three LinearLayout title rows are bound only as containers. The activity later finds the
    // label inside each one.
    target.summaryTitleDetailSpeaker = finder.<LinearLayout>castView(view, R.id.summary_title_detail_speaker, "field 'summaryTitleDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.honour_title_detail_speaker, "field 'honourTitleDetailSpeaker'");
    target.honourTitleDetailSpeaker = finder.<LinearLayout>castView(view, R.id.honour_title_detail_speaker, "field 'honourTitleDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.speak_title_detail_speaker, "field 'speakTitleDetailSpeaker'");
    target.speakTitleDetailSpeaker = finder.<LinearLayout>castView(view, R.id.speak_title_detail_speaker, "field 'speakTitleDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.summary_detail_speaker, "field 'summaryDetailSpeaker'");
    target.summaryDetailSpeaker = finder.<TextView>castView(view, R.id.summary_detail_speaker, "field 'summaryDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.honour_detail_speaker, "field 'honourDetailSpeaker'");
    target.honourDetailSpeaker = finder.<TextView>castView(view, R.id.honour_detail_speaker, "field 'honourDetailSpeaker'");
    view = finder.findRequiredView(source, R.id.speak_list_detail_speaker, "field 'speakListDetailSpeaker'");
    // This is the list that the activity fills with SpeakerAdapter and watches for item clicks.
    target.speakListDetailSpeaker = finder.<GrapeListview>castView(view, R.id.speak_list_detail_speaker, "field 'speakListDetailSpeaker'");
  }

  /**
   * Only the field references are cleared. The views themselves and any adapter or listener set on
   * them are left as they are.
   */
  @Override public void unbind(T target) {
    target.speakerFaceDetailSpeaker = null;
    target.speakerNameDetailSpeaker = null;
    target.speakerSummaryDetailSpeaker = null;
    target.speakerDetailSpeaker = null;
    target.summaryTitleDetailSpeaker = null;
    target.honourTitleDetailSpeaker = null;
    target.speakTitleDetailSpeaker = null;
    target.summaryDetailSpeaker = null;
    target.honourDetailSpeaker = null;
    target.speakListDetailSpeaker = null;
  }
}
