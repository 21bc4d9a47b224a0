/*
 * Keeps the followed public accounts through LstFollowDao: list all, look one up by account, save
 * and unfollow.
 */
package com.rennomex.yunxiao.db.dao;

import android.content.Context;

import com.rennomex.yunxiao.db.bean.LstFollow;

import java.util.List;

/**
 * 关注的公众号，存于lstfollow表(经LstFollowDao)
 */
public class FollowDao {

    /**
     * Built per instance from the given Context; every method forwards to it.
     */
    private LstFollowDao lstFollowDao;

    public FollowDao(Context context) {
        lstFollowDao = new LstFollowDao(context);
    }

    public List<LstFollow> queryAll() {
        return lstFollowDao.queryToList();
    }

    /**
     * 按账号查询，没有时返回null
     */
    public LstFollow findByAccount(String account) {
        return lstFollowDao.queryToBean2(account);
    }

    /**
     * 保存关注对象，同id的旧行先删除
     */
    public void save(LstFollow follow) {
        // Deleting by id before inserting makes a repeated save replace the row instead of leaving
        // two rows with one id.
        lstFollowDao.delete_Function(follow.getId());
        lstFollowDao.insert_lstfollow(follow);
    }

    /**
     * 删除关注对象(取消关注)
     */
    public void delete(int id) {
        lstFollowDao.delete_Function(id);
    }
}
