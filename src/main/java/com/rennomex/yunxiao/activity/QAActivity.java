/*
 * Question-and-answer screen built on BasePagerActivity: it supplies four tab titles and a new
 * QAListFragment for each tab, which receives its tab index as the "position" argument. The
 * floating button opens login when the user is logged out and the ask-question screen otherwise,
 * and search opens the question search screen. Fragments report scroll direction through
 * onFabChangedListener so the button hides while scrolling down.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BasePagerActivity;
import com.rennomex.yunxiao.fragment.QAListFragment;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.SystemUtils;

public class QAActivity extends BasePagerActivity implements QAListFragment.onFabChangedListener {

    /**
     * The array index is the position handed to each fragment; index 2 is the tab that
     * onActivityResult selects.
     */
    private String[] tabs = {"最新", "热门", "兴趣", "悬赏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchHintText(R.string.search_question_hint);
        setTitle(R.string.wendaren);
    }

    @Override
    protected boolean hasSearchTextView() {
        return true;
    }

    @Override
    protected boolean hasFab() {
        return true;
    }

    @Override
    protected void onFabClickListener(View v) {
        super.onFabClickListener(v);
        // LoginAct2 is given the current top activity in "intentActivity".
        if (LogAssociationUtils.unLogIn(this)) {// 未登录状态
            startActivity(new Intent(this, LoginAct2.class)
                    .putExtra("intentActivity", SystemUtils.getTopActivity(this)));
        } else {
            Intent intent = new Intent(this, AskQuestionAct.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onSearchClickListener(View v) {
        Intent intent = new Intent(this, SearchQuestionAct.class);
        startActivity(intent);
    }

    @Override
    protected int getPagerCount() {
        return tabs.length;
    }

    @Override
    protected CharSequence getPageTitleText(int position) {
        return tabs[position];
    }

    @Override
    protected Fragment getPagerFragment(int position) {
        QAListFragment listFragment = QAListFragment.newInstance();
        Bundle bundle = new Bundle();
        // Putting the index in the fragment's arguments keeps it available when the system
        // recreates the fragment.
        bundle.putInt("position", position);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            Log.d("QaActivity", "onActivityResult");
            // Only request code 1 with RESULT_OK switches tabs; any other code or result leaves
            // the pager as it is.
            if (1 == requestCode) {
                viewPager.setCurrentItem(2);// 跳转到兴趣Tab中
            }
        }
    }

    @Override
    public void onFabChangedListener(boolean scrollDown) {
        // Hides only when the button is shown, but shows it on every upward scroll report.
        if (scrollDown) {
            if (fab.isShown()) {
                fab.hide(true);
            }
        } else {
            fab.show(true);
        }
    }
}
