/*
 * Screen where the user writes a question, can attach images and a point value, then moves on to
 * label selection. onCreate binds the views, builds the image and point panels and hands them to a
 * FragmentInputDetector, which switches the panel shown in the shared container through
 * replaceFragment. The panels report back through onImagePathListener and onPointListener, which
 * fill pathList and point. onClick puts those values and the text into the Intent for
 * ChooseLabelActivity. onDestroy clears the static Bimp image state, the photo directory and the
 * saved photo path.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.ChooseImageFragment;
import com.rennomex.yunxiao.fragment.ChoosePointFragment;
import com.rennomex.yunxiao.utils.FileUtils;
import com.rennomex.yunxiao.utils.FragmentInputDetector;
import com.rennomex.yunxiao.utils.KeyboardUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.utils.camera.Bimp;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionAct extends BaseActivity implements FragmentInputDetector.ReplaceFragmentCallback,
        ChooseImageFragment.ImagePathListener, ChoosePointFragment.PointListener, View.OnClickListener {


    @Bind(R.id.edit_ask_question)
    EditText mEditAskQuestion;
    @Bind(R.id.photo_ask_question)
    RelativeLayout mPhotoAskQuestion;
    @Bind(R.id.point_ask_question)
    RelativeLayout mPointAskQuestion;
    @Bind(R.id.rel_ask_question)
    LinearLayout mRelAskQuestion;
    @Bind(R.id.framelayout_ask_question)
    LinearLayout mFramelayoutAskQuestion;
    @Bind(R.id.image_num_ask_question)
    TextView mImageNumAskQuestion;
    @Bind(R.id.ask_help_ask_question)
    LinearLayout askHelpAskQuestion;
    @Bind(R.id.ll_ask_question)
    LinearLayout llAskQuestion;
    @Bind(R.id.back_ask_question)
    LinearLayout backAskQuestion;
    @Bind(R.id.next_ask_question)
    LinearLayout nextAskQuestion;

    /**
     * Latest image paths reported by the image panel; it starts as an empty list, so the next
     * button can send a list even when no image was chosen.
     */
    private List<String> pathList;
    /**
     * Value reported by the point panel; it stays 0 until onPointListener is called.
     */
    private int point;

    ChooseImageFragment mImageFragment;
    ChoosePointFragment mPointFragment;
    private FragmentManager manager;
    private FragmentInputDetector detector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // Binding must come before any use of the @Bind fields below, which are null until then.
        ButterKnife.bind(this);

        pathList = new ArrayList<>();

        // Both panels are created before the detector is built, because the photo and point
        // buttons are bound to these same instances.
        mImageFragment = new ChooseImageFragment();
        mPointFragment = new ChoosePointFragment();
        manager = getSupportFragmentManager();

        // Fills the editor with any text passed in under the content extra.
        mEditAskQuestion.setText(getIntent().getStringExtra("content"));

        backAskQuestion.setOnClickListener(this);
        nextAskQuestion.setOnClickListener(this);

        mEditAskQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the limit notice on every change while the text is 500 characters or
                // longer; the text itself is not cut here.
                if (s.length() >= 500) {
                    ToastUtils.show(AskQuestionAct.this, getString(R.string.edit_ask_question));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        detector = FragmentInputDetector.with(this)
                .setEmotionView(mFramelayoutAskQuestion)
                .bindToEditText(mEditAskQuestion)
                .bindToContent(mEditAskQuestion)
                .bindToPhotoButton(mPhotoAskQuestion, mImageFragment)
                .bindToPointButton(mPointAskQuestion, mPointFragment)
                .build();

        detector.setReplaceFragmentCallback(this);
        mImageFragment.setImagePathListener(this);
        mPointFragment.setPointListener(this);

        // On the first question the help overlay is shown; tapping it stores the flag as false,
        // hides the overlay and only then opens the keyboard on the editor.
        if (Spf4RefreshUtils.isFirstAsk(this)) {
            askHelpAskQuestion.setVisibility(View.VISIBLE);
            askHelpAskQuestion.setOnClickListener(v -> {
                Spf4RefreshUtils.putFirstAsk(this, false);
                askHelpAskQuestion.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(this, mEditAskQuestion);
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is kept hidden while the first-question flag is still set or either panel
        // is visible; otherwise only the resize mode is set, leaving the keyboard state to the
        // system.
        if (Spf4RefreshUtils.isFirstAsk(this) || mImageFragment.isVisible() || mPointFragment.isVisible()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    public void replaceFragment(boolean isReplace, Fragment fragment) {
        if (fragment instanceof ChooseImageFragment) {
            if (isReplace) {
                manager.beginTransaction().replace(R.id.framelayout_ask_question, mPointFragment).commit();
            } else {
                manager.beginTransaction().replace(R.id.framelayout_ask_question, mImageFragment).commit();
            }
        } else if (fragment instanceof ChoosePointFragment) {
            if (isReplace) {
                manager.beginTransaction().replace(R.id.framelayout_ask_question, mImageFragment).commit();
            } else {
                manager.beginTransaction().replace(R.id.framelayout_ask_question, mPointFragment).commit();
            }
        }
    }

    @Override
    public void onImagePathListener(List<String> pathList) {
        this.pathList = pathList;
        // With three paths the badge shows 3; an empty list hides it with INVISIBLE, which keeps
        // its layout space, and clears the text.
        if (pathList.size() > 0) {
            mImageNumAskQuestion.setVisibility(View.VISIBLE);
            mImageNumAskQuestion.setText(pathList.size() + "");
        } else {
            mImageNumAskQuestion.setVisibility(View.INVISIBLE);
            mImageNumAskQuestion.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard each time the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(this, mEditAskQuestion);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bimp holds static image lists, so they are emptied and max reset when this screen ends;
        // without this they would keep their contents after the screen is gone.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.deleteDir();
        SpfUtils.putPhotoPath(this, "");
    }

    @Override
    public void onPointListener(int point) {
        this.point = point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ask_question:
                finish();
                break;
            case R.id.next_ask_question:
                // Next goes ahead only with non-empty text; the text, image paths and point go out
                // as the content, imageList and point extras, and empty text shows a notice
                // instead.
                if (!StringUtils.isEmpty(mEditAskQuestion.getText().toString())) {
                    Intent intent = new Intent(this, ChooseLabelActivity.class);
                    intent.putExtra("content", mEditAskQuestion.getText().toString());
                    intent.putStringArrayListExtra("imageList", (ArrayList<String>) pathList);
                    intent.putExtra("point", point);
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, getString(R.string.cotent_empty_ask_question));
                }
                break;
            default:
                break;
        }
    }
}
