/*
 * Builds one AccountDao and one MessagesDao for a database connection and registers them with the
 * base class. Each DAO gets its own copy of the shared configuration, so its entity cache belongs
 * to this session alone.
 */
package com.rennomex.yunxiao.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * In the form greenDAO 3 generates, written by hand (no generator runs in this build).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig messagesDaoConfig;

    private final AccountDao accountDao;
    private final MessagesDao messagesDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config map from DaoMaster is shared, so each config is cloned before
        // initIdentityScope and the caches of separate sessions do not mix.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        messagesDaoConfig = daoConfigMap.get(MessagesDao.class).clone();
        messagesDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO attach this session to the entities it manages.
        accountDao = new AccountDao(accountDaoConfig, this);
        messagesDao = new MessagesDao(messagesDaoConfig, this);

        registerDao(Account.class, accountDao);
        registerDao(Messages.class, messagesDao);
    }

    public void clear() {
        // Empties both entity caches, so later loads build fresh objects from the database.
        accountDaoConfig.clearIdentityScope();
        messagesDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public MessagesDao getMessagesDao() {
        return messagesDao;
    }

}
