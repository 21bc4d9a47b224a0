/*
 * Lists the chat groups known to EMGroupManager by their ids and opens ChatActivity in group mode
 * for the tapped one. The list is reloaded in every onResume, and the adapter's strings are filled
 * in grouplist's order. A click can therefore read grouplist at the same position. The static
 * instance points at this screen from onCreate until its own onDestroy.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表：用户所在的群组，点击进入群聊。群组变化时MainActivity调用onResume刷新。
 */
public class GroupsActivity extends BaseActivity {

    /** 正在显示的群聊列表，没有时为null */
    public static GroupsActivity instance;

    private ListView groupListView;
    /**
     * Kept beside the adapter so that a row position maps back to its EMGroup. Each onResume
     * replaces it with the manager's list.
     */
    private List<EMGroup> grouplist = new ArrayList<EMGroup>();
    private ArrayAdapter<String> groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        instance = this;
    }

    @Override
    protected void initView() {
        setTitle("群聊");
        hidebtn_right();
        groupListView = (ListView) findViewById(R.id.list_groups);
        // The adapter holds only the group ids as text, shown in the platform's one-line row
        // layout.
        groupAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                intent.putExtra("groupId", grouplist.get(position).getGroupId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        grouplist = EMGroupManager.getInstance().getAllGroups();
        // Clearing first keeps each resume from appending the same groups a second time.
        groupAdapter.clear();
        for (EMGroup group : grouplist) {
            groupAdapter.add(group.getGroupId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static is cleared only if it still points here. A newer screen that set instance in
        // its onCreate is then not lost when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
