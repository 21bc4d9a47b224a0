/*
 * Lists the schools passed in through the intent's serialized "schools" extra, one row per school
 * showing its nickname and a role icon chosen from the user type. onCreate inflates the layout and
 * binds lv_school before it builds the adapter, because the adapter is set on that field.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.Schools;
import com.rennomex.yunxiao.utils.MyAdapter;

import java.util.List;

public class OtherSchools extends BaseActivity{

    @Bind(R.id.lv_school) ListView lv_school;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_schools);
        ButterKnife.bind(this);
        // The extra is cast unchecked to List<Schools>, so the sender must put a serializable list
        // of Schools under this key.
        List<Schools> schoolList = (List<Schools>) getIntent().getSerializableExtra("schools");
        schoolAdapter adapter = new schoolAdapter(this,schoolList);
        lv_school.setAdapter(adapter);
        setTitle("学校列表");
    }
    @Override
    protected void backOnClick() {
        super.backOnClick();
        // Swaps in the right-side enter and exit animations for the pending transition after the
        // base back handling has run.
        overridePendingTransition(R.anim.into_right,R.anim.out_right);
    }

    public class schoolAdapter extends MyAdapter<Schools> {
        Context context;
        List<Schools> list;
        public schoolAdapter(Context context , List<Schools> list) {
            super(context,list);
            this.context = context;
            this.list = list;
        }
        @Override
        public int getContentView() {
            return R.layout.otherschoolnickadapter;
        }
        @Override
        public void onInitView(View view, int position) {
            TextView tv_schoolnick = (TextView)view.findViewById(R.id.tv_schools_nick_other);
            ImageView img_schoolnick = (ImageView)view.findViewById(R.id.img_schools_other);
            tv_schoolnick.setText(list.get(position).getSchoolNick());
            // Role icon by user type: "1" gives the teacher icon and "0" the guardian icon; any
            // other value, such as "2", falls back to pop_no.
            if (list.get(position).getTypeOfUser().equals("1")){
                img_schoolnick.setImageResource(R.drawable.role_teacher);
            }else if (list.get(position).getTypeOfUser().equals("0")){
                img_schoolnick.setImageResource(R.drawable.role_guardian);
            }else {
                img_schoolnick.setImageResource(R.drawable.pop_no);
            }

        }
    }
}
