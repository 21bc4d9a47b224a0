package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.greendao.Account;
import com.rennomex.yunxiao.greendao.Messages;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号的消息：各会话(Account)存的消息，按存入顺序，每条显示标题、摘要和发布时间
 */
class PublicMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<Account> accounts;
    private List<Messages> messages = new ArrayList<Messages>();

    PublicMessageAdapter(Activity activity, Context context, List<Account> accounts) {
        this.context = context;
        this.accounts = accounts;
        collectMessages();
    }

    private void collectMessages() {
        messages = new ArrayList<Messages>();
        for (Account account : accounts) {
            // 重新查询会话的消息，刚存入的消息也在内
            account.resetMessagesList();
            messages.addAll(account.getMessagesList());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        collectMessages();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Messages getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_message, parent, false);
        }
        TextView time = (TextView) convertView.findViewById(R.id.time_item_public_message);
        TextView title = (TextView) convertView.findViewById(R.id.title_item_public_message);
        TextView content = (TextView) convertView.findViewById(R.id.content_item_public_message);
        Messages message = getItem(position);
        time.setText(StringUtils.nullStrToEmpty(message.getPostTime()));
        title.setText(StringUtils.nullStrToEmpty(message.getCell()));
        content.setText(StringUtils.nullStrToEmpty(message.getContent()));
        return convertView;
    }
}
