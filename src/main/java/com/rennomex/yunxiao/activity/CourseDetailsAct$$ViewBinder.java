/*
 * Looks up each of the course detail screen's views by resource id in the given source and assigns
 * it, cast to its declared type, to the matching field of the target activity. unbind sets the
 * same seventeen fields back to null. bind must run before the activity touches any of these
 * fields. Every lookup is required, so a layout that lacks an id, or holds a view of another type
 * under it, stops binding with an error whose text names the field. Both methods list the same
 * fields, so a field added to one has to be added to the other.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.RatingBarView;
import com.rennomex.yunxiao.view.RoundImageView;

/**
 * Typed on the activity or any subclass of it, so the assignments below reach the package-visible
 * fields declared in CourseDetailsAct.
 */
public class CourseDetailsAct$$ViewBinder<T extends com.rennomex.yunxiao.activity.CourseDetailsAct> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first fetches the view from source through the finder, then casts it to
     * the field's type. The quoted string only labels the failure message. The local view is
     * reused for every lookup.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is the first lookup, so if this id is missing, binding ends before any field is
        // set.
        view = finder.findRequiredView(source, R.id.face_my_fragment, "field 'faceImage'");
        target.faceImage = (RoundImageView) finder.castView(view, R.id.face_my_fragment, "field 'faceImage'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_mingcheng, "field 'tvKcxqMingcheng'");
        target.tvKcxqMingcheng = (TextView) finder.castView(view, R.id.tv_kcxq_mingcheng, "field 'tvKcxqMingcheng'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_fenlei, "field 'tvKcxqFenlei'");
        target.tvKcxqFenlei = (TextView) finder.castView(view, R.id.tv_kcxq_fenlei, "field 'tvKcxqFenlei'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_zongkeshi, "field 'tvKcxqZongkeshi'");
        target.tvKcxqZongkeshi = (TextView) finder.castView(view, R.id.tv_kcxq_zongkeshi, "field 'tvKcxqZongkeshi'");
        view = finder.findRequiredView(source, R.id.rb_kcxq, "field 'rbKcxq'");
        target.rbKcxq = (RatingBarView) finder.castView(view, R.id.rb_kcxq, "field 'rbKcxq'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_fenshuperson, "field 'tvKcxqFenshuperson'");
        target.tvKcxqFenshuperson = (TextView) finder.castView(view, R.id.tv_kcxq_fenshuperson, "field 'tvKcxqFenshuperson'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_gongxian, "field 'tvKcxqGongxian'");
        target.tvKcxqGongxian = (TextView) finder.castView(view, R.id.tv_kcxq_gongxian, "field 'tvKcxqGongxian'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_jianjie, "field 'tvKcxqJianjie'");
        target.tvKcxqJianjie = (TextView) finder.castView(view, R.id.tv_kcxq_jianjie, "field 'tvKcxqJianjie'");
        view = finder.findRequiredView(source, R.id.tv_kcxq_neirong, "field 'tvKcxqNeirong'");
        target.tvKcxqNeirong = (TextView) finder.castView(view, R.id.tv_kcxq_neirong, "field 'tvKcxqNeirong'");
        // The chapter list is a GrapeListview, so the cast fails if the layout holds a different
        // view under this id.
        view = finder.findRequiredView(source, R.id.lv_kcxq, "field 'lvKcxq'");
        target.lvKcxq = (GrapeListview) finder.castView(view, R.id.lv_kcxq, "field 'lvKcxq'");
        view = finder.findRequiredView(source, R.id.tv_kcxq, "field 'tv_kcxq'");
        target.tv_kcxq = (TextView) finder.castView(view, R.id.tv_kcxq, "field 'tv_kcxq'");
        view = finder.findRequiredView(source, R.id.sv_kecheng, "field 'sv_kecheng'");
        target.sv_kecheng = (ScrollView) finder.castView(view, R.id.sv_kecheng, "field 'sv_kecheng'");
        view = finder.findRequiredView(source, R.id.img_kechengfengmian, "field 'img_kechengfengmian'");
        target.img_kechengfengmian = (ImageView) finder.castView(view, R.id.img_kechengfengmian, "field 'img_kechengfengmian'");
        view = finder.findRequiredView(source, R.id.rel_kcstart, "field 'rel_kcstart'");
        target.rel_kcstart = (RelativeLayout) finder.castView(view, R.id.rel_kcstart, "field 'rel_kcstart'");
        view = finder.findRequiredView(source, R.id.tv_trylook, "field 'tv_trylook'");
        target.tv_trylook = (TextView) finder.castView(view, R.id.tv_trylook, "field 'tv_trylook'");
        view = finder.findRequiredView(source, R.id.kc_zaixue, "field 'kc_zaixue'");
        target.kc_zaixue = (TextView) finder.castView(view, R.id.kc_zaixue, "field 'kc_zaixue'");
        // This is the cover area whose measured height CourseDetailsAct later copies onto the
        // cover image.
        view = finder.findRequiredView(source, R.id.lin_kechengfengmian, "field 'lin_kechengfengmian'");
        target.lin_kechengfengmian = (LinearLayout) finder.castView(view, R.id.lin_kechengfengmian, "field 'lin_kechengfengmian'");
    }

    /**
     * Clears every reference that bind set, in the same order, so the activity keeps no views
     * after unbinding. Listeners and other fields are left untouched.
     */
    @Override public void unbind(T target) {
        target.faceImage = null;
        target.tvKcxqMingcheng = null;
        target.tvKcxqFenlei = null;
        target.tvKcxqZongkeshi = null;
        target.rbKcxq = null;
        target.tvKcxqFenshuperson = null;
        target.tvKcxqGongxian = null;
        target.tvKcxqJianjie = null;
        target.tvKcxqNeirong = null;
        target.lvKcxq = null;
        target.tv_kcxq = null;
        target.sv_kecheng = null;
        target.img_kechengfengmian = null;
        target.rel_kcstart = null;
        target.tv_trylook = null;
        target.kc_zaixue = null;
        target.lin_kechengfengmian = null;
    }
}
