/*
 * Room's concrete HiddenDatabase: it builds the SQLite open helper around
 * HiddenOpenHelperDelegate, tracks changes to tb_hidden, wipes that table on request and hands out
 * one lazily built HiddenDao. Static helpers give other packages access to protected RoomDatabase
 * state.
 */
package com.ralterix.hidden.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.HiddenDao;

import open.HiddenOpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenDatabase_Impl extends HiddenDatabase {
  // volatile so a DAO assigned inside the lock in getHiddenDao is seen fully built by readers that
  // skip the lock.
  public volatile HiddenDao _hiddenDao;

  // Static access to the protected RoomDatabase state for code outside this package
  public static List getCallbacks(HiddenDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Returns the same mCallbacks list as getCallbacks and getRegisteredCallbacks.
  public static List getCallbackList(HiddenDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(HiddenDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List getRegisteredCallbacks(HiddenDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Lets the open-helper delegate start the invalidation tracker once the database is open.
  public static void initInvalidationTracker(HiddenDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper checks the two schema identity hashes against the opened database; the
    // factory taken from config picks the concrete helper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new HiddenOpenHelperDelegate(this),
        "f31ed912fca157a7fb99e45230f097bc", "057c16fb5280c67d178fc843d159134c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only tb_hidden is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_hidden");
  }

  @Override
  public final void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_hidden`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete threw: the FULL checkpoint moves WAL pages into the main file, and
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HiddenDao needs no type converters.
    _typeConvertersMap.put(HiddenDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Schema version 1 has no auto migrations, so this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final HiddenDao getHiddenDao() {
    // Double-checked locking: once the DAO exists no lock is taken; the inner null check stops two
    // threads from each building a DAO, so callers share one instance.
    if (_hiddenDao != null) {
      return _hiddenDao;
    } else {
      synchronized(this) {
        if(_hiddenDao == null) {
          _hiddenDao = new HiddenDao(this);
        }
        return _hiddenDao;
      }
    }
  }
}
