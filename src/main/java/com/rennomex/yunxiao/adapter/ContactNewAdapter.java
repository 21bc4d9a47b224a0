/*
 * Shows contacts in a RecyclerView, each row holding a nickname, a second text line and an avatar.
 * onCreateViewHolder inflates a row and registers the adapter itself as that row's click listener.
 * onBindViewHolder fills the row and stores its ContactNewRespModel as the view tag, and onClick
 * reads that tag back to pass the model to the listener given to setOnItemClickListener. The
 * contactType string passed to the constructor decides which field goes into which text view.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.List;

public class ContactNewAdapter extends RecyclerView.Adapter<ContactNewAdapter.ViewHolder> implements View.OnClickListener {
    protected Context mContext;
    protected List<ContactNewRespModel> mDatas;
    protected LayoutInflater mInflater;

    /**
     * Compared with "parent" on every bind, so it must not be null.
     */
    private String contactType;

    public ContactNewAdapter(Context mContext, List<ContactNewRespModel> mDatas, String ConstactType) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
        this.contactType = ConstactType;
        // The image loader is set up here, before onBindViewHolder loads any avatar through
        // ImageUtils.
        ImageUtils.initImageLoader(mContext);
    }

    public List<ContactNewRespModel> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the list reference and returns this for chaining; nothing here refreshes the
     * view, so the caller has to notify the adapter itself.
     */
    public ContactNewAdapter setDatas(List<ContactNewRespModel> datas) {
        mDatas = datas;
        return this;
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ContactNewRespModel data);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set. The tag is the model stored by the latest
        // onBindViewHolder, so a recycled row reports the contact it currently shows.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            //Attention！！！Here uses getTag() to get the data on purpose
            mOnItemClickListener.onItemClick(v, (ContactNewRespModel) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ContactNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //将创建的View注册点击事件
        //Register the click event for the created View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_new, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ContactNewAdapter.ViewHolder holder, int position) {

        ContactNewRespModel contacts = mDatas.get(position);


        holder.nick.setText(contacts.getUserNick());
        // For "parent", dec shows the nickname and nick shows the duties, or nick is hidden when
        // duties are blank. For any other type, nick shows the nickname and dec shows the duties,
        // or dec is hidden; e.g. type "teacher" with blank duties leaves only the nickname
        // visible.
        if (contactType.equals("parent")) {
            holder.dec.setText(contacts.getUserNick());
            if (StringUtils.isBlank(contacts.getDuties())) {
                holder.nick.setVisibility(View.GONE);
            } else {
                holder.nick.setVisibility(View.VISIBLE);
                holder.nick.setText(contacts.getDuties());
            }
        } else {
            holder.nick.setText(contacts.getUserNick());
            if (StringUtils.isBlank(contacts.getDuties())) {
                holder.dec.setVisibility(View.GONE);
            } else {
                holder.dec.setVisibility(View.VISIBLE);
                holder.dec.setText(contacts.getDuties());
            }
        }


        //设置数据到tag上，需要时可以取出来使用
        //Set the data to tag if it will be set to an component
        holder.itemView.setTag(contacts);

        //加载客户头像
        ImageUtils.showFaceDefaultImg(contacts.getAvatar(),holder.avatar);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * Looks up the three child views once per inflated row so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nick;
        TextView dec;
        RoundImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            nick = (TextView) itemView.findViewById(R.id.nick_contact);
            avatar = (RoundImageView) itemView.findViewById(R.id.avatar_contact);
            dec = (TextView) itemView.findViewById(R.id.dec_contact);
        }
    }
}
