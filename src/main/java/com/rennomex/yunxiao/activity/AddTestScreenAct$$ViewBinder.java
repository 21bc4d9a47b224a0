/*
 * Copies eight views from the inflated layout into the matching fields of an AddTestScreenAct,
 * pairing each grid with the LinearLayout that wraps it, and clears those fields again on unbind.
 * ButterKnife.bind(activity) reaches bind, and ButterKnife.unbind reaches unbind. The activity
 * fields must stay non-private and in this package for the direct assignments here to compile.
 */
package com.rennomex.yunxiao.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.view.GrapeGridview;

public class AddTestScreenAct$$ViewBinder<T extends AddTestScreenAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For each id, findRequiredView fails with the quoted field description if the view is
        // absent, and castView reports the same description if the view has the wrong type, so a
        // layout change surfaces at bind time rather than as a later null.
        View view;
        view = (View) finder.findRequiredView(source, R.id.gv_konws, "field 'gvKonws'");
        target.gvKonws = (GrapeGridview) finder.castView(view, R.id.gv_konws, "field 'gvKonws'");
        view = (View) finder.findRequiredView(source, R.id.rl_konws, "field 'rlKonws'");
        target.rlKonws = (LinearLayout) finder.castView(view, R.id.rl_konws, "field 'rlKonws'");
        view = (View) finder.findRequiredView(source, R.id.gv_question_types, "field 'gvQuestionTypes'");
        target.gvQuestionTypes = (GrapeGridview) finder.castView(view, R.id.gv_question_types, "field 'gvQuestionTypes'");
        view = (View) finder.findRequiredView(source, R.id.rl_question_types, "field 'rlQuestionTypes'");
        target.rlQuestionTypes = (LinearLayout) finder.castView(view, R.id.rl_question_types, "field 'rlQuestionTypes'");
        view = (View) finder.findRequiredView(source, R.id.gv_difficulty_levels, "field 'gvDifficultyLevels'");
        target.gvDifficultyLevels = (GrapeGridview) finder.castView(view, R.id.gv_difficulty_levels, "field 'gvDifficultyLevels'");
        view = (View) finder.findRequiredView(source, R.id.rl_difficulty_levels, "field 'rlDifficultyLevels'");
        target.rlDifficultyLevels = (LinearLayout) finder.castView(view, R.id.rl_difficulty_levels, "field 'rlDifficultyLevels'");
        view = (View) finder.findRequiredView(source, R.id.gv_src_types, "field 'gvSrcTypes'");
        target.gvSrcTypes = (GrapeGridview) finder.castView(view, R.id.gv_src_types, "field 'gvSrcTypes'");
        view = (View) finder.findRequiredView(source, R.id.rl_src_types, "field 'rlSrcTypes'");
        target.rlSrcTypes = (LinearLayout) finder.castView(view, R.id.rl_src_types, "field 'rlSrcTypes'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be collected once the activity is destroyed;
        // any use of these fields after this point sees null.
        target.gvKonws = null;
        target.rlKonws = null;
        target.gvQuestionTypes = null;
        target.rlQuestionTypes = null;
        target.gvDifficultyLevels = null;
        target.rlDifficultyLevels = null;
        target.gvSrcTypes = null;
        target.rlSrcTypes = null;
    }
}
