package com.obvazo.datangshop.base;

import com.galdelin.base.BaseRootApp;
import com.obvazo.datangshop.greendao.DaoMaster;
import com.obvazo.datangshop.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * The app's Application: the library base plus the greenDAO session over the local database.
 */
public class App extends BaseRootApp {

    private static final String DB_NAME = "datangshop.db";

    private DaoSession daoSession;

    /**
     * Opens the database on first use, so starts that never touch it do not pay for it.
     */
    public synchronized DaoSession getDaoSession() {
        // Synchronized, so two threads asking at once still open only one helper and one session.
        if (daoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows do not survive an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
            // Opens the database on the calling thread.
            Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }
}
