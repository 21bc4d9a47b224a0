/*
 * Builds and shows modal dialogs whose layout and behaviour depend on an integer type set on the
 * Builder. The types are a text-input prompt (1), a two-image flip animation (2), a child picker
 * filled from the local children table (3), a choice between two clock-in modes (4), a read-only
 * summary of a ClockModel (5), and a plain layout for any other value. Builder setters only store
 * values. create() inflates the layout for mType and wires the stored cancel and submit listeners
 * to its views, and show() calls create(), sizes the window and displays it. No handler here
 * dismisses the dialog, so listeners receive it and must close it themselves.
 */
package com.rennomex.yunxiao.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.YeyChildAdapter;
import com.rennomex.yunxiao.db.beannew.ChildrenNewRespModel;
import com.rennomex.yunxiao.db.daonew.ChildrenNewDao;
import com.rennomex.yunxiao.model.ClockModel;
import com.rennomex.yunxiao.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * Holds settings between setter calls. Handlers built in create() also write mStudentId and
     * typeName, so a builder reused for a second create() starts from the last selection made in
     * the first dialog.
     */
    public static class Builder {
        private int mType;
        private ClockModel clockModel;
        private Context mContext;
        private int mGravity;
        private int imageResource;
        private String mTitle;
        /**
         * Starts as the title; for type 4 it is overwritten with whichever mode the user currently
         * has selected.
         */
        private String typeName;
        private DialogInterface.OnClickListener mCancelClickListener;
        private OnSubmitClickListener mOnSubmitClickListener;
        /**
         * Entries of the form name + "===" + studentId, built by setSchoolId and shown by the type
         * 3 list; an entry's index is used as its list position.
         */
        private List<String> mStuIdList;
        /**
         * Student id handed to the submit listener in type 3. It is the first entry's id after
         * setSchoolId, replaced on each item tap, and null when the school has no children.
         */
        private String mStudentId;

        public Builder(Context context) {
            mContext = context;
        }

        // 设置Dialog的类型
        public Builder setType(int type) {
            mType = type;
            return this;
        }

        // 考勤
        public Builder setClockModel(ClockModel clockModel) {
            this.clockModel = clockModel;
            return this;
        }

        // 类型
        public Builder setTitle(String name) {
            this.typeName = name;
            this.mTitle = name;
            return this;
        }

        // 设置图片
        public Builder setImageResource(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        // 设置Dialog出现的位置
        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        /**
         * Loads the children of the given school through ChildrenNewDao on the calling thread and
         * replaces any previous list and selection. Call it before create() for type 3, since the
         * list adapter is built from mStuIdList.
         */
        public Builder setSchoolId(String schoolId) {

            // Keeps one list instance and clears it, so a second call drops the previous school's
            // children.
            if (mStuIdList == null) {
                mStuIdList = new ArrayList<String>();
            }
            mStuIdList.clear();

            // Reset first so a null or empty result leaves no id from an earlier school.
            mStudentId = null;
            ChildrenNewDao dao = new ChildrenNewDao(mContext);
            List<ChildrenNewRespModel> list = dao.queryToList(schoolId);

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Example: name X and id 42 give "X===42"; splitting on "===" later yields
                    // index 1, "42".
                    mStuIdList.add(list.get(i).getStudentName() + "===" + list.get(i).getStudentId());
                }
                // Preselects the first child so submitting without tapping the list still sends an
                // id.
                mStudentId = mStuIdList.get(0).split("===")[1];
            }

            return this;
        }

        public Builder setCancelClick(DialogInterface.OnClickListener cancelClickListener) {
            this.mCancelClickListener = cancelClickListener;
            return this;
        }

        /**
         * Builds a new dialog on each call. Listeners are attached only if they were set before
         * this call; setting one afterwards does not reach this dialog.
         */
        public CommonDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View contentView = null;

            // Created before the switch so every click handler can capture it and pass it to the
            // listeners.
            final CommonDialog customAlertDialog = new CommonDialog(mContext, R.style.CustomAlertDialog);

            // 根据不同type创建不同样式的dialog
            switch (mType) {
                case 1:
                    contentView = inflater.inflate(R.layout.dialog_common_type1_layout, null);

                    final EditText edtInput = (EditText) contentView.findViewById(R.id.edit_input);
                    TextView tvDialogCancel = (TextView) contentView.findViewById(R.id.dialog_cancel);
                    TextView tvDialogSubmit = (TextView) contentView.findViewById(R.id.dialog_submit);

                    // Without a cancel listener the cancel text gets no click handler.
                    if (mCancelClickListener != null)
                        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCancelClickListener.onClick(customAlertDialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });

                    if (mOnSubmitClickListener != null)
                        tvDialogSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the input with leading and trailing whitespace removed;
                                // empty input arrives as an empty string.
                                mOnSubmitClickListener.OnSubmitClick(customAlertDialog, edtInput.getText().toString().trim());
                            }
                        });
                    break;
                case 2:
                    contentView = inflater.inflate(R.layout.item_tfb_animation, null);
                    ImageView ivFrontAnswer = (ImageView) contentView.findViewById(R.id.iv_answer_back);
                    ImageView ivBackAnswer = (ImageView) contentView.findViewById(R.id.iv_answer_front);
                    AnimatorSet mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_out);
                    AnimatorSet mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_in);

                    // imageResource goes on the view found by R.id.iv_answer_front, which the
                    // anim_in set targets. The anim_out set targets the view found by
                    // R.id.iv_answer_back.
                    ivBackAnswer.setImageResource(imageResource);

                    // setCameraDistance works in pixels, so the distance scales with screen
                    // density; at density 3.0 it is 48000.
                    float scale = mContext.getResources().getDisplayMetrics().density * 16000;
                    ivBackAnswer.setCameraDistance(scale);
                    ivFrontAnswer.setCameraDistance(scale);

                    mRightOutSet.setTarget(ivFrontAnswer);
                    mLeftInSet.setTarget(ivBackAnswer);
                    // Both animations start here in create(), before the dialog is shown.
                    mRightOutSet.start();
                    mLeftInSet.start();

                    // Tapping the image is the only close path wired for this type.
                    if (mCancelClickListener != null)
                        ivBackAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCancelClickListener.onClick(customAlertDialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    break;
                case 3:
                    contentView = inflater.inflate(R.layout.dialog_you_er_yuan_layout, null);
                    final ListView lvChild = (ListView) contentView.findViewById(R.id.lv_child);
                    ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
                    ImageView ivSend = (ImageView) contentView.findViewById(R.id.iv_send);

                    if (mCancelClickListener != null)
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCancelClickListener.onClick(customAlertDialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });

                    if (mOnSubmitClickListener != null)
                        ivSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the currently selected id: the first child's by default, a
                                // tapped child's after a list tap, or null if setSchoolId found no
                                // children or was never called.
                                mOnSubmitClickListener.OnSubmitClick(customAlertDialog, mStudentId);
                            }
                        });

                    // Built from mStuIdList, so setSchoolId must have run before create() for the
                    // list to have rows.
                    final YeyChildAdapter yeyChildAdapter = new YeyChildAdapter(mContext, mStuIdList);
                    lvChild.setAdapter(yeyChildAdapter);
                    lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps the id part after "===" of the tapped entry and passes the
                            // position to the adapter's setChoose.
                            mStudentId = mStuIdList.get(position).split("===")[1];
                            yeyChildAdapter.setChoose(position);
                        }
                    });
                    break;
                case 4:
                    contentView = inflater.inflate(R.layout.dialog_common_type3_layout, null);
                    final CheckBox ckTradition = (CheckBox) contentView.findViewById(R.id.iv_tradition);
                    final CheckBox ckPeriod = (CheckBox) contentView.findViewById(R.id.iv_period);
                    final TextView tvBg = (TextView) contentView.findViewById(R.id.tv_bg);
                    TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                    TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);

                    // Requires setTitle to have been called before create(), because typeName is
                    // dereferenced here. Any title other than "时段打卡" (period clock-in) selects
                    // "传统打卡" (traditional clock-in). The pair therefore starts with exactly one
                    // box checked and typeName holding one of the two mode names.
                    if (typeName.equals("时段打卡")) // 设置初始值
                    {
                        typeName = "时段打卡";
                        ckPeriod.setChecked(true);
                        ckTradition.setChecked(false);
                        tvBg.setBackgroundResource(R.drawable.img_period_text_bg1);
                        tvBg.setText("设定签到时间段，在设定的时间段内签到才会有效");
                    } else {
                        typeName = "传统打卡";
                        ckPeriod.setChecked(false);
                        ckTradition.setChecked(true);
                        tvBg.setBackgroundResource(R.drawable.img_period_text_bg2);
                        tvBg.setText("设定打卡周期以外的时间签到才会有效");
                    }


                    // The two check boxes act as a radio pair. A click forces the tapped box on,
                    // even if the tap had toggled it off, and turns the other off. It then updates
                    // typeName and the hint text and background.
                    ckTradition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ckTradition.setChecked(true);
                            ckPeriod.setChecked(false);
                            typeName = "传统打卡";
                            tvBg.setBackgroundResource(R.drawable.img_period_text_bg2);
                            tvBg.setText("设定打卡周期以外的时间签到才会有效");
                        }
                    });
                    ckPeriod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ckPeriod.setChecked(true);
                            ckTradition.setChecked(false);
                            typeName = "时段打卡";
                            tvBg.setBackgroundResource(R.drawable.img_period_text_bg1);
                            tvBg.setText("设定签到时间段，在设定的时间段内签到才会有效");
                        }
                    });

                    if (mCancelClickListener != null)
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCancelClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });

                    if (mOnSubmitClickListener != null)
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Submits the selected mode name; a blank typeName suppresses the
                                // callback.
                                if (!StringUtils.isBlank(typeName))
                                    mOnSubmitClickListener.OnSubmitClick(customAlertDialog, typeName);
                            }
                        });
                    break;
                case 5:
                    contentView = inflater.inflate(R.layout.dialog_common_type4_layout, null);
                    TextView tv_close = (TextView) contentView.findViewById(R.id.tv_close);
                    final TextView tv_daka_type = (TextView) contentView.findViewById(R.id.tv_daka_type);
                    final TextView tv_daka_num = (TextView) contentView.findViewById(R.id.tv_daka_num);

                    final TextView tv_1_daka = (TextView) contentView.findViewById(R.id.tv_1_daka);
                    final TextView tv_2_daka = (TextView) contentView.findViewById(R.id.tv_2_daka);
                    final TextView tv_3_daka = (TextView) contentView.findViewById(R.id.tv_3_daka);
                    final TextView tv_4_daka = (TextView) contentView.findViewById(R.id.tv_4_daka);
                    final TextView tv_5_daka = (TextView) contentView.findViewById(R.id.tv_5_daka);
                    final TextView tv_6_daka = (TextView) contentView.findViewById(R.id.tv_6_daka);

                    final TextView tv_daka_hanjia = (TextView) contentView.findViewById(R.id.tv_daka_hanjia);
                    final TextView tv_daka_shujia = (TextView) contentView.findViewById(R.id.tv_daka_shujia);
                    final TextView tv_daka_date = (TextView) contentView.findViewById(R.id.tv_daka_date);
                    final TextView tv_daka_shengxiao = (TextView) contentView.findViewById(R.id.tv_daka_shengxiao);

                    // The HTML renders the leading character in white, followed by the workday
                    // label. This text stays as is when clockModel is null.
                    String datePrefix = "<font color=\"#FFFFFF\">一</font>工作日：";

                    tv_daka_date.setText(Html.fromHtml(datePrefix));

                    if (clockModel != null) {
                        tv_daka_type.setText(String.valueOf("打卡方式：" + clockModel.getData1()));
                        tv_daka_num.setText(String.valueOf("打卡次数：" + clockModel.getData2()));

                        // Reveals one row per clock-in based on the count string. For example,
                        // "3次" (3 times) makes rows 1 to 3 visible. Any other value matches no
                        // case and leaves all six rows at their layout visibility, since rows are
                        // only ever made visible here.
                        switch (String.valueOf(clockModel.getData2())) {
                            case "6次":
                                tv_1_daka.setVisibility(View.VISIBLE);
                                tv_2_daka.setVisibility(View.VISIBLE);
                                tv_3_daka.setVisibility(View.VISIBLE);
                                tv_4_daka.setVisibility(View.VISIBLE);
                                tv_5_daka.setVisibility(View.VISIBLE);
                                tv_6_daka.setVisibility(View.VISIBLE);
                                break;
                            case "5次":
                                tv_1_daka.setVisibility(View.VISIBLE);
                                tv_2_daka.setVisibility(View.VISIBLE);
                                tv_3_daka.setVisibility(View.VISIBLE);
                                tv_4_daka.setVisibility(View.VISIBLE);
                                tv_5_daka.setVisibility(View.VISIBLE);
                                break;
                            case "4次":
                                tv_1_daka.setVisibility(View.VISIBLE);
                                tv_2_daka.setVisibility(View.VISIBLE);
                                tv_3_daka.setVisibility(View.VISIBLE);
                                tv_4_daka.setVisibility(View.VISIBLE);
                                break;
                            case "3次":
                                tv_1_daka.setVisibility(View.VISIBLE);
                                tv_2_daka.setVisibility(View.VISIBLE);
                                tv_3_daka.setVisibility(View.VISIBLE);
                                break;
                            case "2次":
                                tv_1_daka.setVisibility(View.VISIBLE);
                                tv_2_daka.setVisibility(View.VISIBLE);
                                break;
                            case "1次":
                                tv_1_daka.setVisibility(View.VISIBLE);
                                break;
                        }

                        // All six rows get their text even when not shown.
                        tv_1_daka.setText(String.valueOf("第1次打卡 (" + clockModel.getData3() + ")"));
                        tv_2_daka.setText(String.valueOf("第2次打卡 (" + clockModel.getData4() + ")"));
                        tv_3_daka.setText(String.valueOf("第3次打卡 (" + clockModel.getData5() + ")"));
                        tv_4_daka.setText(String.valueOf("第4次打卡 (" + clockModel.getData6() + ")"));
                        tv_5_daka.setText(String.valueOf("第5次打卡 (" + clockModel.getData7() + ")"));
                        tv_6_daka.setText(String.valueOf("第6次打卡 (" + clockModel.getData8() + ")"));

                        tv_daka_hanjia.setText(String.valueOf("寒假设置：" + clockModel.getData9()));
                        tv_daka_shujia.setText(String.valueOf("暑假设置：" + clockModel.getData10()));

                        // getData11 is appended to the prefix markup, so it is parsed as HTML as
                        // well.
                        tv_daka_date.setText(Html.fromHtml(datePrefix + clockModel.getData11()));

                        // A blank getData12 shows that the setting takes effect immediately.
                        if (!StringUtils.isBlank(clockModel.getData12()))
                            tv_daka_shengxiao.setText(String.valueOf("生效时间：" + clockModel.getData12()));
                        else
                            tv_daka_shengxiao.setText("生效时间：即刻生效");
                    }

                    if (mCancelClickListener != null)
                        tv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCancelClickListener.onClick(customAlertDialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
                    break;
                // Unknown types get the plain layout with no listeners attached.
                default:
                    contentView = inflater.inflate(R.layout.dialog_common_layout, null);
                    break;
            }
            // contentView is non-null here because every branch, including default, inflates one;
            // it fills the dialog in both directions.
            customAlertDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            return customAlertDialog;
        }

        /**
         * mContext must be an Activity, since it is cast to reach the window manager. Example: a
         * display 1080 pixels wide gives a dialog 972 pixels wide. The height keeps the window's
         * existing value, and the gravity comes from setGravity.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            // Outside taps do not close it; with the back key also consumed, closing is left to
            // the listeners.
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(mGravity);

            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.height = lp.height;
            p.width = (int) (d.getWidth() * 0.9);
            dialogWindow.setAttributes(p);

            dialog.show();
            return dialog;
        }

        public Builder setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
            this.mOnSubmitClickListener = onSubmitClickListener;
            return this;
        }

        /**
         * The text argument depends on the type: the trimmed input for 1, the selected student id
         * for 3, and the selected mode name for 4.
         */
        public interface OnSubmitClickListener {
            void OnSubmitClick(CommonDialog dialog, String text);
        }
    }

    /**
     * Consumes the back key so it never reaches the dialog's default cancel handling; every other
     * key goes to Dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
