package com.solletor.banner.database;

import android.content.Context;

import dao.AdDao;
import dao.BannerDao;
import dao.CategoryDao;
import dao.CategoryDataDao;
import dao.FavoriteDao;
import dao.HistoryDao;
import dao.SettingsDao;

import g1.a0_2;
import g1.e0_2;

/**
 * Room-style database kept as one shared instance, stored under the name "DIGITAL_BANNER".
 */
public abstract class DigitalBannerRoom extends e0_2 {

    public static DigitalBannerRoom instance;
    /**
     * The first call builds the database. Later calls return that same instance and ignore their
     * context argument.
     */
    public static DigitalBannerRoom getDatabase(Context context) {
        if (instance == null) {
            e0_2.a_2 builder = a0_2.a(context,
                    DigitalBannerRoom.class,
                    "DIGITAL_BANNER");
            // builder flags before building the database
            builder.h = true;
            builder.i = false;
            builder.j = true;
            instance = (DigitalBannerRoom) builder.b();
        }
        return instance;
    }

    public abstract CategoryDao getCategoryDao();

    public abstract CategoryDataDao getCategoryDataDao();

    public abstract AdDao getAdDao();

    public abstract BannerDao getBannerDao();

    public abstract SettingsDao getSettingsDao();

    public abstract HistoryDao getHistoryDao();

    public abstract FavoriteDao getFavoriteDao();

}
