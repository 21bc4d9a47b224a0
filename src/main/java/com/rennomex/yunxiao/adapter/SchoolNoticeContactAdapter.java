/*
 * Shows a RecyclerView of contacts, each row with avatar, nickname, an optional duty line and a
 * check mark, and tracks the selected contacts in mlist. Rows are tagged with their position when
 * bound and share this adapter as click listener, so onClick forwards that position to the
 * registered listener. changeItem, checkAll and noCheckAll change the selection and then refresh
 * every row. Membership tests go through contains and remove, so they depend on
 * ContactNewRespModel's equals.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.beannew.ContactNewRespModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.RoundImageView;

import java.util.LinkedList;
import java.util.List;

public class SchoolNoticeContactAdapter extends RecyclerView.Adapter<SchoolNoticeContactAdapter.ViewHolder> implements View.OnClickListener{
    public Context mContext;
    public LayoutInflater mInflater;
    public List<ContactNewRespModel> mDatas;

    public  List<ContactNewRespModel> mlist;//被选中的

    /**
     * Unlike getCount, this does not guard against a null mDatas.
     */
    public Object getItem(int position){
        return mDatas.get(position);
    }
    /**
     * Returns 0 when no list is set, the same value as getItemCount.
     */
    public int getCount(){
        return mDatas==null?0:mDatas.size();
    }
    public int getChooseCount(){
        return mlist==null?0:mlist.size();
    }

    /**
     * Clearing first keeps mlist free of duplicates, so afterwards its size equals mDatas.size().
     */
    public void checkAll(){
        mlist.clear();
        mlist.addAll(mDatas);
        notifyDataSetChanged();
    }
    public void noCheckAll(){
        mlist.clear();
        notifyDataSetChanged();
    }
    /**
     * True when the selected count equals the contact count, for example 5 of 5. Two empty lists
     * also give true.
     */
    public boolean AllChooseChange(){
        return mDatas.size()==mlist.size();
    }
    /**
     * Toggles one contact: a selected one is removed and any other is appended at the end. All
     * rows then rebind so the check marks follow.
     */
    public void changeItem(int position){
        if (mlist.contains(mDatas.get(position))){
            mlist.remove(mDatas.get(position));
        }else {
            mlist.add(mDatas.get(position));
        }
        notifyDataSetChanged();
    }

public List<ContactNewRespModel> getDatas(){
    return mDatas;
}
public List<ContactNewRespModel> getList(){
    return mlist;
}

/**
 * Swaps only the list reference and returns this for chaining. mlist keeps its entries, and no
 * refresh is triggered here.
 */
public SchoolNoticeContactAdapter setDatas(List<ContactNewRespModel> mDatas){
    this.mDatas = mDatas;
    return this;
}

/**
 * mlist starts empty, so every row shows unchecked until the selection changes.
 */
public SchoolNoticeContactAdapter(Context mContext,List<ContactNewRespModel> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    mlist= new LinkedList<>();
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , int position);
    }

    /**
     * Receives clicks from every row view registered in onCreateViewHolder. Without a listener the
     * clicks are dropped.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    // 实现setOnItemClickListener方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listner) {
        this.mOnItemClickListener = listner;
    }


    @Override
    public SchoolNoticeContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_school_notice_contact_new, parent, false);
        SchoolNoticeContactAdapter.ViewHolder vh = new SchoolNoticeContactAdapter.ViewHolder(v);
        // One shared listener serves all rows; the clicked row's position comes from the tag set
        // in onBindViewHolder.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(SchoolNoticeContactAdapter.ViewHolder holder, final int position) {

        ContactNewRespModel contacts = mDatas.get(position);
        holder.nick.setText(contacts.getUserNick());
        holder.dec.setText(contacts.getDuties());
        // onClick passes on the position stored here, so it is renewed on every bind.
        holder.itemView.setTag(position);
        ImageUtils.showFaceDefaultImg(contacts.getAvatar(),holder.avatar);

           // An empty duty hides the line entirely (GONE). Visibility is set in both branches
           // because RecyclerView reuses row views.
           if (StringUtils.isEmpty(contacts.getDuties())){
               holder.dec.setVisibility(View.GONE);
           }else {
               holder.dec.setVisibility(View.VISIBLE);
           }

// The check icon reflects whether this contact is in mlist at bind time.
if (mlist.contains(mDatas.get(position))){
    holder.chooseimg.setBackgroundResource(R.drawable.checked_choose_class);
}else {
    holder.chooseimg.setBackgroundResource(R.drawable.check_choose_class);
}
    }
    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView  nick,dec;
        RoundImageView avatar;
        ImageView chooseimg;
        public ViewHolder(View itemView) {
            super(itemView);
            nick = (TextView) itemView.findViewById(R.id.tv_item_shcoolnotice_contact_name);
            avatar = (RoundImageView) itemView.findViewById(R.id
                    .img_item_shcoolnotice_contact_face);
            dec = (TextView) itemView.findViewById(R.id.tv_item_shcoolnotice_contact_duty);

            chooseimg= (ImageView) itemView.findViewById(R.id.img_item_shcoolnotice_contact_choose);
        }


    }
}
