/*
 * Binds article rows for a list, each showing a title image, title, page-view count, praise count
 * and formatted publish date. The constructor prepares the image loader, the status DAO, the
 * current username and two icon drawables once, so onInitView only reuses them for each row. A
 * title turns gray when the status table has a record for that article's parenting id and this
 * user, and black otherwise.
 */
package com.rennomex.yunxiao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.db.bean.Article;
import com.rennomex.yunxiao.db.dao.ArticleStatusDao;
import com.rennomex.yunxiao.utils.CropImageUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.TimeUtils;

import java.util.List;

public class ArticleListAdapter extends MyAdapter<Article> {
    /**
     * Looks up read status by article id and username; it is created once for each adapter.
     */
    private ArticleStatusDao mArticleStatusDao;
    private String         username;
    private Drawable       pageView_drawable;
    private Drawable       praise_drawable;

    public ArticleListAdapter(Context context, List<Article> list) {
        super(context, list);
        ImageUtils.initImageLoader(context);
        mArticleStatusDao = new ArticleStatusDao(context);
        // The username is read only once here, so every row uses it for as long as the adapter
        // lives.
        username = Spf4RefreshUtils.getUsername(context);
        pageView_drawable = context.getResources().getDrawable(
                R.drawable.page_view);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        pageView_drawable.setBounds(0, 0,
                pageView_drawable.getMinimumWidth(),
                pageView_drawable.getMinimumHeight());
        praise_drawable = context.getResources().getDrawable(R.drawable.praise);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        praise_drawable.setBounds(0, 0,
                pageView_drawable.getMinimumWidth(),
                pageView_drawable.getMinimumHeight());
    }

    @Override
    public int getContentView() {
        return R.layout.item_article_list_fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onInitView(View view, int position) {
        ImageView img = (ImageView) view.findViewById(R.id.img_article_list_fragment_item);
        TextView title = (TextView) view.findViewById(R.id.title_article_list_fragment_item);
        TextView pageView = (TextView) view.findViewById(R.id.pageView_article_list_fragment_item);
        TextView praise = (TextView) view.findViewById(R.id.praise_article_list_fragment_item);
        TextView date = (TextView) view.findViewById(R.id.date_article_list_fragment_item);

        // The image loaded into the row is whatever CompressImage returns for the article's title
        // image.
        ImageUtils.showImageSImg(
                CropImageUtils.CompressImage(getList().get(position).getTitleImg()), img);

        pageView.setCompoundDrawables(pageView_drawable, null, null, null);
        praise.setCompoundDrawables(praise_drawable, null, null, null);

        // A count above zero means a status record exists for this article and user. For example,
        // a count of 1 gives gray95 and a count of 0 gives black. Both branches set a color
        // because a recycled row may still carry the other one.
        if (mArticleStatusDao
                .query_count(
                        String.valueOf(getList().get(position)
                                .getParentingId()),
                        username) > 0) {
            title.setTextColor(context.getResources().getColor(R.color.gray95));
        } else {
            title.setTextColor(context.getResources().getColor(R.color.black));
        }
        title.setText(getList().get(position).getTitle());
        pageView.setText(getList().get(position).getPv());
        // Only the page-view text gets a padding of 5 pixels between its icon and its text; the
        // praise text gets none.
        pageView.setCompoundDrawablePadding(5);
        praise.setText(getList().get(position).getPraise());
        date.setText(TimeUtils.getTime(getList().get(position).getPublish_date()));
    }
}
