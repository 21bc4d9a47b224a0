/*
 * Fills and clears the report screen's nine view fields. bind looks up each id in the source
 * through the finder, which requires the view to exist, then casts it into the matching field of
 * the target activity. unbind sets the same nine fields back to null, so the activity stops
 * holding the views. bind must run before the fields are used. The quoted field name passed with
 * each lookup is only a description for the finder's error message.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeListview;

public class ScoringPlanReportAct$$ViewBinder<T extends ScoringPlanReportAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, so a layout without one
        // of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.title_left_btn_bg, "field 'title_left_btn_bg'");
        // castView's return type is inferred from the field it is assigned to, so a view of the
        // wrong class fails here rather than at first use.
        target.title_left_btn_bg = finder.castView(view, R.id.title_left_btn_bg, "field 'title_left_btn_bg'");
        view = finder.findRequiredView(source, R.id.tv_report_del, "field 'tvReportDel'");
        target.tvReportDel = finder.castView(view, R.id.tv_report_del, "field 'tvReportDel'");
        view = finder.findRequiredView(source, R.id.relheng, "field 'relheng'");
        target.relheng = finder.castView(view, R.id.relheng, "field 'relheng'");
        view = finder.findRequiredView(source, R.id.img_jihua_status, "field 'img_jihua_status'");
        target.img_jihua_status = finder.castView(view, R.id.img_jihua_status, "field 'img_jihua_status'");
        view = finder.findRequiredView(source, R.id.scr_plan, "field 'scr_plan'");
        target.scr_plan = finder.castView(view, R.id.scr_plan, "field 'scr_plan'");
        view = finder.findRequiredView(source, R.id.tv_reportend_jihuapoint, "field 'tvReportendJihuapoint'");
        target.tvReportendJihuapoint = finder.castView(view, R.id.tv_reportend_jihuapoint, "field 'tvReportendJihuapoint'");
        view = finder.findRequiredView(source, R.id.tv_reportend_yuanpoint, "field 'tvReportendYuanpoint'");
        target.tvReportendYuanpoint = finder.castView(view, R.id.tv_reportend_yuanpoint, "field 'tvReportendYuanpoint'");
        view = finder.findRequiredView(source, R.id.tv_reportend_houpoint, "field 'tvReportendHoupoint'");
        target.tvReportendHoupoint = finder.castView(view, R.id.tv_reportend_houpoint, "field 'tvReportendHoupoint'");
        view = finder.findRequiredView(source, R.id.tv_reportend_grid, "field 'tvReportendGrid'");
        target.tvReportendGrid = finder.castView(view, R.id.tv_reportend_grid, "field 'tvReportendGrid'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled; a new field needs a line in both methods.
        target.title_left_btn_bg = null;
        target.tvReportDel = null;
        target.relheng = null;
        target.img_jihua_status = null;
        target.scr_plan = null;
        target.tvReportendJihuapoint = null;
        target.tvReportendYuanpoint = null;
        target.tvReportendHoupoint = null;
        target.tvReportendGrid = null;
    }
}
