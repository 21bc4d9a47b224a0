/*
 * Offers a single choice from a list of DifficultyRadiosBean entries, used both for the question
 * range and for the difficulty, as told by the newTitle extra. onCreate reads the title, the
 * earlier choice and the list. initView attaches the adapter and an item click handler that
 * records the choice. rightOnClick returns the choice with result code 1005 for the range or 1004
 * for the difficulty.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.FindQuesRespModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择题目范围和选择难度的新界面
 */
public class AddTestSelectNewAct extends BaseActivity {
    @Bind(R.id.lv_select_new)
    ListView lvSelectNew;
    private MyAdapter myAdapter;
    private List<FindQuesRespModel.DifficultyRadiosBean> mDataList = new ArrayList<>();
    private String newTitle;
    /**
     * The current pick; it starts as the oldData extra and changes on each row click.
     */
    private FindQuesRespModel.DifficultyRadiosBean choice;
    /**
     * True once there is a choice to return, either from a click or from defaulting to the first
     * entry; iniBack sets no result while it is false.
     */
    private boolean isClicked;
    @Bind(R.id.tv_select_new)
    TextView tvSelectNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_select_new);
        ButterKnife.bind(this);
        // Any failure here skips the rest of the setup silently; a missing title throws at the
        // equals check, before the list is read, which leaves the list empty.
        try {
            newTitle = getIntent().getStringExtra("newTitle");
            choice = (FindQuesRespModel.DifficultyRadiosBean) getIntent().getSerializableExtra("oldData");
            setTitle(newTitle);
            // The extra text view is shown only on the range screen.
            if (newTitle.equals("选题范围")) {
                tvSelectNew.setVisibility(View.VISIBLE);
            } else if (newTitle.equals("选择难度")) {
                tvSelectNew.setVisibility(View.GONE);
            }
            setbtn_rightTxtRes("确定");
            mDataList.addAll((List<FindQuesRespModel.DifficultyRadiosBean>) getIntent().getSerializableExtra("newData"));
            // With no earlier choice, the first entry becomes the choice and isClicked is set, so
            // confirming without a click still returns it; a passed-in choice leaves isClicked
            // false until a row is clicked.
            if (mDataList.size() > 0 && choice == null) {
                isClicked = true;
                choice = mDataList.get(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        iniBack();
    }

    private void iniBack() {
        if (isClicked) {
            Intent intent = new Intent();
            intent.putExtra("returnData", choice);
            // Titles other than the two known ones set no result, even after a click.
            if (newTitle.equals("选题范围")) {
                setResult(1005, intent);
            } else if (newTitle.equals("选择难度")) {
                setResult(1004, intent);
            }
        }
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        myAdapter = new MyAdapter(mDataList);
        lvSelectNew.setAdapter(myAdapter);
        // A click stores the picked entry and redraws the list, so the mark moves to that row.
        lvSelectNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                isClicked = true;
                choice = mDataList.get(pos);
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        List<FindQuesRespModel.DifficultyRadiosBean> mList;

        public MyAdapter(List<FindQuesRespModel.DifficultyRadiosBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public FindQuesRespModel.DifficultyRadiosBean getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AddTestSelectNewAct.this, R.layout.activity_add_test_select_new_item, null);
                holder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
                holder.tv_new_del = (TextView) convertView.findViewById(R.id.tv_new_del);
                holder.img_new = (ImageView) convertView.findViewById(R.id.img_new);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.img_new.setVisibility(View.VISIBLE);
            // Rows are matched to the current choice by name, not by position. choice must be
            // non-null whenever the list has rows; onCreate defaults it to the first entry when
            // none was passed.
            if (choice.getName().equals(getItem(position).getName())) {
                holder.img_new.setVisibility(View.VISIBLE);
            } else {
                holder.img_new.setVisibility(View.INVISIBLE);
            }
            holder.tv_new.setText(mList.get(position).getName());
            return convertView;
        }
    }

    /**
     * Caches a row's views; tv_new_del is looked up but keeps whatever visibility the layout gives
     * it.
     */
    class ViewHolder {
        ImageView img_new;
        TextView tv_new;
        TextView tv_new_del;
    }
}
