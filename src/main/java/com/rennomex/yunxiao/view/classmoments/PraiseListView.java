/*
 * Rebuilds the whole text on every setDatas call, joining the nicks in list order with ", " (for
 * example "A, B, C"). A null or empty list clears the text.
 */
package com.rennomex.yunxiao.view.classmoments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;

import java.util.List;

/**
 * The nicks of the users who praised a class-moments post, separated by commas.
 */
public class PraiseListView extends TextView {

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<ClassMomentRespV02Model.PraiseBean> datas) {
        StringBuilder text = new StringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // The separator goes before every nick except the first, so there is no trailing
                // comma.
                if (i > 0) {
                    text.append(", ");
                }
                text.append(datas.get(i).getPraiseUserNick());
            }
        }
        setText(text);
    }
}
