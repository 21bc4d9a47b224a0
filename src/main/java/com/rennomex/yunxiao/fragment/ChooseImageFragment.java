/*
 * Shows the images picked so far in a grid whose state lives in the static Bimp lists, which can
 * change while the picker or preview screen is open. A tap opens either the picker or the preview
 * for that index. When the user comes back, onResume updates the grid and hands the listener the
 * current paths.
 */
package com.rennomex.yunxiao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.adapter.SendMsgImageAdapter;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.utils.camera.Bimp;
import com.rennomex.yunxiao.utils.camera.PhotoActivity;
import com.rennomex.yunxiao.utils.camera.TestPicActivity2;
import com.rennomex.yunxiao.view.GrapeGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问时选图片的面板：已选的图片(Bimp)后面跟一个添加格。添加格打开相册选图，点图片进入预览(可删除)。
 * 每次回到面板都把当前的图片路径交给ImagePathListener
 */
public class ChooseImageFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    private Context mContext;
    private SendMsgImageAdapter mAdapter;
    private ImagePathListener mImagePathListener;

    public ChooseImageFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the adapter and the intents started from the grid.
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_image, container, false);
        GrapeGridview gridView = (GrapeGridview) view.findViewById(R.id.gridView_choose_image);
        mAdapter = new SendMsgImageAdapter(mContext);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从相册或预览回来时，Bimp中的图片可能增加或减少
        mAdapter.update();
        if (mImagePathListener != null) {
            // A copy of Bimp.drr is passed, so the listener's list does not change when Bimp
            // changes later.
            mImagePathListener.onImagePathListener(new ArrayList<>(Bimp.drr));
        }
    }

    /**
     * 设置图片监听，图片有变化时回传所选图片的路径
     */
    public void setImagePathListener(ImagePathListener listener) {
        this.mImagePathListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell sits one past the last image: with two images, positions 0 and 1 preview
        // them and position 2 opens the picker.
        if (position == Bimp.bmp.size()) {
            startActivity(new Intent(mContext, TestPicActivity2.class));
        } else {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // The tapped position is passed as "ID"; it indexes the Bimp image list, since the add
            // cell was ruled out above.
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }

    /**
     * Receives the paths as an ArrayList.
     */
    public interface ImagePathListener {
        void onImagePathListener(List<String> pathList);
    }
}
