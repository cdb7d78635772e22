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

import g1.f0_2;
import g1.s_2;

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
 * standalone tables (TEXT_ENTITY, IMAGE_ENTITY). The CREATE statements in d, the expected
 * descriptions in g, the table list in c and the DAO list in g() all have to change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DigitalBannerRoom_Impl extends DigitalBannerRoom {

    // Volatile is needed by the double-checked getters below, so another thread never sees a DAO
    // reference before its construction has finished.
    public volatile FooterDao footerDao;
    public volatile ProfileDao profileDao;
    public volatile SelectedOptionDao selectedOptionDao;
    public volatile ImagePointDao imagePointDao;
    public volatile TextPointDao textPointDao;
    public volatile ImageEntityDao imageEntityDao;
    public volatile TextEntityDao textEntityDao;

    // Builds the open helper that creates, drops, opens and checks this schema, then wraps it into
    // the returned object using the configuration's context and name.
    @Override
    public j1.c_2 d(g1.k_2 configuration) {
        // The callback passed here declares schema version 1.
        final f0_2 openHelper = new f0_2(configuration,
                new f0_2.a_2(1) {
                    @Override
                    public void a(j1.b_2 db) {
                        db.r("CREATE TABLE IF NOT EXISTS `PROFILE` (`PROFILE_ID` INTEGER PRIMARY KEY AUTOINCREMENT, `IS_DEFAULT` INTEGER NOT NULL, `PERSON_NAME` TEXT, `COMPANY_NAME` TEXT, `CATEGORY_ID` INTEGER, `OTHER_CATEGORY` TEXT, `PHONE` TEXT, `ADDRESS` TEXT, `EMAIL` TEXT, `WEB_SITE` TEXT, `LOGO_NAME` TEXT, `DEVICE_ID` TEXT, `PROFILE_POSITION` INTEGER NOT NULL)");
                        db.r("CREATE TABLE IF NOT EXISTS `FOOTER` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `FOOTER_POSITION` INTEGER NOT NULL, `FOOTER_COLOR_POSITION` INTEGER NOT NULL, `FOOTER_TEXT_COLOR_POSITION` INTEGER NOT NULL, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        // SQLite does not index a child key column on its own. Without these
                        // PROFILE_ID indexes every cascade delete or per-profile lookup scans the
                        // whole child table.
                        db.r("CREATE INDEX IF NOT EXISTS `index_FOOTER_PROFILE_ID` ON `FOOTER` (`PROFILE_ID`)");
                        db.r("CREATE TABLE IF NOT EXISTS `IMAGE_POINT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `IMAGE` TEXT, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE INDEX IF NOT EXISTS `index_IMAGE_POINT_PROFILE_ID` ON `IMAGE_POINT` (`PROFILE_ID`)");
                        db.r("CREATE TABLE IF NOT EXISTS `SELECTED_OPTION` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `IS_NAME_SELECTED` INTEGER NOT NULL, `IS_PHONE_SELECTED` INTEGER NOT NULL, `IS_WEB_SELECTED` INTEGER NOT NULL, `IS_ADDRESS_SELECTED` INTEGER NOT NULL, `IS_EMAIL_SELECTED` INTEGER NOT NULL, `BUSINESS_POSITION` INTEGER NOT NULL, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE INDEX IF NOT EXISTS `index_SELECTED_OPTION_PROFILE_ID` ON `SELECTED_OPTION` (`PROFILE_ID`)");
                        db.r("CREATE TABLE IF NOT EXISTS `TEXT_POINT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PROFILE_ID` INTEGER NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `TEXT` TEXT, `FONT_COLOR` INTEGER NOT NULL, `FONT_SHADOW_COLOR` INTEGER NOT NULL, `FONT_SHADOW_RADIUS` REAL NOT NULL, `FONT_SHADOW_X` REAL NOT NULL, `FONT_SHADOW_Y` REAL NOT NULL, `FONT_TYPE` TEXT, FOREIGN KEY(`PROFILE_ID`) REFERENCES `PROFILE`(`PROFILE_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE INDEX IF NOT EXISTS `index_TEXT_POINT_PROFILE_ID` ON `TEXT_POINT` (`PROFILE_ID`)");
                        // TEXT_ENTITY and IMAGE_ENTITY have no PROFILE_ID, so deleting a profile
                        // never touches them.
                        db.r("CREATE TABLE IF NOT EXISTS `TEXT_ENTITY` (`TEXT_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `TEXT` TEXT, `FONT_COLOR` INTEGER NOT NULL, `FONT_SHADOW_COLOR` INTEGER NOT NULL, `FONT_SHADOW_RADIUS` REAL NOT NULL, `FONT_SHADOW_X` REAL NOT NULL, `FONT_SHADOW_Y` REAL NOT NULL, `FONT_TYPE` TEXT)");
                        db.r("CREATE TABLE IF NOT EXISTS `IMAGE_ENTITY` (`IMAGE_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `X` REAL NOT NULL, `Y` REAL NOT NULL, `SCALE` REAL NOT NULL, `ROTATION_DEGREE` REAL NOT NULL, `IS_FLIP_HORIZONTAL` INTEGER NOT NULL, `IS_FLIP_VERTICAL` INTEGER NOT NULL, `IMAGE` TEXT)");
                        // room_master_table holds one row. The fixed id 42 with INSERT OR REPLACE
                        // keeps that row single across repeated runs.
                        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '781a4786a113b5aeea8e875f9f873b52')");
                    }

                    @Override
                    public void b(j1.b_2 db) {
                        db.r("DROP TABLE IF EXISTS `PROFILE`");
                        db.r("DROP TABLE IF EXISTS `FOOTER`");
                        db.r("DROP TABLE IF EXISTS `IMAGE_POINT`");
                        db.r("DROP TABLE IF EXISTS `SELECTED_OPTION`");
                        db.r("DROP TABLE IF EXISTS `TEXT_POINT`");
                        db.r("DROP TABLE IF EXISTS `TEXT_ENTITY`");
                        db.r("DROP TABLE IF EXISTS `IMAGE_ENTITY`");
                        if (DigitalBannerRoom_Impl.this.f != null) {
                            int _size = DigitalBannerRoom_Impl.this.f.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(DigitalBannerRoom_Impl.this.f.get(_i));
                            }
                        }
                    }

                    @Override
                    public void c(j1.b_2 db) {
                        if (DigitalBannerRoom_Impl.this.f != null) {
                            int _size = DigitalBannerRoom_Impl.this.f.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(DigitalBannerRoom_Impl.this.f.get(_i));
                            }
                        }
                    }

                    @Override
                    public void d(j1.b_2 db) {
                        DigitalBannerRoom_Impl.this.a = db;
                        // SQLite turns foreign-key enforcement off for every new connection, so
                        // this must run on each open. Without it the ON DELETE CASCADE clauses do
                        // nothing. It runs before k(db) and before the entries of f get a(db), so
                        // both see constraints enforced.
                        db.r("PRAGMA foreign_keys = ON");
                        DigitalBannerRoom_Impl.this.k(db);
                        if (DigitalBannerRoom_Impl.this.f != null) {
                            int _size = DigitalBannerRoom_Impl.this.f.size();
                            for (int _i = 0; _i < _size; _i++) {
                                DigitalBannerRoom_Impl.this.f.get(_i).a(db);
                            }
                        }
                    }

                    @Override
                    public void e(j1.b_2 db) {
                    }

                    @Override
                    public void f(j1.b_2 db) {
                        i1.c_2.a(db);
                    }

                    @Override
                    public f0_2.b_2 g(j1.b_2 db) {
                        // Capacity equals the column count: 13 for PROFILE, 5 FOOTER, 9
                        // IMAGE_POINT, 8 SELECTED_OPTION, 15 TEXT_POINT, 14 TEXT_ENTITY, 8
                        // IMAGE_ENTITY. A column added to a CREATE statement needs its own put
                        // here.
                        final HashMap<String, i1.d_2.a_2> _columnsPROFILE = new HashMap<String, i1.d_2.a_2>(13);
                        // In each column descriptor the third argument mirrors NOT NULL in the
                        // CREATE statement, and the fourth is 1 only for the primary-key column
                        // and 0 otherwise.
                        _columnsPROFILE.put("PROFILE_ID", new i1.d_2.a_2("PROFILE_ID", "INTEGER", false, 1, null, 1));
                        _columnsPROFILE.put("IS_DEFAULT", new i1.d_2.a_2("IS_DEFAULT", "INTEGER", true, 0, null, 1));
                        _columnsPROFILE.put("PERSON_NAME", new i1.d_2.a_2("PERSON_NAME", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("COMPANY_NAME", new i1.d_2.a_2("COMPANY_NAME", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("CATEGORY_ID", new i1.d_2.a_2("CATEGORY_ID", "INTEGER", false, 0, null, 1));
                        _columnsPROFILE.put("OTHER_CATEGORY", new i1.d_2.a_2("OTHER_CATEGORY", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("PHONE", new i1.d_2.a_2("PHONE", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("ADDRESS", new i1.d_2.a_2("ADDRESS", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("EMAIL", new i1.d_2.a_2("EMAIL", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("WEB_SITE", new i1.d_2.a_2("WEB_SITE", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("LOGO_NAME", new i1.d_2.a_2("LOGO_NAME", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("DEVICE_ID", new i1.d_2.a_2("DEVICE_ID", "TEXT", false, 0, null, 1));
                        _columnsPROFILE.put("PROFILE_POSITION", new i1.d_2.a_2("PROFILE_POSITION", "INTEGER", true, 0, null, 1));
                        // PROFILE is only a parent, so it expects no foreign keys and no indices.
                        // An index added to PROFILE in the CREATE statements would make this check
                        // fail.
                        final HashSet<i1.d_2.b_2> _foreignKeysPROFILE = new HashSet<i1.d_2.b_2>(0);
                        final HashSet<i1.d_2.d_3> _indicesPROFILE = new HashSet<i1.d_2.d_3>(0);
                        final i1.d_2 _infoPROFILE = new i1.d_2("PROFILE", _columnsPROFILE, _foreignKeysPROFILE, _indicesPROFILE);
                        final i1.d_2 _existingPROFILE = i1.d_2.a(db, "PROFILE");
                        if (!_infoPROFILE.equals(_existingPROFILE)) {
                            return new f0_2.b_2(false, "PROFILE(com.solletor.banner.entity.ProfileEntity).\n"
                                    + " Expected:\n" + _infoPROFILE + "\n"
                                    + " Found:\n" + _existingPROFILE);
                        }
                        final HashMap<String, i1.d_2.a_2> _columnsFOOTER = new HashMap<String, i1.d_2.a_2>(5);
                        _columnsFOOTER.put("ID", new i1.d_2.a_2("ID", "INTEGER", true, 1, null, 1));
                        _columnsFOOTER.put("PROFILE_ID", new i1.d_2.a_2("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsFOOTER.put("FOOTER_POSITION", new i1.d_2.a_2("FOOTER_POSITION", "INTEGER", true, 0, null, 1));
                        _columnsFOOTER.put("FOOTER_COLOR_POSITION", new i1.d_2.a_2("FOOTER_COLOR_POSITION", "INTEGER", true, 0, null, 1));
                        _columnsFOOTER.put("FOOTER_TEXT_COLOR_POSITION", new i1.d_2.a_2("FOOTER_TEXT_COLOR_POSITION", "INTEGER", true, 0, null, 1));
                        final HashSet<i1.d_2.b_2> _foreignKeysFOOTER = new HashSet<i1.d_2.b_2>(1);
                        // The actions are given as delete then update ("CASCADE", "NO ACTION"),
                        // the reverse of their order in the SQL text "ON UPDATE NO ACTION ON
                        // DELETE CASCADE".
                        _foreignKeysFOOTER.add(new i1.d_2.b_2("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<i1.d_2.d_3> _indicesFOOTER = new HashSet<i1.d_2.d_3>(1);
                        _indicesFOOTER.add(new i1.d_2.d_3("index_FOOTER_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final i1.d_2 _infoFOOTER = new i1.d_2("FOOTER", _columnsFOOTER, _foreignKeysFOOTER, _indicesFOOTER);
                        final i1.d_2 _existingFOOTER = i1.d_2.a(db, "FOOTER");
                        if (!_infoFOOTER.equals(_existingFOOTER)) {
                            return new f0_2.b_2(false, "FOOTER(com.solletor.banner.entity.FooterEntity).\n"
                                    + " Expected:\n" + _infoFOOTER + "\n"
                                    + " Found:\n" + _existingFOOTER);
                        }
                        final HashMap<String, i1.d_2.a_2> _columnsIMAGEPOINT = new HashMap<String, i1.d_2.a_2>(9);
                        _columnsIMAGEPOINT.put("ID", new i1.d_2.a_2("ID", "INTEGER", true, 1, null, 1));
                        _columnsIMAGEPOINT.put("PROFILE_ID", new i1.d_2.a_2("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("X", new i1.d_2.a_2("X", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("Y", new i1.d_2.a_2("Y", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("SCALE", new i1.d_2.a_2("SCALE", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("ROTATION_DEGREE", new i1.d_2.a_2("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("IS_FLIP_HORIZONTAL", new i1.d_2.a_2("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("IS_FLIP_VERTICAL", new i1.d_2.a_2("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEPOINT.put("IMAGE", new i1.d_2.a_2("IMAGE", "TEXT", false, 0, null, 1));
                        final HashSet<i1.d_2.b_2> _foreignKeysIMAGEPOINT = new HashSet<i1.d_2.b_2>(1);
                        _foreignKeysIMAGEPOINT.add(new i1.d_2.b_2("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<i1.d_2.d_3> _indicesIMAGEPOINT = new HashSet<i1.d_2.d_3>(1);
                        _indicesIMAGEPOINT.add(new i1.d_2.d_3("index_IMAGE_POINT_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final i1.d_2 _infoIMAGEPOINT = new i1.d_2("IMAGE_POINT", _columnsIMAGEPOINT, _foreignKeysIMAGEPOINT, _indicesIMAGEPOINT);
                        final i1.d_2 _existingIMAGEPOINT = i1.d_2.a(db, "IMAGE_POINT");
                        if (!_infoIMAGEPOINT.equals(_existingIMAGEPOINT)) {
                            return new f0_2.b_2(false, "IMAGE_POINT(com.solletor.banner.entity.ImagePointEntity).\n"
                                    + " Expected:\n" + _infoIMAGEPOINT + "\n"
                                    + " Found:\n" + _existingIMAGEPOINT);
                        }
                        final HashMap<String, i1.d_2.a_2> _columnsSELECTEDOPTION = new HashMap<String, i1.d_2.a_2>(8);
                        _columnsSELECTEDOPTION.put("ID", new i1.d_2.a_2("ID", "INTEGER", true, 1, null, 1));
                        _columnsSELECTEDOPTION.put("PROFILE_ID", new i1.d_2.a_2("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_NAME_SELECTED", new i1.d_2.a_2("IS_NAME_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_PHONE_SELECTED", new i1.d_2.a_2("IS_PHONE_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_WEB_SELECTED", new i1.d_2.a_2("IS_WEB_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_ADDRESS_SELECTED", new i1.d_2.a_2("IS_ADDRESS_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("IS_EMAIL_SELECTED", new i1.d_2.a_2("IS_EMAIL_SELECTED", "INTEGER", true, 0, null, 1));
                        _columnsSELECTEDOPTION.put("BUSINESS_POSITION", new i1.d_2.a_2("BUSINESS_POSITION", "INTEGER", true, 0, null, 1));
                        final HashSet<i1.d_2.b_2> _foreignKeysSELECTEDOPTION = new HashSet<i1.d_2.b_2>(1);
                        _foreignKeysSELECTEDOPTION.add(new i1.d_2.b_2("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<i1.d_2.d_3> _indicesSELECTEDOPTION = new HashSet<i1.d_2.d_3>(1);
                        _indicesSELECTEDOPTION.add(new i1.d_2.d_3("index_SELECTED_OPTION_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final i1.d_2 _infoSELECTEDOPTION = new i1.d_2("SELECTED_OPTION", _columnsSELECTEDOPTION, _foreignKeysSELECTEDOPTION, _indicesSELECTEDOPTION);
                        final i1.d_2 _existingSELECTEDOPTION = i1.d_2.a(db, "SELECTED_OPTION");
                        if (!_infoSELECTEDOPTION.equals(_existingSELECTEDOPTION)) {
                            return new f0_2.b_2(false, "SELECTED_OPTION(com.solletor.banner.entity.SelectedOptionEntity).\n"
                                    + " Expected:\n" + _infoSELECTEDOPTION + "\n"
                                    + " Found:\n" + _existingSELECTEDOPTION);
                        }
                        final HashMap<String, i1.d_2.a_2> _columnsTEXTPOINT = new HashMap<String, i1.d_2.a_2>(15);
                        _columnsTEXTPOINT.put("ID", new i1.d_2.a_2("ID", "INTEGER", true, 1, null, 1));
                        _columnsTEXTPOINT.put("PROFILE_ID", new i1.d_2.a_2("PROFILE_ID", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("X", new i1.d_2.a_2("X", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("Y", new i1.d_2.a_2("Y", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("SCALE", new i1.d_2.a_2("SCALE", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("ROTATION_DEGREE", new i1.d_2.a_2("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("IS_FLIP_HORIZONTAL", new i1.d_2.a_2("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("IS_FLIP_VERTICAL", new i1.d_2.a_2("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("TEXT", new i1.d_2.a_2("TEXT", "TEXT", false, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_COLOR", new i1.d_2.a_2("FONT_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_COLOR", new i1.d_2.a_2("FONT_SHADOW_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_RADIUS", new i1.d_2.a_2("FONT_SHADOW_RADIUS", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_X", new i1.d_2.a_2("FONT_SHADOW_X", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_SHADOW_Y", new i1.d_2.a_2("FONT_SHADOW_Y", "REAL", true, 0, null, 1));
                        _columnsTEXTPOINT.put("FONT_TYPE", new i1.d_2.a_2("FONT_TYPE", "TEXT", false, 0, null, 1));
                        final HashSet<i1.d_2.b_2> _foreignKeysTEXTPOINT = new HashSet<i1.d_2.b_2>(1);
                        _foreignKeysTEXTPOINT.add(new i1.d_2.b_2("PROFILE", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_ID"), Arrays.asList("PROFILE_ID")));
                        final HashSet<i1.d_2.d_3> _indicesTEXTPOINT = new HashSet<i1.d_2.d_3>(1);
                        _indicesTEXTPOINT.add(new i1.d_2.d_3("index_TEXT_POINT_PROFILE_ID", false, Arrays.asList("PROFILE_ID"), Arrays.asList("ASC")));
                        final i1.d_2 _infoTEXTPOINT = new i1.d_2("TEXT_POINT", _columnsTEXTPOINT, _foreignKeysTEXTPOINT, _indicesTEXTPOINT);
                        final i1.d_2 _existingTEXTPOINT = i1.d_2.a(db, "TEXT_POINT");
                        if (!_infoTEXTPOINT.equals(_existingTEXTPOINT)) {
                            return new f0_2.b_2(false, "TEXT_POINT(com.solletor.banner.entity.TextPointEntity).\n"
                                    + " Expected:\n" + _infoTEXTPOINT + "\n"
                                    + " Found:\n" + _existingTEXTPOINT);
                        }
                        final HashMap<String, i1.d_2.a_2> _columnsTEXTENTITY = new HashMap<String, i1.d_2.a_2>(14);
                        _columnsTEXTENTITY.put("TEXT_ID", new i1.d_2.a_2("TEXT_ID", "INTEGER", true, 1, null, 1));
                        _columnsTEXTENTITY.put("X", new i1.d_2.a_2("X", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("Y", new i1.d_2.a_2("Y", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("SCALE", new i1.d_2.a_2("SCALE", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("ROTATION_DEGREE", new i1.d_2.a_2("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("IS_FLIP_HORIZONTAL", new i1.d_2.a_2("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("IS_FLIP_VERTICAL", new i1.d_2.a_2("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("TEXT", new i1.d_2.a_2("TEXT", "TEXT", false, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_COLOR", new i1.d_2.a_2("FONT_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_COLOR", new i1.d_2.a_2("FONT_SHADOW_COLOR", "INTEGER", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_RADIUS", new i1.d_2.a_2("FONT_SHADOW_RADIUS", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_X", new i1.d_2.a_2("FONT_SHADOW_X", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_SHADOW_Y", new i1.d_2.a_2("FONT_SHADOW_Y", "REAL", true, 0, null, 1));
                        _columnsTEXTENTITY.put("FONT_TYPE", new i1.d_2.a_2("FONT_TYPE", "TEXT", false, 0, null, 1));
                        final HashSet<i1.d_2.b_2> _foreignKeysTEXTENTITY = new HashSet<i1.d_2.b_2>(0);
                        final HashSet<i1.d_2.d_3> _indicesTEXTENTITY = new HashSet<i1.d_2.d_3>(0);
                        final i1.d_2 _infoTEXTENTITY = new i1.d_2("TEXT_ENTITY", _columnsTEXTENTITY, _foreignKeysTEXTENTITY, _indicesTEXTENTITY);
                        final i1.d_2 _existingTEXTENTITY = i1.d_2.a(db, "TEXT_ENTITY");
                        if (!_infoTEXTENTITY.equals(_existingTEXTENTITY)) {
                            return new f0_2.b_2(false, "TEXT_ENTITY(com.solletor.banner.entity.TextEntityData).\n"
                                    + " Expected:\n" + _infoTEXTENTITY + "\n"
                                    + " Found:\n" + _existingTEXTENTITY);
                        }
                        final HashMap<String, i1.d_2.a_2> _columnsIMAGEENTITY = new HashMap<String, i1.d_2.a_2>(8);
                        _columnsIMAGEENTITY.put("IMAGE_ID", new i1.d_2.a_2("IMAGE_ID", "INTEGER", true, 1, null, 1));
                        _columnsIMAGEENTITY.put("X", new i1.d_2.a_2("X", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("Y", new i1.d_2.a_2("Y", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("SCALE", new i1.d_2.a_2("SCALE", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("ROTATION_DEGREE", new i1.d_2.a_2("ROTATION_DEGREE", "REAL", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("IS_FLIP_HORIZONTAL", new i1.d_2.a_2("IS_FLIP_HORIZONTAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("IS_FLIP_VERTICAL", new i1.d_2.a_2("IS_FLIP_VERTICAL", "INTEGER", true, 0, null, 1));
                        _columnsIMAGEENTITY.put("IMAGE", new i1.d_2.a_2("IMAGE", "TEXT", false, 0, null, 1));
                        final HashSet<i1.d_2.b_2> _foreignKeysIMAGEENTITY = new HashSet<i1.d_2.b_2>(0);
                        final HashSet<i1.d_2.d_3> _indicesIMAGEENTITY = new HashSet<i1.d_2.d_3>(0);
                        final i1.d_2 _infoIMAGEENTITY = new i1.d_2("IMAGE_ENTITY", _columnsIMAGEENTITY, _foreignKeysIMAGEENTITY, _indicesIMAGEENTITY);
                        final i1.d_2 _existingIMAGEENTITY = i1.d_2.a(db, "IMAGE_ENTITY");
                        if (!_infoIMAGEENTITY.equals(_existingIMAGEENTITY)) {
                            return new f0_2.b_2(false, "IMAGE_ENTITY(com.solletor.banner.entity.ImageEntityData).\n"
                                    + " Expected:\n" + _infoIMAGEENTITY + "\n"
                                    + " Found:\n" + _existingIMAGEENTITY);
                        }
                        // Reached only when all seven tables match their expected layout.
                        return new f0_2.b_2(true, null);
                    }
                }, "781a4786a113b5aeea8e875f9f873b52", "9cc375af2bcbf2c50492ddd64a4e1320");
        final Context context = configuration.b;
        final String name = configuration.c;
        // A null context throws here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final j1.c_2.b_2 _sqliteConfig = new j1.c_2.b_2(context, name, openHelper, false);
        final j1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public s_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new s_2(this, _shadowTablesMap, _viewTables, "PROFILE", "FOOTER", "IMAGE_POINT", "SELECTED_OPTION", "TEXT_POINT", "TEXT_ENTITY", "IMAGE_ENTITY");
    }

    @Override
    public List<h1.b_2> e(Map<Class<? extends h1.a_2>, h1.a_2> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends h1.a_2>> f() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FooterDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SelectedOptionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ImagePointDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TextPointDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ImageEntityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(TextEntityDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public ProfileDao getAdDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                if(profileDao == null) {
                    profileDao = new ProfileDao_Impl(this);
                }
                return profileDao;
            }
        }
    }

    @Override
    public ImagePointDao getCategoryDao() {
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

    @Override
    public SelectedOptionDao getCategoryDataDao() {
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

    @Override
    public FooterDao getBannerDao() {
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

    @Override
    public TextPointDao getSettingsDao() {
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

    @Override
    public TextEntityDao getFavoriteDao() {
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

    @Override
    public ImageEntityDao getHistoryDao() {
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
