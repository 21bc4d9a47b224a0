package com.rennomex.yunxiao.adapter;

import android.content.Context;

import com.rennomex.yunxiao.db.bean.JiaoYuBaoDian;

import java.util.List;

/**
 * The parenting (education handbook) list of ParentsSchoolAct: the rows of JiaoYuBaoDianAdapter.
 */
public class ParentingAdapter extends JiaoYuBaoDianAdapter {

    public ParentingAdapter(Context context, List<JiaoYuBaoDian> list) {
        super(context, list);
    }
}
