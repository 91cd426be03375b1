/*
 * Stores, changes and reads rows of the Item table for a SupportDatabase, turning each row into an
 * Item and back. Each write method wraps one adapter or the shared label-and-icon statement in a
 * transaction. It runs that work through CoroutineHelper.execute with the caller's continuation.
 * The suspend-style read methods acquire a QueryStatement and bind their arguments on the calling
 * thread. They then hand a callable that maps cursor rows to Item objects to
 * CoroutineHelper.execute, together with a fresh CancellationSignal. The two Flow methods instead
 * give CoroutineHelper.createFlow a callable that reuses one bound statement for every run. A
 * single AppTypeConverters instance turns UserType and ItemType into int codes for both bound
 * arguments and mapped columns, and many queries leave out rows whose position is -1.
 */
package com.samsung.knox.common.util.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.samsung.knox.common.model.Item;
import com.samsung.knox.common.model.ItemType;
import com.samsung.knox.common.model.UserType;
import com.samsung.knox.common.util.AppTypeConverters;

import lang.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import flow.Flow;

import runtime.Continuation;
import runtime.QueryHelper;

import database.DeletionOrUpdateAdapter;
import database.InsertionAdapter;
import database.QueryStatement;
import database.SharedSqliteStatement;
import database.SupportDatabase;

import sqlite.SqlStatement;

import helper.CoroutineHelper;

/**
 * Each method of ItemDao is carried out here by SQL against the table named Item, and every method
 * hands its work to CoroutineHelper. No method touches the database directly on the caller's
 * behalf except for acquiring and binding read statements.
 */
public final class ItemDao_Impl implements ItemDao {
  /**
   * The database that every adapter, the shared statement and every query run against. The write
   * methods also use it to begin, mark and end transactions.
   */
  private final SupportDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an Item whose id matches an existing row replaces that row
   * instead of making the insert fail.
   */
  private final InsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * Shared by the write binders, the read mappers and the argument binding. The int code written
   * for a UserType or ItemType must map back to the same enum when read, or stored rows would come
   * back with a different type.
   */
  private final AppTypeConverters __appTypeConverters = new AppTypeConverters();

  /**
   * Deletes by id alone. Every other field of the Item passed in is ignored when matching rows.
   */
  private final DeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  /**
   * Rewrites every column of the row whose id matches the Item. Because of OR ABORT, a constraint
   * conflict stops the statement rather than replacing rows.
   */
  private final DeletionOrUpdateAdapter<Item> __updateAdapterOfItem;

  /**
   * A statement kept for the life of this object that rewrites only label and icon. Each call
   * acquires it, binds it and releases it again.
   */
  private final SharedSqliteStatement __preparedStmtOfUpdateItemLabelAndIcon;

