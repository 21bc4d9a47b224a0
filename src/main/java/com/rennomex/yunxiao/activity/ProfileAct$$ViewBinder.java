/*
 * Connects eight view fields of ProfileAct to the views in its layout and clears them again
 * afterwards. bind finds each id under source with findRequiredView, passing a field description
 * for its error message, then casts the view to the field's declared type with castView. unbind
 * sets the same fields back to null. ProfileAct's ButterKnife.bind call is what runs bind, so
 * those fields can be used only after that call.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.RoundImageView;

public class ProfileAct$$ViewBinder<T extends ProfileAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the inflated layout, since findRequiredView fails on a missing view
   * instead of returning null; the single view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_profile_act, "field 'avatarProfileAct'");
    target.avatarProfileAct = finder.castView(view, R.id.avatar_profile_act, "field 'avatarProfileAct'");
    view = finder.findRequiredView(source, R.id.name_profile_act, "field 'nameProfileAct'");
    target.nameProfileAct = finder.castView(view, R.id.name_profile_act, "field 'nameProfileAct'");
    view = finder.findRequiredView(source, R.id.duties_profile_act, "field 'dutiesProfileAct'");
    target.dutiesProfileAct = finder.castView(view, R.id.duties_profile_act, "field 'dutiesProfileAct'");
    view = finder.findRequiredView(source, R.id.username_profile_act, "field 'usernameProfileAct'");
    target.usernameProfileAct = finder.castView(view, R.id.username_profile_act, "field 'usernameProfileAct'");
    view = finder.findRequiredView(source, R.id.schoolname_profiel_act, "field 'schoolnameProfielAct'");
    target.schoolnameProfielAct = finder.castView(view, R.id.schoolname_profiel_act, "field 'schoolnameProfielAct'");
    view = finder.findRequiredView(source, R.id.tags_profile_act, "field 'tagsProfileAct'");
    target.tagsProfileAct = finder.castView(view, R.id.tags_profile_act, "field 'tagsProfileAct'");
    view = finder.findRequiredView(source, R.id.send_bt_profile_act, "field 'sendBtProfileAct'");
    target.sendBtProfileAct = finder.castView(view, R.id.send_bt_profile_act, "field 'sendBtProfileAct'");
    view = finder.findRequiredView(source, R.id.call_bt_profile_act, "field 'callBtProfileAct'");
    target.callBtProfileAct = finder.castView(view, R.id.call_bt_profile_act, "field 'callBtProfileAct'");
  }

  /**
   * Nulls the fields in the same order bind assigns them, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.avatarProfileAct = null;
    target.nameProfileAct = null;
    target.dutiesProfileAct = null;
    target.usernameProfileAct = null;
    target.schoolnameProfielAct = null;
    target.tagsProfileAct = null;
    target.sendBtProfileAct = null;
    target.callBtProfileAct = null;
  }
}
