/*
 * Lets the user tick contacts of one class, or of the whole school, to add to a chat group, and
 * returns the new usernames to the caller. When a groupId extra is given, onCreate loads that
 * group's current members. It then fills the list from ContactsDao, and calls net4Contacts when
 * there are no stored rows for the classId. net4Contacts stores the fetched contacts, reloads them
 * and builds the adapter. PickContactAdapter keeps one checked flag per row and forces existing
 * members to stay checked. save returns the checked usernames that are not already members,
 * together with the classId.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.Contact4EMAdapter;
import com.rennomex.yunxiao.base.BaseFragmentActivity;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.db.dao.ContactsDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.Sidebar;
import com.rennomex.yunxiao.view.contacts.PinYinUtils;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPickContactsActivity extends BaseFragmentActivity {
    private ListView listView;
    private PickContactAdapter contactAdapter;
    private List<Contacts> alluserList;
    /**
     * Usernames already in the group. After onCreate this is an empty list when creating a new
     * group, never null.
     */
    private List<String> exitingMembers;
    private ContactsDao contactsDao;
    /**
     * True only when no groupId extra was passed.
     */
    protected boolean isCreatingNewGroup;
    /**
     * Defaults to false. When true, checking one row clears the flags of all the others.
     */
    private boolean isSignleChecked;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_pick_contacts);

        loadingDialog = new LoadingDialog(this, getString(R.string.loading));

        getIntent().getStringExtra("groupName");
        contactsDao = new ContactsDao(this);
        //init members
        String groupId = getIntent().getStringExtra("groupId");
        if (groupId == null) {
            isCreatingNewGroup = true;
        } else {
        	// Looks up the group by id in the chat SDK's group manager and takes its member
        	// usernames.
        	EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
        	exitingMembers = group.getMembers();
        }
        if (exitingMembers == null) {
            exitingMembers = new ArrayList<String>();
        }

        listView = (ListView) findViewById(R.id.list);
        Sidebar sidebar = (Sidebar) findViewById(R.id.sidebar);
        sidebar.setListView(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping anywhere on the row toggles its checkbox. That fires the adapter's
                // listener, which updates isCheckedArray.
                CheckBox checkBox = ((CheckBox) view.findViewById(R.id.checkbox));
                checkBox.toggle();
            }
        });

        // Stored contacts for this classId. A null or empty result triggers the network fetch, and
        // the loading dialog stays up until net4Contacts finishes.
        alluserList = contactsDao.queryToList(getIntent().getStringExtra("classId"));
        if (alluserList == null || alluserList.size() == 0) {
            loadingDialog.show();
            net4Contacts(getIntent().getStringExtra("classId"));
        } else {
            contactAdapter = new PickContactAdapter(this,
                    R.layout.row_contact_with_checkbox, alluserList);
            listView.setAdapter(contactAdapter);
        }

    }

    /**
     * Returns RESULT_OK with newmembers as a String array and passes the classId extra back
     * unchanged.
     */
    public void save(View v) {
        setResult(RESULT_OK, new Intent().putExtra("newmembers", getToBeAddMembers().toArray(new String[0]))
        .putExtra("classId",getIntent().getStringExtra("classId")));
        finish();
    }

    /**
     * Walks isCheckedArray in row order and keeps each checked username that is not already a
     * member, so forced-checked existing members are left out. For example, rows a, b and c with b
     * and c checked, where c is already a member, give [b].
     */
    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<String>();
        // With no rows in the adapter, nothing is returned.
        if (contactAdapter.getCount() > 0) {
            int length = contactAdapter.isCheckedArray.length;
            for (int i = 0; i < length; i++) {
                String username = contactAdapter.getItem(i).getUsername();
                if (contactAdapter.isCheckedArray[i] && !exitingMembers.contains(username)) {
                    members.add(username);

                }
            }

        }
        return members;
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * adapter
     */
    private class PickContactAdapter extends Contact4EMAdapter {

        /**
         * One flag per row, sized from the list when the adapter is built. It keeps each row's
         * choice while row views are reused for other positions.
         */
        private boolean[] isCheckedArray;

        public PickContactAdapter(Context context, int resource, List<Contacts> users) {
            super(context, resource, users);
            isCheckedArray = new boolean[users.size()];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The base adapter supplies the row view. This override only sets up its checkbox.
            View view = super.getView(position, convertView, parent);
            final String username = getItem(position).getUsername();
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            if (exitingMembers != null && exitingMembers.contains(username)) {
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_selector);
            } else {
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
            }
            if (checkBox != null) {
                // The listener is attached before the setChecked call below, so restoring a reused
                // view's state runs this position's listener and not the old one.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An existing member cannot be unchecked. The box is set back to checked
                        // and the flag is stored as true.
                        if (exitingMembers.contains(username)) {
                            isChecked = true;
                            checkBox.setChecked(true);
                        }
                        isCheckedArray[position] = isChecked;
                        // there is only one choice
                        if(isSignleChecked && isChecked) {
                            // Clears every other row's flag and redraws, so their boxes show as
                            // unchecked.
                            for(int i=0; i<isCheckedArray.length; i++) {
                                if(i != position) {
                                    isCheckedArray[i] = false;
                                }
                            }
                            contactAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Restores the box from the stored flag, so a reused view shows this row's state
                // rather than the state of the row it showed before.
                if (exitingMembers.contains(username)) {
                    checkBox.setChecked(true);
                    isCheckedArray[position] = true;
                } else {
                    checkBox.setChecked(isCheckedArray[position]);
                }
            }
            return view;
        }

    }

    /**
     * Fetches contacts from the server and turns each JSON object into a Contacts row. It stores
     * the rows, reads them back from the DAO and sets a new adapter.
     */
    private void net4Contacts(final String classId) {

        final Map<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        // A classId of "all" asks for the whole school by schoolId. Any other value asks for that
        // one class.
        if (StringUtils.isEquals("all", classId)) {// 全校
            map.put("serviceId", "UserService$$lstContactsBySchoolId$$V02");
            map.put("schoolId", Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        } else {
            map.put("serviceId", "UserService$$lstContactsByClassId$$V02");
            map.put("classId", classId);
        }

        // isteacher is "1" or "0", taken from the stored teacher flag.
        map.put("isteacher", SpfUtils.isTeacher(getApplicationContext()) ? "1" : "0");

        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                /**
                 * 表contacts 通讯录 把json存到数据库
                 */

                List<Contacts> list = new ArrayList<Contacts>();
                for (int i = 0; i < result.length(); i++) {
                    try {
                        JSONObject jsonobj = (JSONObject) result.get(i);

                        Contacts contacts = new Contacts();
                        // The faceImg value is passed through CropImageUtils with a size of 80
                        // before it is stored.
                        contacts.setFaceImg(CropImageUtils.CropImage(jsonobj.getString("faceImg"), 80));
                        contacts.setUser_nick(jsonobj.getString("user_nick"));
                        contacts.setDuties(jsonobj.getString("duties"));
                        contacts.setPdutis(jsonobj.getString("pdutis"));
                        contacts.setGender(jsonobj.getString("gender"));
                        contacts.setUsername(jsonobj.getString("username"));
                        contacts.setPersonal_signature(jsonobj.getString("personal_signature"));
                        contacts.setMobile(jsonobj.getString("mobile"));
                        contacts.setYxlevel(jsonobj.getString("yxlevel"));
                        contacts.setEmail(jsonobj.getString("email"));
                        // sort_key holds the pinyin of the user's nick.
                        contacts.setSort_key(PinYinUtils.getPingYin(jsonobj.getString("user_nick")));

                        // An empty classId stores the server's userId and marks the row with
                        // classId "all". Any other value stores that classId and an empty userId.
                        if (StringUtils.isEquals("", classId)) {
                            contacts.setUserId(jsonobj.getString("userId"));
                            contacts.setClassId("all");
                        } else {
                            contacts.setClassId(classId);
                            contacts.setUserId("");
                        }

                        String headerName = jsonobj.getString("user_nick").trim();
                        // The header drives the sidebar index. A nick that is empty or starts with
                        // a digit gets "#". Otherwise it is the upper-cased first pinyin letter of
                        // the first character, or "#" when that letter falls outside a–z.
                        if (headerName.length() == 0 || Character.isDigit(headerName.charAt(0))) {
                            contacts.setHeader("#");
                        } else {
                            contacts.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target
                                    .substring(0, 1).toUpperCase());
                            char header = contacts.getHeader().toLowerCase().charAt(0);
                            if (header < 'a' || header > 'z') {
                                contacts.setHeader("#");
                            }
                        }
                        list.add(contacts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                contactsDao.insert_contacts(list);
                // The list is read back from the DAO instead of using the parsed list directly. An
                // empty classId queries by the stored schoolId.
                if (StringUtils.isEquals("", classId)) {
                    alluserList = contactsDao.queryToList(Spf4RefreshUtils.getSchoolId(GroupPickContactsActivity.this));
                } else {
                    alluserList = contactsDao.queryToList(classId);
                }

                // This adapter gets the application context, while the one built in onCreate gets
                // the activity.
                contactAdapter = new PickContactAdapter(getApplicationContext(), R.layout.row_contact_with_checkbox, alluserList);
                listView.setAdapter(contactAdapter);
                loadingDialog.dismiss();
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                loadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }
}
