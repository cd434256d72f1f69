/*
 * Reads and writes tb_hidden rows as AddAppRecord objects over a RoomDatabase. The constructor
 * prepares one adapter or shared statement per write, each holding its SQL and how to bind a
 * record's fields. The public methods run those inside a transaction. Every write follows the same
 * steps: assert no suspending transaction, begin, execute, mark successful, end. A thrown SQLite
 * error therefore ends the transaction unmarked and rolls it back. getAll runs a plain SELECT and
 * maps each cursor row back to a record.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.AddAppRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Access to table tb_hidden, written as Room's generated DAO code; HiddenDatabase_Impl builds it.
 * Every call blocks, so callers run it off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddAppRecord> __insertionAdapterOfAddAppRecord;

  private final EntityDeletionOrUpdateAdapter<AddAppRecord> __deletionAdapterOfAddAppRecord;

  private final EntityDeletionOrUpdateAdapter<AddAppRecord> __updateAdapterOfAddAppRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public HiddenDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddAppRecord = new EntityInsertionAdapter<AddAppRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, which makes SQLite pick a new rowid. A fresh record
        // with id 0 gets the next free id, while a record with id 7 replaces row 7 through OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `tb_hidden` (`packageName`,`name`,`addTime`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddAppRecord entity) {
        statement.bindString(1, entity.getPackageName());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getAddTime());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__deletionAdapterOfAddAppRecord = new EntityDeletionOrUpdateAdapter<AddAppRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tb_hidden` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddAppRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAddAppRecord = new EntityDeletionOrUpdateAdapter<AddAppRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure undo just this statement and throw, instead of
        // replacing rows as the insert does.
        return "UPDATE OR ABORT `tb_hidden` SET `packageName` = ?,`name` = ?,`addTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AddAppRecord entity) {
        statement.bindString(1, entity.getPackageName());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getAddTime());
        statement.bindLong(4, entity.getId());
        // The id is bound both as the new value and in the WHERE clause, so update never moves a
        // record to another id; with no row of that id, nothing changes.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb_hidden WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tb_hidden WHERE id = ?";
        return _query;
      }
    };
  }

  /** Adds the record; a record with the same id is replaced. */
  public void insert(final AddAppRecord record) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddAppRecord.insert(record);
      // Without this mark endTransaction rolls back, so an exception from insert skips it and
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Deletes the row with the record's id. */
  public void delete(final AddAppRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id; a record whose id matches no row deletes nothing and raises no
      // error.
      __deletionAdapterOfAddAppRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Writes the record's fields to the row with its id. */
  public void update(final AddAppRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddAppRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Deletes every row of the package. */
  public void delete(final String packageName) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the shared compiled statement when no other caller holds it, else compiles a
    // new one. release in the outer finally returns it even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, packageName);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByPackageName.release(_stmt);
    }
  }

  /** Deletes the row with this id. */
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /** Every stored record, in insertion order. */
  public List<AddAppRecord> getAll() {
    final String _sql = "SELECT * FROM tb_hidden";
    // Takes a pooled query object with zero bind arguments; the finally block releases it back to
    // the pool after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copied one, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws
      // instead of reading the wrong index.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<AddAppRecord> _result = new ArrayList<AddAppRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AddAppRecord _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        // The constructor takes only the three stored fields, so id is set afterwards; icon and
        // appInfo stay null because they are not columns.
        _item = new AddAppRecord(_tmpPackageName, _tmpName, _tmpAddTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a String, long or int.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
