/*
 * Shows a paged course list in one of two modes chosen by the title spinner: school-based courses
 * filtered by category and subcategory, or synchronized courses filtered by phase, year and
 * subject. Picking a mode shows that mode's filter row and builds its first spinner. Each
 * spinner's selection listener stores an id in a field and builds the next spinner, and the last
 * spinner in each chain starts a load from page 0. onRefresh reads the same id fields, the page
 * counter and the mode label, then calls the matching request, whose results are appended to the
 * inherited mDataList on the main thread.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.Result;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.DaLeiSpinnerAdapter;
import com.rennomex.yunxiao.adapter.SchoolCourseSpinnerAdapter;
import com.rennomex.yunxiao.adapter.TongBuSpinnerAdapter;
import com.rennomex.yunxiao.adapter.XiaoLeiSpinnerAdapter;
import com.rennomex.yunxiao.adapter.XueKeSpinnerAdapter;
import com.rennomex.yunxiao.adapter.XueNianSpinnerAdapter;
import com.rennomex.yunxiao.base.BaseListActivity;
import com.rennomex.yunxiao.base.BaseViewHolder;
import com.rennomex.yunxiao.model.SchoolBasedModel;
import com.rennomex.yunxiao.model.SyncCourseListModel;
import com.rennomex.yunxiao.model.SyncCourseModel;
import com.rennomex.yunxiao.model.TongBuModel;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.roundedimageview.RoundedImageView;
import com.rennomex.yunxiao.widget.pull.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows come from the inherited mDataList of SyncCourseListModel and are drawn by
 * SchoolCourseAdapter. The click listener serves the two title buttons.
 */
public class SchoolCourseAct extends BaseListActivity<SyncCourseListModel> implements View.OnClickListener {


    @Bind(R.id.title_left_school_course)
    LinearLayout title_left;
    @Bind(R.id.title_spinner_school_course)
    Spinner title_spinner;
    @Bind(R.id.title_right_school_course)
    LinearLayout title_right;
    @Bind(R.id.lin_benxiao)
    LinearLayout lin_benxiao;
    @Bind(R.id.lin_tongbu)
    LinearLayout lin_tongbu;
    @Bind(R.id.spinner_dalei)
    Spinner spinner_dalei;
    @Bind(R.id.spinner_xiaolei)
    Spinner spinner_xiaolei;
    @Bind(R.id.spinner_xueduan)
    Spinner spinner_xueduan;
    @Bind(R.id.spinner_xuenian)
    Spinner spinner_xuenian;
    @Bind(R.id.spinner_xueke)
    Spinner spinner_xueke;

    /**
     * Current category and subcategory ids sent by netBenXiaoList, written by the two school-based
     * spinners.
     */
    String parentId, subclassId;
    /**
     * Current phase, year and subject ids sent by netTongBuList. Choosing a new phase resets the
     * year and subject ids to "0".
     */
    private String phase, yearId, courseId;
    @Bind(R.id.recycler)
    PullRecyclerView recycler;
    @Bind(R.id.empty_school_course)
    TextView empty_school_course;

    /**
     * Five fixed phase entries built in setUpContentView. Index 0 is the "学段" placeholder; indices
     * 1 to 4 receive their subject lists only when netTongBuFeiLei returns.
     */
    List<TongBuModel> tongBuModelList;
    /**
     * Labels for the title spinner. Its listener compares the chosen label with "校本特色" to pick the
     * mode.
     */
    private List firstMenulList;
    private TongBuSpinnerAdapter xueduanAdapter;
    XueNianSpinnerAdapter xuenianAdapter;
    XueKeSpinnerAdapter xuekeAdapter;

