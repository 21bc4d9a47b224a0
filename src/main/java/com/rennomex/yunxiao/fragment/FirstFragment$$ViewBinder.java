/*
 * Binds FirstFragment's annotated view fields to views in a source layout, and later sets them
 * back to null. bind looks up each id through the Finder, which fails with the quoted field
 * description when a view is missing. It then casts the view to the field's type and stores it on
 * the target. unbind sets all thirteen fields to null. FirstFragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, and those calls reach the two methods
 * here.
 */
package com.rennomex.yunxiao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.bgabanner.BGABanner;

public class FirstFragment$$ViewBinder<T extends FirstFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are looked up and cast one at a time in this order. A missing id or a view of the
     * wrong type stops binding at that field, and the fields after it stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error message; it is not used to find the
        // view.
        view = finder.findRequiredView(source, R.id.banner_first_fragment, "field 'bannerFirstFragment'");
        target.bannerFirstFragment = finder.castView(view, R.id.banner_first_fragment, "field 'bannerFirstFragment'");
        view = finder.findRequiredView(source, R.id.model_first_fragment, "field 'modelFirstFragment'");
        target.modelFirstFragment = finder.castView(view, R.id.model_first_fragment, "field 'modelFirstFragment'");
        view = finder.findRequiredView(source, R.id.banner_img_first_fragment, "field 'bannerImgFirstFragment'");
        target.bannerImgFirstFragment = finder.castView(view, R.id.banner_img_first_fragment, "field 'bannerImgFirstFragment'");
        view = finder.findRequiredView(source, R.id.today_lv, "field 'today_lv'");
        target.today_lv = finder.castView(view, R.id.today_lv, "field 'today_lv'");
        view = finder.findRequiredView(source, R.id.hot_rel, "field 'hot_rel'");
        target.hot_rel = finder.castView(view, R.id.hot_rel, "field 'hot_rel'");
        view = finder.findRequiredView(source, R.id.tongcheng_rel, "field 'tongcheng_rel'");
        target.tongcheng_rel = finder.castView(view, R.id.tongcheng_rel, "field 'tongcheng_rel'");
        view = finder.findRequiredView(source, R.id.hot_orage_tv, "field 'hot_orage_tv'");
        target.hot_orage_tv = finder.castView(view, R.id.hot_orage_tv, "field 'hot_orage_tv'");
        view = finder.findRequiredView(source, R.id.tongcheng_orage_tv, "field 'tongcheng_orage_tv'");
        target.tongcheng_orage_tv = finder.castView(view, R.id.tongcheng_orage_tv, "field 'tongcheng_orage_tv'");
        view = finder.findRequiredView(source, R.id.shouye_gengduozhishi_rel, "field 'shouye_gengduozhishi_rel'");
        target.shouye_gengduozhishi_rel = finder.castView(view, R.id.shouye_gengduozhishi_rel, "field 'shouye_gengduozhishi_rel'");
        view = finder.findRequiredView(source, R.id.hot_tv, "field 'hot_tv'");
        target.hot_tv = finder.castView(view, R.id.hot_tv, "field 'hot_tv'");
        view = finder.findRequiredView(source, R.id.tongcheng_tv, "field 'tongcheng_tv'");
        target.tongcheng_tv = finder.castView(view, R.id.tongcheng_tv, "field 'tongcheng_tv'");
        view = finder.findRequiredView(source, R.id.hot_lv, "field 'hot_lv'");
        target.hot_lv = finder.castView(view, R.id.hot_lv, "field 'hot_lv'");
        view = finder.findRequiredView(source, R.id.empty_search, "field 'empty_search'");
        target.empty_search = finder.castView(view, R.id.empty_search, "field 'empty_search'");
    }

    /**
     * Runs when the view is torn down. Afterwards every bound field is null, so fragment code must
     * not touch them until bind runs again.
     */
    @Override public void unbind(T target) {
        target.bannerFirstFragment = null;
        target.modelFirstFragment = null;
        target.bannerImgFirstFragment = null;
        target.today_lv = null;
        target.hot_rel = null;
        target.tongcheng_rel = null;
        target.hot_orage_tv = null;
        target.tongcheng_orage_tv = null;
        target.shouye_gengduozhishi_rel = null;
        target.hot_tv = null;
        target.tongcheng_tv = null;
        target.hot_lv = null;
        target.empty_search = null;
    }
}
