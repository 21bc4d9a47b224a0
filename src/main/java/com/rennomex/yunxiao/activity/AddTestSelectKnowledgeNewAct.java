/*
 * Lists the knowledge points passed in the newData extra and lets the user delete them one at a
 * time. The activity and its adapter share mDataList, so each delete click edits the same list
 * that is later returned. On backOnClick or the back key, iniBack returns the remaining list with
 * result code 1006, but only if something was deleted.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.IntelligentTestReqModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：涵盖知识点的新界面
 */
public class AddTestSelectKnowledgeNewAct extends BaseActivity {
    @Bind(R.id.lv_select_new)
    ListView lvSelectNew;
    private MyAdapter myAdapter;
    /**
     * Created with the field, so the adapter always gets a non-null list even when the extra
     * cannot be read.
     */
    private List<IntelligentTestReqModel.KnowsBean> mDataList = new ArrayList<>();
    /**
     * Set by any delete click; while it is false, iniBack sets no result.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_select_knowledge_new);
        ButterKnife.bind(this);
        setTitle("涵盖知识点");
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        try {
            // If the extra is missing, addAll receives null and throws; the catch leaves the list
            // empty, so the screen still opens.
            mDataList.addAll((List<IntelligentTestReqModel.KnowsBean>) getIntent().getSerializableExtra("newData"));
        } catch (Exception e) {
        }
        myAdapter = new MyAdapter(mDataList);
        lvSelectNew.setAdapter(myAdapter);
    }

    @Override
    protected void backOnClick() {
        iniBack();
    }

    /**
     * 拦截Back键，交给iniBack处理，其他键按默认方式处理
     *
     * @param keyCode keyCode
     * @param event   event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iniBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void iniBack() {
        // Result 1006 carries the whole current list, not just the deleted entries; without
        // deletes, finish runs with no setResult.
        if (isDelete) {
            Intent intent = new Intent();
            intent.putExtra("returnData", (Serializable) mDataList);
            setResult(1006, intent);
        }
        finish();
    }

    private class MyAdapter extends BaseAdapter {
        List<IntelligentTestReqModel.KnowsBean> mLists;

        public MyAdapter(List<IntelligentTestReqModel.KnowsBean> mList) {
            this.mLists = mList;
        }

        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public IntelligentTestReqModel.KnowsBean getItem(int i) {
            return mLists.get(i);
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
                convertView = View.inflate(AddTestSelectKnowledgeNewAct.this, R.layout.activity_add_test_select_new_item, null);
                holder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
                holder.tv_new_del = (TextView) convertView.findViewById(R.id.tv_new_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The delete button is always shown here, because this row layout is also used by
            // AddTestSelectNewAct.
            holder.tv_new_del.setVisibility(View.VISIBLE);
            holder.tv_new.setText(getItem(position).getKnowledgeName());
            // position is captured at bind time; after a removal, notifyDataSetChanged rebinds
            // every row, so the captured indexes line up again. For example, deleting B from [A,
            // B, C] leaves [A, C], and C's button then removes index 1.
            holder.tv_new_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDelete = true;
                    mDataList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's name text and delete button.
     */
    class ViewHolder {
        TextView tv_new;
        TextView tv_new_del;
    }
}
