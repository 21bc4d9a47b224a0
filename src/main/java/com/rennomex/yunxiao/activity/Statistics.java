/*
 * Shows a menu of seven statistics rows and opens the chosen report in WwwAct. initView reads the
 * school id, registers this activity as the click listener on each row, and fills each row's icon
 * and label through setLayoutData. onClick maps the clicked row id to a fixed title and an address
 * template from Config. Statis then formats that template with the stored school id and passes the
 * URL and the title to WwwAct as extras.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

public class Statistics extends BaseActivity implements View.OnClickListener {

    /**
     * School id read once in initView from Spf4RefreshUtils; every report address is formatted
     * with this value, so later clicks keep using the value read then.
     */
    String tempSchoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
    }

    @Override
    protected void initView() {
        tempSchoolId = Spf4RefreshUtils.getSchoolId(this);
        // The title arrives under the same "titlename" extra key that Statis uses when it launches
        // WwwAct.
        setTitle(getIntent().getStringExtra("titlename"));

        RelativeLayout zonglan = (RelativeLayout) findViewById(R.id.zonglan_layout_statis);
        zonglan.setOnClickListener(this);
        RelativeLayout banji = (RelativeLayout) findViewById(R.id.banji_layout_statis);
        banji.setOnClickListener(this);
        RelativeLayout jiaoshi = (RelativeLayout) findViewById(R.id.jiaoshi_layout_statis);
        jiaoshi.setOnClickListener(this);
        RelativeLayout xuesheng = (RelativeLayout) findViewById(R.id.xuesheng_layout_statis);
        xuesheng.setOnClickListener(this);
        RelativeLayout kaoqin = (RelativeLayout) findViewById(R.id.kaoqin_layout_statis);
        kaoqin.setOnClickListener(this);
        RelativeLayout chenjian = (RelativeLayout) findViewById(R.id.chenjian_layout_statis);
        chenjian.setOnClickListener(this);
        RelativeLayout wangzhan = (RelativeLayout) findViewById(R.id.wangzhan_layout_statis);
        wangzhan.setOnClickListener(this);

        setLayoutData(zonglan, R.drawable.zonglantongji, R.string.zonglan);
        setLayoutData(banji, R.drawable.banjitongji, R.string.banji);
        setLayoutData(jiaoshi, R.drawable.jiaoshitongji, R.string.jiaoshi);
        setLayoutData(xuesheng, R.drawable.xueshengtongji, R.string.xuesheng);
        setLayoutData(kaoqin, R.drawable.kaoqintongji, R.string.kaoqin);
        setLayoutData(chenjian, R.drawable.chenjiantongji, R.string.chenjian);
        setLayoutData(wangzhan, R.drawable.wangzhantongji, R.string.wangzhan);

    }

    /**
     * Each row holds an image and a title view under the same two ids, so the lookup is scoped to
     * mLayout; searching the whole activity would find only the first matching children. The icon
     * is forced visible before use.
     */
    private void setLayoutData(RelativeLayout mLayout, int imgId, int textId) {
        ImageView mImg = (ImageView) mLayout.findViewById(R.id.image_text_set);
        TextView mTv = (TextView) mLayout.findViewById(R.id.title_text_set);
        mImg.setImageResource(imgId);
        mImg.setVisibility(View.VISIBLE);
        mTv.setText(textId);
    }

    /**
     * String.format puts tempSchoolId in place of the template's format specifier: a template
     * ending in "id=%s" with school id "12" yields "id=12". Extra arguments are ignored, so a
     * template with no specifier passes through unchanged.
     */
    private void Statis(String titiname, String address) {
        Intent statis = new Intent(this, WwwAct.class);
        statis.putExtra("pagerUrl", String.format(address, tempSchoolId));
        statis.putExtra("titlename", titiname);
        startActivity(statis);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zonglan_layout_statis:
                Statis("总览", Config.SHUJUTONGJI_ZONGLAN);
                break;
            case R.id.banji_layout_statis:
                Statis("班级统计", Config.SHUJUTONGJI_BANJI);
                break;
            case R.id.jiaoshi_layout_statis:
                Statis("教师统计", Config.SHUJUTONGJI_JIAOSHI);
                break;
            case R.id.xuesheng_layout_statis:
                Statis("学生统计", Config.SHUJUTONGJI_XUESHENG);
                break;
            case R.id.kaoqin_layout_statis:
                Statis("考勤统计", Config.SHUJUTONGJI_KAOQIN);
                break;
            case R.id.chenjian_layout_statis:
                Statis("晨检统计", Config.SHUJUTONGJI_CHENJIAN);
                break;
            case R.id.wangzhan_layout_statis:
                Statis("网站统计", Config.SHUJUTONGJI_WANGZHAN);
                break;

            default:
                break;
        }
    }
}
