/*
 * Shows a weekly class timetable for the school id saved in preferences. initView reads the
 * school, the current user and the user's classes from local DAOs, then initlist picks the class
 * source: the teacher's classes, or the children's classes for other users. With several classes
 * it fills a spinner whose selection calls KCBData; with exactly one it calls KCBData directly;
 * with none it warns. KCBData asks the server for the class timetable, Gson turns the reply into
 * beans, and SetAdapter binds the first bean's rows to the list. The loading dialog is shown
 * before loading and dismissed in each callback or in the no-class branches.
 */
package com.rennomex.yunxiao.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.Children;
import com.rennomex.yunxiao.db.bean.Classes;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.KeChengBiaoBean;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.bean.curriculum_details;
import com.rennomex.yunxiao.db.dao.ChildrenDao;
import com.rennomex.yunxiao.db.dao.ClassesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.net.NetConnection;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KengChengBiao extends BaseActivity {

    private ListView kcb_listview;
    /**
     * Stays null until the first non-empty server reply; each later non-empty reply replaces it,
     * and a spinner selection clears it before fetching.
     */
    private List<KeChengBiaoBean> kengChengBiaoBeanList;
    ListViewAdapter listViewAdapter;
    LoadingDialog loadingDialog;
    Spinner spinner;
    String classId;
    String schoolId;
    CurrentUserDao currentUserDao;
    CurrentUser currentUser;
    ClassesDao classesDao;
    School teacherschool;
    List<Classes> classesList;
    /**
     * Spinner entries, each a map with "name" and "id" keys. SpinnerAdapter and the selection
     * listener both read this list, so a spinner position is also an index into it.
     */
    List<Map<String,String>> dataList;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kechengbiao);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initView() {
        // Created first because initlist and the network callbacks show and dismiss it.
        loadingDialog = new LoadingDialog(this, "加载中");
        schoolId=Spf4RefreshUtils.getSchoolId(getApplicationContext());
        dataList=new ArrayList<>();

        String titlename = getIntent().getStringExtra("titlename");
        setTitle(titlename);

        TextView kcb_data = (TextView) findViewById(R.id.kcb_data);
        kcb_data.setText(TimeUtils.getCurrentTimeInString4Format());
        kcb_listview = (ListView) findViewById(R.id.kcb_listview);
        classesDao=new ClassesDao(getApplicationContext());
        spinner = (Spinner) findViewById(R.id.class_spinner);
        // The dialog stays up until a fetch callback, an offline check or a no-class branch
        // dismisses it.
        loadingDialog.show();
        SchoolDao schoolDao = new SchoolDao(getApplicationContext());
        teacherschool = schoolDao.queryToSchool(new String[]{schoolId});
        classesList=new ArrayList<Classes>();
        currentUserDao = new CurrentUserDao(getApplicationContext());
        // The current user is looked up by the same saved school id used for the school.
        currentUser = currentUserDao.queryToCurrentUser(new String[]{Spf4RefreshUtils.getSchoolId(getApplicationContext())});
        // The role is matched by substring, so a value containing "schooladmin" or
        // "schoolPrincipal" loads every unfinished class of the school, and any other role loads
        // only the user's own classes. With no user or no role, classesList stays empty and
        // initlist still runs, taking the no-class branch if the school is a teacher school.
        if(currentUser!=null&&currentUser.getRolevalue()!=null){
            if(currentUser.getRolevalue().contains("schooladmin")||currentUser.getRolevalue().contains("schoolPrincipal")){
               //方法，查询所有班级
                classesList=classesDao.selectAllClass4NoFinishSchool(schoolId);
            }else {
                //方法，查询所带班级
                classesList=classesDao.selectOwnerClass4NoFinishSchool(schoolId);
            }
        }else {
            ToastUtils.show(this,"当前没有身份标识，请到设置中刷新数据。");
        }
        initlist();

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initlist() {
        // teacherschool must be non-null here. "1" selects the teacher path, which uses
        // classesList; any other value lists the classes of the user's children instead.
        if(teacherschool.getIsTeacher().equals("1")){
            // With several classes no fetch starts here; the spinner's selection listener starts
            // it. For example, 3 classes give 3 dataList entries and a visible spinner.
            if (classesList.size()>1){
                spinner.setVisibility(View.VISIBLE);
                for (Classes classes:classesList){
                    Map<String,String> map=new HashMap<>();
                    map.put("name",classes.getClassNick());
                    map.put("id",classes.getClassId());
                    dataList.add(map);
                }

            }
             else {
                
                 // With no class the dialog opened in initView is dismissed here, since no request
                 // will dismiss it.
                 if(classesList.size()==0){
                     loadingDialog.dismiss();
                     ToastUtils.show(getApplicationContext(),getString(R.string.warning_no_class));
                 }else {
                     // With exactly one class the spinner is hidden and that class is fetched at
                     // once.
                     spinner.setVisibility(View.GONE);
                 String s=classesList.get(0).getClassId();
                     KCBData(s);
                 }
            }
        }else {
            ChildrenDao childrenDao=new ChildrenDao(getApplicationContext());
            List<Children> childrenList = childrenDao.queryToList(schoolId);
            // Same three-way choice as the teacher path, keyed on the number of children, with one
            // entry per child even if two children share a class.
            if (childrenList.size()>1){
                spinner.setVisibility(View.VISIBLE);
                for (Children children:childrenList){
                    Map<String,String> map=new HashMap<>();
                    map.put("name",children.getClassNick());
                    map.put("id",children.getClassId());
                    dataList.add(map);
                }

            }else if(childrenList.size()==0){
                loadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(),getString(R.string.warning_no_class));
            }else {
                spinner.setVisibility(View.GONE);
                String s=childrenList.get(0).getClassId();
                KCBData(s);
            }

        }

        // The adapter is set in every branch; with zero or one entry dataList is empty, so the
        // spinner has no items to select.
        SpinnerAdapter adapter = new SpinnerAdapter(getApplicationContext(), R.layout.spinner_list, dataList, spinner);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        // The drop-down offset and width setters need API 16, hence the version check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setDropDownVerticalOffset(20);
            spinner.setDropDownWidth(ScreenUtils.getScreenWidth(this));
        }
            spinner.setAdapter(adapter);
        // When there are several entries, this listener is the only place a fetch starts,
        // including the first selection the spinner reports after its adapter is set.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    loadingDialog.show();
                    classId=dataList.get(position).get("id");
                // Offline, the dialog is dismissed and the table already on screen is left as it
                // is.
                if (Network.isNetwork(getApplicationContext())) {
                    if (kengChengBiaoBeanList!=null)
                    {
                        kengChengBiaoBeanList.clear();
                    }
                    KCBData(classId);

                }else {
                    loadingDialog.dismiss();
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.network_fail));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Sends the saved username and authCode, a service id naming the timetable service, and the
     * class id. Success returns a JSONArray; failure returns a message string.
     */
    private void KCBData(String classId) {
        //网络请求获取课程表信息
        Map<String, Object> map = new HashMap<>();
        map.put("username", Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode", Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("serviceId", "ClassService$$getCurriculumByClassId$$V01");
        map.put("classId",classId);
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {

                // An empty reply hides the list. The adapter exists whenever the bean list does,
                // because SetAdapter runs right after the list is assigned, so the null check also
                // protects listViewAdapter.
                if(result.length()==0){
                    kcb_listview.setVisibility(View.GONE);
                    if(kengChengBiaoBeanList!=null){
                    listViewAdapter.notifyDataSetChanged();}
                    ToastUtils.show(getApplication(),"未添加课程表");
                }else {
                    kcb_listview.setVisibility(View.VISIBLE);
                    @SuppressWarnings("unchecked")
                    TypeToken<List<KeChengBiaoBean>> token = new TypeToken<List<KeChengBiaoBean>>() {
                    };
                    Gson gson = new Gson();
                    // 通过Gson对象的fromJson()方法转换为List
                    kengChengBiaoBeanList = gson.fromJson(result.toString(), token.getType());
                    SetAdapter();
                }
                // Reached on both branches, so each successful request ends the loading state.
                loadingDialog.dismiss();

            }


        },  new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                // The server's failure message is shown as it is.
                loadingDialog.dismiss();
                ToastUtils.show(getApplicationContext(), result);
            }
        }, map);
    }
    /**
     * One row per curriculum_details entry, meaning one time slot with a column for each weekday.
     */
    class ListViewAdapter extends BaseAdapter{
        private Context context;
        private List<curriculum_details> list;

        public ListViewAdapter(Context context, List<curriculum_details> details) {
            this.context=context;
            this.list=details;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder viewHolder;
            // Views are inflated once and their lookups are cached in the tag; recycled rows skip
            // findViewById.
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView= LayoutInflater.from( getApplicationContext()).inflate(R.layout.kcb_list_item,null);
                viewHolder.tv_date= (TextView) convertView.findViewById(R.id.kcb_tv_time);
                viewHolder.tv_1= (TextView) convertView.findViewById(R.id.kcb_tv_1);
                viewHolder.tv_2= (TextView) convertView.findViewById(R.id.kcb_tv_2);
                viewHolder.tv_3= (TextView) convertView.findViewById(R.id.kcb_tv_3);
                viewHolder.tv_4= (TextView) convertView.findViewById(R.id.kcb_tv_4);
                viewHolder.tv_5= (TextView) convertView.findViewById(R.id.kcb_tv_5);
                viewHolder.tv_6= (TextView) convertView.findViewById(R.id.kcb_tv_6);
                viewHolder.tv_7= (TextView) convertView.findViewById(R.id.kcb_tv_7);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }

            // The time cell joins begin and end with a dash, e.g. "08:00" and "08:45" give
            // "08:00-08:45".
            viewHolder.tv_date.setText(list.get(position).getBeg_time()+"-"+list.get(position).getEnd_time());
            // tv_1 through tv_7 hold Monday through Sunday, in the order of the getters.
            viewHolder.tv_1.setText(list.get(position).getMon_course_name());
            viewHolder.tv_2.setText(list.get(position).getTues_course_name());
            viewHolder.tv_3.setText(list.get(position).getWed_course_name());
            viewHolder.tv_4.setText(list.get(position).getThur_course_name());
            viewHolder.tv_5.setText(list.get(position).getFir_course_name());
            viewHolder.tv_6.setText(list.get(position).getSat_course_name());
            viewHolder.tv_7.setText(list.get(position).getSun_course_name());
            return convertView;
        }

        class ViewHolder{
            TextView tv_date;
            TextView tv_1;
            TextView tv_2;
            TextView tv_3;
            TextView tv_4;
            TextView tv_5;
            TextView tv_6;
            TextView tv_7;
        }
    }
    //设置适配器
    void SetAdapter(){
        // Only the first bean's details are shown. The callers reach this only after a non-empty
        // reply, so index 0 exists.
        listViewAdapter=new ListViewAdapter(getApplicationContext(), kengChengBiaoBeanList.get(0).getCurriculum_details());
        kcb_listview.setAdapter(listViewAdapter);
    }
    /**
     * The super constructor gets no list, so getCount and getItem are overridden to read mList
     * directly.
     */
    class SpinnerAdapter extends ArrayAdapter {
        private List<Map<String, String>> mList;
        int mResource;
        Context mContext;
        Spinner mSp;
        private Context context;

        public SpinnerAdapter(Context context, int resource, List<Map<String, String>> list, Spinner sp) {
            super(context, resource);
            mResource = resource;
            mContext = context;
            mList = list;
            mSp = sp;

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and the layout must contain
            // android.R.id.text1.
            View view = LayoutInflater.from(mContext).inflate(mResource, null);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(mList.get(position).get("name"));
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            Map<String, String> item = (Map<String, String>) getItem(position);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_center_item, null);
            TextView text = (TextView) view.findViewById(R.id.spinner_item_label);
            ImageView checkImage = (ImageView) view.findViewById(R.id.spinner_item_checked_image);

            text.setText(item.get("name"));

            // getItemId returns the position, so the selected item id equals the selected index,
            // and the matching row gets the highlight color and check icon.
            if (mSp.getSelectedItemId() == position) {
                text.setTextColor(getResources().getColor(R.color.spinnertext));
                checkImage.setImageResource(R.drawable.pop_checked);
            } else {
                text.setTextColor(Color.BLACK);
                checkImage.setImageResource(R.drawable.pop_no);
            }

            return view;
        }

    }
    /**
     * Fetches every class of the saved school, marks each as an owned class and appends it to
     * classesList, then reruns initlist. Any entry whose JSON lacks a field is logged and skipped.
     */
    public void NetGuanli(){
        Map<String, Object> map=new HashMap<>();
        map.put("username",Spf4RefreshUtils.getUsername(getApplicationContext()));
        map.put("authCode",Spf4RefreshUtils.getAuthCode(getApplicationContext()));
        map.put("schoolId",Spf4RefreshUtils.getSchoolId(getApplicationContext()));
        map.put("serviceId","ClassService$$LstClassBySchoolId$$V01");
        new NetConnection(getApplicationContext(), new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(JSONArray result) {
                for(int i=0;i<result.length();i++){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = (JSONObject) result.get(i);
                        Classes classes=new Classes();
                        classes.setClassId(jsonObject.getString("classId"));
                        classes.setClassNick(jsonObject.getString("class_nick"));
                        classes.setIsOwnerClass("1");
                        classes.setSchoolId(jsonObject.getString("owner_school_id"));
                        classesList.add(classes);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                initlist();
            }
        }, new NetConnection.FailCallback() {
            @Override
            public void onFail(String result) {
                ToastUtils.show(getApplicationContext(),result);
            }
        },map);

    }


}
