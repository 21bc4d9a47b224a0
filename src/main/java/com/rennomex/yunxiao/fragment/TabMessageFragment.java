/*
 * Hosts a two-segment message tab: a message list and a contacts list share one container, and
 * switching segments hides one and shows the other. initView runs once the activity exists. It
 * clears any tagged children left over from a saved state, adds the contacts fragment picked by
 * the isNewPlf flag along with the message fragment, and hooks up the segmented control. Segment
 * changes and re-showing the tab both swap visibility and read isNewPlf again each time, so the
 * flag has to match the value used in initView or the swap targets a fragment that was never
 * added.
 */
package com.rennomex.yunxiao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.umeng.analytics.MobclickAgent;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * 消息
 */
public class TabMessageFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener , View.OnTouchListener {

    private FragmentManager childFragmentManager;
    /**
     * Reassigned on every swap because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;
    private int index;
    private Fragment[] fragments;
    private SegmentedGroup mSegmentButton;
    private MessageFragment messageFragment;
    private ContactFragment contactFragment;
    private ContactFragmentNew contactFragmentNew;
    private boolean detachFragment = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, container, false);
        view.setOnTouchListener(this);
        return view;
    }

    /**
     * Viewを初期化
     *
     */
    private void initView() {
        messageFragment = MessageFragment.getInstance();
        contactFragment = ContactFragment.getInstance();
        contactFragmentNew = ContactFragmentNew.getInstance();

        childFragmentManager = getChildFragmentManager();
        transaction = childFragmentManager.beginTransaction();
        // After recreation, the child manager restores fragments under these tags by itself;
        // removing them first leaves only the newly added instances in fl_content, with no
        // duplicates.
        for (String tag : new String[]{"contact", "contactNew", "message"}) {
            Fragment restored = childFragmentManager.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }

        if(!Spf4RefreshUtils.isNewPlf(getActivity())) {
            transaction
                    .add(R.id.fl_content, contactFragment, "contact")
                    .add(R.id.fl_content, messageFragment, "message")
                    .commit();
        }else {
            transaction
                    .add(R.id.fl_content, contactFragmentNew, "contactNew")
                    .add(R.id.fl_content, messageFragment, "message")
                    .commit();
        }

        // getView is non-null here because onActivityCreated runs after onCreateView has returned
        // the root.
        mSegmentButton = (SegmentedGroup) getView().findViewById(
                R.id.segmented);
        mSegmentButton.setOnCheckedChangeListener(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A null mSegmentButton means initView has not run yet. Becoming visible again resets the
        // tab to the message segment, with contacts hidden.
        if (!hidden && mSegmentButton != null) {
            ((RadioButton) mSegmentButton.getChildAt(0)).setChecked(true);
            ((RadioButton) mSegmentButton.getChildAt(1)).setChecked(false);

            transaction = getChildFragmentManager().beginTransaction();
            if(!Spf4RefreshUtils.isNewPlf(getActivity())) {
                transaction.hide(contactFragment).show(messageFragment).commit();
            }else {
                transaction.hide(contactFragmentNew).show(messageFragment).commit();
            }

        }
    }

    /**
     * Does nothing until initView has set messageFragment.
     */
    public void refreshMessage() {
        if (messageFragment != null) {
            messageFragment.refresh();
        }
    }

    /**
     * Consumes every touch on the root so that taps do not fall through to views behind this
     * fragment.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("xiaoxi_TabMessageFragment"); // 保证 onPageEnd 在onPause
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart so that the tracking pair closes.
        MobclickAgent.onPageEnd("xiaoxi_TabMessageFragment");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        transaction = getChildFragmentManager().beginTransaction();
        switch (checkedId) {
            // button21 selects the message list (index 1) and button22 selects the contacts list
            // (index 2).
            case R.id.button21:
                index = 1;
                if(!Spf4RefreshUtils.isNewPlf(getActivity())) {
                    transaction.hide(contactFragment).show(messageFragment).commit();
                }else {
                    transaction.hide(contactFragmentNew).show(messageFragment).commit();
                }
                break;
            case R.id.button22:
                index = 2;
                if(!Spf4RefreshUtils.isNewPlf(getActivity())) {
                    transaction.hide(messageFragment).show(contactFragment).commit();
                }else {
                    transaction.hide(messageFragment).show(contactFragmentNew).commit();
                }
                break;
        }
    }


}
