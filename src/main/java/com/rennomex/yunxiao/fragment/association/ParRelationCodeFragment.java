/*
 * Form for linking a parent to a school: the user enters a verification code, a name and a
 * guardian relationship, then submits them. initView fills in and locks the name from the stored
 * nickname, and sets up watchers that show each clear button only while its field has text. The
 * relation picker returns its id and name through onActivityResult. Submit checks the fields,
 * builds a ParentInfoCodeModel with the schoolId set earlier, and sends it. On success it saves
 * the name as the nickname and opens the success screen. A request still pending is cancelled in
 * onDestroyView.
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
import com.rennomex.yunxiao.model.ParentInfoCodeModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParRelationCodeFragment extends BaseFragment {
    private Context mContext;
    private LoadingDialog mLoadingDialog;
    private Subscription mSubmitSubscription;
    /**
     * Given by the host through setSchoolId and sent with the form as is; stays null if that is
     * never called.
     */
    private String schoolId;
    /**
     * Filled only from the relation picker's result and passed back to the picker each time it is
     * opened.
     */
    private String resultName;
    private String resultId;
    private YxApi4Hrb yxApi;

    @Override
    protected View initializeView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_par_relation_code, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        String nickName = Spf4RefreshUtils.getNickName(mContext);
        if (!StringUtils.isBlank(nickName)) {
            // Pad one-character names so they pass the two-character check on submit
            if (nickName.length() < 2) {
                nickName = nickName + " ";
            }
            edtRealName.setText(nickName);
            // These run after setText because setText fires the name watcher, which would
            // otherwise leave the clear button visible beside a field that cannot be edited.
            ivClearName.setVisibility(View.INVISIBLE);
            edtRealName.setEnabled(false);
        }
        // One dialog is created per view and reused by each submit.
        mLoadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.uploading_data), R.style.loadingDialogStyle);
        yxApi = YxService4Hrb.createYxService4Yx();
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
        edtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
    }

    /**
     * Must be called before submit, since the stored value goes straight into the request model.
     */
    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is dismissed here only when a request was still pending, since that
        // is the only time it can be showing.
        if (mSubmitSubscription != null && !mSubmitSubscription.isUnsubscribed()) {
            mSubmitSubscription.unsubscribe();
            mLoadingDialog.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Bind(R.id.edt_code_num)
    EditText edtCodeNum;
    @Bind(R.id.iv_clear_code_num)
    ImageButton ivClearCodeNum;
    @Bind(R.id.edt_real_name)
    EditText edtRealName;
    @Bind(R.id.iv_clear_name)
    ImageButton ivClearName;
    @Bind(R.id.edt_relation)
    EditText edtRelation;

    @OnClick({R.id.btn_submit_info, R.id.iv_clear_code_num, R.id.tv_select_relation, R.id.iv_clear_name})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_info:
                // Blocks submit when the code, name or relation is empty or the name is shorter
                // than 2 characters; a padded one-letter name such as "A " passes because its
                // length is 2.
                if (edtCodeNum.getText().toString().equals("") || edtRealName.getText().toString().equals("")
                        || edtRealName.getText().toString().length() < 2 || edtRelation.getText().toString().equals("")) {
                    new CustomBottomDialog.Builder(mContext).setType(1)
                            .setMind2Click("您填写的关联信息错误", R.color.gray_black, null)
                            .setBottomClick("知道了", R.color.black, (dialog1, which) -> dialog1.dismiss())
                            .show();

                    return;
                }
                if (NetworkUtils.isNetwork(mContext)) {
                    mLoadingDialog.show();
                    ParentInfoCodeModel parentInfoCodeModel = new ParentInfoCodeModel();
                    parentInfoCodeModel.setSchoolId(schoolId);
                    // The name is trimmed here, so "A " is sent and saved as "A"; the next
                    // initView pads it again before showing it.
                    parentInfoCodeModel.setGuardianName(edtRealName.getText().toString().trim());
                    // The guardian status sent is the id from the picker, not the text shown in
                    // the relation field.
                    parentInfoCodeModel.setGuardianStatus(resultId);
                    parentInfoCodeModel.setVerificationCode(edtCodeNum.getText().toString());
                    mSubmitSubscription = yxApi.putAppNewParCodeInfo(parentInfoCodeModel)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(stringResult -> {
                                // Saving the name means the next time the form opens, initView
                                // pre-fills and locks it.
                                Spf4RefreshUtils.putNickName(mContext, parentInfoCodeModel.getGuardianName());
                                mLoadingDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(mContext, ParPerfectSucessAct.class);
                                // onActivityResult only acts on request 1002, so nothing is done
                                // here when the success screen returns.
                                startActivityForResult(intent, 1003);
                                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            }, throwable -> {
                                mLoadingDialog.dismiss();
                                ApiException4Hrb.exceptionHandlerNew((Activity) mContext, throwable);
                            });
                } else {
                    ToastUtils.show(mContext, mContext.getString(R.string.network_fail));
                }
                break;
            case R.id.iv_clear_name:
                // Clearing the text fires the watcher, which hides this clear button again.
                edtRealName.setText("");
                break;
            case R.id.iv_clear_code_num:
                edtCodeNum.setText("");
                break;
            case R.id.tv_select_relation:
                // Opens the picker in type 2 with the current selection so the user can change it.
                Intent intent = new Intent();
                intent.putExtra("titlename", "选择家长身份");
                intent.putExtra("selectname", "请选择监护人身份");
                intent.putExtra("type", 2);
                intent.putExtra("resultId", resultId);
                intent.putExtra("resultName", resultName);
                intent.setClass(mContext, SelectAssociationIdentity.class);
                startActivityForResult(intent, 1002);
                ((Activity) mContext).overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1004 result from the picker request is used; String.valueOf shows a missing name
        // as the text "null".
        if (requestCode == 1002 && resultCode == 1004) {
            resultName = data.getStringExtra("resultName");
            resultId = data.getStringExtra("resultId");
            edtRelation.setText(String.valueOf(resultName));
        }
    }
}
