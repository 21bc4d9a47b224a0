/*
 * Binds comment rows: a colored name line built from the commenter and an optional reply target,
 * plus the comment text below it.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.comment;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.List;

public class CommentListAdapter extends MyAdapter<comment> {
    private List<comment> mList;
    private Context        mContext;

    public CommentListAdapter(Context context, List<comment> list) {
        super(context, list);
        mContext = context;
        mList = list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_comment_list;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView comment1 = (TextView) get(view, R.id.content_comment_item);
        TextView name = (TextView) get(view, R.id.name_comment_item);
        // With no list nothing is bound, and the row keeps whatever text it already held.
        if (mList != null) {
        String commentNick;
        // Nicknames are HTML-escaped before being wrapped in font tags, so a character such as <
        // in a nickname is shown as text after Html.fromHtml.
        if (StringUtils.isBlank(mList.get(position).getCommentUserNick())) {
            commentNick = "";
        } else {
            commentNick = TextUtils.htmlEncode(mList.get(position).getCommentUserNick());
        }
        String hf ="回复";
        // Without a reply nick the line reads A: and with one it reads A回复B: where A and B are the
        // two nicknames. Both names are shown in #ffae00, and the 回复 between them keeps the
        // default color.
        String parent = StringUtils.isBlank(mList.get(position).getReplyUserNick())?
                "<font color='#ffae00'>" + commentNick + "</font>:"
                : "<font color='#ffae00'>" + commentNick + "</font>"+hf+"<font color='#ffae00'>"+TextUtils.htmlEncode(mList.get(position).getReplyUserNick())+ ":</font>";
        name.setText(Html.fromHtml(parent));

        // The content is set as plain text and is not parsed as HTML.
        comment1.setText(mList.get(position).getCommentContent());
        
    	}

    }
}
