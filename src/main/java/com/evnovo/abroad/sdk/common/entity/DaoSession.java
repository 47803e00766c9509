package com.evnovo.abroad.sdk.common.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addressCityDaoConfig;
    private final DaoConfig addressCountryDaoConfig;
    private final DaoConfig addressStateDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig sessionEntityDaoConfig;

    private final AddressCityDao addressCityDao;
    private final AddressCountryDao addressCountryDao;
    private final AddressStateDao addressStateDao;
    private final MessageEntityDao messageEntityDao;
    private final SessionEntityDao sessionEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        addressCityDaoConfig = daoConfigMap.get(AddressCityDao.class).clone();
        addressCityDaoConfig.initIdentityScope(type);

        addressCountryDaoConfig = daoConfigMap.get(AddressCountryDao.class).clone();
        addressCountryDaoConfig.initIdentityScope(type);

        addressStateDaoConfig = daoConfigMap.get(AddressStateDao.class).clone();
        addressStateDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        sessionEntityDaoConfig = daoConfigMap.get(SessionEntityDao.class).clone();
        sessionEntityDaoConfig.initIdentityScope(type);

        addressCityDao = new AddressCityDao(addressCityDaoConfig, this);
        addressCountryDao = new AddressCountryDao(addressCountryDaoConfig, this);
        addressStateDao = new AddressStateDao(addressStateDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        sessionEntityDao = new SessionEntityDao(sessionEntityDaoConfig, this);

        registerDao(AddressCity.class, addressCityDao);
        registerDao(AddressCountry.class, addressCountryDao);
        registerDao(AddressState.class, addressStateDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(SessionEntity.class, sessionEntityDao);
    }
    
    public void clear() {
        addressCityDaoConfig.clearIdentityScope();
        addressCountryDaoConfig.clearIdentityScope();
        addressStateDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        sessionEntityDaoConfig.clearIdentityScope();
    }

    public AddressCityDao getAddressCityDao() {
        return addressCityDao;
    }

    public AddressCountryDao getAddressCountryDao() {
        return addressCountryDao;
    }

    public AddressStateDao getAddressStateDao() {
        return addressStateDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public SessionEntityDao getSessionEntityDao() {
        return sessionEntityDao;
    }

}
