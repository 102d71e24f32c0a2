/*
 * Stores and reads test records in the SQLite table testDataTable through a Room database handle.
 * The constructor builds one insert adapter, one delete-by-row adapter and two reusable delete
 * statements, all tied to the same database and kept for the object's lifetime. Each write wraps
 * its statement in a transaction, which commits only if setTransactionSuccessful ran before
 * endTransaction, so a failure rolls the write back. Each read binds at most one argument to a
 * pooled query, walks the resulting cursor and turns every row into a TestDataModel. It then
 * closes the cursor and returns the query to its pool in a finally block.
 */
package com.cylaro.truehb_alpha.Interface;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylaro.truehb_alpha.Models.TestDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields hold the Room adapters and statements as raw types, which the suppressed unchecked
 * warnings cover; every method runs synchronously on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDataDao_Impl implements TestDataDao {
  // The database that every adapter, statement and query here runs against; its transaction calls
  // bracket each write.
  private final RoomDatabase __db;

  // Prepared insert for a whole TestDataModel, built once so that repeated inserts reuse the same
  // SQL text and binding code.
  private final EntityInsertionAdapter __insertionAdapterOfTestDataModel;

  // Deletes one row chosen only by the model's id; every other field of the passed model is
  // ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTestDataModel;

  // Reusable statement that deletes every row whose test_id equals a bound value; each use must
  // pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTestDataByTestId;

  // Reusable statement that empties the table; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTestData;

  // All five fields are set here and never reassigned, so the SQL below stays fixed for the
  // object's lifetime.
  public TestDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL text and bind copies one model into it; the adapter runs both
    // for each insert.
    this.__insertionAdapterOfTestDataModel = new EntityInsertionAdapter<TestDataModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here defines parameter positions 1 to 18 used by bind. nullif(?, 0)
        // turns an id of 0 into NULL before it reaches the id column, while an id such as 7 is
        // written as 7. OR REPLACE means that a row clashing with an existing one on a unique key
        // replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `testDataTable`(`id`,`test_id`,`user_id`,`user_phone`,`user_name`,`user_email`,`user_dob`,`user_gender`,`user_diabetes`,`user_obese`,`user_anemia`,`user_heart_disease`,`user_kidney_disease`,`user_cancer`,`user_other_disease`,`test_timestamp`,`hbValue`,`meterId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestDataModel value) {
        // Positions are 1-based and follow the column list exactly: id at 1, then test_id at 2
        // through meterId at 18. Adding or reordering a column means shifting every index below.
        // The id is always bound, even when it is 0, because the SQL itself handles the 0 case.
        stmt.bindLong(1, value.getId());
        // Each string field is checked for null and, if null, sent as SQL NULL, so an unset field
        // is stored as NULL rather than as text. The same pattern repeats for all 17 string
        // columns, test_id through meterId.
        if (value.getTest_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTest_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getUser_phone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_phone());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_name());
        }
        if (value.getUser_email() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser_email());
        }
        if (value.getUser_dob() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUser_dob());
        }
        if (value.getUser_gender() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUser_gender());
        }
        if (value.getUser_diabetes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUser_diabetes());
        }
        if (value.getUser_obese() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUser_obese());
        }
        if (value.getUser_anemia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_anemia());
        }
        if (value.getUser_heart_disease() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUser_heart_disease());
        }
        if (value.getUser_kidney_disease() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUser_kidney_disease());
        }
        if (value.getUser_cancer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUser_cancer());
        }
        if (value.getUser_other_disease() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUser_other_disease());
        }
        if (value.getTest_timestamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTest_timestamp());
        }
        // hbValue is bound as text like every other field here, and the read methods fetch it back
        // with getString.
        if (value.getHbValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHbValue());
        }
        if (value.getMeterId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMeterId());
        }
      }
    };
    // Delete adapter that binds only the id, so two models that differ in every other field delete
    // the same row.
    this.__deletionAdapterOfTestDataModel = new EntityDeletionOrUpdateAdapter<TestDataModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so deleting a model whose id is not in the table changes nothing
        // and raises no error.
        return "DELETE FROM `testDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestDataModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Holds the delete-by-test_id SQL; Room compiles it on the first acquire and hands the same
    // statement out again once it has been released.
    this.__preparedStmtOfDeleteTestDataByTestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison uses SQL equality, so a NULL argument matches no row, even rows whose
        // test_id is NULL.
        final String _query = "DELETE FROM testDataTable  WHERE test_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTestData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed; the count returned equals the number
        // of rows the table held before the call.
        final String _query = "DELETE FROM testDataTable";
        return _query;
      }
    };
  }

  @Override
  public void insertTestData(TestDataModel testDataModel) {
    // Opening the transaction first makes the insert atomic: if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, runs the bind method above for this model, and
      // executes the INSERT OR REPLACE before releasing the statement.
      __insertionAdapterOfTestDataModel.insert(testDataModel);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, committing only when the flag was set above; without it
      // the transaction would stay open on this connection.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals t's id inside one transaction; it returns nothing, so a caller
  // cannot tell whether any row matched.
  @Override
  public void deleteTestDataByOne(TestDataModel t) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTestDataModel.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row with the given test_id and returns how many went: for example 3 when three
  // stored tests share the id "T1", or 0 when none match or tId is null.
  @Override
  public int deleteTestDataByTestId(String tId) {
    // The shared statement is acquired before the transaction starts and released only in finally,
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTestDataByTestId.acquire();
    __db.beginTransaction();
    try {
      // The statement object is reused between calls, so its single argument is rebound on every
      // call.
      int _argIndex = 1;
      if (tId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tId);
      }
      // executeUpdateDelete reports how many rows this DELETE changed, and that number becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTestDataByTestId.release(_stmt);
    }
  }

  // Empties the table in one transaction and returns the number of rows removed; an already empty
  // table gives 0.
  @Override
  public int deleteAllTestData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTestData.acquire();
    __db.beginTransaction();
    try {
      // No binding is needed, because the statement has no placeholders.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Both cleanup steps run even if the delete throws, so no transaction is left open and the
      // shared statement is always returned.
      __db.endTransaction();
      __preparedStmtOfDeleteAllTestData.release(_stmt);
    }
  }

  // Returns every row whose test_id equals testId, in whatever order SQLite yields them, since the
  // query has no ORDER BY. No match, or a null testId, gives an empty list, never null.
  @Override
  public List<TestDataModel> getTestDataById(String testId) {
    final String _sql = "SELECT * FROM testDataTable WHERE test_id = ?";
    // Takes a query object from Room's pool with one bind slot; it must go back through release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (testId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, testId);
    }
    // The read runs outside any transaction and returns a cursor positioned before the first row.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, because SELECT * returns
      // columns in table order. A missing column makes getColumnIndexOrThrow throw, and the
      // finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTestId = _cursor.getColumnIndexOrThrow("test_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("user_phone");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("user_email");
      final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("user_dob");
      final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("user_gender");
      final int _cursorIndexOfUserDiabetes = _cursor.getColumnIndexOrThrow("user_diabetes");
      final int _cursorIndexOfUserObese = _cursor.getColumnIndexOrThrow("user_obese");
      final int _cursorIndexOfUserAnemia = _cursor.getColumnIndexOrThrow("user_anemia");
      final int _cursorIndexOfUserHeartDisease = _cursor.getColumnIndexOrThrow("user_heart_disease");
      final int _cursorIndexOfUserKidneyDisease = _cursor.getColumnIndexOrThrow("user_kidney_disease");
      final int _cursorIndexOfUserCancer = _cursor.getColumnIndexOrThrow("user_cancer");
      final int _cursorIndexOfUserOtherDisease = _cursor.getColumnIndexOrThrow("user_other_disease");
      final int _cursorIndexOfTestTimestamp = _cursor.getColumnIndexOrThrow("test_timestamp");
      final int _cursorIndexOfHbValue = _cursor.getColumnIndexOrThrow("hbValue");
      final int _cursorIndexOfMeterId = _cursor.getColumnIndexOrThrow("meterId");
      // The list is presized to the row count, so a query with no rows yields an empty list.
      final List<TestDataModel> _result = new ArrayList<TestDataModel>(_cursor.getCount());
      // moveToNext advances from before the first row and returns false after the last, so each
      // row is visited exactly once.
      while(_cursor.moveToNext()) {
        final TestDataModel _item;
        final int _tmpId;
        // id is the only column read without an isNull check; it is taken with getInt.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTest_id;
        // Every string column gets an isNull check so that a stored NULL becomes a Java null in
        // the model; the same mapping repeats for each of the 17 text columns.
        if (_cursor.isNull(_cursorIndexOfTestId)) {
          _tmpTest_id = null;
        } else {
          _tmpTest_id = _cursor.getString(_cursorIndexOfTestId);
        }
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUser_phone;
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _tmpUser_phone = null;
        } else {
          _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        final String _tmpUser_name;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser_name = null;
        } else {
          _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpUser_email;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUser_email = null;
        } else {
          _tmpUser_email = _cursor.getString(_cursorIndexOfUserEmail);
        }
        final String _tmpUser_dob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUser_dob = null;
        } else {
          _tmpUser_dob = _cursor.getString(_cursorIndexOfUserDob);
        }
        final String _tmpUser_gender;
        if (_cursor.isNull(_cursorIndexOfUserGender)) {
          _tmpUser_gender = null;
        } else {
          _tmpUser_gender = _cursor.getString(_cursorIndexOfUserGender);
        }
        final String _tmpUser_diabetes;
        if (_cursor.isNull(_cursorIndexOfUserDiabetes)) {
          _tmpUser_diabetes = null;
        } else {
          _tmpUser_diabetes = _cursor.getString(_cursorIndexOfUserDiabetes);
        }
        final String _tmpUser_obese;
        if (_cursor.isNull(_cursorIndexOfUserObese)) {
          _tmpUser_obese = null;
        } else {
          _tmpUser_obese = _cursor.getString(_cursorIndexOfUserObese);
        }
        final String _tmpUser_anemia;
        if (_cursor.isNull(_cursorIndexOfUserAnemia)) {
          _tmpUser_anemia = null;
        } else {
          _tmpUser_anemia = _cursor.getString(_cursorIndexOfUserAnemia);
        }
        final String _tmpUser_heart_disease;
        if (_cursor.isNull(_cursorIndexOfUserHeartDisease)) {
          _tmpUser_heart_disease = null;
        } else {
          _tmpUser_heart_disease = _cursor.getString(_cursorIndexOfUserHeartDisease);
        }
        final String _tmpUser_kidney_disease;
        if (_cursor.isNull(_cursorIndexOfUserKidneyDisease)) {
          _tmpUser_kidney_disease = null;
        } else {
          _tmpUser_kidney_disease = _cursor.getString(_cursorIndexOfUserKidneyDisease);
        }
        final String _tmpUser_cancer;
        if (_cursor.isNull(_cursorIndexOfUserCancer)) {
          _tmpUser_cancer = null;
        } else {
          _tmpUser_cancer = _cursor.getString(_cursorIndexOfUserCancer);
        }
        final String _tmpUser_other_disease;
        if (_cursor.isNull(_cursorIndexOfUserOtherDisease)) {
          _tmpUser_other_disease = null;
        } else {
          _tmpUser_other_disease = _cursor.getString(_cursorIndexOfUserOtherDisease);
        }
        final String _tmpTest_timestamp;
        if (_cursor.isNull(_cursorIndexOfTestTimestamp)) {
          _tmpTest_timestamp = null;
        } else {
          _tmpTest_timestamp = _cursor.getString(_cursorIndexOfTestTimestamp);
        }
        final String _tmpHbValue;
        if (_cursor.isNull(_cursorIndexOfHbValue)) {
          _tmpHbValue = null;
        } else {
          // hbValue comes back as a string, matching how the insert stored it; no conversion
          // happens in this class.
          _tmpHbValue = _cursor.getString(_cursorIndexOfHbValue);
        }
        final String _tmpMeterId;
        if (_cursor.isNull(_cursorIndexOfMeterId)) {
          _tmpMeterId = null;
        } else {
          _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        }
        // The arguments are positional and must stay in the same order as the model's constructor
        // parameters; swapping two string columns would still compile and would put values into
        // the wrong fields.
        _item = new TestDataModel(_tmpId,_tmpTest_id,_tmpUser_id,_tmpUser_phone,_tmpUser_name,_tmpUser_email,_tmpUser_dob,_tmpUser_gender,_tmpUser_diabetes,_tmpUser_obese,_tmpUser_anemia,_tmpUser_heart_disease,_tmpUser_kidney_disease,_tmpUser_cancer,_tmpUser_other_disease,_tmpTest_timestamp,_tmpHbValue,_tmpMeterId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run whether the method returns or throws, so
      // neither is held after the call.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the whole table with no filter and no ORDER BY; an empty table yields an empty list. The
  // row-to-model mapping below is the same as in getTestDataById, so a schema change has to be
  // applied to all three read methods.
  @Override
  public List<TestDataModel> getAllTestDataList() {
    final String _sql = "SELECT * FROM testDataTable";
    // The pooled query is taken with zero bind slots, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTestId = _cursor.getColumnIndexOrThrow("test_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("user_phone");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("user_email");
      final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("user_dob");
      final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("user_gender");
      final int _cursorIndexOfUserDiabetes = _cursor.getColumnIndexOrThrow("user_diabetes");
      final int _cursorIndexOfUserObese = _cursor.getColumnIndexOrThrow("user_obese");
      final int _cursorIndexOfUserAnemia = _cursor.getColumnIndexOrThrow("user_anemia");
      final int _cursorIndexOfUserHeartDisease = _cursor.getColumnIndexOrThrow("user_heart_disease");
      final int _cursorIndexOfUserKidneyDisease = _cursor.getColumnIndexOrThrow("user_kidney_disease");
      final int _cursorIndexOfUserCancer = _cursor.getColumnIndexOrThrow("user_cancer");
      final int _cursorIndexOfUserOtherDisease = _cursor.getColumnIndexOrThrow("user_other_disease");
      final int _cursorIndexOfTestTimestamp = _cursor.getColumnIndexOrThrow("test_timestamp");
      final int _cursorIndexOfHbValue = _cursor.getColumnIndexOrThrow("hbValue");
      final int _cursorIndexOfMeterId = _cursor.getColumnIndexOrThrow("meterId");
      // With no filter the list is sized to the full table, so memory use grows with the number of
      // stored tests.
      final List<TestDataModel> _result = new ArrayList<TestDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TestDataModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTest_id;
        if (_cursor.isNull(_cursorIndexOfTestId)) {
          _tmpTest_id = null;
        } else {
          _tmpTest_id = _cursor.getString(_cursorIndexOfTestId);
        }
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUser_phone;
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _tmpUser_phone = null;
        } else {
          _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        final String _tmpUser_name;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser_name = null;
        } else {
          _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpUser_email;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUser_email = null;
        } else {
          _tmpUser_email = _cursor.getString(_cursorIndexOfUserEmail);
        }
        final String _tmpUser_dob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUser_dob = null;
        } else {
          _tmpUser_dob = _cursor.getString(_cursorIndexOfUserDob);
        }
        final String _tmpUser_gender;
        if (_cursor.isNull(_cursorIndexOfUserGender)) {
          _tmpUser_gender = null;
        } else {
          _tmpUser_gender = _cursor.getString(_cursorIndexOfUserGender);
        }
        final String _tmpUser_diabetes;
        if (_cursor.isNull(_cursorIndexOfUserDiabetes)) {
          _tmpUser_diabetes = null;
        } else {
          _tmpUser_diabetes = _cursor.getString(_cursorIndexOfUserDiabetes);
        }
        final String _tmpUser_obese;
        if (_cursor.isNull(_cursorIndexOfUserObese)) {
          _tmpUser_obese = null;
        } else {
          _tmpUser_obese = _cursor.getString(_cursorIndexOfUserObese);
        }
        final String _tmpUser_anemia;
        if (_cursor.isNull(_cursorIndexOfUserAnemia)) {
          _tmpUser_anemia = null;
        } else {
          _tmpUser_anemia = _cursor.getString(_cursorIndexOfUserAnemia);
        }
        final String _tmpUser_heart_disease;
        if (_cursor.isNull(_cursorIndexOfUserHeartDisease)) {
          _tmpUser_heart_disease = null;
        } else {
          _tmpUser_heart_disease = _cursor.getString(_cursorIndexOfUserHeartDisease);
        }
        final String _tmpUser_kidney_disease;
        if (_cursor.isNull(_cursorIndexOfUserKidneyDisease)) {
          _tmpUser_kidney_disease = null;
        } else {
          _tmpUser_kidney_disease = _cursor.getString(_cursorIndexOfUserKidneyDisease);
        }
        final String _tmpUser_cancer;
        if (_cursor.isNull(_cursorIndexOfUserCancer)) {
          _tmpUser_cancer = null;
        } else {
          _tmpUser_cancer = _cursor.getString(_cursorIndexOfUserCancer);
        }
        final String _tmpUser_other_disease;
        if (_cursor.isNull(_cursorIndexOfUserOtherDisease)) {
          _tmpUser_other_disease = null;
        } else {
          _tmpUser_other_disease = _cursor.getString(_cursorIndexOfUserOtherDisease);
        }
        final String _tmpTest_timestamp;
        if (_cursor.isNull(_cursorIndexOfTestTimestamp)) {
          _tmpTest_timestamp = null;
        } else {
          _tmpTest_timestamp = _cursor.getString(_cursorIndexOfTestTimestamp);
        }
        final String _tmpHbValue;
        if (_cursor.isNull(_cursorIndexOfHbValue)) {
          _tmpHbValue = null;
        } else {
          // Text fields are copied into the model exactly as the cursor returns them, with no
          // trimming or parsing.
          _tmpHbValue = _cursor.getString(_cursorIndexOfHbValue);
        }
        final String _tmpMeterId;
        if (_cursor.isNull(_cursorIndexOfMeterId)) {
          _tmpMeterId = null;
        } else {
          _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        }
        // Same constructor call and argument order as in the other read methods; keep them in
        // step.
        _item = new TestDataModel(_tmpId,_tmpTest_id,_tmpUser_id,_tmpUser_phone,_tmpUser_name,_tmpUser_email,_tmpUser_dob,_tmpUser_gender,_tmpUser_diabetes,_tmpUser_obese,_tmpUser_anemia,_tmpUser_heart_disease,_tmpUser_kidney_disease,_tmpUser_cancer,_tmpUser_other_disease,_tmpTest_timestamp,_tmpHbValue,_tmpMeterId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup or the mapping throws, so neither the cursor nor the pooled
      // query is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all records stored for one user_id, for example every test saved under user "U1". A
  // null user_id binds NULL, which SQL equality never matches, so the result is then empty.
  @Override
  public List<TestDataModel> getAllTestDataByUserId(String user_id) {
    final String _sql = "SELECT * FROM testDataTable WHERE user_id = ?";
    // One bind slot, filled just below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes come from names rather than positions, which keeps this mapping correct if
      // the table's column order differs from the order used here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTestId = _cursor.getColumnIndexOrThrow("test_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("user_phone");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserEmail = _cursor.getColumnIndexOrThrow("user_email");
      final int _cursorIndexOfUserDob = _cursor.getColumnIndexOrThrow("user_dob");
      final int _cursorIndexOfUserGender = _cursor.getColumnIndexOrThrow("user_gender");
      final int _cursorIndexOfUserDiabetes = _cursor.getColumnIndexOrThrow("user_diabetes");
      final int _cursorIndexOfUserObese = _cursor.getColumnIndexOrThrow("user_obese");
      final int _cursorIndexOfUserAnemia = _cursor.getColumnIndexOrThrow("user_anemia");
      final int _cursorIndexOfUserHeartDisease = _cursor.getColumnIndexOrThrow("user_heart_disease");
      final int _cursorIndexOfUserKidneyDisease = _cursor.getColumnIndexOrThrow("user_kidney_disease");
      final int _cursorIndexOfUserCancer = _cursor.getColumnIndexOrThrow("user_cancer");
      final int _cursorIndexOfUserOtherDisease = _cursor.getColumnIndexOrThrow("user_other_disease");
      final int _cursorIndexOfTestTimestamp = _cursor.getColumnIndexOrThrow("test_timestamp");
      final int _cursorIndexOfHbValue = _cursor.getColumnIndexOrThrow("hbValue");
      final int _cursorIndexOfMeterId = _cursor.getColumnIndexOrThrow("meterId");
      // A user with no stored tests gets an empty list from here.
      final List<TestDataModel> _result = new ArrayList<TestDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TestDataModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTest_id;
        if (_cursor.isNull(_cursorIndexOfTestId)) {
          _tmpTest_id = null;
        } else {
          _tmpTest_id = _cursor.getString(_cursorIndexOfTestId);
        }
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUser_phone;
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _tmpUser_phone = null;
        } else {
          _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        final String _tmpUser_name;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser_name = null;
        } else {
          _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpUser_email;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUser_email = null;
        } else {
          _tmpUser_email = _cursor.getString(_cursorIndexOfUserEmail);
        }
        final String _tmpUser_dob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUser_dob = null;
        } else {
          _tmpUser_dob = _cursor.getString(_cursorIndexOfUserDob);
        }
        final String _tmpUser_gender;
        if (_cursor.isNull(_cursorIndexOfUserGender)) {
          _tmpUser_gender = null;
        } else {
          _tmpUser_gender = _cursor.getString(_cursorIndexOfUserGender);
        }
        final String _tmpUser_diabetes;
        if (_cursor.isNull(_cursorIndexOfUserDiabetes)) {
          _tmpUser_diabetes = null;
        } else {
          _tmpUser_diabetes = _cursor.getString(_cursorIndexOfUserDiabetes);
        }
        final String _tmpUser_obese;
        if (_cursor.isNull(_cursorIndexOfUserObese)) {
          _tmpUser_obese = null;
        } else {
          _tmpUser_obese = _cursor.getString(_cursorIndexOfUserObese);
        }
        final String _tmpUser_anemia;
        if (_cursor.isNull(_cursorIndexOfUserAnemia)) {
          _tmpUser_anemia = null;
        } else {
          _tmpUser_anemia = _cursor.getString(_cursorIndexOfUserAnemia);
        }
        final String _tmpUser_heart_disease;
        if (_cursor.isNull(_cursorIndexOfUserHeartDisease)) {
          _tmpUser_heart_disease = null;
        } else {
          _tmpUser_heart_disease = _cursor.getString(_cursorIndexOfUserHeartDisease);
        }
        final String _tmpUser_kidney_disease;
        if (_cursor.isNull(_cursorIndexOfUserKidneyDisease)) {
          _tmpUser_kidney_disease = null;
        } else {
          _tmpUser_kidney_disease = _cursor.getString(_cursorIndexOfUserKidneyDisease);
        }
        final String _tmpUser_cancer;
        if (_cursor.isNull(_cursorIndexOfUserCancer)) {
          _tmpUser_cancer = null;
        } else {
          _tmpUser_cancer = _cursor.getString(_cursorIndexOfUserCancer);
        }
        final String _tmpUser_other_disease;
        if (_cursor.isNull(_cursorIndexOfUserOtherDisease)) {
          _tmpUser_other_disease = null;
        } else {
          _tmpUser_other_disease = _cursor.getString(_cursorIndexOfUserOtherDisease);
        }
        final String _tmpTest_timestamp;
        if (_cursor.isNull(_cursorIndexOfTestTimestamp)) {
          _tmpTest_timestamp = null;
        } else {
          _tmpTest_timestamp = _cursor.getString(_cursorIndexOfTestTimestamp);
        }
        // hbValue keeps its text form here as well; this read does no numeric conversion.
        final String _tmpHbValue;
        if (_cursor.isNull(_cursorIndexOfHbValue)) {
          _tmpHbValue = null;
        } else {
          _tmpHbValue = _cursor.getString(_cursorIndexOfHbValue);
        }
        final String _tmpMeterId;
        if (_cursor.isNull(_cursorIndexOfMeterId)) {
          _tmpMeterId = null;
        } else {
          _tmpMeterId = _cursor.getString(_cursorIndexOfMeterId);
        }
        // Builds one model per row, with the arguments in the same order as the insert's column
        // list and each value taken straight from the cursor.
        _item = new TestDataModel(_tmpId,_tmpTest_id,_tmpUser_id,_tmpUser_phone,_tmpUser_name,_tmpUser_email,_tmpUser_dob,_tmpUser_gender,_tmpUser_diabetes,_tmpUser_obese,_tmpUser_anemia,_tmpUser_heart_disease,_tmpUser_kidney_disease,_tmpUser_cancer,_tmpUser_other_disease,_tmpTest_timestamp,_tmpHbValue,_tmpMeterId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here returns the pooled RoomSQLiteQuery for
      // later reads, even if mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }
}
