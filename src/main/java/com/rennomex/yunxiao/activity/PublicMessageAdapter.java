/*
 * Flattens the messages of every given Account into one list for the base adapter: accounts in
 * list order, and each account's messages in its own order. The list is rebuilt on construction
 * and on every notifyDataSetChanged call, so callers only need to notify after storing new
 * messages.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.greendao.Account;
import com.rennomex.yunxiao.greendao.Messages;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号的消息：各会话(Account)存的消息，按存入顺序，每条显示标题、摘要和发布时间
 */
class PublicMessageAdapter extends MyAdapter<Messages> {

    private final List<Account> accounts;

    PublicMessageAdapter(Activity activity, Context context, List<Account> accounts) {
        super(context, new ArrayList<Messages>());
        this.accounts = accounts;
        collectMessages();
    }

    private void collectMessages() {
        // Clears first, so repeated calls never duplicate rows; with an empty accounts list the
        // adapter shows nothing.
        getList().clear();
        for (Account account : accounts) {
            // 重新查询会话的消息，刚存入的消息也在内
            account.resetMessagesList();
            getList().addAll(account.getMessagesList());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding here, before the base notify, means any refresh request also re-reads the
        // stored messages rather than redrawing the old list.
        collectMessages();
        super.notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.item_public_message;
    }

    @Override
    public void onInitView(View view, int position) {
        TextView time = (TextView) view.findViewById(R.id.time_item_public_message);
        TextView title = (TextView) view.findViewById(R.id.title_item_public_message);
        TextView content = (TextView) view.findViewById(R.id.content_item_public_message);
        Messages message = getItem(position);
        time.setText(StringUtils.nullStrToEmpty(message.getPostTime()));
        title.setText(StringUtils.nullStrToEmpty(message.getCell()));
        content.setText(StringUtils.nullStrToEmpty(message.getContent()));
    }
}
