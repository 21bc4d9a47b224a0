/*
 * Shows one student's attendance card for the current day and lets the student mark arrival or
 * departure. setData supplies the attendance request and the student id before the view is built.
 * onViewCreated then fills in the school, name, date and time from local storage and, if data was
 * set, asks the server for the day's status. That status sets the button label, whether the button
 * is enabled, and the arrival, inspection, class and leave fields. Pressing the button reads its
 * label to pick one of two chained requests, and the single subscription field holds whichever
 * request was started most recently so that onDestroyView can cancel it.
 */
package com.rennomex.yunxiao.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragment;
import com.rennomex.yunxiao.db.beannew.StudentToSchoolReqModel;
import com.rennomex.yunxiao.db.beannew.StudentToSchoolReqModel2;
import com.rennomex.yunxiao.db.beannew.StuentAttstatRepModel;
import com.rennomex.yunxiao.db.beannew.UserNewRespModel;
import com.rennomex.yunxiao.db.daonew.UserNewDao;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.TimeUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学生签到
 *
 */
public class StudentMySignInFragmentNew extends BaseFragment implements
        View.OnClickListener {

    private Context mContext;

    /**
     * Request body for the status fetch and the source of the student and class ids; it is null
     * until setData runs, and while it is null no status fetch is made.
     */
    StuentAttstatRepModel stuentAttstatRepModel;
    @Bind(R.id.avatar_teacher_sign_in)
    RoundImageView avatarTeacherSignIn;
    @Bind(R.id.name_teacher_sign_in)
    TextView nameTeacherSignIn;
    @Bind(R.id.sign_in_num_teacher_sign_in)
    TextView signInNumTeacherSignIn;
    @Bind(R.id.date_teacher_sign_in)
    TextView dateTeacherSignIn;
    @Bind(R.id.time_teacher_sign_in)
    TextView timeTeacherSignIn;
    @Bind(R.id.schoolNick_teacher_sign_in)
    TextView schoolNickTeacherSignIn;
    @Bind(R.id.schoolAddress_teacher_sign_in)
    TextView schoolAddressTeacherSignIn;
    @Bind(R.id.bt_teacher_sign_in)
    Button btTeacherSignIn;
    TextView daoxiao_time;
    TextView chenjianzhuantai;
    TextView daobanzhuangtai;
    TextView lixiaoshijian;

    /**
     * Two clients made by different factory methods: yxApi posts the status, arrival and departure
     * requests, while yxApi4Hrb looks up duties and parent lists.
     */
    private YxApi4Hrb yxApi;
    private YxApi4Hrb yxApi4Hrb;

    /**
     * Computed when the fragment is constructed; onViewCreated creates the directory if it does
     * not exist yet.
     */
    private String SDPATH = Environment.getExternalStorageDirectory() + "/yunxiao/file/";

    /**
     * Both stay empty until the status reply arrives, and a null date from the server is stored as
     * "".
     */
    private String mDaoXiaoTime = "";
    private String mLiXiaoTime = "";
    /**
     * Both models carry the same student id, set in setData. Model2 receives the duties before the
     * arrival post, and this one receives the parent list before the departure post. onClick
     * checks that this field is non-null before acting.
     */
    private StudentToSchoolReqModel mStudentIdModel = null;
    private StudentToSchoolReqModel2 mStudentIdModel2 = null;

    //Dialog
    LoadingDialog loadingDialog;
    private Subscription subscription;

    /**
     * Must be called before onViewCreated for the status request to run; a later call only changes
     * what the button will send. Each call builds fresh request models, which drops any duties or
     * parent list attached earlier.
     */
    public void setData(StuentAttstatRepModel stuentAttstatRepModel){
        this.stuentAttstatRepModel = stuentAttstatRepModel;
        mStudentIdModel = new StudentToSchoolReqModel();
        mStudentIdModel.setStudentId(stuentAttstatRepModel.getStudentId());

        mStudentIdModel2 = new StudentToSchoolReqModel2();
        mStudentIdModel2.setStudentId(stuentAttstatRepModel.getStudentId());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the Activity instead of the given context because every error handler casts
        // mContext to Activity.
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sutdent_fragment_my_sign_in,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog exists only after this point, and checkStudentSign, which shows it, is
        // reachable only through the click listener set further down.
        loadingDialog = new LoadingDialog(mContext,getResources().getString(R.string.uploading_data));

        daoxiao_time = (TextView) view.findViewById(R.id.daoxiao_time);
        chenjianzhuantai = (TextView) view.findViewById(R.id.chenjianzhuantai);
        daobanzhuangtai = (TextView) view.findViewById(R.id.daobanzhuangtai);
        lixiaoshijian = (TextView) view.findViewById(R.id.lixiaoshijian);

        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        yxApi = YxService4Hrb.createYxService4Yw();

        FileUtils.createDirFile(SDPATH);

        btTeacherSignIn.setOnClickListener(this);

        UserNewDao userNewDao = new UserNewDao(getActivity());

        // Only the first user row is used; if there is no row, the school name and address keep
        // their layout text.
        List<UserNewRespModel> userList = userNewDao.queryToList(Spf4RefreshUtils.getSchoolId(getActivity()));
        if(userList!=null&&userList.size()>0) {
            schoolNickTeacherSignIn.setText(userList.get(0).getSchoolNick());
            schoolAddressTeacherSignIn.setText(userList.get(0).getSchoolAddress());
        }
        nameTeacherSignIn.setText(Spf4RefreshUtils.getNickName(mContext));

        dateTeacherSignIn.setText(TimeUtils
                .getCurrentTimeInString(TimeUtils.DATE_FORMAT_WEEK));

        // Formats as 24-hour hours and minutes, for example 14:05. The value is taken once, when
        // the view is created, and does not update afterwards.
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        timeTeacherSignIn.setText(TimeUtils
                .getCurrentTimeInString(f));

        if (stuentAttstatRepModel != null) {
            netSignInInformation();
        }
    }

    private void netSignInInformation() {
        // The request runs on an IO thread and the result is delivered on the main thread, so the
        // handler can touch views directly.
        subscription = yxApi.postStudentStatAttV02(stuentAttstatRepModel)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sutdnetAttstatRespModel -> {
                    // before 7 o'clock the button is shown but disabled
                    if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)>=7){
                        // Worked example at 8:30: type "1" shows the arrive label with the button
                        // enabled; type "3" shows the leave label disabled; any other type, such
                        // as "2", shows the leave label enabled.
                        if (sutdnetAttstatRespModel.getType().equals("1")){
                            btTeacherSignIn.setText("到校");
                            btTeacherSignIn.setClickable(true);
                            btTeacherSignIn.setEnabled(true);
                        }else {
                            btTeacherSignIn.setText("离校");
                            if (sutdnetAttstatRespModel.getType().equals("3")){

                                btTeacherSignIn.setClickable(false);
                                btTeacherSignIn.setEnabled(false);
                            }else {
                                btTeacherSignIn.setClickable(true);
                                btTeacherSignIn.setEnabled(true);
                            }

                        }
                    }else {
                        // Before 7 the type only chooses the label, "1" for arrive and anything
                        // else for leave; the disable that follows applies whatever the type.
                        if(sutdnetAttstatRespModel.getType().equals("1")){
                            btTeacherSignIn.setText("到校");

                        }else {
                            btTeacherSignIn.setText("离校");
                        }
                        btTeacherSignIn.setClickable(false);
                        btTeacherSignIn.setEnabled(false);

                    }

                    mDaoXiaoTime = StringUtils.nullStrToEmptyString(sutdnetAttstatRespModel.getSignInDate());
                    mLiXiaoTime = StringUtils.nullStrToEmptyString(sutdnetAttstatRespModel.getSignOutDate());
                    daoxiao_time.setText(mDaoXiaoTime);
                    chenjianzhuantai.setText(StringUtils.nullStrToEmptyString(sutdnetAttstatRespModel.getInspection()));
                    // Any signClass other than 0 or 1 matches no case and keeps the not-in-class
                    // default.
                    String status = "未到班";
                    switch (sutdnetAttstatRespModel.getSignClass()){
                        case 0:
                            status = "未到班";
                            break;

                        case 1:
                            status = "已到班";
                            break;
                    }
                    daobanzhuangtai.setText(status);
                    lixiaoshijian.setText(mLiXiaoTime);

                }, throwable -> ApiException4Hrb.exceptionHandler((Activity) mContext, throwable));
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the request held at that moment. The nested chains reassign this field, so
        // once an outer lookup has succeeded, it is the inner post that gets cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_teacher_sign_in:

                // mStudentIdModel is set only by setData, so a click before setData does nothing.
                if(mStudentIdModel!=null){
                    checkStudentSign();
                }
                break;
        }

    }

    private void checkStudentSign() {

        // The dialog is shown before the label check, and the success and error handlers of each
        // chain dismiss it.
        loadingDialog.show();

        // The label, set by the status reply or by a finished arrival, decides which action runs;
        // trim ignores spaces around the label text.
        if(btTeacherSignIn.getText().toString().trim().equals("到校")){

            // Duties are fetched first because the sign-in post carries them; if this lookup
            // fails, no sign-in is posted. The attendance answer has set the label, so its request
            // is over and subscription holds these instead.
            subscription = yxApi4Hrb.getDutiesId(stuentAttstatRepModel.getClassId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dutiesIdModel -> {

                        mStudentIdModel2.setDuties(dutiesIdModel.getDuties());

                        subscription = yxApi.postStudentDaoV2(mStudentIdModel2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(studentDaoSchoolRespModel -> {
                                    loadingDialog.dismiss();
                                    MobclickAgent.onEvent(mContext, "studentAttend_signIn");
                                    // After a successful arrival the label switches to leave, so
                                    // the next press takes the departure branch without fetching
                                    // the status again.
                                    btTeacherSignIn.setText("离校");
                                    daoxiao_time.setText(StringUtils.nullStrToEmptyString(studentDaoSchoolRespModel.getSignInDate()));

                                }, throwable -> {
                                    loadingDialog.dismiss();
                                    ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                                });

                    },throwable -> {
                        loadingDialog.dismiss();
                        ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                    });

        }else if(btTeacherSignIn.getText().toString().trim().equals("离校")){

            // The parent list is fetched by student id and attached to the departure request
            // before it is posted.
            subscription = yxApi4Hrb.getstudentId(mStudentIdModel.getStudentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(studentparentIdModel -> {
                        mStudentIdModel.setParList(studentparentIdModel.getParList());

                        subscription = yxApi.postStudentLeave(mStudentIdModel)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(studentDaoSchoolRespModel -> {
                                    loadingDialog.dismiss();
                                    MobclickAgent.onEvent(mContext, "studentAttend_signOut");
                                    // After departure the button is disabled, the same state the
                                    // status reply produces for type "3".
                                    btTeacherSignIn.setClickable(false);
                                    btTeacherSignIn.setEnabled(false);
                                    lixiaoshijian.setText(StringUtils.nullStrToEmptyString(studentDaoSchoolRespModel.getSignOutDate()));

                                }, throwable -> {
                                    loadingDialog.dismiss();
                                    ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                                });

                    }, throwable -> {
                        loadingDialog.dismiss();
                        ApiException4Hrb.exceptionHandler((Activity) mContext, throwable);
                    });

        }
    }

}
