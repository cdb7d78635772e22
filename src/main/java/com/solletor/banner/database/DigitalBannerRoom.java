/*
 * Lazily builds one Room database named "DIGITAL_BANNER", keeps it in a static field and returns
 * that same instance on every later call. Its DAOs are reached through abstract getters on the
 * returned instance.
 */
package com.solletor.banner.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.FooterDao;
import dao.ImageEntityDao;
import dao.ImagePointDao;
import dao.ProfileDao;
import dao.SelectedOptionDao;
import dao.TextEntityDao;
import dao.TextPointDao;

public abstract class DigitalBannerRoom extends RoomDatabase {

    public static DigitalBannerRoom instance;
    /**
     * The first call builds the database from the context it is given; later calls return the
     * stored instance and ignore the context passed in.
     */
    public static DigitalBannerRoom getDatabase(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<DigitalBannerRoom> builder = Room.databaseBuilder(context,
                    DigitalBannerRoom.class,
                    "DIGITAL_BANNER");
            // builder flags before building the database
            builder.allowMainThreadQueries();
            // When the schema version changes and no migration is provided, Room drops and
            // recreates the tables, so stored rows are lost.
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }

    public abstract ImageEntityDao getImageEntityDao();

    public abstract ImagePointDao getImagePointDao();

    public abstract FooterDao getFooterDao();

    public abstract ProfileDao getProfileDao();

    public abstract SelectedOptionDao getSelectedOptionDao();

    public abstract TextPointDao getTextPointDao();

    public abstract TextEntityDao getTextEntityDao();

}