  /**
   * Builds the three entity adapters and the shared statement once, each with its SQL text and
   * binding code, all tied to the same database. The write methods later use them as they are,
   * without rebuilding.
   */
  public ItemDao_Impl(final SupportDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new InsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes which placeholder number each field gets: id is 1, packageName 2
        // and so on up to itemType at 11. The bind method below must follow the same numbering, so
        // adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `Item` (`id`,`packageName`,`activityName`,`label`,`icon`,`position`,`badgeCount`,`flags`,`userType`,`parentId`,`itemType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all eleven placeholders from one Item. The four reference-typed fields are tested
      // for null so that a missing value is stored as SQL NULL, while the int fields and the two
      // converted enum codes are always bound as numbers.
      @Override
      public void bind(final SqlStatement statement,
          final Item entity) {
        // In these bindLong and bindString calls the value comes first and the placeholder number
        // second. bindBlob below takes the number first, so keep each call's own order when
        // editing.
        statement.bindLong(entity.getId(), 1);
        if (entity.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(entity.getPackageName(), 2);
        }
        if (entity.getActivityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(entity.getActivityName(), 3);
        }
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(entity.getLabel(), 4);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(5);
        } else {
          // Icon bytes go into placeholder 5 as a blob, with the index argument first in this
          // call.
          statement.bindBlob(5, entity.getIcon());
        }
        statement.bindLong(entity.getPosition(), 6);
        statement.bindLong(entity.getBadgeCount(), 7);
        statement.bindLong(entity.getFlags(), 8);
        // The UserType is stored as the int code the converter gives for it. Readers decode column
        // userType with fromIntToUserType, so both directions must agree.
        final int _tmp = __appTypeConverters.fromUserTypeToInt(entity.getUserType());
        statement.bindLong(_tmp, 9);
        statement.bindLong(entity.getParentId(), 10);
        // The ItemType is stored the same way as the user type, by its converter code in
        // placeholder 11.
        final int _tmp_1 = __appTypeConverters.fromItemTypeToInt(entity.getItemType());
        statement.bindLong(_tmp_1, 11);
      }
    };
    // The delete adapter binds one value per Item. The matching uses only the id, so an Item whose
    // id has no row deletes nothing.
    this.__deletionAdapterOfItem = new DeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Item` WHERE `id` = ?";
      }

      @Override
      public void bind(final SqlStatement statement,
          final Item entity) {
        // The only placeholder, the id that selects the row to delete.
        statement.bindLong(entity.getId(), 1);
      }
    };
    this.__updateAdapterOfItem = new DeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes id back to itself and the WHERE clause selects by id, giving twelve
        // placeholders in all. The first eleven are in the same order as the insert adapter's
        // columns.
        return "UPDATE OR ABORT `Item` SET `id` = ?,`packageName` = ?,`activityName` = ?,`label` = ?,`icon` = ?,`position` = ?,`badgeCount` = ?,`flags` = ?,`userType` = ?,`parentId` = ?,`itemType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SqlStatement statement,
          final Item entity) {
        // Placeholder 1 sets the id column. It gets the same value as the WHERE key in placeholder
        // 12, so the row keeps its key.
        statement.bindLong(entity.getId(), 1);
        if (entity.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(entity.getPackageName(), 2);
        }
        if (entity.getActivityName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(entity.getActivityName(), 3);
        }
        if (entity.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(entity.getLabel(), 4);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getIcon());
        }
        statement.bindLong(entity.getPosition(), 6);
        statement.bindLong(entity.getBadgeCount(), 7);
        statement.bindLong(entity.getFlags(), 8);
        final int _tmp = __appTypeConverters.fromUserTypeToInt(entity.getUserType());
        statement.bindLong(_tmp, 9);
        statement.bindLong(entity.getParentId(), 10);
        final int _tmp_1 = __appTypeConverters.fromItemTypeToInt(entity.getItemType());
        statement.bindLong(_tmp_1, 11);
        // The key that chooses the row to update. For an Item with id 7 the statement runs as SET
        // id = 7, … WHERE id = 7. An Item whose id is not in the table changes no row.
        statement.bindLong(entity.getId(), 12);
      }
    };
    // Holds the statement that updateItemLabelAndIcon acquires per call and releases in its
    // finally block.
    this.__preparedStmtOfUpdateItemLabelAndIcon = new SharedSqliteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered label 1, icon 2, id 3. The binding in updateItemLabelAndIcon
        // follows this order.
        final String _query = "UPDATE Item SET label =?, icon =? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every Item in the list inside one transaction and completes the
   * continuation with Unit. The returned Object is whatever CoroutineHelper.execute gives back for
   * that continuation.
   */
  @Override
  public Object insertAppList(final List<Item> appList,
      final Continuation<? super Unit> $completion) {
    return CoroutineHelper.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after insert returns, and endTransaction runs
        // in finally on every path. If insert throws, the transaction is ended without the success
        // mark and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // The insertion adapter handles the whole list. Two Items in the list with the same id
          // leave the row with whichever was written last, because of OR REPLACE.
          __insertionAdapterOfItem.insert(appList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each listed Item's row by id inside one transaction. Items whose ids match no row are
   * skipped without error, since a DELETE that matches nothing is not a failure.
   */
  @Override
  public Object deleteAppList(final List<Item> appList,
      final Continuation<? super Unit> $completion) {
    return CoroutineHelper.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete adapter once per list element, binding each element's
          // id into the same statement.
          __deletionAdapterOfItem.handleMultiple(appList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Rewrites every column of each listed Item's row inside one transaction. An Item whose id has
   * no row is not inserted; its update simply matches nothing.
   */
  @Override
  public Object updateAppList(final List<Item> appList,
      final Continuation<? super Unit> $completion) {
    return CoroutineHelper.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound into all twelve placeholders of the update adapter's statement
          // in turn. An OR ABORT failure on one element ends the transaction without the success
          // mark.
          __updateAdapterOfItem.handleMultiple(appList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets only label and icon of the row with the given id, leaving the other columns as they were.
   * A null label or icon is written as SQL NULL; it does not mean "keep the old value". For
   * example, id 42 with label "Mail" and a null icon leaves row 42 with label Mail and no icon.
   */
  @Override
  public Object updateItemLabelAndIcon(final int id, final String label, final byte[] icon,
      final Continuation<? super Unit> $completion) {
    return CoroutineHelper.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike the read methods, this method acquires and binds its statement inside the
        // callable, on whatever thread CoroutineHelper runs it.
        final SqlStatement _stmt = __preparedStmtOfUpdateItemLabelAndIcon.acquire();
        int _argIndex = 1;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(label, _argIndex);
        }
        _argIndex = 2;
        if (icon == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindBlob(_argIndex, icon);
        }
        _argIndex = 3;
        // The row key goes last, matching the third placeholder in WHERE id = ?. An id that
        // matches no row makes the update change nothing.
        _stmt.bindLong(id, _argIndex);
        // The transaction begins only after all three values are bound, so binding never happens
        // inside an open transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement goes back to the shared holder after the transaction ends, on both the
          // success and the exception path. If it were not released, the next acquire could not
          // hand it out for reuse.
          __preparedStmtOfUpdateItemLabelAndIcon.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the Item whose id matches, or null when no row does. The statement is acquired and
   * bound here on the caller's thread, and the callable only runs the query and maps the result.
   */
  @Override
  public Object getItem(final int id, final Continuation<? super Item> $completion) {
    final String _sql = "SELECT * FROM Item WHERE id = ?";
    final int _argCount = 1;
    // Gets a statement for this SQL with room for exactly one argument. The argument count must
    // match the number of placeholders in the SQL.
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(id, _argIndex);
    // A new signal for each call, passed to CoroutineHelper.execute with the callable so that this
    // one query can be tied to cancellation.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<Item>() {
      @Override
      public Item call() throws Exception {
        // QueryHelper runs the bound statement against the database and returns the cursor that
        // the rest of the callable reads and later closes.
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          // Each column's index is looked up by name before any row is read. This way the mapping
          // does not depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final Item _result;
          // Only the first row is used. If the query returned more rows they would be ignored, and
          // with no rows the method takes the null branch.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            // Text and blob columns are checked with isNull first, so that a stored SQL NULL
            // becomes a Java null in the Item.
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            // Position, badge count and flags are read straight into ints, with no null check.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserType);
            // The stored int code is turned back into a UserType by the same converter instance
            // that encoded it on write.
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_1);
            // The constructor receives the eleven values in table column order. Changing the order
            // of Item's constructor parameters needs this call changed too.
            _result = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
          } else {
            // No matching row; the continuation then completes with null, which callers must be
            // ready for.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, whether mapping succeeds
          // or throws. The released statement must not be used again by this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one Item by package name, activity name and user type all together, returning null
   * when no row matches all three.
   */
  @Override
  public Object getAppAsUser(final String pkgName, final String activityName, final UserType type,
      final Continuation<? super Item> $completion) {
    final String _sql = "SELECT * FROM Item WHERE packageName = ? AND activityName = ? AND userType = ?";
    final int _argCount = 3;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null package name is bound as SQL NULL. Since packageName = NULL is never true in SQL, a
    // null argument always ends in a null result; the same holds for activityName.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(pkgName, _argIndex);
    }
    _argIndex = 2;
    if (activityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(activityName, _argIndex);
    }
    _argIndex = 3;
    // The user type is matched by its converter code, so it must be encoded exactly as the write
    // binders encode it.
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<Item>() {
      @Override
      public Item call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final Item _result;
          // As in getItem, only the first matching row becomes the result, and no match yields
          // null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2);
            _result = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts the user's rows that are not at position -1 and completes with that count as an
   * Integer. For example, 5 rows for the user, 2 of them at position -1, gives 3.
   */
  @Override
  public Object getItemCountAsUser(final UserType type, final Continuation<? super Integer> $completion) {
    // A row whose position is NULL is also left out, because NOT (NULL = -1) is NULL and not true
    // in SQL. count(id) skips rows with a NULL id as well.
    final String _sql = "SELECT count(id) FROM Item WHERE userType = ? AND NOT position = -1";
    final int _argCount = 1;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final Integer _result;
          // An aggregate without GROUP BY returns one row, and its only column is read by position
          // 0, because no column name is used here.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists every user's rows that are not at position -1, sorted by ascending position. Rows that
   * share a position come back in no defined order.
   */
  @Override
  public Object getItemList(final Continuation<? super List<Item>> $completion) {
    final String _sql = "SELECT * FROM Item WHERE NOT position =-1 ORDER BY position ASC";
    final int _argCount = 0;
    // The statement is acquired with zero arguments because the SQL has no placeholders, so
    // nothing is bound before the query runs.
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          // The list is given the cursor's row count as its starting size. With no rows the method
          // returns an empty list, never null.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once, in
          // the order set by ORDER BY.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_1);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists all rows for one user, sorted by position, including rows at position -1. Those sort
   * ahead of any row with a larger position, and NULL positions sort ahead of them in SQLite.
   */
  @Override
  public Object getItemListAsUser(final UserType type,
      final Continuation<? super List<Item>> $completion) {
    final String _sql = "SELECT * FROM Item WHERE userType = ? ORDER BY position ASC";
    final int _argCount = 1;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the converter's int code for the user type into the single placeholder.
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Each row is mapped exactly as in getItemList, with a fresh Item added to the list per
          // row.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Like getItemListAsUser but leaves out rows at position -1, so only positioned rows for that
   * user are returned, in ascending position.
   */
  @Override
  public Object getVisibleItemListAsUser(final UserType type,
      final Continuation<? super List<Item>> $completion) {
    final String _sql = "SELECT * FROM Item WHERE NOT position =-1 AND userType = ? ORDER BY position ASC";
    final int _argCount = 1;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the user type's code into the only placeholder, which sits after the position test in
    // the WHERE clause.
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Same row mapping as the other list queries. An empty result gives an empty list.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists one user's rows under a given parent id, leaving out position -1 rows and sorting by
   * ascending position.
   */
  @Override
  public Object getAppListInParent(final int pId, final UserType type,
      final Continuation<? super List<Item>> $completion) {
    final String _sql = "SELECT * FROM Item WHERE NOT position =-1 AND userType = ? AND parentId = ? ORDER BY position ASC";
    final int _argCount = 2;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The user type is bound into placeholder 1 and the parent id into placeholder 2. This matches
    // the order userType = ? AND parentId = ? in the SQL, not the order of the method's
    // parameters.
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    _argIndex = 2;
    _statement.bindLong(pId, _argIndex);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Rows under other parents or for other users never reach this loop, because the WHERE
          // clause filters them out.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_1);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_2);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists every row with the given package name, across all users and positions, including
   * position -1. With no ORDER BY, the row order is whatever SQLite returns.
   */
  @Override
  public Object getAppListWithPackageName(final String pkgName,
      final Continuation<? super List<Item>> $completion) {
    final String _sql = "SELECT * FROM Item WHERE packageName = ?";
    final int _argCount = 1;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null package name binds SQL NULL, which matches no row, so the result is then an empty
    // list.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(pkgName, _argIndex);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Each matching row, whatever its user type or item type, is mapped into an Item.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_1);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow instead of completing a continuation. Its three arguments are bound once here
   * and reused by every run of the callable, so they stay fixed for the life of that flow.
   */
  @Override
  public Flow<List<Item>> getItemListFlowAsItemType(final boolean sortByLabel,
      final UserType type, final ItemType iType) {
    // The third placeholder picks the sort key for the whole query. A bound 1 sorts by label,
    // where NULL labels come first in SQLite, and a bound 0 sorts by position. Item type and user
    // type filter the rows, and position -1 rows are left out.
    final String _sql = "SELECT * FROM Item WHERE itemType = ? AND userType = ? AND NOT position = -1 ORDER BY CASE WHEN ? =1 THEN label ELSE position END ASC";
    final int _argCount = 3;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholder 1 takes the item type's converter code and placeholder 2 the user type's,
    // following the order of the WHERE clause.
    final int _tmp = __appTypeConverters.fromItemTypeToInt(iType);
    _statement.bindLong(_tmp, _argIndex);
    _argIndex = 2;
    final int _tmp_1 = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp_1, _argIndex);
    _argIndex = 3;
    // The boolean becomes 1 or 0 so the SQL test ? =1 can pick the branch. For example,
    // sortByLabel true binds 1 and the rows come back ordered by label.
    final int _tmp_2 = sortByLabel ? 1 : 0;
    _statement.bindLong(_tmp_2, _argIndex);
    // CoroutineHelper.createFlow gets the database, the table name Item and the callable. No
    // CancellationSignal is created for this method.
    return CoroutineHelper.createFlow(__db, new String[]{"Item"}, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Each run builds a new list from a new cursor, so every result the flow delivers is its
          // own list.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_3);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_4);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next run.
          _cursor.close();
        }
      }

      // The statement is reused on every emission, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow over one user's rows under a given parent id, leaving out position -1. It is sorted by
   * label or by position according to sortByLabel, and its arguments are fixed when the flow is
   * created.
   */
  @Override
  public Flow<List<Item>> getItemListFlowAsParentId(final boolean sortByLabel, final UserType type,
      final int parentId) {
    final String _sql = "SELECT * FROM Item WHERE parentId = ? AND userType = ? AND NOT position = -1 ORDER BY CASE WHEN ? =1 THEN label ELSE position END ASC";
    final int _argCount = 3;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Here the parent id takes placeholder 1 and the user type's code placeholder 2, matching
    // parentId = ? AND userType = ? in this SQL.
    _statement.bindLong(parentId, _argIndex);
    _argIndex = 2;
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    _argIndex = 3;
    // 1 for label order and 0 for position order, read by the CASE in the ORDER BY clause.
    final int _tmp_1 = sortByLabel ? 1 : 0;
    _statement.bindLong(_tmp_1, _argIndex);
    // Built the same way as the item-type flow: one statement bound ahead of time and a callable
    // run for each result.
    return CoroutineHelper.createFlow(__db, new String[]{"Item"}, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final int _cursorIndexOfId = CoroutineHelper.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfPackageName = CoroutineHelper.getColumnIndex(_cursor, "packageName");
          final int _cursorIndexOfActivityName = CoroutineHelper.getColumnIndex(_cursor, "activityName");
          final int _cursorIndexOfLabel = CoroutineHelper.getColumnIndex(_cursor, "label");
          final int _cursorIndexOfIcon = CoroutineHelper.getColumnIndex(_cursor, "icon");
          final int _cursorIndexOfPosition = CoroutineHelper.getColumnIndex(_cursor, "position");
          final int _cursorIndexOfBadgeCount = CoroutineHelper.getColumnIndex(_cursor, "badgeCount");
          final int _cursorIndexOfFlags = CoroutineHelper.getColumnIndex(_cursor, "flags");
          final int _cursorIndexOfUserType = CoroutineHelper.getColumnIndex(_cursor, "userType");
          final int _cursorIndexOfParentId = CoroutineHelper.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfItemType = CoroutineHelper.getColumnIndex(_cursor, "itemType");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Row mapping is the same as in the suspend list queries, so an empty table part yields
          // an empty list.
          while (_cursor.moveToNext()) {
            final Item _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpActivityName;
            if (_cursor.isNull(_cursorIndexOfActivityName)) {
              _tmpActivityName = null;
            } else {
              _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final UserType _tmpUserType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __appTypeConverters.fromIntToUserType(_tmp_2);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final ItemType _tmpItemType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfItemType);
            _tmpItemType = __appTypeConverters.fromIntToItemType(_tmp_3);
            _item = new Item(_tmpId,_tmpPackageName,_tmpActivityName,_tmpLabel,_tmpIcon,_tmpPosition,_tmpBadgeCount,_tmpFlags,_tmpUserType,_tmpParentId,_tmpItemType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor from this run is closed even if mapping throws.
          _cursor.close();
        }
      }

      // The statement is reused on every emission, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Completes with the highest position among one user's rows under a parent id, or null when that
   * group has no rows. For positions 0, 1 and 4 it gives 4.
   */
  @Override
  public Object getLastPosition(final int pId, final UserType type,
      final Continuation<? super Integer> $completion) {
    // Unlike most queries here, position -1 rows are not filtered out. A group whose only rows sit
    // at -1 therefore yields -1, while NULL positions are ignored by max.
    final String _sql = "SELECT max(position) FROM Item WHERE parentId = ? AND userType = ?";
    final int _argCount = 2;
    final QueryStatement _statement = QueryStatement.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The parent id takes placeholder 1 and the user type code placeholder 2, matching the order
    // of the WHERE clause.
    _statement.bindLong(pId, _argIndex);
    _argIndex = 2;
    final int _tmp = __appTypeConverters.fromUserTypeToInt(type);
    _statement.bindLong(_tmp, _argIndex);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineHelper.execute(__db, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = QueryHelper.query(__db, _statement);
        try {
          final Integer _result;
          // max with no matching rows still returns one row, holding NULL. The isNull check turns
          // that into a null Integer rather than a number.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list of converter classes, which Collections.emptyList makes immutable. This
   * class uses its own AppTypeConverters instance for every conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
