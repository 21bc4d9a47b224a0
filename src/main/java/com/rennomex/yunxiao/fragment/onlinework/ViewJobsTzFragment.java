/*
 * Shows a homework notice: a caller hands in a JobContentSimpleModel through setData, and once the
 * view exists onViewCreated writes its order and text into two text views and, when it carries
 * attachments, lists their URLs in an image grid. Tapping a grid cell opens ImagePagerActivity on
 * the whole URL array at that index. View fields are bound with ButterKnife on creation and
 * released in onDestroyView.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.ImagePagerActivity;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.JobContentSimpleModel;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.ImageShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */

public class ViewJobsTzFragment extends BaseFragment2 {



    private Context mContext;
    @Bind(R.id.tv_view_jobs_tongzhi)
    TextView tvViewJobsTongzhi;
    @Bind(R.id.tv_view_jobs_tongzhi_content)
    TextView tvViewJobsTongzhiContent;
    @Bind(R.id.gv_jobs_tongzhi)
    GrapeGridview gvJobsTongzhi;
    private JobContentSimpleModel contentModel;
    /**
     * Attachment URLs in grid order; the click handler reads this list, so cell position n maps to
     * urlList.get(n).
     */
    private List<String> urlList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_jobs_tz, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a model set beforehand the views keep their layout defaults, and setting data
        // later does not refresh them.
        if (contentModel != null) {
            tvViewJobsTongzhi.setText(contentModel.getQuesOrder() + " 这是一个作业通知，请同学们好好阅读");
            // The 图片： label and the grid are used only when there is at least one attachment; an
            // empty or null list shows the plain text alone.
            if (contentModel.getQuesArticle() != null && contentModel.getQuesArticle().size() > 0) {
                tvViewJobsTongzhiContent.setText(contentModel.getQuesText() + "\n" + "\n" + "图片：");
                urlList = new ArrayList<>();
                for (int i = 0; i < contentModel.getQuesArticle().size(); i++) {
                    urlList.add(contentModel.getQuesArticle().get(i).getUrl());
                }
                ImageShowAdapter imgAdapter = new ImageShowAdapter(getContext(), urlList);
                gvJobsTongzhi.setAdapter(imgAdapter);
                gvJobsTongzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: with three URLs and a tap on the second cell, the pager gets a
                        // three-element array and index 1.
                        String[] arr = urlList.toArray(new String[]{});
                        startImagePagerActivity(position, arr);
                    }
                });
            } else {
                tvViewJobsTongzhiContent.setText(contentModel.getQuesText());
            }
        }

    }
    private void startImagePagerActivity(int position, String[] imageUrls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras: image_urls holds the full array and image_index the position to show first.
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    public void setData(JobContentSimpleModel jobContentSimpleModel) {
        this.contentModel = jobContentSimpleModel;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds again on the root view returned by the base class, so the fields point into that
        // view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
