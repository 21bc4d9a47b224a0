package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.bean.CurrentUser;
import com.rennomex.yunxiao.db.bean.School;
import com.rennomex.yunxiao.db.dao.AppModulesDao;
import com.rennomex.yunxiao.db.dao.CurrentUserDao;
import com.rennomex.yunxiao.db.dao.SchoolDao;
import com.rennomex.yunxiao.model.AppModulesRespModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Network;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreModulesAct extends BaseActivity implements AdapterView.OnItemClickListener {

    private String username;
    private AppModulesDao appModulesDao;
    private String tempSchoolId;
    private CurrentUser currentUser;
    private CurrentUserDao currentUserDao;
    private List<AppModulesRespModel> modulesList;
    private String authCode;

    @Bind(R.id.more_model_modules)
    GrapeGridview moreModelModules;
    private GridAdapter adapter;
    private String schoolNick;
    private int dbCount;
    private int fcCount;
    private int jxCount;
    private int xzCount;
    private int zyCount;
    private int bgCount;
    private int groupCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_modules);
        ButterKnife.bind(this);
        setTitle(R.string.more);

        username = Spf4RefreshUtils.getUsername(this);
        authCode = Spf4RefreshUtils.getAuthCode(this);
        tempSchoolId = Spf4RefreshUtils.getSchoolId(this);

        SchoolDao schoolDao = new SchoolDao(this);
        School school = schoolDao.queryToSchool(new String[] { tempSchoolId });
        if (school != null) {
            schoolNick = school.getSchoolNick();
        }

        appModulesDao = new AppModulesDao(this);
        currentUserDao = new CurrentUserDao(this);
        currentUser = currentUserDao.queryToCurrentUser(new String[] { tempSchoolId });

        modulesList = (List<AppModulesRespModel>) getIntent().getSerializableExtra("more_modules");
        adapter = new GridAdapter(this, modulesList);
        moreModelModules.setAdapter(adapter);
        moreModelModules.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intentToModules(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    public class GridAdapter extends MyAdapter<AppModulesRespModel> {

        public List<AppModulesRespModel> mlist;
        private Map<String, Integer> imgMap = new HashMap<String, Integer>();

        public GridAdapter(Context context, List<AppModulesRespModel> list) {
            super(context, list);
            this.context = context;
            this.mlist = list;
            imageMap();
        }

        @Override
        public int getContentView() {
            return R.layout.grid_item;
        }

        @Override
        public void onInitView(View view, int position) {
            ImageView mImageView = (ImageView) get(view, R.id.item_image);
            TextView mTextView = (TextView) get(view, R.id.item_text);
            ImageView mUnread = (ImageView) get(view, R.id.item_unread);

            mTextView.setText(mlist.get(position).getModuleName());
            if (imgMap.get(mlist.get(position).getModuleId()) != null) {
                mImageView.setImageResource(imgMap.get(mlist.get(position).getModuleId()));
            }

            if (mlist.get(position).getUnReadNum() > 0) {
                mUnread.setVisibility(View.VISIBLE);
            } else {
                mUnread.setVisibility(View.INVISIBLE);
            }
        }

        public void imageMap() {
            imgMap.put("APP_MODULE_ID_01", R.drawable.first_tongxunlu);
            imgMap.put("APP_MODULE_ID_02", R.drawable.first_jingcaishunjian);
            imgMap.put("APP_MODULE_ID_11", R.drawable.first_jiaxiaolianxice);
            imgMap.put("APP_MODULE_ID_06", R.drawable.first_meizhoushipu);
            imgMap.put("APP_MODULE_ID_05", R.drawable.first_jiatingzuoye);
            imgMap.put("APP_MODULE_ID_07", R.drawable.first_jiaoxuejihua);
            imgMap.put("APP_MODULE_ID_08", R.drawable.first_rongyubiaoyang);
            imgMap.put("APP_MODULE_ID_10", R.drawable.first_chengzhangdangan);
            imgMap.put("APP_MODULE_ID_03", R.drawable.first_banjitongzhi);
            imgMap.put("APP_MODULE_ID_04", R.drawable.first_bangongtongzhi);
            imgMap.put("APP_MODULE_ID_12", R.drawable.first_chenjianjiankang);
            imgMap.put("APP_MODULE_ID_15", R.drawable.first_kechengbiao);
            imgMap.put("APP_MODULE_ID_16", R.drawable.first_yuanzhangxinxiang);
            imgMap.put("APP_MODULE_ID_13", R.drawable.first_xueshengkaoqin);
            imgMap.put("APP_MODULE_ID_14", R.drawable.first_laoshiqiandao);
            imgMap.put("APP_MODULE_ID_17", R.drawable.first_kaoqindaoban);
            imgMap.put("APP_MODULE_ID_18", R.drawable.first_shujutongji);
            imgMap.put("APP_MODULE_ID_100", R.drawable.first_gengduo);
            imgMap.put("APP_MODULE_ID_00", R.drawable.first_xuexiaowangzhan);
            imgMap.put("APP_MODULE_ID_23", R.drawable.first_xiaobenkecheng);
        }

    }

    private void intentToModules(int position) {
        if (modulesList == null || modulesList.size() == 0) {
            return;
        }
        String moduleId = modulesList.get(position).getModuleId();
        modulesList.get(position).setUnReadNum(0);
        Intent intent = null;
        switch (moduleId) {
        case "APP_MODULE_ID_01":// 通讯录
            MobclickAgent.onEvent(this, "home_contacts");
            if (Network.isNetwork(this)) {
                intent = new Intent(this, ContactAct.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_02":// 精彩瞬间
            MobclickAgent.onEvent(this, "home_class_moments");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, SplendidMomentAct.class);
                if (SpfUtils.isOnlyGuardian(this)) {
                    intent.putExtra("showSendBt", false);
                } else {
                    intent.putExtra("showSendBt", true);
                }
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }

            break;
        case "APP_MODULE_ID_11":// 家校练习册
            MobclickAgent.onEvent(this, "home_student_evaluate");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", String.format(Config.JIAYUANLIANXICE, tempSchoolId));

                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_06":// 每周食谱
            MobclickAgent.onEvent(this, "home_weekly_recipes");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, WeeklyDietAct.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_05":// 家庭作业
            MobclickAgent.onEvent(this, "home_homework");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, HomeWorkAct.class);
                if (SpfUtils.isOnlyGuardian(this)) {
                    intent.putExtra("showSendBt", false);
                } else {
                    intent.putExtra("showSendBt", true);
                }
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_07":// 教学计划
            MobclickAgent.onEvent(this, "home_teaching_plan");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                intent.putExtra("pagerUrl", "http://old.schoolapp.example" + "/mobile/teachingPlan/idx?username=" + Uri.encode(username) + "&authCode=" + Uri.encode(authCode) + "&schoolId=" + tempSchoolId);
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_08":// 荣誉表扬
            MobclickAgent.onEvent(this, "home_honor_recognition");
            if (Network.isNetwork(this)) {
                if (SpfUtils.isOnlyGuardian(this)) {
                    ToastUtils.show(this, getString(R.string.no_permission));
                } else {
                    intent = new Intent(this, HonorPraiseAct.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_10": // 成长档案
            MobclickAgent.onEvent(this, "home_Growth_Archives");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                if (currentUser == null || currentUser.getRolevalue() == null) {
                    ToastUtils.show(this, "当前没有身份标识，请到设置中刷新数据。");
                } else {
                    if ((SpfUtils.isTeacher(this) || currentUser.getRolevalue().contains("schooladmin") || currentUser.getRolevalue().contains("schoolPrincipal"))) {
                        intent = new Intent(this, TeacherGrowingUpFileAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        startActivity(intent);
                        this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        intent = new Intent(this, GrowingUpFilesAct.class);
                        intent.putExtra("titlename", modulesList.get(position).getModuleName());
                        intent.putExtra("type", "jiazhang");
                        startActivity(intent);
                        this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    }
                }
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_03":// 班级通知
            MobclickAgent.onEvent(this, "home_Class_Notification");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, ClassInformAct.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                if (SpfUtils.isOnlyGuardian(this)) {
                    intent.putExtra("showSendBt", false);
                } else {
                    intent.putExtra("showSendBt", true);
                }
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_04":// 办公通知
            MobclickAgent.onEvent(this, "home_Office_Notification");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                if (SpfUtils.isOnlyGuardian(this)) {
                    ToastUtils.show(this, getString(R.string.no_permission));
                } else {
                    intent = new Intent(this, OfficeNoticeAct.class);
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_15":// 课程表
            MobclickAgent.onEvent(this, "home_Class_Schedule");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, KengChengBiao.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_16": // 园长信箱
            MobclickAgent.onEvent(this, "home_Mailbox");
            if (Network.isNetwork(this)) {
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", String.format(Config.YUANZHANGXINXIANG, tempSchoolId));
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                intent.putExtra("moduleId", modulesList.get(position).getModuleId());
                if (currentUser != null && currentUser.getRolevalue() != null && currentUser.getRolevalue().contains("schoolPrincipal")) {
                    intent.putExtra("showRightBtn", false);
                } else {
                    intent.putExtra("showRightBtn", true);
                }
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_12":// 晨检
            MobclickAgent.onEvent(this, "home_Morning_check_health");
            if (Network.isNetwork(this)) {
                if (currentUser != null && currentUser.getRolevalue() != null && currentUser.getRolevalue().contains("cjteacher")) {
                    intent = new Intent(this, WwwAct.class);
                    intent.putExtra("pagerUrl", String.format(Config.TEACHER_CHENJIAN, tempSchoolId));
                    intent.putExtra("titlename", modulesList.get(position).getModuleName());
                    startActivity(intent);
                    this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    ToastUtils.show(this, getString(R.string.no_permission));
                }
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_14":// 教师签到
            MobclickAgent.onEvent(this, "home_Teacher_attendance");
            if (Network.isNetwork(this)) {
                if (SpfUtils.isOnlyGuardian(this)) {
                    ToastUtils.show(this, getString(R.string.no_permission));
                    return;
                }
                intent = new Intent(this, TeacherCheckingInAct.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_17":// 考勤到班
            MobclickAgent.onEvent(this, "home_Attendance_to_class");
            if (Network.isNetwork(this)) {
                if (SpfUtils.isOnlyGuardian(this)) {
                    ToastUtils.show(this, getString(R.string.no_permission));
                    return;
                }
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", String.format(Config.KAOQINDAOBAN, tempSchoolId));
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_13":// 学生签到
            MobclickAgent.onEvent(this, "home_Student_sign_in");
            if (Network.isNetwork(this)) {
                if (SpfUtils.isOnlyTeacher(this)) {
                    ToastUtils.show(this, getString(R.string.no_permission));
                    return;
                }
                intent = new Intent(this, ChildCheckingInAct.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                appModulesDao.update_unRead(0, modulesList.get(position).getModuleId(), tempSchoolId);
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_18":// 数据统计
            MobclickAgent.onEvent(this, "home_Data_statistics");
            if (Network.isNetwork(this)) {
                if (currentUser == null || currentUser.getRolevalue() == null || (!currentUser.getRolevalue().contains("schooladmin") && !currentUser.getRolevalue().contains("schoolPrincipal"))) {
                    ToastUtils.show(this, getString(R.string.no_permission));
                    return;
                }
                intent = new Intent(this, Statistics.class);
                intent.putExtra("titlename", modulesList.get(position).getModuleName());
                startActivity(intent);
                this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            } else {
                ToastUtils.show(this, getResources().getString(R.string.network_fail));
            }
            break;
        case "APP_MODULE_ID_00":// 学校网站
            MobclickAgent.onEvent(this, "home_schoolWebsite");
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getWidth();
            intent = new Intent(this, WwwAct.class);
            intent.putExtra("pagerUrl", String.format(Config.WEIWANGZHAN, tempSchoolId));
            intent.putExtra("titlename", schoolNick);
            intent.putExtra("wwz", "wwz");
            startActivity(intent);
            this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            break;
        case "APP_MODULE_ID_23":// 学校课程
            MobclickAgent.onEvent(this, "home_courses");
            intent = new Intent(this, SchoolCourseAct.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
