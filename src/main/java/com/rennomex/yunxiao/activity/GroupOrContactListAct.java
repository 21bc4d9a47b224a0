/*
 * Lists the classes passed in by the launching intent and opens either a class group chat or a
 * class contact screen, depending on the type extra. initView reads the title, type and class list
 * from the intent. The adapter and the tap listener both read type, to pick the row label and the
 * target screen. With type 1 a tap starts ChatActivity for the class's group id. Any other value,
 * including the default -1 when the extra is absent, starts ContactDetailsAct for the class.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupOrContactListAct extends BaseActivity implements View.OnClickListener{

    //群聊或通讯录中的listView使用的是同一份数据，type用来区分是群聊1或通讯录（其他值）
    private int type;

    private List<Classes> classList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_or_contact_list);
    }

    @Override
    protected void initView() {

        String title = getIntent().getStringExtra("titlename");
        setTitle(title);

        //type = 1  群聊
        //其他      通讯录
        type = getIntent().getIntExtra("type", -1);
        classList = new ArrayList<>();
        // The serializable extra replaces the empty list. Both the adapter and the tap handler
        // index into this list by position.
        classList = (List<Classes>) getIntent().getSerializableExtra("classList");

        MyListAdapter adapter = new MyListAdapter(this, classList);

        TextView edit_search = (TextView) findViewById(R.id.edit_search_group_contact_list);

        edit_search.setOnClickListener(this);

        final ListView class_list = (ListView) findViewById(R.id.class_group_contact_list);

        class_list.setAdapter(adapter);
        
        
        class_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Group-chat branch. It sends chatType 2 with the class's group id, and when that
                // id is empty it shows a toast instead of opening the chat.
                if (1 == type) {
                    Intent intent = new Intent(GroupOrContactListAct.this, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", classList.get(position).getEasemobGroupId());

                    if (StringUtils.isEmpty(classList.get(position).getEasemobGroupId())) {
                        ToastUtils.show(GroupOrContactListAct.this, "该学校没有开通班级群聊功能...");
                    }else{
                        startActivity(intent);
                    }

                }else{
                    Intent intent = new Intent(GroupOrContactListAct.this, ContactDetailsAct.class);
                    intent.putExtra("titlename", classList.get(position).getClassNick());
                    intent.putExtra("classId", classList.get(position).getClassId());
                    // isTeacher is sent as an Integer parsed from the class's owner flag.
                    // Integer.valueOf throws NumberFormatException on a value that is not numeric.
                    intent.putExtra("isTeacher", Integer.valueOf(classList.get(position).getIsOwnerClass()));
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_search_group_contact_list:

                break;
            default:
                break;
        }
    }

    /**
     * Shows one class per row. With type 1 it appends 班级群 to the nick, otherwise it shows the nick
     * alone, where adding "" turns a null nick into the text "null".
     */
    public class MyListAdapter extends MyAdapter<Classes> {

        Context context;
        public List<Classes> mList;

        public MyListAdapter(Context context, List<Classes> list) {
            super(context, list);
            this.context = context;
            mList = list;
        }

        @Override
        public int getContentView() {
            return R.layout.item_group_contact_list;
        }

        @Override
        public void onInitView(View convertView, int position) {
            TextView text = (TextView) get(convertView, R.id.text_group_contact_item);

            if (1 == type) {
                text.setText(mList.get(position).getClassNick() + "班级群");
            }else {
                text.setText(mList.get(position).getClassNick() + "");
            }
        }
    }
}
