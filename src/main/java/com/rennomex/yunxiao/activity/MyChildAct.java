/*
 * Shows a list of child records from postMyChild, with an empty-state layout when none come back,
 * and opens a detail screen when a row is tapped. initView binds the views, builds the API client
 * and loading dialog, and attaches the adapter to mDataList. netDate needs those objects, so
 * initView must have run before onResume. The adapter shares the activity's list instance, so each
 * reload refills mDataList in place and only calls notifyDataSetChanged. The right title button
 * opens a school-relation screen unless ten children are already listed.
 */
package com.rennomex.yunxiao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.MyChildModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 我的孩子
 */
public class MyChildAct extends Base2Activity {

  @Bind(R.id.my_child_grid)
  GrapeListview myChildGrid;
  /**
   * Empty-state layout: netDate makes it visible when the fetch returns null or no children, and
   * hides it otherwise.
   */
  @Bind(R.id.lin_no_child) LinearLayout lin_no_child;

  private YxApi4Hrb yxApi4Hrb;
  private LoadingDialog dialog;

  private MychildAdapter adapter;
  /**
   * The adapter holds this same instance, so it must be cleared and refilled in place; reassigning
   * it would leave the adapter showing the old list.
   */
  private List<MyChildModel> mDataList = new ArrayList<>();
  private Dialog dialog4quit;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_child);
    setTitle("我的孩子");
    setbtn_rightTxtRes("添加孩子");
  }

  @Override protected void initView() {
    ButterKnife.bind(this);

    yxApi4Hrb = YxService4Hrb.createYxService4Yx();
    dialog = new LoadingDialog(this, getResources().getString(R.string.loading),
        R.style.loadingDialogStyle);
    dialog.setCancelable(true);

    adapter = new MychildAdapter(this, mDataList);
    myChildGrid.setAdapter(adapter);
    myChildGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(getApplicationContext(), ChildinfoAct.class);
        // The tapped model goes to ChildinfoAct under the key "MyChildModelBean", and the cast
        // only succeeds if MyChildModel is Serializable at runtime.
        intent1.putExtra("MyChildModelBean", (Serializable) mDataList.get(position));
        startActivity(intent1);
      }
    });
  }

  /**
   * Reloading on every resume makes a child added through the right button appear on return
   * without any extra refresh call.
   */
  @Override protected void onResume() {
    super.onResume();
    netDate();
  }

  /**
   * Without a network connection this only shows a toast, leaving the current list and the
   * empty-state view as they were. Otherwise the request runs on the io scheduler and its result
   * is handled on the main thread, where the dialog is dismissed on both success and error paths.
   */
  private void netDate() {
    if (NetworkUtils.isNetwork(getApplication())) {
      dialog.show();
      yxApi4Hrb.postMyChild()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(resModels -> {
                dialog.dismiss();
                // Clearing first keeps repeated resumes from duplicating rows: three children
                // fetched twice still show as three rows, not six.
                if (mDataList.size() > 0) mDataList.clear();
                if (resModels != null && resModels.size() > 0) {
                  lin_no_child.setVisibility(View.GONE);
                  mDataList.addAll(resModels);
                } else {
                  // A null or empty response leaves mDataList empty after the clear, so the list
                  // shows nothing behind the empty-state layout.
                  lin_no_child.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                  adapter.notifyDataSetChanged();
                }
              },
              throwable -> {
                dialog.dismiss();
                // Errors are handed to ApiException4Hrb, and the existing list stays as it was.
                ApiException4Hrb.exceptionHandler(this, throwable);
              });
    } else {
      ToastUtils.show(getApplicationContext(), getString(R.string.network_fail));
    }
  }

  @Override protected void rightOnClick() {
    // at most 10 children may be followed
    if(mDataList.size()>=10){
      // With ten entries this opens the limit dialog, while with nine it opens the add screen.
      dialogten();
    }else{
    Intent intent =
        new Intent(this, RelationSchoolNewAct.class);
    // These extras tell RelationSchoolNewAct the user type "1" and that it was opened from this
    // screen.
    intent.putExtra("user_type", "1");
    intent.putExtra("isFromMy",true);
    startActivity(intent);
    }
  }

  private void dialogten() {
    // A type-1 bottom dialog shows the limit message with no click action, and its confirm button
    // only dismisses it.
    new CustomBottomDialog.Builder(this).setType(1)
        .setMind2Click("您所关注的孩子不能超过10位", R.color.msg_tab_grey, null)
        .setBottomClick("确定", R.color.col_4397F5,
            (dialog, which) -> dialog.dismiss())
        .show();

  }

  public class MychildAdapter extends MyAdapter<MyChildModel> {

    public Context context;
    public List<MyChildModel> list;

    public MychildAdapter(Context mcontext, List<MyChildModel> slist) {
      super(mcontext, slist);
      context = mcontext;
      list = slist;
    }

    /**
     * The count reads the shared list directly, so it follows every change netDate makes to
     * mDataList.
     */
    @Override public int getCount() {
      return list.size();
    }

    @Override public int getContentView() {
      return R.layout.my_child_list;
    }

    /**
     * Looks up the row's five text views for this position and fills them from the model, with the
     * guardian status mapped to display text through StringUtils.relationTrans.
     */
    @Override public void onInitView(View view, final int position) {
      TextView tv_child_name = (TextView) view.findViewById(R.id.tv_child_name);
      TextView tv_child_num = (TextView) view.findViewById(R.id.tv_child_num);
      TextView tv_child_school = (TextView) view.findViewById(R.id.tv_child_school);
      TextView tv_child_class = (TextView) view.findViewById(R.id.tv_child_class);
      TextView tv_child_guanxi = (TextView) view.findViewById(R.id.tv_child_guanxi);
      tv_child_name.setText(list.get(position).getName());
      tv_child_num.setText(list.get(position).getIdCard());
      tv_child_school.setText(list.get(position).getSchoolNick());
      tv_child_class.setText(list.get(position).getOwnerClassNick());
      String guanlix = list.get(position).getGuardianStatus();
      tv_child_guanxi.setText(StringUtils.relationTrans(guanlix));
    }
  }
}
