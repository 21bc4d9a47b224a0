/*
 * Hosts a two-tab pager of the user's answers: "全部回答" at position 0 and "被采纳回答" at position 1.
 * Each tab is an AnswerFragment built for the username from the intent, with its tab position as
 * an argument. Back navigation adds a slide-out animation.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.fragment.AnswerFragment;

/**
 * 我的回答
 */

public class AnswerAct extends BasePagerActivity {

    /**
     * The array length sets the page count and each entry is that page's title, so adding a tab
     * here adds a page.
     */
    String[] tab = {"全部回答", "被采纳回答"};
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        setTitle(getString(R.string.my_answer));
    }



    @Override
    protected boolean hasSearchTextView() {
        return false;
    }

    @Override
    protected void backOnClick() {
        super.backOnClick();
        // Applied after the base back handling so the closing transition uses these animations.
        overridePendingTransition(R.anim.into_right,R.anim.out_right);
    }

    @Override
    protected int getPagerCount() {
        return tab.length;
    }

    @Override
    protected CharSequence getPageTitleText(int position) {
        return tab[position];
    }

    @Override
    protected Fragment getPagerFragment(int position) {
        // setArguments replaces any arguments newInstance may have set, so the fragment receives
        // only this bundle, with "position" and "username".
        AnswerFragment ansewerFragment = AnswerFragment.newInstance(username);
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("username",username);
        ansewerFragment.setArguments(bundle);
        return ansewerFragment;
    }
}
