/*
 * Shows another user's profile. The name comes from the intent extras, and on every resume the
 * activity fetches zone data by username and fills in the avatar, background, level badge, counts,
 * interest tags and follow button. The follow button's text and selector follow isFlag, which
 * starts from the server status and changes only when a follow or unfollow request succeeds. Taps
 * on the message icon, the follow rows, the question row and the answer row first require login,
 * then open the matching screen with the username. initView must run before the fetch callback,
 * because the three count TextViews are assigned only in the setLayout helpers.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.Schools;
import com.rennomex.yunxiao.model.TagRepModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.roundedimageview.RoundedImageView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherZoneAct extends BaseActivity implements View.OnClickListener {
    TextView content_text_set;
    /**
     * Rebuilt from the response's tag list on every fetch that returns tags.
     */
    girViewAdapter adapter;
    @Bind(R.id.inter_text) TextView inter_text;
    @Bind(R.id.other_grid)GrapeGridview other_grid;
    @Bind(R.id.other_my_fragment_background) ImageView otherMyFragmentBackground;
    @Bind(R.id.other_bt_dao) TextView otherBtDao;
    @Bind(R.id.tv_guanzhu) TextView tvGuanzhu;
    @Bind(R.id.tv_fensi) TextView tvFensi;
    @Bind(R.id.other_face_my_fragment) RoundedImageView other_face_my_fragment;
    @Bind(R.id.other_num_my_fragment) ImageView other_num;
    @Bind(R.id.other_name_my_fragment) TextView other_name_my_fragment;
    /**
     * flag holds the follow status from the latest profile response. isFlag starts as a copy of it
     * and is then flipped by successful follow and unfollow calls, and onClick uses isFlag to
     * choose which request to send.
     */
    private boolean flag;
    /**
     * Shared by several onClick branches; each branch builds a fresh Intent before starting it.
     */
    private Intent intent;
    /**
     * username is the key for every request and for every screen opened from here. faceImg is
     * filled by the fetch and stays null until that fetch completes.
     */
    String username ;
    String userNick;
    String faceImg;
    @Bind(R.id.lin_guanzhu_other) LinearLayout lin_guanzhu_other;//关注行
    @Bind(R.id.lin_fensi_other) LinearLayout lin_fensi_other;//粉丝行
    @Bind(R.id.sixin_img)ImageView sixin_img;//私信
    private boolean isFlag;//是否关注
    /**
     * Count TextViews inside the question, answer and circle rows. The setLayout helpers in
     * initView assign them, and netDate writes to them.
     */
    TextView tv_question_num;
    TextView tv_answer_num;
    TextView tv_yxq_num;

    /**
     * Used by the follow and unfollow requests; netDate creates its own service instance instead.
     */
    YxApi yxService = YxService.createYxService();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_zone);

    }

    @Override
    protected void initView() {
        // Binding must come first, because every @Bind field used below, such as
        // other_name_my_fragment and otherBtDao, is null until it runs.
        ButterKnife.bind(this);
        // The caller must supply the username and userNick extras; username drives every later
        // request in this screen.
        username = getIntent().getStringExtra("username");
        userNick = getIntent().getStringExtra("userNick");
        setTitle(userNick);
        other_name_my_fragment.setText(userNick);
        // Starts the button in the not-following style, using the same three drawables that
        // netDate and netDelectFollow use, until the fetch reports the real status.
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.blue_bg), 10, 2);
        Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.blue_bg), 10, 2);
        Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 20);
        otherBtDao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
        otherBtDao.setOnClickListener(this);
        sixin_img.setOnClickListener(this);//私信按钮
        content_text_set = (TextView) findViewById(R.id.content_text_set);
        // The three rows are found from the activity, and then each setLayout helper searches
        // inside its own row. This is needed because the rows share the child ids image_text_set,
        // content_text_set and title_text_set.
        RelativeLayout question = (RelativeLayout) findViewById(R.id.other_question_layout_my_fragment);
        RelativeLayout answer = (RelativeLayout) findViewById(R.id.other_answer_layout_my_fragment);
        RelativeLayout yxq = (RelativeLayout) findViewById(R.id.other_yxq_layout_my_fragment);

        question.setOnClickListener(this);
        answer.setOnClickListener(this);
        lin_guanzhu_other.setOnClickListener(this);
        lin_fensi_other.setOnClickListener(this);
        yxq.setOnClickListener(this);


        // These calls assign tv_question_num, tv_answer_num and tv_yxq_num, which netDate writes
        // to, so they must run before any fetch callback.
        this.setLayoutQuestion(question, R.drawable.tiwenimg, R.string.my_question);
        this.setLayoutAnswer(answer, R.drawable.huidaimg, R.string.my_answer);
        this.setLayoutYunXiaoQuan(yxq, R.drawable.yxqimg, R.string.my_yxq);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, not just once, so the counts and follow status are refreshed
        // when the user returns from a list, chat or login screen.
        netDate();
    }

    private void netDate() {
        YxApi service = YxService.createYxService();
        // The request runs on the io scheduler, and each result passes through
        // YxService.flatResult before observeOn moves delivery to the main thread. The callback
        // needs the main thread because it touches views. Any error goes to
        // ApiException.exceptionHandler with this activity.
        service.getZoneRepModel(username)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zoneRepModel -> {
                    // Kept so that the chat screen opened from the message icon receives the
                    // avatar.
                    faceImg = zoneRepModel.getFaceIamge();
                    //加载缩略图
                    ImageUtils.showImageDefaultSImg(zoneRepModel.getBackground(),otherMyFragmentBackground);
                    ImageUtils.showFaceDefaultImg(zoneRepModel.getFaceIamge(), other_face_my_fragment);
                    // Level badge name: "Lv.3" lowercases to "lv.3" and loses every dot to become
                    // "lv3", which is then looked up as a drawable. A value without "Lv." shows
                    // lv1.
                    if(zoneRepModel.getLv().contains("Lv.")){
                        String levelName = zoneRepModel.getLv().toLowerCase().replace(".", "");
                        other_num.setImageResource(getResource(levelName));
                    }else{
                        other_num.setImageResource(getResource("lv1"));
                    }
                    // Concatenating with an empty string turns each count into a String for
                    // setText.
                    tv_question_num.setText("" + zoneRepModel.getCountOfQuestion());
                    tv_answer_num.setText("" + zoneRepModel.getCountOfAnswer());
                    tv_yxq_num.setText("" + zoneRepModel.getYxCircle());
                    tvGuanzhu.setText("" + zoneRepModel.getCountOfFollowTo());
                    tvFensi.setText("" + zoneRepModel.getCountOfFollowFrom());
                    // The button state is rebuilt from the server status on each fetch, which
                    // overrides any local change made by an earlier follow tap.
                    flag = zoneRepModel.isStatus();
                    isFlag = flag;
                    // When not following, the button shows the follow text in orange on the
                    // blue_bg drawables. When following, it shows the unfollow text in huise on
                    // the qian_huise drawables, matching what netPostFollow sets.
                    if (!flag) {
                        otherBtDao.setText("加关注");
                        otherBtDao.setTextColor(getResources().getColor(R.color.orange));
                        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.blue_bg), 10, 2);
                        Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.blue_bg), 10, 2);
                        Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 20);
                        otherBtDao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
                    } else {
                        otherBtDao.setText("取消关注");
                        otherBtDao.setTextColor(getResources().getColor(R.color.huise));
                        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.qian_huise), 10, 2);
                        Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.qian_huise), 10, 2);
                        Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.gray), 0, 20);
                        otherBtDao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));

                    }
                    // A null or empty tag list shows the inter_text placeholder and hides the
                    // grid; otherwise the grid is shown and gets a new adapter over the tags.
                    if(zoneRepModel.getLabel() == null  || zoneRepModel.getLabel().size() == 0){
                        inter_text.setVisibility(View.VISIBLE);
                        other_grid.setVisibility(View.GONE);
                    }else{
                        other_grid.setVisibility(View.VISIBLE);
                        inter_text.setVisibility(View.GONE);
                        adapter = new girViewAdapter(getApplication(), zoneRepModel.getLabel());
                        other_grid.setAdapter(adapter);
                    }
                }, throwable -> ApiException.exceptionHandler(this, throwable));
    }
    /**
     * Resolves a drawable name in this app's package to its resource id. Resources.getIdentifier
     * returns 0 when no drawable has that name, for example "lv99" when no such drawable exists.
     */
    public int getResource(String imageName){
        return getResources().getIdentifier(imageName , "drawable", getApplication().getPackageName());
    }
    @Override
    public void onClick(View v) {
        // Every branch except the circle row checks login first and sends a logged-out user to
        // LoginAct2 instead of the target screen.
        switch (v.getId()) {
            case R.id.sixin_img://私信
                if(LogAssociationUtils.unLogIn(this)){//判断登录
                    startActivity(new Intent(this, LoginAct2.class));
                }else{
                    // The chat screen receives the other user's username as userId, the fetched
                    // avatar, the nickname as title, and chatType 1.
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId",username);
                    intent.putExtra("faceImg",faceImg);
                    intent.putExtra("title",userNick);
                    intent.putExtra("chatType",1);
                    startActivity(intent);
                }
                break;
            case R.id.other_bt_dao://关注
                if(LogAssociationUtils.unLogIn(this)){//判断登录
                    startActivity(new Intent(this,LoginAct2.class));
                }else{
                    // isFlag picks the request: true unfollows and false follows. The label and
                    // isFlag change only in that request's success callback.
                    if (isFlag) {
                        netDelectFollow();

                    } else {
                        netPostFollow();
                    }
                }
                break;
            case R.id.lin_guanzhu_other://关注
                if(LogAssociationUtils.unLogIn(this)){//判断登录
                    startActivity(new Intent(this,LoginAct2.class));
                }else{
                    intent = new Intent(this,FansAct.class);
                    Bundle guanzhuBundle = new Bundle();
                    // The following row and the fans row open the same FansAct and differ only in
                    // pos, which is 0 here and 1 for fans. Both also pass the username whose lists
                    // are shown.
                    guanzhuBundle.putInt("pos", 0);
                    guanzhuBundle.putString("username",username);
                    intent.putExtras(guanzhuBundle);
                    startActivity(intent);
                }

                break;
            case R.id.lin_fensi_other://粉丝
                if(LogAssociationUtils.unLogIn(this)){//判断登录
                    startActivity(new Intent(this,LoginAct2.class));
                }else{
                    intent = new Intent(this,FansAct.class);
                    Bundle fensiBundle = new Bundle();
                    fensiBundle.putInt("pos",1);
                    fensiBundle.putString("username",username);
                    intent.putExtras(fensiBundle);
                    startActivity(intent);
                }

                break;
            case R.id.other_question_layout_my_fragment:
                if(LogAssociationUtils.unLogIn(this)){//判断登录
                    startActivity(new Intent(this,LoginAct2.class));
                }else{
                    intent = new Intent(this, QuestionAct.class);
                    intent.putExtra("username",username);
                    startActivity(intent);
                }
                break;
            case R.id.other_answer_layout_my_fragment:
                if(LogAssociationUtils.unLogIn(this)){//判断登录
                    startActivity(new Intent(this,LoginAct2.class));
                }else{
                    intent = new Intent(this, AnswerAct.class);
                    intent.putExtra("username",username);
                    startActivity(intent);
                }
                break;
            case R.id.other_yxq_layout_my_fragment:
                // The circle row opens nothing; it only shows a toast, with no login check.
                ToastUtils.show(this,getResources().getString(R.string.please_look_forward_to));
                break;

        }
    }

    private void netPostFollow() {
        // On success the button switches to the following style and isFlag becomes true, so the
        // next tap unfollows. Errors go to the shared exception handler, and this callback is
        // skipped.
        yxService.postFollow(username)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            otherBtDao.setText("取消关注");
                            otherBtDao.setTextColor(getResources().getColor(R.color.huise));
                            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.qian_huise), 10, 2);
                            Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.qian_huise), 10, 2);
                            Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.gray), 0, 20);
                            otherBtDao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
                            isFlag = true;
                        },
                        throwable -> ApiException.exceptionHandler(this, throwable));
    }

    private void netDelectFollow() {
        // Mirror of netPostFollow: on success the button returns to the not-following style and
        // isFlag becomes false.
        yxService.cancelFollow(username)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            otherBtDao.setText("加关注");
                            otherBtDao.setTextColor(getResources().getColor(R.color.orange));
                            Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.blue_bg), 10, 2);
                            Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.blue_bg), 10, 2);
                            Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.huise), 0, 20);
                            otherBtDao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pressed, disabled));
                            isFlag = false;
                        },
                        throwable -> ApiException.exceptionHandler(this, throwable));
    }


    /*
     * 问题
     */
    private void setLayoutQuestion(RelativeLayout layout, int img, int stringRes) {
        // Searches within the given row, so the icon, count and title it finds belong to that row
        // only. The count view is stored in tv_question_num and made visible for netDate to fill.
        ImageView icon = (ImageView) layout.findViewById(R.id.image_text_set);
        tv_question_num = (TextView) layout.findViewById(R.id.content_text_set);
        icon.setImageDrawable(getResources().getDrawable(img));
        TextView title = (TextView) layout.findViewById(R.id.title_text_set);
        title.setText(stringRes);
        tv_question_num.setVisibility(View.VISIBLE);
    }
    /*
     * 回答
     */
    private void setLayoutAnswer(RelativeLayout layout, int img, int stringRes) {
        // Same lookup as setLayoutQuestion, but this stores the row's count view in tv_answer_num.
        ImageView icon = (ImageView) layout.findViewById(R.id.image_text_set);
        tv_answer_num = (TextView) layout.findViewById(R.id.content_text_set);
        TextView title = (TextView) layout.findViewById(R.id.title_text_set);
        icon.setImageDrawable(getResources().getDrawable(img));
        title.setText(stringRes);
        tv_answer_num.setVisibility(View.VISIBLE);
    }
    /*
     * 云校圈
     */
    private void setLayoutYunXiaoQuan(RelativeLayout layout, int img, int stringRes) {
        // Same again for the circle row, storing its count view in tv_yxq_num, which netDate fills
        // from getYxCircle.
        ImageView icon = (ImageView) layout.findViewById(R.id.image_text_set);
        tv_yxq_num = (TextView) layout.findViewById(R.id.content_text_set);
        TextView title = (TextView) layout.findViewById(R.id.title_text_set);
        icon.setImageDrawable(getResources().getDrawable(img));
        title.setText(stringRes);
        tv_yxq_num.setVisibility(View.VISIBLE);
    }

    /**
     * Grid adapter for the interest tags: each cell shows the text of the tag at its position,
     * read from the list kept in mList.
     */
    class girViewAdapter extends MyAdapter<TagRepModel> {
        Context mContext;
        List<TagRepModel> mList;
        public girViewAdapter(Context context , List<TagRepModel> list) {
            super(context,list);
            mContext = context;
            mList = list;
        }
        @Override
        public int getContentView() {
            return R.layout.interestadapter_other;
        }
        @Override
        public void onInitView(View view, int position) {
            TextView tv_tag_text = (TextView)get(view, R.id.tv_tag_text_other);
            tv_tag_text.setText(mList.get(position).getTag());

        }
    }

    /**
     * Row adapter for a list of Schools that uses the schoolnickadapter layout and its ids, which
     * differ from the ids used by OtherSchools' adapter of the same name.
     */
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
            return R.layout.schoolnickadapter;
        }
        @Override
        public void onInitView(View view, int position) {
            TextView tv_schoolnick = (TextView)view.findViewById(R.id.tv_schools_nick);
            ImageView img_schoolnick = (ImageView)view.findViewById(R.id.img_schools);
            tv_schoolnick.setText(list.get(position).getSchoolNick());
            // Same user type mapping as before: "1" gives the teacher icon, "0" the guardian icon,
            // and anything else pop_no.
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
