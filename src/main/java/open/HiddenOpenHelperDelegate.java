/*
 * Tells Room's open helper how to build, tear down and check the one table, tb_hidden, at schema
 * version 1, and passes lifecycle events on to the database's registered callbacks. The open
 * helper calls createAllTables and onCreate for a new file, dropAllTables during a destructive
 * migration, and onValidateSchema to compare the live table with the expected one. It calls onOpen
 * once the database is ready; onOpen first hands the connection to the database object and starts
 * its invalidation tracking. The identity row written at creation lets Room notice a stored schema
 * that no longer matches this code.
 */
package open;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralterix.hidden.database.HiddenDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema version 1 of HiddenDatabase, written as Room's generated open-helper delegate: creates,
 * drops and validates table tb_hidden and runs the database callbacks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenOpenHelperDelegate extends RoomOpenHelper.Delegate {
  // The database object whose callbacks and connection state these hooks read and set.
  private final HiddenDatabase_Impl impl;

  public HiddenOpenHelperDelegate(@NonNull final HiddenDatabase_Impl impl) {
    // Room compares this version with the file's stored version to choose between creating the
    // database and migrating it.
    super(1);
    this.impl = impl;
  }

  @Override
  public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
    // The columns here must match onValidateSchema exactly. With AUTOINCREMENT, id values grow in
    // insert order and SQLite never reuses a deleted id.
    db.execSQL("CREATE TABLE IF NOT EXISTS `tb_hidden` (`packageName` TEXT NOT NULL, `name` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single identity row however often this runs.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f31ed912fca157a7fb99e45230f097bc')");
  }

  @Override
  public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `tb_hidden`");
    // The callbacks learn of the destructive migration only after the table is already gone.
    final List<? extends RoomDatabase.Callback> _callbacks = HiddenDatabase_Impl.getCallbacks(impl);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(db);
      }
    }
  }

  @Override
  public void onCreate(@NonNull final SupportSQLiteDatabase db) {
    final List<? extends RoomDatabase.Callback> _callbacks = HiddenDatabase_Impl.getCallbackList(impl);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(@NonNull final SupportSQLiteDatabase db) {
    // The connection is set and tracking started before the callbacks run, so an onOpen callback
    // can already use the database.
    HiddenDatabase_Impl.setDatabase(impl, db);
    HiddenDatabase_Impl.initInvalidationTracker(impl, db);
    final List<? extends RoomDatabase.Callback> _callbacks = HiddenDatabase_Impl.getRegisteredCallbacks(impl);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(db);
      }
    }
  }

  @Override
  public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
    // Removes full-text-search sync triggers before a migration runs.
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
    final HashMap<String, TableInfo.Column> _columnsTbHidden = new HashMap<String, TableInfo.Column>(4);
    _columnsTbHidden.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTbHidden.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTbHidden.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Primary-key position 1 makes id the only key column; 0 on the other columns means they are
    // not part of the key.
    _columnsTbHidden.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysTbHidden = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTbHidden = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTbHidden = new TableInfo("tb_hidden", _columnsTbHidden, _foreignKeysTbHidden, _indicesTbHidden);
    // Reads the table's actual columns, foreign keys and indices from the open file.
    final TableInfo _existingTbHidden = TableInfo.read(db, "tb_hidden");
    // Any difference fails validation, such as a missing column or a changed type or nullability.
    // The message names the entity and prints both descriptions.
    if (!_infoTbHidden.equals(_existingTbHidden)) {
      return new RoomOpenHelper.ValidationResult(false, "tb_hidden(entity.AddAppRecord).\n"
          + " Expected:\n" + _infoTbHidden + "\n"
          + " Found:\n" + _existingTbHidden);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
