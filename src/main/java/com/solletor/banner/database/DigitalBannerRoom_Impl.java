/*
 * Sets up, checks and clears the SQLite schema behind the Room database class DigitalBannerRoom,
 * and hands out its data-access objects. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops, opens and validates the tables, and Room routes the file's create, migrate and
 * open events through that delegate. On each open the delegate stores the connection in mDatabase,
 * turns on foreign keys and starts the invalidation tracker built by createInvalidationTracker
 * before any callback runs. clearAllTables empties every data table in one transaction and then
 * checkpoints and compacts the file. Each DAO getter builds its implementation on first use and
 * caches it in a volatile field, locking on the database object so concurrent first calls share
 * one instance.
 */
package com.solletor.banner.database;

import android.content.Context;

import dao.FooterDao;
import dao.FooterDao_Impl;
import dao.ImageEntityDao;
import dao.ImageEntityDao_Impl;
import dao.ImagePointDao;
import dao.ImagePointDao_Impl;
import dao.ProfileDao;
import dao.ProfileDao_Impl;
import dao.SelectedOptionDao;
import dao.SelectedOptionDao_Impl;
import dao.TextEntityDao;
import dao.TextEntityDao_Impl;
import dao.TextPointDao;
import dao.TextPointDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Database with seven tables: PROFILE, four tables tied to a profile by PROFILE_ID, and two
 * standalone tables (TEXT_ENTITY, IMAGE_ENTITY). The CREATE statements, the expected descriptions
 * in onValidateSchema, the table lists of createInvalidationTracker and clearAllTables and the DAO
 * list in getRequiredTypeConverters all have to change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DigitalBannerRoom_Impl extends DigitalBannerRoom {

    // Cached DAO instances, one per DAO interface, each null until its getter first runs. They are
    // volatile so that a getter's unlocked null check sees only a fully built object published by
    // another thread.
    public volatile FooterDao footerDao;
    public volatile ProfileDao profileDao;
    public volatile SelectedOptionDao selectedOptionDao;
    public volatile ImagePointDao imagePointDao;
    public volatile TextPointDao textPointDao;
    public volatile ImageEntityDao imageEntityDao;
    public volatile TextEntityDao textEntityDao;

    // Builds the SupportSQLiteOpenHelper for this database from the configuration Room passes in.
    // The RoomOpenHelper callback decides whether the file needs creating, migrating or only
    // checking, and the factory from the configuration supplies the SQLite helper that does the
    // work.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // On open, RoomOpenHelper compares the hash stored in room_master_table with the two hash
        // strings at the end of this call and refuses a file whose stored hash matches neither,
        // rather than reading tables laid out differently. A file with no stored hash is judged by
        // onValidateSchema instead.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    // Runs on a new, empty file and again after dropAllTables in a destructive
                    // migration. Every statement uses IF NOT EXISTS, so tables that already exist
                    // keep their rows.
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // PROFILE_ID has no NOT NULL here, unlike the ID columns of the child
                        // tables, which is why onValidateSchema expects notNull false for it.
                        // AUTOINCREMENT keeps SQLite from giving a later profile the id of a
                        // deleted one.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `PROFILE` (`PROFILE_ID` INTEGER PRIMARY KEY AUTOINCREMENT, `IS_DEFAULT` INTEGER NOT NULL, `PERSON_NAME` TEXT, `COMPANY_NAME` TEXT, `CATEGORY_ID` INTEGER, `OTHER_CATEGORY` TEXT, `PHONE` TEXT, `ADDRESS` TEXT, `EMAIL` TEXT, `WEB_SITE` TEXT, `LOGO_NAME` TEXT, `DEVICE_ID` TEXT, `PROFILE_POSITION` INTEGER NOT NULL)");
                        // Deleting a profile removes its footer rows through ON DELETE CASCADE,
                        // but only on a connection with foreign keys switched on, as onOpen does.
                        // Under the same condition an insert whose PROFILE_ID names no profile is
                        // refused.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `FOOTER` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `FOOTER_POSITION` INTEGER NOT NULL, `FOOTER_COLOR_POSITION` INTEGER NOT NULL, `FOOTER_TEXT_COLOR_POSITION` INTEGER NOT NULL, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        // Lets SQLite find a profile's footers without scanning the whole table,
                        // both for lookups by profile and for the cascade on delete. The index
                        // name must equal the one onValidateSchema expects.
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FOOTER_PROFILE_ID` ON `FOOTER` (`PROFILE_ID`)");
                        // Same cascade rule as FOOTER. SQLite has no boolean type, so the two flip
                        // flags are INTEGER NOT NULL; IMAGE is the only nullable column.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `IMAGE_POINT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `IMAGE` TEXT, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_IMAGE_POINT_PROFILE_ID` ON `IMAGE_POINT` (`PROFILE_ID`)");
                        // Every column here is NOT NULL, so no selection flag or BUSINESS_POSITION
                        // can be stored as null.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `SELECTED_OPTION` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `IS_NAME_SELECTED` INTEGER NOT NULL, `IS_PHONE_SELECTED` INTEGER NOT NULL, `IS_WEB_SELECTED` INTEGER NOT NULL, `IS_ADDRESS_SELECTED` INTEGER NOT NULL, `IS_EMAIL_SELECTED` INTEGER NOT NULL, `BUSINESS_POSITION` INTEGER NOT NULL, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SELECTED_OPTION_PROFILE_ID` ON `SELECTED_OPTION` (`PROFILE_ID`)");
                        // IMAGE_POINT's layout with TEXT in place of IMAGE plus font styling; TEXT
                        // and FONT_TYPE are the only nullable columns, fifteen columns in all.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `TEXT_POINT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `TEXT` TEXT, `FONT_COLOR` INTEGER NOT NULL, `FONT_SHADOW_COLOR` INTEGER NOT NULL, `FONT_SHADOW_RADIUS` REAL NOT NULL, `FONT_SHADOW_X` REAL NOT NULL, `FONT_SHADOW_Y` REAL NOT NULL, `FONT_TYPE` TEXT, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TEXT_POINT_PROFILE_ID` ON `TEXT_POINT` (`PROFILE_ID`)");
                        // The same text and styling columns as TEXT_POINT, keyed by TEXT_ID and
                        // with no PROFILE_ID, so these rows belong to no profile, are not removed
                        // when a profile is deleted and have no index.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `TEXT_ENTITY` (`TEXT_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `TEXT` TEXT, `FONT_COLOR` INTEGER NOT NULL, `FONT_SHADOW_COLOR` INTEGER NOT NULL, `FONT_SHADOW_RADIUS` REAL NOT NULL, `FONT_SHADOW_X` REAL NOT NULL, `FONT_SHADOW_Y` REAL NOT NULL, `FONT_TYPE` TEXT)");
                        // The image counterpart of TEXT_ENTITY: IMAGE_POINT's columns without ID
                        // and PROFILE_ID, keyed by IMAGE_ID.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `IMAGE_ENTITY` (`IMAGE_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `IMAGE` TEXT)");
                        // Room's bookkeeping table holding the schema identity hash; it is absent
                        // from dropAllTables and from the tracker's table list.
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE on a fixed id keeps this a single row, so running it
                        // again overwrites the hash instead of adding a second row.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '781a4786a113b5aeea8e875f9f873b52')");
                    }

                    // Used when Room falls back to a destructive migration: the data tables are
                    // dropped, then registered callbacks get onDestructiveMigration while those
                    // tables are gone. room_master_table is left in place.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // IF EXISTS lets this run on a file that lacks some of the tables without
                        // raising an error.
                        db.execSQL("DROP TABLE IF EXISTS `PROFILE`");
                        db.execSQL("DROP TABLE IF EXISTS `FOOTER`");
                        db.execSQL("DROP TABLE IF EXISTS `IMAGE_POINT`");
                        db.execSQL("DROP TABLE IF EXISTS `SELECTED_OPTION`");
                        db.execSQL("DROP TABLE IF EXISTS `TEXT_POINT`");
                        db.execSQL("DROP TABLE IF EXISTS `TEXT_ENTITY`");
                        db.execSQL("DROP TABLE IF EXISTS `IMAGE_ENTITY`");
                        // mCallbacks may be null, so it is checked before the loop; when present,
                        // callbacks run in list order.
                        if (DigitalBannerRoom_Impl.this.mCallbacks != null) {
                            // The size is read once, so the loop bound stays fixed for this pass.
                            int _size = DigitalBannerRoom_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                DigitalBannerRoom_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                            }
                        }
                    }

                    // Called after createAllTables has built a new file, so callbacks can seed
                    // rows into tables that already exist; an existing file opened again does not
                    // come through here.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Same null check and ordered loop as in dropAllTables.
                        if (DigitalBannerRoom_Impl.this.mCallbacks != null) {
                            int _size = DigitalBannerRoom_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                DigitalBannerRoom_Impl.this.mCallbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    // Runs for each opened connection, after any create or migration, and is where
                    // this database object starts using that connection.
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The base class reads mDatabase to tell whether the database is open, so
                        // it is set before the tracker and the callbacks run.
                        DigitalBannerRoom_Impl.this.mDatabase = db;
                        // SQLite turns foreign-key enforcement off for every new connection, so
                        // this must run on each open. Without it the ON DELETE CASCADE clauses do
                        // nothing. It runs before the invalidation tracker starts and before the
                        // callbacks' onOpen(db), so both see constraints enforced.
                        db.execSQL("PRAGMA foreign_keys = ON");
                        // Attaches the invalidation tracker to this connection so that writes to
                        // the tables listed in createInvalidationTracker reach their observers.
                        DigitalBannerRoom_Impl.this.internalInitInvalidationTracker(db);
                        if (DigitalBannerRoom_Impl.this.mCallbacks != null) {
                            int _size = DigitalBannerRoom_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                DigitalBannerRoom_Impl.this.mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    // Left empty: nothing in this schema needs restoring after a migration step.
                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {
                    }

                    // Runs before any migration step; DBUtil.dropFtsSyncTriggers removes FTS sync
                    // triggers so they cannot fire while tables are reshaped.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // Checks the live schema against the tables this class creates, one table at a
                    // time in creation order, and returns the first mismatch. Each check builds an
                    // expected TableInfo from column, foreign-key and index descriptions, reads
                    // the actual one with TableInfo.read and compares them with equals. A failed
                    // result names the table and entity class and prints both descriptions; a
                    // FOOTER table lacking FOOTER_TEXT_COLOR_POSITION, for example, reports five
                    // expected columns against four found. Any change to a CREATE statement has to
                    // be mirrored here, or an existing file fails this check.
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Column arguments start with the name, the declared type, the not-null
                        // flag, the position in the primary key (0 for none) and the default
                        // value. The map capacity of 13 equals the column count; only IS_DEFAULT
                        // and PROFILE_POSITION are not null.
                        final HashMap<String, TableInfo.Column> _columnsPROFILE = new HashMap<String, TableInfo.Column>(13);
                        // notNull is false because the CREATE statement omits NOT NULL for
                        // PROFILE_ID; primary key position 1 marks it as the single key column.
                        _columnsPROFILE.put("PROFILE_ID", new TableInfo.Column("PROFILE_ID", "INTEGER", false, 1, null, 1));
                        _columnsPROFILE.put("IS_DEFAULT", new TableInfo.Column("IS_DEFAULT", "INTEGER", true, 0, null, 1));
                        _columnsPROFILE.put("PERSON_NAME", new TableInfo.Column("PERSON_NAME", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("COMPANY_NAME", new TableInfo.Column("COMPANY_NAME", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "INTEGER", false, 0, null, 1));
                        _columnsPROFILE.put("OTHER_CATEGORY", new TableInfo.Column("OTHER_CATEGORY", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("PHONE", new TableInfo.Column("PHONE", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("ADDRESS", new TableInfo.Column("ADDRESS", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("WEB_SITE", new TableInfo.Column("WEB_SITE", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("LOGO_NAME", new TableInfo.Column("LOGO_NAME", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("PROFILE_POSITION", new TableInfo.Column("PROFILE_POSITION", "INTEGER", true, 0, null, 1));
                        // PROFILE is the parent of the child tables but has no foreign keys or
                        // indices of its own. Both expected sets are empty, and an index added to
                        // the file outside this class would make the comparison fail.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysPROFILE = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesPROFILE = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoPROFILE = new TableInfo("PROFILE", _columnsPROFILE, _foreignKeysPROFILE, _indicesPROFILE);
                        // TableInfo.read takes SQLite's metadata for PROFILE on this connection; a
                        // missing table yields no columns, which never equals the expected
                        // description.
                        final TableInfo _existingPROFILE = TableInfo.read(db, "PROFILE");
                        // On a mismatch no later table is checked; the entity class named in the
                        // message points to the mapping that disagrees.
                        if (!_infoPROFILE.equals(_existingPROFILE)) {
                            return new RoomOpenHelper.ValidationResult(false, "PROFILE(com.solletor.banner.entity.ProfileEntity).\n"
                                    + " Expected:\n" + _infoPROFILE + "\n"
                                    + " Found:\n" + _existingPROFILE);
                        }
                        // FOOTER's ID differs from PROFILE_ID above: its CREATE says NOT NULL, so
                        // notNull is true here, with primary key position 1.
                        final HashMap<String, TableInfo.Column> _columnsFOOTER = new HashMap<String, TableInfo.Column>(5);
                        _columnsFOOTER.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                        _columnsFOOTER.put("PROFILE_ID", new TableInfo.Column("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsFOOTER.put("FOOTER_POSITION", new TableInfo.Column("FOOTER_POSITION", "INTEGER", true, 0, null, 1));
                        _columnsFOOTER.put("FOOTER_COLOR_POSITION", new TableInfo.Column("FOOTER_COLOR_POSITION", "INTEGER", true, 0, null, 1));
                        _columnsFOOTER.put("FOOTER_TEXT_COLOR_POSITION", new TableInfo.Column("FOOTER_TEXT_COLOR_POSITION", "INTEGER", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysFOOTER = new HashSet<TableInfo.ForeignKey>(1);
                        // Arguments are the parent table, the ON DELETE action, the ON UPDATE
                        // action, the child columns and the parent columns, matching the CREATE
                        // statement. A file whose key lacks the cascade fails here.
                        _foreignKeysFOOTER.add(new TableInfo.ForeignKey("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<TableInfo.Index> _indicesFOOTER = new HashSet<TableInfo.Index>(1);
                        // false marks the index as non-unique, so one profile can own several
                        // footer rows; ASC is the sort order of its single column.
                        _indicesFOOTER.add(new TableInfo.Index("index_FOOTER_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final TableInfo _infoFOOTER = new TableInfo("FOOTER", _columnsFOOTER, _foreignKeysFOOTER, _indicesFOOTER);
                        final TableInfo _existingFOOTER = TableInfo.read(db, "FOOTER");
                        if (!_infoFOOTER.equals(_existingFOOTER)) {
                            return new RoomOpenHelper.ValidationResult(false, "FOOTER(com.solletor.banner.entity.FooterEntity).\n"
                                    + " Expected:\n" + _infoFOOTER + "\n"
                                    + " Found:\n" + _existingFOOTER);
                        }
                        // Nine columns: the key, the profile link, four REAL transform values, two
                        // flag integers and the nullable IMAGE.
                        final HashMap<String, TableInfo.Column> _columnsIMAGEPOINT = new HashMap<String, TableInfo.Column>(9);
                        _columnsIMAGEPOINT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                        _columnsIMAGEPOINT.put("PROFILE_ID", new TableInfo.Column("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("X", new TableInfo.Column("X", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("Y", new TableInfo.Column("Y", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("SCALE", new TableInfo.Column("SCALE", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("ROTATION_DEGREE", new TableInfo.Column("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("IS_FLIP_HORIZONTAL", new TableInfo.Column("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("IS_FLIP_VERTICAL", new TableInfo.Column("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("IMAGE", new TableInfo.Column("IMAGE", "TEXT", false, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysIMAGEPOINT = new HashSet<TableInfo.ForeignKey>(1);
                        _foreignKeysIMAGEPOINT.add(new TableInfo.ForeignKey("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<TableInfo.Index> _indicesIMAGEPOINT = new HashSet<TableInfo.Index>(1);
                        _indicesIMAGEPOINT.add(new TableInfo.Index("index_IMAGE_POINT_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final TableInfo _infoIMAGEPOINT = new TableInfo("IMAGE_POINT", _columnsIMAGEPOINT, _foreignKeysIMAGEPOINT, _indicesIMAGEPOINT);
                        final TableInfo _existingIMAGEPOINT = TableInfo.read(db, "IMAGE_POINT");
                        if (!_infoIMAGEPOINT.equals(_existingIMAGEPOINT)) {
                            return new RoomOpenHelper.ValidationResult(false, "IMAGE_POINT(com.solletor.banner.entity.ImagePointEntity).\n"
                                    + " Expected:\n" + _infoIMAGEPOINT + "\n"
                                    + " Found:\n" + _existingIMAGEPOINT);
                        }
                        // Eight columns, all not null; the foreign key and index follow the FOOTER
                        // pattern.
                        final HashMap<String, TableInfo.Column> _columnsSELECTEDOPTION = new HashMap<String, TableInfo.Column>(8);
                        _columnsSELECTEDOPTION.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                        _columnsSELECTEDOPTION.put("PROFILE_ID", new TableInfo.Column("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_NAME_SELECTED", new TableInfo.Column("IS_NAME_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_PHONE_SELECTED", new TableInfo.Column("IS_PHONE_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_WEB_SELECTED", new TableInfo.Column("IS_WEB_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_ADDRESS_SELECTED", new TableInfo.Column("IS_ADDRESS_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_EMAIL_SELECTED", new TableInfo.Column("IS_EMAIL_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("BUSINESS_POSITION", new TableInfo.Column("BUSINESS_POSITION", "INTEGER", true, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysSELECTEDOPTION = new HashSet<TableInfo.ForeignKey>(1);
                        _foreignKeysSELECTEDOPTION.add(new TableInfo.ForeignKey("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<TableInfo.Index> _indicesSELECTEDOPTION = new HashSet<TableInfo.Index>(1);
                        _indicesSELECTEDOPTION.add(new TableInfo.Index("index_SELECTED_OPTION_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final TableInfo _infoSELECTEDOPTION = new TableInfo("SELECTED_OPTION", _columnsSELECTEDOPTION, _foreignKeysSELECTEDOPTION, _indicesSELECTEDOPTION);
                        final TableInfo _existingSELECTEDOPTION = TableInfo.read(db, "SELECTED_OPTION");
                        if (!_infoSELECTEDOPTION.equals(_existingSELECTEDOPTION)) {
                            return new RoomOpenHelper.ValidationResult(false, "SELECTED_OPTION(com.solletor.banner.entity.SelectedOptionEntity).\n"
                                    + " Expected:\n" + _infoSELECTEDOPTION + "\n"
                                    + " Found:\n" + _existingSELECTEDOPTION);
                        }
                        // Fifteen columns: IMAGE_POINT's first eight, then TEXT, five not-null
                        // font values and the nullable FONT_TYPE.
                        final HashMap<String, TableInfo.Column> _columnsTEXTPOINT = new HashMap<String, TableInfo.Column>(15);
                        _columnsTEXTPOINT.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                        _columnsTEXTPOINT.put("PROFILE_ID", new TableInfo.Column("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("X", new TableInfo.Column("X", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("Y", new TableInfo.Column("Y", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("SCALE", new TableInfo.Column("SCALE", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("ROTATION_DEGREE", new TableInfo.Column("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("IS_FLIP_HORIZONTAL", new TableInfo.Column("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("IS_FLIP_VERTICAL", new TableInfo.Column("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("TEXT", new TableInfo.Column("TEXT", "TEXT", false, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_COLOR", new TableInfo.Column("FONT_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_COLOR", new TableInfo.Column("FONT_SHADOW_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_RADIUS", new TableInfo.Column("FONT_SHADOW_RADIUS", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_X", new TableInfo.Column("FONT_SHADOW_X", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_Y", new TableInfo.Column("FONT_SHADOW_Y", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_TYPE", new TableInfo.Column("FONT_TYPE", "TEXT", false, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTEXTPOINT = new HashSet<TableInfo.ForeignKey>(1);
                        _foreignKeysTEXTPOINT.add(new TableInfo.ForeignKey("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<TableInfo.Index> _indicesTEXTPOINT = new HashSet<TableInfo.Index>(1);
                        _indicesTEXTPOINT.add(new TableInfo.Index("index_TEXT_POINT_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final TableInfo _infoTEXTPOINT = new TableInfo("TEXT_POINT", _columnsTEXTPOINT, _foreignKeysTEXTPOINT, _indicesTEXTPOINT);
                        final TableInfo _existingTEXTPOINT = TableInfo.read(db, "TEXT_POINT");
                        if (!_infoTEXTPOINT.equals(_existingTEXTPOINT)) {
                            return new RoomOpenHelper.ValidationResult(false, "TEXT_POINT(com.solletor.banner.entity.TextPointEntity).\n"
                                    + " Expected:\n" + _infoTEXTPOINT + "\n"
                                    + " Found:\n" + _existingTEXTPOINT);
                        }
                        // Fourteen columns: TEXT_POINT's layout with TEXT_ID as key and no
                        // PROFILE_ID.
                        final HashMap<String, TableInfo.Column> _columnsTEXTENTITY = new HashMap<String, TableInfo.Column>(14);
                        _columnsTEXTENTITY.put("TEXT_ID", new TableInfo.Column("TEXT_ID", "INTEGER", true, 1, null, 1));
                        _columnsTEXTENTITY.put("X", new TableInfo.Column("X", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("Y", new TableInfo.Column("Y", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("SCALE", new TableInfo.Column("SCALE", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("ROTATION_DEGREE", new TableInfo.Column("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("IS_FLIP_HORIZONTAL", new TableInfo.Column("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("IS_FLIP_VERTICAL", new TableInfo.Column("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("TEXT", new TableInfo.Column("TEXT", "TEXT", false, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_COLOR", new TableInfo.Column("FONT_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_COLOR", new TableInfo.Column("FONT_SHADOW_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_RADIUS", new TableInfo.Column("FONT_SHADOW_RADIUS", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_X", new TableInfo.Column("FONT_SHADOW_X", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_Y", new TableInfo.Column("FONT_SHADOW_Y", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_TYPE", new TableInfo.Column("FONT_TYPE", "TEXT", false, 0, null, 1));
                        // No foreign keys or indices are expected, so the file's TEXT_ENTITY must
                        // have none either.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysTEXTENTITY = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesTEXTENTITY = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoTEXTENTITY = new TableInfo("TEXT_ENTITY", _columnsTEXTENTITY, _foreignKeysTEXTENTITY, _indicesTEXTENTITY);
                        final TableInfo _existingTEXTENTITY = TableInfo.read(db, "TEXT_ENTITY");
                        if (!_infoTEXTENTITY.equals(_existingTEXTENTITY)) {
                            return new RoomOpenHelper.ValidationResult(false, "TEXT_ENTITY(com.solletor.banner.entity.TextEntityData).\n"
                                    + " Expected:\n" + _infoTEXTENTITY + "\n"
                                    + " Found:\n" + _existingTEXTENTITY);
                        }
                        // Eight columns: IMAGE_ID as key plus IMAGE_POINT's remaining columns
                        // without PROFILE_ID.
                        final HashMap<String, TableInfo.Column> _columnsIMAGEENTITY = new HashMap<String, TableInfo.Column>(8);
                        _columnsIMAGEENTITY.put("IMAGE_ID", new TableInfo.Column("IMAGE_ID", "INTEGER", true, 1, null, 1));
                        _columnsIMAGEENTITY.put("X", new TableInfo.Column("X", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("Y", new TableInfo.Column("Y", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("SCALE", new TableInfo.Column("SCALE", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("ROTATION_DEGREE", new TableInfo.Column("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("IS_FLIP_HORIZONTAL", new TableInfo.Column("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("IS_FLIP_VERTICAL", new TableInfo.Column("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("IMAGE", new TableInfo.Column("IMAGE", "TEXT", false, 0, null, 1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysIMAGEENTITY = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesIMAGEENTITY = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoIMAGEENTITY = new TableInfo("IMAGE_ENTITY", _columnsIMAGEENTITY, _foreignKeysIMAGEENTITY, _indicesIMAGEENTITY);
                        final TableInfo _existingIMAGEENTITY = TableInfo.read(db, "IMAGE_ENTITY");
                        if (!_infoIMAGEENTITY.equals(_existingIMAGEENTITY)) {
                            return new RoomOpenHelper.ValidationResult(false, "IMAGE_ENTITY(com.solletor.banner.entity.ImageEntityData).\n"
                                    + " Expected:\n" + _infoIMAGEENTITY + "\n"
                                    + " Found:\n" + _existingIMAGEENTITY);
                        }
                        // Reached only when all seven tables matched; success carries a null
                        // message.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "781a4786a113b5aeea8e875f9f873b52", "9cc375af2bcbf2c50492ddd64a4e1320");
        // The SQLite helper builder needs a context; the name may be null, which asks for an
        // in-memory database.
        final Context context = configuration.context;
        final String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is passed as the callback, so the helper built from this
        // configuration routes create, upgrade, downgrade and open events through the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // Which SQLite implementation backs the database is decided by the factory carried in the
        // configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Lists the data tables whose changes the tracker watches. The names must match the CREATE
    // statements; a table left out here would change without telling its observers.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS tables exist, so no shadow table maps to a content table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No views exist, so no view depends on any of the tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PROFILE", "FOOTER", "IMAGE_POINT", "SELECTED_OPTION", "TEXT_POINT", "TEXT_ENTITY", "IMAGE_ENTITY");
    }

    // Removes every row from the seven data tables but keeps the tables, then checkpoints the
    // write-ahead log and compacts the file. assertNotMainThread throws when called from the main
    // thread.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // The writable database is taken before the transaction begins, so the finally block below
        // can still checkpoint it when a DELETE fails.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The base class's beginTransaction syncs the invalidation tracker's triggers before
            // starting, and its endTransaction below has the tracker refresh, so observers learn
            // the tables were cleared. All DELETEs commit or roll back together.
            super.beginTransaction();
            // The child rows may go after their profiles: the keys are checked at commit.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Each table is emptied by name, including TEXT_ENTITY and IMAGE_ENTITY, which no
            // cascade from PROFILE would reach.
            _db.execSQL("DELETE FROM `PROFILE`");
            _db.execSQL("DELETE FROM `FOOTER`");
            _db.execSQL("DELETE FROM `IMAGE_POINT`");
            _db.execSQL("DELETE FROM `SELECTED_OPTION`");
            _db.execSQL("DELETE FROM `TEXT_POINT`");
            _db.execSQL("DELETE FROM `TEXT_ENTITY`");
            _db.execSQL("DELETE FROM `IMAGE_ENTITY`");
            // Without this call endTransaction rolls the deletes back; an exception in any DELETE
            // skips it.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not it succeeded; inside a caller's transaction this
            // closes only the nested level and the outer one stays open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, so it runs only when no outer
            // transaction is still active; otherwise the rows are gone but the file keeps its
            // size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // No automatic migrations are declared for schema version 1, so the list is empty.
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    // Empty to match: without automatic migrations no spec classes need to be supplied when the
    // database is built.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // Tells Room which type converter classes each DAO needs; every DAO here maps to an empty
    // list.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each key is a DAO interface; an empty list means that DAO requires no type converter.
        _typeConvertersMap.put(FooterDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SelectedOptionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ImagePointDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TextPointDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ImageEntityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TextEntityDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // Double-checked lazy creation: the unlocked read returns the cached DAO on most calls without
    // taking a lock. Only while the field is null does a caller lock the database object and check
    // again, so two threads racing on the first call end up with the same instance. All seven
    // getters share this lock.
    @Override
    public ProfileDao getProfileDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                // The second check catches an instance built by another thread between the first
                // check and getting the lock.
                if(profileDao == null) {
                    profileDao = new ProfileDao_Impl(this);
                }
                return profileDao;
            }
        }
    }

    // Same double-checked creation as getProfileDao, cached in imagePointDao.
    @Override
    public ImagePointDao getImagePointDao() {
        if (imagePointDao != null) {
            return imagePointDao;
        } else {
            synchronized(this) {
                if(imagePointDao == null) {
                    imagePointDao = new ImagePointDao_Impl(this);
                }
                return imagePointDao;
            }
        }
    }

    // Same pattern, cached in selectedOptionDao.
    @Override
    public SelectedOptionDao getSelectedOptionDao() {
        if (selectedOptionDao != null) {
            return selectedOptionDao;
        } else {
            synchronized(this) {
                if(selectedOptionDao == null) {
                    selectedOptionDao = new SelectedOptionDao_Impl(this);
                }
                return selectedOptionDao;
            }
        }
    }

    // Same pattern, cached in footerDao.
    @Override
    public FooterDao getFooterDao() {
        if (footerDao != null) {
            return footerDao;
        } else {
            synchronized(this) {
                if(footerDao == null) {
                    footerDao = new FooterDao_Impl(this);
                }
                return footerDao;
            }
        }
    }

    // Same pattern, cached in textPointDao.
    @Override
    public TextPointDao getTextPointDao() {
        if (textPointDao != null) {
            return textPointDao;
        } else {
            synchronized(this) {
                if(textPointDao == null) {
                    textPointDao = new TextPointDao_Impl(this);
                }
                return textPointDao;
            }
        }
    }

    // Same pattern, cached in textEntityDao.
    @Override
    public TextEntityDao getTextEntityDao() {
        if (textEntityDao != null) {
            return textEntityDao;
        } else {
            synchronized(this) {
                if(textEntityDao == null) {
                    textEntityDao = new TextEntityDao_Impl(this);
                }
                return textEntityDao;
            }
        }
    }

    // Same pattern, cached in imageEntityDao; while the field stays set, later calls return the
    // cached object without locking.
    @Override
    public ImageEntityDao getImageEntityDao() {
        if (imageEntityDao != null) {
            return imageEntityDao;
        } else {
            synchronized(this) {
                if(imageEntityDao == null) {
                    imageEntityDao = new ImageEntityDao_Impl(this);
                }
                return imageEntityDao;
            }
        }
    }
}
