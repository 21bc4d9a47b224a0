/*
 * Connects each view field of QualityevaluationAct to its layout view and releases them again.
 * bind looks up every id in the source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same sixteen fields back to null. The
 * two methods must stay in step: a field added to the activity with @Bind needs a lookup here and
 * a matching null assignment in unbind.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.ConstraintHeightListView;

public class QualityevaluationAct$$ViewBinder<T extends QualityevaluationAct>
		implements ButterKnife.ViewBinder<T> {
	
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		
		// One local is reused for every lookup, and each value is stored on the target before the
		// next lookup overwrites it.
		View view;
		// findRequiredView throws, with the quoted field in its message, when the id is absent
		// from the source, so a layout missing any of these ids stops binding at that point.
		// castView likewise fails when the view isn't of the field's type, for example if
		// lvzh_studentatt were not a ConstraintHeightListView.
		view = finder.findRequiredView(source, R.id.lvzh_studentatt, "field 'lv'");
		target.lv = finder.castView(view, R.id.lvzh_studentatt, "field 'lv'");
		
		view = finder.findRequiredView(source, R.id.frame_studentatt, "field 'frame'");
		target.frame = finder.castView(view, R.id.frame_studentatt, "field 'frame'");
		
		view = finder.findRequiredView(source, R.id.tv_zh_parent_pj, "field 'tv_zh_parent_pj'");
		target.tv_zh_parent_pj = finder.castView(view, R.id.tv_zh_parent_pj, "field 'tv_zh_parent_pj'");
				
		view = finder.findRequiredView(source, R.id.tv_zh_student_pj, "field 'tv_zh_student_pj'");
		target.tv_zh_student_pj = finder.castView(view, R.id.tv_zh_student_pj, "field 'tv_zh_student_pj'");
	
		view = finder.findRequiredView(source, R.id.zh_title_left_btn, "field 'zh_title_left_btn'");
		target.zh_title_left_btn = finder.castView(view, R.id.zh_title_left_btn, "field 'zh_title_left_btn'");
	
		view = finder.findRequiredView(source, R.id.zh_title_text, "field 'zh_title_text'");
		target.zh_title_text = finder.castView(view, R.id.zh_title_text, "field 'zh_title_text'");
		
		view = finder.findRequiredView(source, R.id.zh_title_right_btn, "field 'zh_title_right_btn'");
		target.zh_title_right_btn = finder.castView(view, R.id.zh_title_right_btn, "field 'zh_title_right_btn'");
		
		view = finder.findRequiredView(source, R.id.tv_zh_xueqi, "field 'tv_zh_xueqi'");
		target.tv_zh_xueqi = finder.castView(view, R.id.tv_zh_xueqi, "field 'tv_zh_xueqi'");
		
		view = finder.findRequiredView(source, R.id.tv_zh_school, "field 'tv_zh_school'");
		target.tv_zh_school = finder.castView(view, R.id.tv_zh_school, "field 'tv_zh_school'");
		
		view = finder.findRequiredView(source, R.id.tv_zh_name, "field 'tv_zh_name'");
		target.tv_zh_name = finder.castView(view, R.id.tv_zh_name, "field 'tv_zh_name'");
		
		view = finder.findRequiredView(source, R.id.tv_zh_id, "field 'tv_zh_id'");
		target.tv_zh_id = finder.castView(view, R.id.tv_zh_id, "field 'tv_zh_id'");
		
		view = finder.findRequiredView(source, R.id.tv_zh_class, "field 'tv_zh_class'");
		target.tv_zh_class = finder.castView(view, R.id.tv_zh_class, "field 'tv_zh_class'");
		
		view = finder.findRequiredView(source, R.id.tv_zh, "field 'tv_zh'");
		target.tv_zh = finder.castView(view, R.id.tv_zh, "field 'tv_zh'");
		
		view = finder.findRequiredView(source, R.id.ren_null, "field 'ren_null'");
		target.ren_null = finder.castView(view, R.id.ren_null, "field 'ren_null'");
		
		view = finder.findRequiredView(source, R.id.rel_zh, "field 'rel_zh'");
		target.rel_zh = finder.castView(view, R.id.rel_zh, "field 'rel_zh'");
		
		view = finder.findRequiredView(source, R.id.img_zh_null, "field 'img_zh_null'");
		target.img_zh_null = finder.castView(view, R.id.img_zh_null, "field 'img_zh_null'");
	}

	@Override
	public void unbind(T target) {
		// Nulling each field drops the target's references to the views, so the activity can no
		// longer reach them after unbinding. The list must cover every field that bind sets.
		target.lv = null;
		target.frame = null;
		target.tv_zh_parent_pj = null;
		target.tv_zh_student_pj = null;
		target.zh_title_left_btn = null;
		target.zh_title_text = null;
		target.zh_title_right_btn = null;
		target.tv_zh_xueqi = null;
		target.tv_zh_school = null;
		target.tv_zh_name = null;
		target.tv_zh_id = null;
		target.tv_zh_class = null;
		target.tv_zh = null;
		target.ren_null = null;
		target.rel_zh = null;
		target.img_zh_null = null;
		
	}
}
