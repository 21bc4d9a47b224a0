/*
 * Finds each view the activity needs in a layout source and stores it in the matching field of the
 * target, then clears those fields again on unbind. bind must run before any code reads the
 * fields, and unbind nulls the same 26 fields that bind assigns, in the same order.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

/**
 * The bound T extends ChildinfoAct, so subclasses of the activity can use this binder too. The
 * fields it writes are package-private, which lets this class in the same package assign them
 * directly.
 */
public class ChildinfoAct$$ViewBinder<T extends ChildinfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is followed at once by a cast into its
    // field, so the value never carries over between pairs.
    View view;
    // findRequiredView fails if the id is absent from the source. The quoted text names the field
    // in that failure message, so a missing view is reported by field name.
    view = finder.findRequiredView(source, R.id.tv_te, "field 'tvTe'");
    // castView converts the found view to the field's declared type. A layout element of another
    // type fails here, before the activity runs.
    target.tvTe = finder.castView(view, R.id.tv_te, "field 'tvTe'");
    view = finder.findRequiredView(source, R.id.img_mm, "field 'imgMm'");
    target.imgMm = finder.castView(view, R.id.img_mm, "field 'imgMm'");
    view = finder.findRequiredView(source, R.id.er_img, "field 'er_img'");
    target.er_img = finder.castView(view, R.id.er_img, "field 'er_img'");
    view = finder.findRequiredView(source, R.id.lin_mm, "field 'linMm'");
    target.linMm = finder.castView(view, R.id.lin_mm, "field 'linMm'");
    view = finder.findRequiredView(source, R.id.img_bb, "field 'imgBb'");
    target.imgBb = finder.castView(view, R.id.img_bb, "field 'imgBb'");
    view = finder.findRequiredView(source, R.id.lin_bab, "field 'linBab'");
    target.linBab = finder.castView(view, R.id.lin_bab, "field 'linBab'");
    // Both list fields are GrapeListview, so the layout elements for lv_mychild and lv_qita must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.lv_mychild, "field 'lvMychild'");
    target.lvMychild = finder.castView(view, R.id.lv_mychild, "field 'lvMychild'");
    view = finder.findRequiredView(source, R.id.lv_qita, "field 'lvQita'");
    target.lvQita = finder.castView(view, R.id.lv_qita, "field 'lvQita'");
    view = finder.findRequiredView(source, R.id.tv_bb, "field 'tv_bb'");
    target.tv_bb = finder.castView(view, R.id.tv_bb, "field 'tv_bb'");
    view = finder.findRequiredView(source, R.id.tv_mm, "field 'tv_mm'");
    target.tv_mm = finder.castView(view, R.id.tv_mm, "field 'tv_mm'");
    view = finder.findRequiredView(source, R.id.tv_fanhui, "field 'tvFanhui'");
    target.tvFanhui = finder.castView(view, R.id.tv_fanhui, "field 'tvFanhui'");
    view = finder.findRequiredView(source, R.id.tv_yichu, "field 'tvYichu'");
    target.tvYichu = finder.castView(view, R.id.tv_yichu, "field 'tvYichu'");
    view = finder.findRequiredView(source, R.id.child_img, "field 'childImg'");
    target.childImg = finder.castView(view, R.id.child_img, "field 'childImg'");
    view = finder.findRequiredView(source, R.id.tv_child_num, "field 'childNum'");
    target.childNum = finder.castView(view, R.id.tv_child_num, "field 'childNum'");
    view = finder.findRequiredView(source, R.id.tv_qita, "field 'tv_qita'");
    target.tv_qita = finder.castView(view, R.id.tv_qita, "field 'tv_qita'");
    view = finder.findRequiredView(source, R.id.child_name, "field 'child_name'");
    target.child_name = finder.castView(view, R.id.child_name, "field 'child_name'");
    view = finder.findRequiredView(source, R.id.tv_child_class, "field 'tvChildClass'");
    target.tvChildClass = finder.castView(view, R.id.tv_child_class, "field 'tvChildClass'");
    view = finder.findRequiredView(source, R.id.bt_teacher_sign_in, "field 'btTeacherSignIn'");
    target.btTeacherSignIn = finder.castView(view, R.id.bt_teacher_sign_in, "field 'btTeacherSignIn'");
    view = finder.findRequiredView(source, R.id.tv_inschoolnick, "field 'tvInschoolnick'");
    target.tvInschoolnick = finder.castView(view, R.id.tv_inschoolnick, "field 'tvInschoolnick'");
    view = finder.findRequiredView(source, R.id.tv_mamanum, "field 'tvMamanum'");
    target.tvMamanum = finder.castView(view, R.id.tv_mamanum, "field 'tvMamanum'");
    view = finder.findRequiredView(source, R.id.tv_mamatime, "field 'tvMamatime'");
    target.tvMamatime = finder.castView(view, R.id.tv_mamatime, "field 'tvMamatime'");
    view = finder.findRequiredView(source, R.id.tv_babanum, "field 'tvBabanum'");
    target.tvBabanum = finder.castView(view, R.id.tv_babanum, "field 'tvBabanum'");
    // scroll_info must be a ScrollView, because the activity calls fullScroll on it before loading
    // data.
    view = finder.findRequiredView(source, R.id.scroll_info, "field 'scroll_info'");
    target.scroll_info = finder.castView(view, R.id.scroll_info, "field 'scroll_info'");
    view = finder.findRequiredView(source, R.id.tv_babatime, "field 'tvBabatime'");
    target.tvBabatime = finder.castView(view, R.id.tv_babatime, "field 'tvBabatime'");
    view = finder.findRequiredView(source, R.id.lin_bbmama, "field 'lin_bbmama'");
    target.lin_bbmama = finder.castView(view, R.id.lin_bbmama, "field 'lin_bbmama'");
    view = finder.findRequiredView(source, R.id.lin_erma, "field 'lin_erma'");
    target.lin_erma = finder.castView(view, R.id.lin_erma, "field 'lin_erma'");
  }

  @Override
  public void unbind(T target) {
    target.tvTe = null;
    target.imgMm = null;
    target.er_img = null;
    target.linMm = null;
    target.imgBb = null;
    target.linBab = null;
    target.lvMychild = null;
    target.lvQita = null;
    target.tv_bb = null;
    target.tv_mm = null;
    target.tvFanhui = null;
    target.tvYichu = null;
    target.childImg = null;
    target.childNum = null;
    target.tv_qita = null;
    target.child_name = null;
    target.tvChildClass = null;
    target.btTeacherSignIn = null;
    target.tvInschoolnick = null;
    target.tvMamanum = null;
    target.tvMamatime = null;
    target.tvBabanum = null;
    target.scroll_info = null;
    target.tvBabatime = null;
    target.lin_bbmama = null;
    target.lin_erma = null;
  }
}
