/*
 * Records article reads through ArticleStatusDao, writing a row only when none exists yet for the
 * message and user pair.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;

/**
 * 文章的阅读记录，存于articlestatus表(经ArticleStatusDao)
 */
public class ArticlePraiseDao {

    private ArticleStatusDao mArticleStatusDao;

    public ArticlePraiseDao(Context context) {
        mArticleStatusDao = new ArticleStatusDao(context);
    }

    /**
     * 记录已读的文章及其点赞、收藏状态；已有记录时不再插入
     */
    public void saveReadRecord(String messageId, int ifPraise, int ifFavorite, String username) {
        // Existing rows are left alone, so praise or favorite values passed here on later reads
        // are never written.
        if (mArticleStatusDao.query_count(messageId, username) == 0) {
            mArticleStatusDao.insert_ArticleStatus(messageId, ifPraise, ifFavorite, username);
        }
    }
}
