/*
 * Shows a selectable list in one of two modes chosen by the "offthType" argument. With "按人" it
 * lists the school's teacher contacts from ContactsDao, and fetches and stores them over the
 * network only when the local query returns nothing; any other value fetches office groups over
 * the network each time. Both modes share one ListView, a loading dialog that is dismissed once an
 * adapter is set or loading fails, and a select-all CheckBox whose state the adapters recompute as
 * rows are drawn. Each adapter keeps a position-to-Boolean map seeded from the comma-separated
 * "ids" argument, and exposes it through static fields for getAnRenChooseList and
 * getAnZuChooseList. The floating letter TextView is added to the window in initview and removed
 * in onDestroyView.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Contacts;
import com.rennomex.yunxiao.db.bean.OfficeGroupBean;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.ContactsDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.contacts.PinYinUtils;
import com.rennomex.yunxiao.view.contacts.SideBar;
import com.easemob.util.HanziToPinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficeFragment extends Fragment {

    /**
     * Mode selector read from the arguments in onCreateView; "按人" picks the person list, and any
     * other value takes the group branch when loading, on row clicks and for the SideBar.
     */
    private String offthType;

    private View view;

    private Context mContext;

    /**
     * Letter bubble for the SideBar; it is attached to the WindowManager rather than to the
     * fragment layout, which is why onDestroyView removes it explicitly.
     */
    private TextView mDialogText;

    private WindowManager mWindowManager;

    private ListView listView;

    private List<Contacts> contactsList;
    private List<OfficeGroupBean> groupBeans;
    /**
     * Static so the static getters can reach them; each load assigns a new adapter here, so the
     * getters see the most recently built list for that mode.
     */
    public static OfficeAnreAdapter anrenadapter;
    public static OfficeGroupAdpater anzuadapter;
    private ContactsDao contactsDao;
    private LoadingDialog dialog;
    public CheckBox quanxuan_box;
    // fragment自己
    public static OfficeFragment fragment;
    /**
     * Comma-separated ids that isPreselected compares against when each adapter is built; an empty
     * value per StringUtils.isEmpty leaves every row unticked.
     */
    private String ids;

    /**
     * Both values go into the arguments Bundle so onCreateView can read them, including after the
     * system recreates the fragment; the instance is also kept in the static field.
     */
    public static OfficeFragment newInstance(String offthType, String ids) {
        fragment = new OfficeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("offthType", offthType);
        bundle.putString("ids", ids);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Returns the adapter's live map keyed by list position, so later toggles show up in it; it
     * exists only after setAdapterPerson has run.
     */
    public static Map<Integer, Boolean> getAnRenChooseList() {
        return anrenadapter.state;
    }
    
    /**
     * Same as the person getter, for the group adapter built in SetGroupAdapter.
     */
    public static Map<Integer, Boolean> getAnZuChooseList() {
        return anzuadapter.state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.office_fragmnet, null);

        offthType = getArguments().getString("offthType");
        ids = getArguments().getString("ids");
        // initview has to run before the branch below, because it creates contactsDao and shows
        // the dialog that every path dismisses.
        initview();
        if (offthType.equals("按人")) {
            // Only an empty local result goes to the network; NetPerson then inserts the fetched
            // rows and refills contactsList from this same query.
            contactsList = contactsDao.queryAllTeacherBySchoolId(Spf4RefreshUtils.getSchoolId(mContext));
            if (contactsList.size() == 0) {
                if (Network.isNetwork(mContext)) {
                    NetPerson();
                } else {
                    dialog.dismiss();
                    ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
                }
            } else {
                setAdapterPerson();
            }
        } else {
            // Groups have no local cache in this class, so they are requested every time the view
            // is created.
            if (Network.isNetwork(mContext)) {
                NetGroup();
            } else {
                dialog.dismiss();
                ToastUtils.show(mContext, getResources().getString(R.string.network_fail));
            }
        }
        return view;
    }

    private void initview() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        listView = (ListView) view.findViewById(R.id.office_anrenlist);
        quanxuan_box = (CheckBox) view.findViewById(R.id.quanxuan_box);
        contactsList = new ArrayList<Contacts>();
        groupBeans = new ArrayList<OfficeGroupBean>();
        contactsDao = new ContactsDao(mContext);
        dialog = new LoadingDialog(mContext, "加载中...");
        // Dismissed once an adapter is set, or when loading cannot complete.
        dialog.show();

        SideBar indexBar = (SideBar) view.findViewById(R.id.sideBar_off);
        mDialogText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.contact_dialog_text, null);
        mDialogText.setVisibility(View.INVISIBLE);
        // The bubble window is neither touchable nor focusable, so it floats over the list without
        // taking touches or focus; TRANSLUCENT lets its background be see-through.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        indexBar.setTextView(mDialogText);
        // Only person mode ties the SideBar to the ListView; group rows carry no letter headers.
        if (offthType.equals("按人")) {
            indexBar.setVisibility(View.VISIBLE);
            indexBar.setListView(listView);
        } else {
            indexBar.setVisibility(View.GONE);
        }

        // A tap anywhere on a row toggles that position's flag in the adapter for the current
        // mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (offthType.equals("按人")) {
                    anrenadapter.changeItem(position);
                } else {
                    anzuadapter.changeItem(position);
                }
            }
        });
        checklister();

    }

    /**
     * 按组
     */
    private void NetGroup() {
        // Credentials and school id come from Spf4RefreshUtils; serviceId names the server
        // operation to run.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("serviceId", "MessageService$$LstOfficeGroup$$V01");
        map.put("schoolId", Spf4RefreshUtils.getSchoolId(mContext));
        new NetConnection(mContext, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                TypeToken<List<OfficeGroupBean>> typeToken = new TypeToken<List<OfficeGroupBean>>() {
                };
                Gson gson = new Gson();
                // Gson maps each object in the array onto OfficeGroupBean by field name, and the
                // whole result replaces groupBeans before the adapter is built.
                groupBeans = gson.fromJson(result.toString(), typeToken.getType());
                SetGroupAdapter();
            }
        }, new NetConnection.FailCallback() {

            @Override
            public void onFail(String result) {
                // On failure the server's message is shown and no adapter is set, so the list
                // stays empty.
                dialog.dismiss();
                ToastUtils.show(mContext, result);
            }
        }, map);
    }

    /**
     * 设置按组adapter
     */
    private void SetGroupAdapter() {
        // A fresh adapter per load, so its selection map starts again from ids.
        anzuadapter = new OfficeGroupAdpater(mContext, groupBeans);
        listView.setAdapter(anzuadapter);
        dialog.dismiss();
    }

    /**
     * 按人
     */
    private void NetPerson() {
        SchoolDao schoolDao = new SchoolDao(mContext);
        // The stored school id selects the School row, whose isTeacher value is sent as
        // "isteacher".
        School school = schoolDao.queryToSchool(new String[] {Spf4RefreshUtils.getSchoolId(mContext)});
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", Spf4RefreshUtils.getUsername(mContext));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(mContext));
        map.put("serviceId", "UserService$$lstContactsBySchoolId$$V02");
        map.put("schoolId", Spf4RefreshUtils.getSchoolId(mContext));
        map.put("isteacher", school.getIsTeacher());
        new NetConnection(mContext, new NetConnection.SuccessCallback() {

            @Override
            public void onSuccess(JSONArray result) {
                List<Contacts> list = new ArrayList<Contacts>();
                // Each array element becomes one Contacts; if an element lacks any key read below,
                // getString throws JSONException, the element is logged and skipped, and the rest
                // still load.
                for (int i = 0; i < result.length(); i++) {

                    try {
                        JSONObject jsonobj = (JSONObject) result.get(i);
                        Contacts contacts = new Contacts();
                        contacts.setFaceImg(CropImageUtils.CompressImage(jsonobj.getString("faceImg")));
                        contacts.setUser_nick(jsonobj.getString("user_nick"));
                        contacts.setDuties(jsonobj.getString("duties"));
                        contacts.setPdutis(jsonobj.getString("pdutis"));
                        contacts.setUserId(jsonobj.getString("userId"));
                        contacts.setGender(jsonobj.getString("gender"));
                        contacts.setUsername(jsonobj.getString("username"));
                        contacts.setPersonal_signature(jsonobj.getString("personal_signature"));
                        contacts.setMobile(jsonobj.getString("mobile"));
                        contacts.setYxlevel(jsonobj.getString("yxlevel"));
                        contacts.setEmail(jsonobj.getString("email"));
                        contacts.setBack_img(jsonobj.getString("back_img"));
                        contacts.setReal_name(jsonobj.getString("real_name"));
                        // The sort key is the pinyin of the nick; getPositionForSection matches on
                        // its first letter.
                        contacts.setSort_key(PinYinUtils.getPingYin(jsonobj.getString("user_nick")));
                        contacts.setClassId("all");
                        contacts.setSchoolId(Spf4RefreshUtils.getSchoolId(mContext));

                        // Header letter rules: a leading digit gives "#" (for example, "3班" gives
                        // "#"). Otherwise it is the upper-cased first letter of the first
                        // character's pinyin, and anything outside a–z falls back to "#". An empty
                        // or all-blank nick also gives "#".
                        String headerName = jsonobj.getString("user_nick").trim();
                        if (headerName.length() == 0 || Character.isDigit(headerName.charAt(0))) {
                            contacts.setHeader("#");
                        } else {
                            contacts.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
                                    .toUpperCase());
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

                // Rows are written to the database first and then read back, so the list shows the
                // same query and order as the cached path in onCreateView.
                contactsDao.insert_contacts(list);
                // contactsList is cleared and refilled in place rather than replaced.
                contactsList.clear();
                contactsList.addAll(contactsDao.queryAllTeacherBySchoolId(Spf4RefreshUtils.getSchoolId(mContext)));
                setAdapterPerson();

            }
        }, new NetConnection.FailCallback() {

            @Override
            public void onFail(String result) {
                dialog.dismiss();
                ToastUtils.show(mContext, result);

            }
        }, map);
    }

    /**
     * 全选监听
     */
    private void checklister() {
        quanxuan_box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isChecked is read after the click has already toggled the box, so true means the
                // user has just ticked it.
                if (quanxuan_box.isChecked()) {
                    if (offthType.equals("按人")) {
                        anrenadapter.checkAll();
                    } else {
                        anzuadapter.checkAll();
                    }
                } else {
                    if (offthType.equals("按组")) {
                        anzuadapter.noCheckAll();
                    } else {
                        anrenadapter.noCheckAll();
                    }
                }
            }
        });
    }

    private void setAdapterPerson() {
        // Dismissing here covers both the cached path and the network path.
        dialog.dismiss();
        anrenadapter = new OfficeAnreAdapter(mContext, contactsList);
        listView.setAdapter(anrenadapter);
        anrenadapter.notifyDataSetChanged();
    }

    /**
     * Example: ids "12, 7" splits into "12" and " 7"; trimming lets " 7" match "7", while "1"
     * matches neither, because each entry must equal the id exactly. A null id never matches.
     */
    private boolean isPreselected(String id) {
        if (StringUtils.isEmpty(ids)) {
            return false;
        }
        for (String s : ids.split(",")) {
            if (s.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addView in initview; the bubble belongs to the window, so it is not removed
        // along with the inflated layout.
        mWindowManager.removeView(mDialogText);
    }

    /**
     * Person rows show face, nick, pdutis and a check image. A letter header appears above the
     * first row of each initial, and ticks are kept in state by position.
     */
    public class OfficeAnreAdapter extends MyAdapter<Contacts> implements SectionIndexer {

        public Context mContext;
        public List<Contacts> mList;
        public Map<Integer, Boolean> state;

        public OfficeAnreAdapter(Context context, List<Contacts> userList) {
            super(context, userList);
            mContext = context;
            mList = userList;
            // Every position from zero to size minus one gets an entry, so state.get never returns
            // null for a valid row, and containsValue(false) is true while any row is unticked.
            state = new HashMap<Integer, Boolean>();
            for (int i = 0; i < mList.size(); i++) {
                // ids is a comma-separated list; each entry is matched whole.
                if (isPreselected(mList.get(i).getUserId())) {
                    state.put(i, true);
                } else {
                    state.put(i, false);
                }
            }
        }

        /**
         * After every flag is set, the redraw runs onInitView, which ticks the select-all box
         * because no false value remains.
         */
        public void checkAll() {
            for (int i = 0; i < mList.size(); i++) {
                state.put(i, true);
            }
            notifyDataSetChanged();
        }

        public void noCheckAll() {
            for (int i = 0; i < mList.size(); i++) {
                state.put(i, false);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getContentView() {
            return R.layout.office_fragment_list_item;
        }

        public void changeItem(int position) {
            // Unboxing works only because the constructor filled every position; the redraw
            // updates both the row image and the select-all box.
            boolean b = state.get(position);
            state.put(position, !b);
            notifyDataSetChanged();
        }

        @Override
        public void onInitView(View view, final int position) {
            ImageView faceImg_iv = get(view, R.id.facaImg_contact_item_off);
            TextView pinyin_tv = get(view, R.id.pinyin_contact_item_off);
            TextView userNick_tv = get(view, R.id.userNick_contact_item_off);
            TextView pdutis_tv = get(view, R.id.pdutis_contact_item_off);

            ImageView checkBox = get(view, R.id.anren_box);

            // The initial is recomputed from the nick, not read from the stored header. For
            // initials A, A, B only rows zero and two show a header, so the list must already be
            // ordered by initial for each letter to appear once.
            String initial = PinYinUtils.getSortKey(PinYinUtils.getPingYin(mList.get(position).getUser_nick()));
            if (position == 0) {
                pinyin_tv.setVisibility(View.VISIBLE);
                pinyin_tv.setText(initial);
            } else {
                String lastInitial = PinYinUtils.getSortKey(PinYinUtils.getPingYin(mList.get(position - 1).getUser_nick()));
                if (StringUtils.isEquals(initial, lastInitial)) {
                    pinyin_tv.setVisibility(View.GONE);
                } else {
                    pinyin_tv.setVisibility(View.VISIBLE);
                    pinyin_tv.setText(initial);
                }
            }
            ImageUtils.showUserCImg(mList.get(position).getFaceImg(), faceImg_iv);
            userNick_tv.setText(mList.get(position).getUser_nick());
            pdutis_tv.setText(StringUtils.nullStrToEmpty(mList.get(position).getPdutis()));
            if (state.get(position) == true) {
                checkBox.setBackgroundResource(R.drawable.check_true);
            } else {
                checkBox.setBackgroundResource(R.drawable.check_false);
            }

            // The select-all box mirrors the whole map, not only the rows on screen: one false
            // anywhere unticks it. setChecked does not fire its OnClickListener, so no checkAll or
            // noCheckAll runs here.
            if (state.containsValue(false)) {
                quanxuan_box.setChecked(false);
            } else {
                quanxuan_box.setChecked(true);
            }
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * Compares the first character of each uppercased sort key with sectionIndex as a
         * character code; for example, 65 matches the first key starting with "A". Returns -1 when
         * nothing matches.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            for (int i = 0; i < mList.size(); i++) {
                String l = PinYinUtils.getSortKey(mList.get(i).getSort_key());
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    /**
     * Group rows show the group name and a check image; the selection map follows the same rules
     * as in the person adapter.
     */
    public class OfficeGroupAdpater extends MyAdapter<OfficeGroupBean> {
        private Context context;
        private List<OfficeGroupBean> list;
        public Map<Integer, Boolean> state;

        /**
         * As in the person adapter, every position gets an entry, so changeItem and onInitView can
         * unbox state.get directly.
         */
        public OfficeGroupAdpater(Context context, List<OfficeGroupBean> list) {
            super(context, list);
            this.context = context;
            this.list = list;
            state = new HashMap<Integer, Boolean>();
            for (int i = 0; i < list.size(); i++) {
                // Group ids are matched against whole entries of ids too, as in the person adapter.
                if (isPreselected(list.get(i).getGroupId())) {
                    state.put(i, true);
                } else {
                    state.put(i, false);
                }
            }
        }

        /**
         * Flips one position and redraws, which also refreshes the select-all box through
         * onInitView.
         */
        public void changeItem(int position) {
            boolean b = state.get(position);
            state.put(position, !b);
            notifyDataSetChanged();
        }

        /**
         * Sets every flag before redrawing, so the select-all box ends up ticked.
         */
        public void checkAll() {
            for (int i = 0; i < list.size(); i++) {
                state.put(i, true);
            }
            notifyDataSetChanged();
        }

        /**
         * Clears every flag before redrawing; this runs when the select-all box is unticked in
         * "按组" mode.
         */
        public void noCheckAll() {
            for (int i = 0; i < list.size(); i++) {
                state.put(i, false);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getContentView() {
            return R.layout.office_list_itme_group;
        }

        @Override
        public void onInitView(View view, final int position) {
            TextView offiice_group_name = get(view, R.id.offiice_group_name);
            ImageView group_checkbox = get(view, R.id.group_checkbox);
            offiice_group_name.setText(list.get(position).getGroup_name());
            if (state.get(position) == true) {
                group_checkbox.setBackgroundResource(R.drawable.check_true);
            } else {
                group_checkbox.setBackgroundResource(R.drawable.check_false);
            }

            // Same rule as for person rows: the box is ticked only when no group in the map is
            // false.
            if (state.containsValue(false)) {
                quanxuan_box.setChecked(false);
            } else {
                quanxuan_box.setChecked(true);
            }

        }
    }
}
