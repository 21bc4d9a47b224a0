/*
 * Lazily created singleton that wraps greenDAO's generated AccountDao, taken from the
 * application's DaoSession. Lookups filter by SubAccountId, and save reuses the id of any existing
 * row so that insertOrReplace overwrites that row instead of adding another.
 */
package com.rennomex.yunxiao.db.dao;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.greendao.Account;

import java.util.List;

/**
 * 公众号会话(Account)的存取，经greenDAO的DaoSession；一个subAccountId只保存一行。
 */
public class AccountDao {

    private static AccountDao mInstance;
    private com.rennomex.yunxiao.greendao.AccountDao mAccountDao;

    private AccountDao() {
        mAccountDao = MyApplication.getDaoSession().getAccountDao();
    }

    public static AccountDao getInstance() {
        if (mInstance == null) {
            mInstance = new AccountDao();
        }
        return mInstance;
    }

    /**
     * 查询某公众号的会话，没有时返回空的list
     */
    public List<Account> findBySubAccountId(String subAccountId) {
        // subAccountId must parse as an int, because Integer.valueOf throws NumberFormatException
        // on null or on text such as "abc".
        return mAccountDao.queryBuilder()
                .where(com.rennomex.yunxiao.greendao.AccountDao.Properties.SubAccountId.eq(Integer.valueOf(subAccountId)))
                .list();
    }

    /**
     * 保存会话：该subAccountId已有的行被替换，account得到那一行的id
     */
    public void save(Account account, Integer subAccountId) {
        account.setSubAccountId(subAccountId);
        List<Account> saved = findBySubAccountId(String.valueOf(subAccountId));
        if (saved.size() > 0) {
            // Taking the first row's id makes insertOrReplace update that row; for example, an
            // existing row with id 7 gives account id 7.
            account.setId(saved.get(0).getId());
        }
        mAccountDao.insertOrReplace(account);
    }
}
