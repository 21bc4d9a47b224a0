/*
 * Shows one question and lets the student answer it with text and picked pictures, reporting the
 * whole answer each time either changes. onViewCreated fills the edit box from the model before
 * attaching the text watcher, then wires the picture grid. Edits and picker results both lead into
 * report(), which builds a fresh answer model and an ordered map of picture parts and hands both
 * to the callback. The callback has to be set through setCallBack2 first, since report() drops
 * changes while it is null. mSelectPath is the single list shared by the grid adapter, the picker
 * and report().
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.OnLineWorkScanActNew;
import com.rennomex.yunxiao.camera.MultiImageSelector;
import com.rennomex.yunxiao.model.OnlineWorkAnswerModel;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.multiimageselector.ImageAdapter;
import com.rennomex.yunxiao.view.GrapeGridview;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 作答: a question answered in words and pictures (short answers, and notices that ask for a
 * reply). Every change reports the answer text and the picked pictures, as multipart parts, to
 * OnLineWorkScanActNew, which submits them when the page is left.
 */
public class OnlineWorkSecFragment extends OnlineWorkQuesFragment {

    /**
     * Every picture part is labelled with this type, whatever format the file actually has.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Matched in onActivityResult so that only the picker's result changes the selection.
     */
    private static final int REQUEST_IMAGE = 2;
    private OnLineWorkScanActNew.ContactInterface callBack;
    private EditText etAnswer;
    /**
     * Paths of the picked pictures in display order. It is only changed in place (clear and
     * addAll), so it stays the same object that was handed to the adapter and to selector.origin.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private ImageAdapter imgAdapter;

    public void setCallBack2(OnLineWorkScanActNew.ContactInterface callBack) {
        this.callBack = callBack;
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_work_sec, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showQues((TextView) view.findViewById(R.id.tv_sec_text), (GrapeGridview) view.findViewById(R.id.gv_sec_ques_imgs));
        etAnswer = (EditText) view.findViewById(R.id.et_sec_answer);
        // The saved answer is filled in before the watcher is added, so loading it does not itself
        // trigger a report.
        etAnswer.setText(StringUtils.nullStrToEmptyString(model.getAnswerText()));
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, including each keystroke, so the callback
                // is always given the latest full text.
                report();
            }
        });
        GrapeGridview gvAddImage = (GrapeGridview) view.findViewById(R.id.gv_sec_add_image);
        // The adapter receives the selection list itself and the same 9 that the picker is given
        // as its count.
        imgAdapter = new ImageAdapter(getContext(), mSelectPath, 9);
        gvAddImage.setAdapter(imgAdapter);
        gvAddImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The cell after the pictures adds more.
                if (position == mSelectPath.size()) {
                    MultiImageSelector selector = MultiImageSelector.create(getContext());
                    selector.showCamera(true);
                    selector.count(9);
                    selector.multi();
                    // The current selection is passed in so the picker opens with those pictures
                    // already chosen; its result then replaces the whole list.
                    selector.origin(mSelectPath);
                    selector.start(OnlineWorkSecFragment.this, REQUEST_IMAGE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null Intent leaves both the selection and the last reported
        // answer unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the whole selection, so the list is replaced.
            mSelectPath.clear();
            // If the result carries no list, the selection is left empty by the clear above, and
            // an answer with no pictures is reported.
            if (data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT) != null) {
                mSelectPath.addAll(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
            }
            imgAdapter.notifyDataSetChanged();
            report();
        }
    }

    private void report() {
        // Nothing is built without a callback. Changes made before setCallBack2 are lost, but the
        // next change after it sends the full current state.
        if (callBack == null) {
            return;
        }
        OnlineWorkAnswerModel answer = new OnlineWorkAnswerModel();
        answer.setQuesId(model.getQuesId());
        answer.setAnswerText(etAnswer.getText().toString());
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        // The map is rebuilt from scratch, so each report carries all current pictures in order. i
        // is the picture's place in mSelectPath, so missing files leave gaps: with three paths
        // whose second file is gone, the keys use 0pp.png and 2pp.png.
        for (int i = 0; i < mSelectPath.size(); i++) {
            File f = new File(mSelectPath.get(i));
            if (f.exists()) {
                // The key closes the part name and adds a file name, e.g. multipartFiles"; filename="0pp.png.
                map.put("multipartFiles\"; filename=\"" + i + "pp.png\"", RequestBody.create(MEDIA_TYPE_PNG, f));
            }
        }
        callBack.callBackByWork(answer, map, 1);
    }
}
