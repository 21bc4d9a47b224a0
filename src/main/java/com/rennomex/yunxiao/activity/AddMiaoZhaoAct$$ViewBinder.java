/*
 * Binds three views of the activity layout to fields of the target: bind looks up each id in
 * source as a required view and casts it to the field's type, and unbind sets the same three
 * fields back to null.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class AddMiaoZhaoAct$$ViewBinder<T extends AddMiaoZhaoAct> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView gets the field description so that its error can name the field when
		// the id is absent from the layout.
		view = finder.findRequiredView(source, R.id.et_add_miao_zhao, "field 'etAddMiaoZhao'");
		target.etAddMiaoZhao = finder.castView(view, R.id.et_add_miao_zhao, "field 'etAddMiaoZhao'");
		view = finder.findRequiredView(source, R.id.imgs_add_miao_zhao, "field 'imgsAddMiaoZhao'");
		target.imgsAddMiaoZhao = finder.castView(view, R.id.imgs_add_miao_zhao, "field 'imgsAddMiaoZhao'");
		view = finder.findRequiredView(source, R.id.activity_add_miao_zhao, "field 'activityAddMiaoZhao'");
		target.activityAddMiaoZhao = finder.castView(view, R.id.activity_add_miao_zhao, "field 'activityAddMiaoZhao'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the references lets the activity drop its views after unbinding.
		target.etAddMiaoZhao = null;
		target.imgsAddMiaoZhao = null;
		target.activityAddMiaoZhao = null;
	}

}
