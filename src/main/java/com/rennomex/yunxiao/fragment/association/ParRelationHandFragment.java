/*
 * Collects a parent's manual link to a child (guardian name, code number, child name, relation)
 * and submits it to the server. The view is bound and initView prefills and locks the name if one
 * is stored, then sets up the loading dialog, API client and clear-button watchers. The relation
 * comes from a picker activity, and onActivityResult fills resultName and resultId. On submit, the
 * fields are checked, a ParentInfoModel is built and sent off the main thread. Success saves the
 * name and opens the success screen; onDestroyView cancels any pending upload.
 */
package com.rennomex.yunxiao.fragment.association;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ParPerfectSucessAct;
import com.rennomex.yunxiao.activity.SelectAssociationIdentity;
import com.rennomex.yunxiao.base.BaseFragment;
import com.rennomex.yunxiao.model.ParentInfoModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParRelationHandFragment extends BaseFragment {

    @Bind(R.id.edt_real_name)
    EditText edtRealName;
    @Bind(R.id.iv_clear_name)
    ImageButton ivClearName;
    @Bind(R.id.edt_code_num)
    EditText edtCodeNum;
    @Bind(R.id.iv_clear_code_num)
    ImageButton ivClearCodeNum;
    @Bind(R.id.edt_child_name)
    EditText edtChildName;
    @Bind(R.id.iv_clear_child_name)
    ImageButton ivClearChildName;
    @Bind(R.id.edt_relation)
    EditText edtRelation;

    /**
     * Set by the host through setSchoolId and sent unchanged with the submission; it stays null if
     * never set.
     */
    private String schoolId;
    private Context mContext;
    private YxApi4Hrb yxApi;
    /**
     * Filled only from the picker result; resultId is sent as the guardian status, and both are
     * passed back to the picker to preselect the current choice.
     */
    private String resultName, resultId;

    private LoadingDialog mLoadingDialog;
    /**
     * Kept so onDestroyView can cancel an upload still in flight.
     */
    private Subscription mSubmitSubscription;

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment machinery adds the returned view.
        View view = inflater.inflate(R.layout.fragment_par_relation_hand, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the fields are non-null here; it also relies on mContext, which
        // onAttach sets earlier.
        initView();
    }

    private void initView() {
        // A stored name is shown and the field disabled, so a returning parent cannot change it.
        String realname = Spf4RefreshUtils.getNickName(mContext);
        if (!StringUtils.isBlank(realname)) {
            // Submit rejects names shorter than 2 characters, so a one-letter stored name such as
            // "A" becomes "A " (length 2) to pass that check; submit trims it back to "A".
            if (realname.length() < 2) {
                realname += " ";
            }
            edtRealName.setText(realname);
            // Hidden because the field is disabled; the watcher added below would otherwise show
            // it for non-empty text.
            ivClearName.setVisibility(View.INVISIBLE);
            edtRealName.setEnabled(false);
        }
        mLoadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.uploading_data), R.style.loadingDialogStyle);
        yxApi = YxService4Hrb.createYxService4Yx();
        edtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each clear button is visible only while its field holds text; clearing the field
                // through the button hides it again.
                if (charSequence.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtCodeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    ivClearCodeNum.setVisibility(View.VISIBLE);
                } else {
                    ivClearCodeNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtChildName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    ivClearChildName.setVisibility(View.VISIBLE);
                } else {
                    ivClearChildName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept as the context; later code casts it to Activity for
        // transitions and error handling.
        mContext = getActivity();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the success or error callback from touching views that are about to be
        // unbound; the dialog is dismissed because neither callback will run now.
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
        // Clears the bound fields after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_select_relation, R.id.btn_submit_info, R.id.iv_clear_name, R.id.iv_clear_code_num, R.id.iv_clear_child_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_info://提交手动关联信息到服务器
                // Blocks submission when any field is empty or the name is shorter than 2
                // characters; length is checked untrimmed, so "A " passes.
                if (edtRealName.getText().toString().equals("") || edtRealName.getText().toString().length() < 2 || edtCodeNum.getText().toString().equals("")
                        || edtChildName.getText().toString().equals("") || edtRelation.getText().toString().equals("")) {

                    new CustomBottomDialog.Builder(mContext)
                            .setType(1)
                            .setMind2Click("您填写的关联信息错误", R.color.gray_black, null)
                            .setBottomClick("知道了", R.color.black, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();

                } else {
                    // With no connection only a toast is shown and nothing is sent.
                    if (NetworkUtils.isNetwork(mContext)) {
                        mLoadingDialog.show();
                        ParentInfoModel parentInfomodel = new ParentInfoModel();
                        parentInfomodel.setGuardianName(edtRealName.getText().toString().trim());
                        parentInfomodel.setUsername(edtCodeNum.getText().toString());
                        parentInfomodel.setChildrenName(edtChildName.getText().toString());
                        // resultId is whatever the picker last returned.
                        parentInfomodel.setGuardianStatus(resultId);
                        parentInfomodel.setSchoolId(schoolId);
                        // The request runs on the io scheduler, and its result is delivered on the
                        // main thread so the callbacks can update the UI.
                        mSubmitSubscription = yxApi.putAppNewParInfo(parentInfomodel)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(stringResult -> {
                                    // Saving the name makes the next initView prefill and lock it.
                                    Spf4RefreshUtils.putNickName(mContext, parentInfomodel.getGuardianName());
                                    mLoadingDialog.dismiss();
                                    Intent it = new Intent();
                                    it.setClass(mContext, ParPerfectSucessAct.class);//完善关联信息成功
                                    // The success screen is opened with request code 1003, which
                                    // onActivityResult does not handle.
                                    startActivityForResult(it, 1003);
                                    ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }, throwable -> {
                                    mLoadingDialog.dismiss();
                                    // Failures are passed to the shared API error handler with the
                                    // host activity.
                                    ApiException4Hrb.exceptionHandlerNew((Activity) mContext, throwable);
                                });
                    } else {
                        ToastUtils.show(mContext, mContext.getString(R.string.network_fail));
                    }
                }
                break;
            case R.id.iv_clear_name:
                edtRealName.setText("");
                break;
            case R.id.iv_clear_code_num:
                edtCodeNum.setText("");
                break;
            case R.id.tv_select_relation:
                Intent intent = new Intent();
                intent.putExtra("titlename","选择家长身份");
                intent.putExtra("selectname","请选择监护人身份");
                // The extras set the picker's title and prompt, and its type 2 mode.
                intent.putExtra("type", 2);
                // The current choice is sent so the picker can show it as selected; both are null
                // before the first pick.
                intent.putExtra("resultId", resultId);
                intent.putExtra("resultName", resultName);
                intent.setClass(mContext, SelectAssociationIdentity.class);
                startActivityForResult(intent, 1002);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case R.id.iv_clear_child_name:
                edtChildName.setText("");
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result (request 1002) returned with result code 1004 is applied; any other
        // result leaves the relation unchanged.
        if (requestCode == 1002 && resultCode == 1004) {
            resultName = data.getStringExtra("resultName");
            resultId = data.getStringExtra("resultId");
            // If the picker returned no name, String.valueOf shows the text "null" rather than
            // throwing.
            edtRelation.setText(String.valueOf(resultName));
        }
    }

}