    String schoolId;
    /**
     * Zero-based page of the list being shown. It is advanced for load more, reset to 0 when a
     * filter changes, and stepped back when a later page fails to load.
     */
    int page = 0;
    private YxApi yxApi;
    /**
     * Category tree behind the two school-based spinners. Index 0 is the local "不限" entry with id
     * "0", and categories from the server are appended after it.
     */
    List<SchoolBasedModel> XiaoBenfenlei = null;
    /**
     * Set after the first successful category fetch, so choosing the school-based mode again does
     * not append the same categories a second time.
     */
    boolean flag = false;
    /**
     * Label of the current mode. onRefresh uses it to choose between the two list requests.
     */
    private String titleName;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_school_course);
        // Binding must happen before any bound field below is used, or the click listeners would
        // be set on null views.
        ButterKnife.bind(this);
        yxApi = YxService.createYxService();
        parentId = "0";//全部大类编号默认为0
        subclassId = "0";//全部小类编号默认为0
        phase="0";//全部学段编号默认为0
        yearId="0";//全部学年编号默认为0
        courseId="0";//全部学科编号默认为0

        // Seeds the tree with an "all" category that has a single "all" subcategory, so the
        // category spinner has an entry before or without the server list.
        XiaoBenfenlei = new ArrayList<>();
        SchoolBasedModel schoolBasedModel = new SchoolBasedModel();
        schoolBasedModel.setParentId("0");
        schoolBasedModel.setParentName("不限");
        SchoolBasedModel.subModel sb = new SchoolBasedModel.subModel("0", "不限");
        List<SchoolBasedModel.subModel> sblist = new ArrayList<SchoolBasedModel.subModel>();
        sblist.add(sb);
        schoolBasedModel.setSub(sblist);
        XiaoBenfenlei.add(schoolBasedModel);
        title_left.setOnClickListener(this);
        title_right.setOnClickListener(this);

        firstMenulList = new ArrayList<>();
        firstMenulList.add("校本特色");
        firstMenulList.add("同步课程");

        tongBuModelList = new ArrayList<>();


        // Each phase's year list begins with a "学年" entry with id "0", so position 0 of the year
        // spinner means all years. Phase ids are "0", "k", "1", "2" and "3"; year ids run k0 to
        // k4, 1 to 6, 7 to 9 and 10 to 12.
        for (int i = 0; i < 5; i++) {

            TongBuModel tongBuModel = new TongBuModel();

            // Only the placeholder phase gets a subject list here, a single "学科" entry with id
            // "0", because XueDuanSpinnerAd does not fetch subjects for position 0.
            if (i == 0) {

                List<TongBuModel.XueNian> xueNianList = new ArrayList<>();
                TongBuModel.XueNian xueNian = new TongBuModel.XueNian();
                xueNian.setXueNianId("0");
                xueNian.setXueNianName("学年");
                xueNianList.add(xueNian);
                tongBuModel.setXueDuanId("0");
                tongBuModel.setXueDuanName("学段");
                tongBuModel.setXueNianList(xueNianList);


                List<SyncCourseModel> xueKeList = new ArrayList<SyncCourseModel>();
                SyncCourseModel xueKe = new SyncCourseModel("0", "学科");
                xueKeList.add(xueKe);

                tongBuModel.setXueKeList(xueKeList);

            } else if (i == 1) {

                List<TongBuModel.XueNian> xueNianList = new ArrayList<>();

                for (int q = 0; q < 6; q++) {

                    TongBuModel.XueNian xueNian = new TongBuModel.XueNian();
                    if (q == 0) {
                        xueNian.setXueNianId("0");
                        xueNian.setXueNianName("学年");


                    } else if (q == 1) {
                        xueNian.setXueNianId("k0");
                        xueNian.setXueNianName("小小班");


                    } else if (q == 2) {
                        xueNian.setXueNianId("k1");
                        xueNian.setXueNianName("小班");

                    } else if (q == 3) {
                        xueNian.setXueNianId("k2");
                        xueNian.setXueNianName("中班");

                    } else if (q == 4) {
                        xueNian.setXueNianId("k3");
                        xueNian.setXueNianName("大班");

                    } else if (q == 5) {
                        xueNian.setXueNianId("k4");
                        xueNian.setXueNianName("学前班");

                    }
                    xueNianList.add(xueNian);
                }

                tongBuModel.setXueNianList(xueNianList);
                tongBuModel.setXueDuanId("k");
                tongBuModel.setXueDuanName("幼儿园");


            } else if (i == 2) {

                List<TongBuModel.XueNian> xueNianList = new ArrayList<>();
                for (int q = 0; q < 7; q++) {

                    TongBuModel.XueNian xueNian = new TongBuModel.XueNian();
                    if (q == 0) {
                        xueNian.setXueNianId("0");
                        xueNian.setXueNianName("学年");

                    } else if (q == 1) {
                        xueNian.setXueNianId("1");
                        xueNian.setXueNianName("一年级");

                    } else if (q == 2) {
                        xueNian.setXueNianId("2");
                        xueNian.setXueNianName("二年级");

                    } else if (q == 3) {
                        xueNian.setXueNianId("3");
                        xueNian.setXueNianName("三年级");

                    } else if (q == 4) {
                        xueNian.setXueNianId("4");
                        xueNian.setXueNianName("四年级");

                    } else if (q == 5) {
                        xueNian.setXueNianId("5");
                        xueNian.setXueNianName("五年级");

                    } else if (q == 6) {
                        xueNian.setXueNianId("6");
                        xueNian.setXueNianName("六年级");

                    }
                    xueNianList.add(xueNian);

                }

                tongBuModel.setXueNianList(xueNianList);
                tongBuModel.setXueDuanId("1");
                tongBuModel.setXueDuanName("小学");

            } else if (i == 3) {

                List<TongBuModel.XueNian> xueNianList = new ArrayList<>();
                for (int q = 0; q < 4; q++) {
                    TongBuModel.XueNian xueNian = new TongBuModel.XueNian();
                    if (q == 0) {
                        xueNian.setXueNianId("0");
                        xueNian.setXueNianName("学年");

                    } else if (q == 1) {
                        xueNian.setXueNianId("7");
                        xueNian.setXueNianName("初一");

                    } else if (q == 2) {
                        xueNian.setXueNianId("8");
                        xueNian.setXueNianName("初二");

                    } else if (q == 3) {
                        xueNian.setXueNianId("9");
                        xueNian.setXueNianName("初三");

                    }
                    xueNianList.add(xueNian);
                }

                tongBuModel.setXueNianList(xueNianList);
                tongBuModel.setXueDuanId("2");
                tongBuModel.setXueDuanName("初中");


            } else if (i == 4) {
                List<TongBuModel.XueNian> xueNianList = new ArrayList<>();

                for (int q = 0; q < 4; q++) {
                    TongBuModel.XueNian xueNian = new TongBuModel.XueNian();
                    if (q == 0) {
                        xueNian.setXueNianId("0");
                        xueNian.setXueNianName("学年");

                    } else if (q == 1) {
                        xueNian.setXueNianId("10");
                        xueNian.setXueNianName("高一");

                    } else if (q == 2) {
                        xueNian.setXueNianId("11");
                        xueNian.setXueNianName("高二");

                    } else if (q == 3) {
                        xueNian.setXueNianId("12");
                        xueNian.setXueNianName("高三");

                    }
                    xueNianList.add(xueNian);
                }

                tongBuModel.setXueNianList(xueNianList);
                tongBuModel.setXueDuanId("3");
                tongBuModel.setXueDuanName("高中");

            }
            tongBuModelList.add(tongBuModel);
        }


        empty_school_course.setText(R.string.this_is_empty);
        // Runs only after firstMenulList and tongBuModelList are filled, because its listener
        // reads both.
        initTitleSpinner();
        // The stored school id goes into every request this activity sends.
        schoolId = Spf4RefreshUtils.getSchoolId(getApplicationContext());
    }

    /**
     * Puts XiaoBenfenlei into the category spinner. It runs after each category fetch and replaces
     * the previous adapter each time.
     */
    private void daLeiSpinnerAd() {

        DaLeiSpinnerAdapter adapter = new DaLeiSpinnerAdapter(this, R.layout.spinner_list, XiaoBenfenlei, spinner_dalei);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner_dalei.setAdapter(adapter);
        // The drop-down offset and width setters exist only from API 16, hence the version guard;
        // the offset is 20 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner_dalei.setDropDownVerticalOffset(20);

            //通过获得当前的屏幕宽度 除以 一个数(这里除以2，表示下拉列表有父容器的二分之一那么长)，
            //这个数根据你的界面而定，用以调整下拉列表的长度
            spinner_dalei.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 2);

        }
        spinner_dalei.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Stores the chosen category's id and rebuilds the subcategory spinner from that
                // category's sub list. For example, position 0 gives parentId "0" and a sub
                // spinner holding only "不限".
                parentId = XiaoBenfenlei.get(position).getParentId();
                XiaoLeiSpinnerAd(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }


    /**
     * p is the category index, captured so the listener reads the sub list the adapter was built
     * from.
     */
    private void XiaoLeiSpinnerAd(final int p) {

        XiaoLeiSpinnerAdapter adapter = new XiaoLeiSpinnerAdapter(this, R.layout.spinner_list, XiaoBenfenlei.get(p).getSub(), spinner_xiaolei);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner_xiaolei.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner_xiaolei.setDropDownVerticalOffset(20);

            //通过获得当前的屏幕宽度 除以 一个数(这里除以2，表示下拉列表有父容器的二分之一那么长)，
            //这个数根据你的界面而定，用以调整下拉列表的长度
            spinner_xiaolei.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 2);
        }
        spinner_xiaolei.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The new subclassId is applied by emptying the list, returning to page 0 and
                // asking the recycler to start refreshing with the current parentId and
                // subclassId.
                subclassId = XiaoBenfenlei.get(p).getSub().get(position).getSubId();
                if (mDataList != null) {
                    mDataList.clear();
                }
                page = 0;
                recycler.setRefreshing();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fetches the school's category tree; flatResult unwraps the server result, and failures go to
     * ApiException.exceptionHandler.
     */
    private void netBenXiaoKeCheng() {

        yxApi.getSchoolBased(schoolId)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolBasedModels -> {
                    if (!flag) {
                        for (SchoolBasedModel schoolBasedModel : schoolBasedModels) {
                            // Puts a "不限" sub with id "0" in front of each fetched category, so
                            // position 0 of the sub spinner means all subcategories in every
                            // category, as it does for the placeholder.
                            schoolBasedModel.getSub().add(0, new SchoolBasedModel.subModel("0", "不限"));
                        }
                        XiaoBenfenlei.addAll(schoolBasedModels);
                    }
                    flag = true;
                    // The category spinner is rebuilt on each call, even when flag skips the
                    // append.
                    daLeiSpinnerAd();
                }, throwable -> {
                    ApiException.exceptionHandler(SchoolCourseAct.this, throwable);

                });

    }

    private void initTitleSpinner() {

        SchoolCourseSpinnerAdapter adapter = new SchoolCourseSpinnerAdapter(this, R.layout.spinner_list_title, firstMenulList, title_spinner);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        title_spinner.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            title_spinner.setDropDownVerticalOffset(20);
            // The title drop-down spans the full screen width, while the filter spinners use a
            // half or a third.
            title_spinner.setDropDownWidth(ScreenUtils.getScreenWidth(this));

        }
        title_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                titleName = firstMenulList.get(position).toString();

                // Switching mode toggles which filter row is visible. The school mode refetches
                // categories, and the sync mode rebuilds the phase spinner from the local list.
                if (firstMenulList.get(position).equals("校本特色")) {
                    lin_tongbu.setVisibility(View.GONE);
                    lin_benxiao.setVisibility(View.VISIBLE);
                    netBenXiaoKeCheng();
                } else {
                    lin_tongbu.setVisibility(View.VISIBLE);
                    lin_benxiao.setVisibility(View.GONE);
                    XueDuanSpinnerAd(tongBuModelList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fills the phase spinner from the fixed list. Its listener starts the phase, year and subject
     * chain.
     */
    private void XueDuanSpinnerAd(List<TongBuModel> tyList) {

        xueduanAdapter = new TongBuSpinnerAdapter(this, R.layout.spinner_list, tyList, spinner_xueduan);
        xueduanAdapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner_xueduan.setAdapter(xueduanAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner_xueduan.setDropDownVerticalOffset(20);
            //通过获得当前的屏幕宽度 除以 一个数(这里除以3，表示下拉列表有父容器的三分之一那么长)，
            //这个数根据你的界面而定，用以调整下拉列表的长度
            spinner_xueduan.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 3);
        }
        spinner_xueduan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                phase = tongBuModelList.get(position).getXueDuanId();
                // Clearing year and subject here keeps the filters of a previous phase out of the
                // next list request.
                yearId="0";
                courseId="0";
                // Real phases fetch their subjects first, and the year spinner is built once that
                // fetch returns. The placeholder at position 0 already has its single subject, so
                // its year spinner is built at once.
                if (position != 0){
                    netTongBuFeiLei(phase,position);
                }else{
                    XueNianSpinnerAd(tongBuModelList.get(position).getXueNianList(),position);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * pos is the phase index, captured so the listener reads years and subjects from the phase
     * that built this adapter.
     */
    private void XueNianSpinnerAd(List<TongBuModel.XueNian> tyList, final int pos) {

        xuenianAdapter = new XueNianSpinnerAdapter(this, R.layout.spinner_list, tyList, spinner_xuenian);
        xuenianAdapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner_xuenian.setAdapter(xuenianAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner_xuenian.setDropDownVerticalOffset(20);
            //通过获得当前的屏幕宽度 除以 一个数(这里除以3，表示下拉列表有父容器的三分之一那么长)，
            //这个数根据你的界面而定，用以调整下拉列表的长度
            spinner_xuenian.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 3);

        }
        spinner_xuenian.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Records the year id and builds the subject spinner from the same phase's subject
                // list, so each year choice leads to a fresh subject selection.
                yearId = tongBuModelList.get(pos).getXueNianList().get(position).getXueNianId();
                XueKeSpinnerAd(tongBuModelList.get(pos).getXueKeList(), pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * p is the phase index whose subject list fills this spinner. A selection here is the step
     * that triggers a list load.
     */
    private void XueKeSpinnerAd(List<SyncCourseModel> tyList, final int p) {

        xuekeAdapter = new XueKeSpinnerAdapter(this, R.layout.spinner_list, tyList, spinner_xueke);
        xuekeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_center_item);
        spinner_xueke.setAdapter(xuekeAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner_xueke.setDropDownVerticalOffset(20);

            //通过获得当前的屏幕宽度 除以 一个数(这里除以3，表示下拉列表有父容器的三分之一那么长)，
            //这个数根据你的界面而定，用以调整下拉列表的长度
            spinner_xueke.setDropDownWidth(ScreenUtils.getScreenWidth(this) / 3);

        }
        spinner_xueke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "学科" entry, so courseId becomes "0" for all subjects.
                if(position!=0){
                    courseId = tongBuModelList.get(p).getXueKeList().get(position).getCourseId();
                }else{
                    courseId="0";
                }
                // Clearing and notifying first removes the old rows before the first page for the
                // new filters arrives.
                if (mDataList != null) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                page = 0;
                // Loads page 0 with a page size of 10, the same size that onRefresh uses.
                netTongBuList(page, 10, phase,yearId,courseId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Runs through doOnNext on the raw Result before flatResult unwraps it. It keeps load more on
     * while the zero-based page is below getMaxPage. For example, with a max page of 3, loading
     * pages 0 to 2 leaves it on and a request for page 3 turns it off.
     */
    private void isRecyclerLoadMore(Result<List<SyncCourseListModel>> listResult) {
        if (page > listResult.getMaxPage() - 1) {
            recycler.setLoadMoreRefreshEnable(false);
        } else {
            recycler.setLoadMoreRefreshEnable(true);
        }
    }

    /**
     * Returns false; the title row here comes from this activity's own layout, bound as
     * title_left, title_spinner and title_right.
     */
    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflates one row with attachToRoot false, since the recycler attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_schoolcourse_adapter, parent, false);
        return new SchoolCourseAdapter(v);
    }

    /**
     * The left title button closes the screen, and the right one opens SearchSchoolCourseAct.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_school_course:
                finish();
                break;

            case R.id.title_right_school_course:
                Intent intent = new Intent(SchoolCourseAct.this, SearchSchoolCourseAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Holds one row's four views, looked up once in the constructor and filled by position from
     * mDataList.
     */
    class SchoolCourseAdapter extends BaseViewHolder {
        private RoundedImageView my_sc_img;
        private TextView sc_title;
        private TextView tv_time_schoolcourse;
        private TextView tv_person_schoolcourse;

        public SchoolCourseAdapter(View itemView) {
            super(itemView);
            my_sc_img = (RoundedImageView) itemView.findViewById(R.id.my_sc_img);
            sc_title = (TextView) itemView.findViewById(R.id.sc_title);
            tv_time_schoolcourse = (TextView) itemView.findViewById(R.id.tv_time_schoolcourse);
            tv_person_schoolcourse = (TextView) itemView.findViewById(R.id.tv_person_schoolcourse);
        }

        @Override
        public void onBindViewHolder(int i) {
            // Loads the course image through CropImageUtils.CropImage with 200 as its second
            // argument. The lesson count and learner count below get their unit text appended.
            ImageUtils.showImageDefaultSImg(CropImageUtils.CropImage(mDataList.get(i).getImg(), 200), my_sc_img);
            sc_title.setText(mDataList.get(i).getTitle());
            tv_time_schoolcourse.setText(mDataList.get(i).getLessonTimes() + "课时");
            tv_person_schoolcourse.setText(mDataList.get(i).getLearnNums() + "人在学");
        }

        @Override
        public void onItemClick(View v, int i) {
            // Only authorized courses open SchoolCourseDetailsAct with the course id and image
            // URL. Any other course shows a dialog whose one button just dismisses it.
            if (mDataList.get(i).isAuthorize()) {
                Intent intent = new Intent(SchoolCourseAct.this, SchoolCourseDetailsAct.class);
                intent.putExtra("courseId", mDataList.get(i).getCourseId());
                intent.putExtra("imgUrl", mDataList.get(i).getImg());
                startActivity(intent);


            } else {
                new CustomDialog.Builder(SchoolCourseAct.this)
                        .setTitle("提示")
                        .setMessage("对不起，您没有权限")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }


        }
    }

    /**
     * Action 1 restarts from an emptied list at page 0, action 2 moves to the next page, and any
     * other value reloads the current page.
     */
    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            mDataList.clear();
            page = 0;
        }
        if (action == 2) {
            page++;
        }
        // The mode label decides the request. Any label other than "校本特色", including a null one
        // before the title spinner reports, takes the synchronized-course branch.
        if (StringUtils.isEquals(titleName, "校本特色")) {
            netBenXiaoList(page, 10, parentId, subclassId);
        } else {
            //同步课程列表接口
            netTongBuList(page,10,phase,yearId,courseId);

        }
    }

    /**
     * The page parameter shadows the field. The value sent is the one passed in, and the field is
     * compared with it only in the error handler.
     */
    private void netTongBuList(int page, int i, String phase, String yearId, String courseId) {

        yxApi.getSyncCourseList(page,i,schoolId,phase,yearId,courseId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(syncCourseListModel -> {
                    if (null == mDataList) {
                        mDataList = new ArrayList<>();
                    }
                    mDataList.addAll(syncCourseListModel);
                    // When the combined list is still empty after appending, the recycler is given
                    // the empty-state text view.
                    if(mDataList.size()==0||mDataList==null){
                        recycler.setEmptyView(empty_school_course);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();


                }
                , throwable -> {
                    // Steps the page back only if the failed request is still the latest one and
                    // not page 0. For example, if the field is at 2 and page 2 fails, it returns
                    // to 1, so the next load more asks for page 2 again.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(SchoolCourseAct.this, throwable);
                });

    }

    /**
     * position is the phase index, captured so the fetched subjects land on the phase that was
     * selected even if the spinner moves later.
     */
    private void netTongBuFeiLei(String xueduan, final int position) {
        yxApi.getSyncCourse(xueduan)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(syncCourseModel -> {
                            List<SyncCourseModel> list = new ArrayList<SyncCourseModel>();
                            // Puts a "学科" entry with id "0" in front of the fetched subjects, so
                            // position 0 of the subject spinner means all subjects, as it does for
                            // the placeholder phase.
                            list.add(new SyncCourseModel("0", "学科"));
                            list.addAll(syncCourseModel);
                            tongBuModelList.get(position).getXueKeList();
                            tongBuModelList.get(position).setXueKeList(list);
                            // The year spinner is built only after the subjects are stored,
                            // because its listener hands this phase's subject list to
                            // XueKeSpinnerAd.
                            XueNianSpinnerAd(tongBuModelList.get(position).getXueNianList(),position);

                        }
                        , throwable -> {
                            ApiException.exceptionHandler(SchoolCourseAct.this, throwable);
                        });
    }

    /**
     * Same flow as netTongBuList, but it sends the category and subcategory ids and relies on
     * mDataList having been created by onRefresh.
     */
    private void netBenXiaoList(int page, int i, String parentId, String subclassId) {
        yxApi.getSchoolBasedList(page, i, schoolId, parentId, subclassId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::isRecyclerLoadMore)
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(syncCourseListModel -> {
                    mDataList.addAll(syncCourseListModel);
                    if(mDataList.size()==0||mDataList==null){
                        recycler.setEmptyView(empty_school_course);
                    }
                    mAdapter.notifyDataSetChanged();
                    recycler.onRefreshCompleted();
                }, throwable -> {
                    // Uses the same rollback rule as the sync list, so a failed later page can be
                    // requested again.
                    if (page > 0 && this.page == page) this.page--;
                    recycler.onRefreshCompleted();
                    ApiException.exceptionHandler(SchoolCourseAct.this, throwable);

                });
    }

}
