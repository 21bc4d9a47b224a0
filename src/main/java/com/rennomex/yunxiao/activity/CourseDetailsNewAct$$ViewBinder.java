/*
 * Connects each view field of a CourseDetailsNewAct to the widget with the matching id in its
 * layout, and later clears those fields. bind looks up every id in source through the Finder,
 * casts the result to the field's declared type and stores it on target. unbind sets the same 21
 * fields back to null. bind can only succeed once the layout holding these ids exists, and any
 * field read after unbind is null.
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
import com.rennomex.yunxiao.view.RoundImageView;

/**
 * The type bound lets one binder fill a CourseDetailsNewAct or any subclass, because every field
 * it writes is declared on that class.
 */
public class CourseDetailsNewAct$$ViewBinder<T extends CourseDetailsNewAct> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each found view is held only long enough to be
		// cast and stored.
		View view;
		// findRequiredView fails when the id is missing from source. The quoted field name is only
		// the text used in that failure, so keep it in step with the field when either is renamed.
		view = (View) finder.findRequiredView(source, R.id.face_my_fragment, "field 'faceImage'");
		// castView checks the found view against the field's type, so a layout widget of another
		// class fails here rather than at a later use.
		target.faceImage = (RoundImageView) finder.castView(view, R.id.face_my_fragment, "field 'faceImage'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq_mingcheng, "field 'tvKcxqMingcheng'");
		target.tvKcxqMingcheng = (TextView) finder.castView(view, R.id.tv_kcxq_mingcheng, "field 'tvKcxqMingcheng'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq_show, "field 'tvKcxqShow'");
		target.tvKcxqShow = (TextView) finder.castView(view, R.id.tv_kcxq_show, "field 'tvKcxqShow'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq_zongkeshi, "field 'tvKcxqZongkeshi'");
		target.tvKcxqZongkeshi = (TextView) finder.castView(view, R.id.tv_kcxq_zongkeshi, "field 'tvKcxqZongkeshi'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq_fenshuperson, "field 'tvKcxqFenshuperson'");
		target.tvKcxqFenshuperson = (TextView) finder.castView(view, R.id.tv_kcxq_fenshuperson, "field 'tvKcxqFenshuperson'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq_gongxian, "field 'tvKcxqGongxian'");
		target.tvKcxqGongxian = (TextView) finder.castView(view, R.id.tv_kcxq_gongxian, "field 'tvKcxqGongxian'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq_jianjie, "field 'tvKcxqJianjie'");
		target.tvKcxqJianjie = (TextView) finder.castView(view, R.id.tv_kcxq_jianjie, "field 'tvKcxqJianjie'");
		view = (View) finder.findRequiredView(source, R.id.lv_kcxq, "field 'lvKcxq'");
		// lvKcxq is cast to GrapeListview, so the layout must declare that class for this id.
		target.lvKcxq = (GrapeListview) finder.castView(view, R.id.lv_kcxq, "field 'lvKcxq'");
		view = (View) finder.findRequiredView(source, R.id.tv_kcxq, "field 'tv_kcxq'");
		target.tv_kcxq = (TextView) finder.castView(view, R.id.tv_kcxq, "field 'tv_kcxq'");
		view = (View) finder.findRequiredView(source, R.id.sv_kecheng, "field 'sv_kecheng'");
		target.sv_kecheng = (ScrollView) finder.castView(view, R.id.sv_kecheng, "field 'sv_kecheng'");
		view = (View) finder.findRequiredView(source, R.id.iv_kcxq_back, "field 'iv_kcxq_back'");
		target.iv_kcxq_back = (ImageView) finder.castView(view, R.id.iv_kcxq_back, "field 'iv_kcxq_back'");
		view = (View) finder.findRequiredView(source, R.id.iv_kcxq_share, "field 'iv_kcxq_share'");
		target.iv_kcxq_share = (ImageView) finder.castView(view, R.id.iv_kcxq_share, "field 'iv_kcxq_share'");
		view = (View) finder.findRequiredView(source, R.id.img_kechengfengmian, "field 'img_kechengfengmian'");
		target.img_kechengfengmian = (ImageView) finder.castView(view, R.id.img_kechengfengmian, "field 'img_kechengfengmian'");
		view = (View) finder.findRequiredView(source, R.id.rel_kcstart, "field 'rel_kcstart'");
		target.rel_kcstart = (RelativeLayout) finder.castView(view, R.id.rel_kcstart, "field 'rel_kcstart'");
		view = (View) finder.findRequiredView(source, R.id.tv_trylook, "field 'tv_trylook'");
		target.tv_trylook = (TextView) finder.castView(view, R.id.tv_trylook, "field 'tv_trylook'");
		view = (View) finder.findRequiredView(source, R.id.kc_zaixue, "field 'kc_zaixue'");
		target.kc_zaixue = (TextView) finder.castView(view, R.id.kc_zaixue, "field 'kc_zaixue'");
		view = (View) finder.findRequiredView(source, R.id.rl_kcxq, "field 'rl_kcxq'");
		// The cast follows the field's declared type, LinearLayout, so the widget with this id in
		// the layout must be of that type.
		target.rl_kcxq = (LinearLayout) finder.castView(view, R.id.rl_kcxq, "field 'rl_kcxq'");
		view = (View) finder.findRequiredView(source, R.id.rl_buy_dialog, "field 'rlBuyDialog'");
		target.rlBuyDialog = (RelativeLayout) finder.castView(view, R.id.rl_buy_dialog, "field 'rlBuyDialog'");
		view = (View) finder.findRequiredView(source, R.id.tv_buy_info, "field 'tvBuyInfo'");
		target.tvBuyInfo = (TextView) finder.castView(view, R.id.tv_buy_info, "field 'tvBuyInfo'");
		view = (View) finder.findRequiredView(source, R.id.tv_buy_sure, "field 'tvBuySure'");
		target.tvBuySure = (TextView) finder.castView(view, R.id.tv_buy_sure, "field 'tvBuySure'");
		view = (View) finder.findRequiredView(source, R.id.tv_buy_cancel, "field 'tvBuyCancel'");
		target.tvBuyCancel = (TextView) finder.castView(view, R.id.tv_buy_cancel, "field 'tvBuyCancel'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the references lets the widgets be released after teardown. The order of these
		// assignments does not matter.
		target.faceImage = null;
		target.tvKcxqMingcheng = null;
		target.tvKcxqShow = null;
		target.tvKcxqZongkeshi = null;
		target.tvKcxqFenshuperson = null;
		target.tvKcxqGongxian = null;
		target.tvKcxqJianjie = null;
		target.lvKcxq = null;
		target.tv_kcxq = null;
		target.sv_kecheng = null;
		target.iv_kcxq_back = null;
		target.iv_kcxq_share = null;
		target.img_kechengfengmian = null;
		target.rel_kcstart = null;
		target.tv_trylook = null;
		target.kc_zaixue = null;
		target.rl_kcxq = null;
		target.rlBuyDialog = null;
		target.tvBuyInfo = null;
		target.tvBuySure = null;
		target.tvBuyCancel = null;
	}

}
