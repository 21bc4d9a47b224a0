/*
 * Hosts a two-tab pager of the user's questions, showing all questions and those waiting for
 * acceptance. A right title button opens AskQuestionAct.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.fragment.QuestionFragment;

public class QuestionAct extends BasePagerActivity {

    String username;

    /**
     * Tab titles; their count sets the number of pages, and each index is passed to that page's
     * fragment.
     */
    String[] tabs = {"全部问题", "等待采纳"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.my_question));
        username = getIntent().getStringExtra("username");
        setbtn_rightTxtRes("去提问");
    }

    @Override
    protected void backOnClick() {
        // Adds the slide-out animation after the base back handling.
        super.backOnClick();
        overridePendingTransition(R.anim.into_right, R.anim.out_right);
    }

    @Override
    protected void rightOnClick() {
        Intent intent = new Intent(this.getApplicationContext(),
                AskQuestionAct.class);
        this.startActivity(intent);
    }

    @Override
    protected boolean hasSearchTextView() {
        return false;
    }

    @Override
    protected int getPagerCount() {
        return tabs.length;
    }

    @Override
    protected CharSequence getPageTitleText(int positon) {
        return tabs[positon];
    }

    @Override
    protected Fragment getPagerFragment(int positon) {
        QuestionFragment friendsFragment;
        // Each page gets a QuestionFragment built with the username extra; its arguments are then
        // set to a bundle holding only the tab position.
        friendsFragment = QuestionFragment.newInstance(username);
        Bundle bundle = new Bundle();
        bundle.putInt("position", positon);
        friendsFragment.setArguments(bundle);
        return friendsFragment;
    }

}
