/*
 * Lists the documents attached to a homework item. setData stores a JobContentSimpleModel;
 * onViewCreated then sets a title from its order number and feeds its article list to MyAdapter,
 * which renders one row per article with a type icon and name. The adapter holds the model's list
 * itself rather than a copy, and ButterKnife binding is set on view creation and cleared in
 * onDestroyView.
 */
package com.rennomex.yunxiao.fragment.onlinework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragment2;
import com.rennomex.yunxiao.model.JobContentSimpleModel;
import com.rennomex.yunxiao.utils.ImageUtils;

import java.util.List;

/**
 * 文档
 */

public class ViewJobsWdFragment extends BaseFragment2 {

    private Context mContext;
    @Bind(R.id.tv_view_jobs_yuedu)
    TextView tvViewJobsYuedu;
    @Bind(R.id.lv_view_jobs_yuedu)
    ListView lvViewJobsYuedu;
    private JobContentSimpleModel contentModel;
    private MyAdapter myAdapter;

    /**
     * Caches one row's child views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        ImageView img_yuedu;
        TextView tv_yuedu_title;
        TextView tv_yuedu_time;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    protected View initializeView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_jobs_wd, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires setData before the view is created and a non-null article list; an empty list
        // still sets the title and yields zero rows.
        if (contentModel != null && contentModel.getQuesArticle() != null) {
            tvViewJobsYuedu.setText(contentModel.getQuesOrder() + " 阅读文档");
            myAdapter = new MyAdapter(contentModel.getQuesArticle());
            lvViewJobsYuedu.setAdapter(myAdapter);
        }
    }
    /**
     * Only stores the model; call it before the view is created, as nothing redraws afterwards.
     */
    public void setData(JobContentSimpleModel jobContentSimpleModel) {
        this.contentModel = jobContentSimpleModel;
    }

    private class MyAdapter extends BaseAdapter {

        /**
         * Same list object as the model's article list, so changes to it show once the adapter is
         * notified.
         */
        List<JobContentSimpleModel.QuesArticleBean> modelLists;

        public MyAdapter(List<JobContentSimpleModel.QuesArticleBean> modelList) {
            this.modelLists = modelList;
        }

        @Override
        public int getCount() {
            return modelLists.size();
        }

        @Override
        public JobContentSimpleModel.QuesArticleBean getItem(int i) {
            return modelLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row position serves as the id, since items carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // Inflates and tags a new row only when the ListView has none to recycle; otherwise
            // reuses the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.fragment_online_work_third_item, null);
                holder.img_yuedu = (ImageView) convertView
                        .findViewById(R.id.img_yuedu);
                holder.tv_yuedu_title = (TextView) convertView.findViewById(R.id.tv_yuedu_title);
                holder.tv_yuedu_time = (TextView) convertView.findViewById(R.id.tv_yuedu_time);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The icon resource comes from ImageUtils.getSuffix on the article name, and the time
            // line is hidden for every row.
            holder.img_yuedu.setImageResource(ImageUtils.getSuffix(getItem(i).getArticle_name()));
            holder.tv_yuedu_title.setText(getItem(i).getArticle_name());
            holder.tv_yuedu_time.setVisibility(View.GONE);
            return convertView;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
