/*
 * Builds the Room database for six tables. On first open, createOpenHelper creates the tables. On
 * each open, it checks every table's columns against the expected layout. Registered callbacks can
 * react to create, open and destructive migration. The InvalidationTracker watches the same six
 * tables, and clearAllTables empties them in one transaction. Each DAO accessor builds its
 * implementation on first call, passing this instance as its database, and then reuses it.
 */
package ru.cynetro.vseinstrumenti.data.db;

import app.dao.CustomerDaoImpl;
import app.dao.ErrorFileDao;
import app.dao.ErrorFileDaoImpl;
import app.dao.MainPopupDao;
import app.dao.MainPopupDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.RegionDao;
import app.dao.RegionDaoImpl;
import app.dao.UserDao;
import app.dao.ViewingProductDao;
import app.dao.ViewingProductDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These cached DAOs stay null until their accessor first runs. They are volatile, so a thread
   * that reads a non-null value also sees the fully constructed object.
   */
  private volatile UserDao _customerDao;

  private volatile RegionDao _regionDao;

  private volatile NotificationDao _notificationDao;

  private volatile MainPopupDao _mainPopupDao;

  private volatile ViewingProductDao _viewingProductDao;

  private volatile ErrorFileDao _errorFileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Passes 6 as the schema version, plus two hashes at the end of this call. The first hash is
    // the same string written into room_master_table below. Room compares these with the stored
    // values to choose between creating, migrating and validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run against a file that already holds the table.
        // Each statement must match its column list in onValidateSchema (type, NOT NULL, primary
        // key), or the next open reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`id` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `regions` (`id` TEXT NOT NULL, `region` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Only this table uses an AUTOINCREMENT integer key. The other five are keyed by a text
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationId` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `source` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `imageUrl` TEXT, `uniqueKey` TEXT, `buttons` TEXT, `redirectType` TEXT, `redirectId` TEXT, `redirectTitle` TEXT, `redirectAdditionalId` TEXT, `redirectNotificationGroupId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mainPopup` (`id` TEXT NOT NULL, `main_popup` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Because productId is the primary key, each product has at most one row here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `viewing_products` (`productId` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `errorSentFile` (`messageId` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at the fixed id, so recreating tables overwrites the
        // hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a83d8c6e8d0854f88fc0e5e50107f94')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place. Callbacks are told of the destructive migration only
        // after all six tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `customers`");
        _db.execSQL("DROP TABLE IF EXISTS `regions`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `mainPopup`");
        _db.execSQL("DROP TABLE IF EXISTS `viewing_products`");
        _db.execSQL("DROP TABLE IF EXISTS `errorSentFile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Tables already exist at this point from createAllTables, so this step only notifies
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before callbacks run. This
        // lets a callback that queries or observes tables work against the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block below builds the expected TableInfo with no foreign keys or indices and reads
        // the live table. It returns a failed result on the first mismatch, so tables after it go
        // unchecked.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCustomers = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        // In each Column, true means NOT NULL, the fourth argument is the position in the primary
        // key (1 for the key column, 0 otherwise) and null means no default.
        _columnsCustomers.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCustomers.put("user", new androidx.room.util.TableInfo.Column("user", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCustomers = new HashSet(0);
        final HashSet _indicesCustomers = new HashSet(0);
        final androidx.room.util.TableInfo _infoCustomers = new androidx.room.util.TableInfo("customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers);
        final androidx.room.util.TableInfo _existingCustomers = androidx.room.util.TableInfo.read(_db, "customers");
        // For example, if customers.user were nullable on disk, equals fails. The message then
        // shows the expected and found layouts under the entity name.
        if (! _infoCustomers.equals(_existingCustomers)) {
          return new RoomOpenHelper.ValidationResult(false, "customers(ru.cynetro.vseinstrumenti.data.db.entities.UserEntity).\n"
                  + " Expected:\n" + _infoCustomers + "\n"
                  + " Found:\n" + _existingCustomers);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRegions = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsRegions.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRegions.put("region", new androidx.room.util.TableInfo.Column("region", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysRegions = new HashSet(0);
        final HashSet _indicesRegions = new HashSet(0);
        final androidx.room.util.TableInfo _infoRegions = new androidx.room.util.TableInfo("regions", _columnsRegions, _foreignKeysRegions, _indicesRegions);
        final androidx.room.util.TableInfo _existingRegions = androidx.room.util.TableInfo.read(_db, "regions");
        if (! _infoRegions.equals(_existingRegions)) {
          return new RoomOpenHelper.ValidationResult(false, "regions(ru.cynetro.vseinstrumenti.data.db.entities.RegionEntity).\n"
                  + " Expected:\n" + _infoRegions + "\n"
                  + " Found:\n" + _existingRegions);
        }
        // The capacity of 16 equals the column count. The eight columns from imageUrl on pass
        // false because their CREATE statement leaves them nullable.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNotifications = new HashMap<String, androidx.room.util.TableInfo.Column>(16);
        _columnsNotifications.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("notificationId", new androidx.room.util.TableInfo.Column("notificationId", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("date", new androidx.room.util.TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("source", new androidx.room.util.TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("isRead", new androidx.room.util.TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("uniqueKey", new androidx.room.util.TableInfo.Column("uniqueKey", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("buttons", new androidx.room.util.TableInfo.Column("buttons", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("redirectType", new androidx.room.util.TableInfo.Column("redirectType", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("redirectId", new androidx.room.util.TableInfo.Column("redirectId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("redirectTitle", new androidx.room.util.TableInfo.Column("redirectTitle", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("redirectAdditionalId", new androidx.room.util.TableInfo.Column("redirectAdditionalId", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("redirectNotificationGroupId", new androidx.room.util.TableInfo.Column("redirectNotificationGroupId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNotifications = new HashSet(0);
        final HashSet _indicesNotifications = new HashSet(0);
        final androidx.room.util.TableInfo _infoNotifications = new androidx.room.util.TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final androidx.room.util.TableInfo _existingNotifications = androidx.room.util.TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMainPopup = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsMainPopup.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMainPopup.put("main_popup", new androidx.room.util.TableInfo.Column("main_popup", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMainPopup = new HashSet(0);
        final HashSet _indicesMainPopup = new HashSet(0);
        final androidx.room.util.TableInfo _infoMainPopup = new androidx.room.util.TableInfo("mainPopup", _columnsMainPopup, _foreignKeysMainPopup, _indicesMainPopup);
        final androidx.room.util.TableInfo _existingMainPopup = androidx.room.util.TableInfo.read(_db, "mainPopup");
        if (! _infoMainPopup.equals(_existingMainPopup)) {
          return new RoomOpenHelper.ValidationResult(false, "mainPopup(ru.cynetro.vseinstrumenti.data.db.entities.MainPopupEntity).\n"
                  + " Expected:\n" + _infoMainPopup + "\n"
                  + " Found:\n" + _existingMainPopup);
        }
        // dateTime and isSent are stored as INTEGER, matching the CREATE statement.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsViewingProducts = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsViewingProducts.put("productId", new androidx.room.util.TableInfo.Column("productId", "TEXT", true, 1, null, 1));
        _columnsViewingProducts.put("dateTime", new androidx.room.util.TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
        _columnsViewingProducts.put("isSent", new androidx.room.util.TableInfo.Column("isSent", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysViewingProducts = new HashSet(0);
        final HashSet _indicesViewingProducts = new HashSet(0);
        final androidx.room.util.TableInfo _infoViewingProducts = new androidx.room.util.TableInfo("viewing_products", _columnsViewingProducts, _foreignKeysViewingProducts, _indicesViewingProducts);
        final androidx.room.util.TableInfo _existingViewingProducts = androidx.room.util.TableInfo.read(_db, "viewing_products");
        if (! _infoViewingProducts.equals(_existingViewingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "viewing_products(ru.cynetro.vseinstrumenti.data.db.entities.ViewingProductEntity).\n"
                  + " Expected:\n" + _infoViewingProducts + "\n"
                  + " Found:\n" + _existingViewingProducts);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsErrorSentFile = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsErrorSentFile.put("messageId", new androidx.room.util.TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsErrorSentFile.put("uri", new androidx.room.util.TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysErrorSentFile = new HashSet(0);
        final HashSet _indicesErrorSentFile = new HashSet(0);
        final androidx.room.util.TableInfo _infoErrorSentFile = new androidx.room.util.TableInfo("errorSentFile", _columnsErrorSentFile, _foreignKeysErrorSentFile, _indicesErrorSentFile);
        final androidx.room.util.TableInfo _existingErrorSentFile = androidx.room.util.TableInfo.read(_db, "errorSentFile");
        if (! _infoErrorSentFile.equals(_existingErrorSentFile)) {
          return new RoomOpenHelper.ValidationResult(false, "errorSentFile(ru.cynetro.vseinstrumenti.data.db.entities.ErrorFileEntity).\n"
                  + " Expected:\n" + _infoErrorSentFile + "\n"
                  + " Found:\n" + _existingErrorSentFile);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a83d8c6e8d0854f88fc0e5e50107f94", "4a97c6152fdd104d2408dd06e43284b9");
    // The helper factory in configuration opens the file named configuration.name with the
    // callback above. The helper returned here is what getOpenHelper yields in clearAllTables.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The six names must be the real
    // table names, or observers of those tables are not notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "customers","regions","notifications","mainPopup","viewing_products","errorSentFile");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes commit together. If one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `customers`");
      _db.execSQL("DELETE FROM `regions`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `mainPopup`");
      _db.execSQL("DELETE FROM `viewing_products`");
      _db.execSQL("DELETE FROM `errorSentFile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete. The WAL checkpoint and VACUUM shrink the
      // file. VACUUM is skipped while an outer transaction is still open, because SQLite refuses
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. UserDao is
    // served by CustomerDaoImpl, matching userDao below.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, CustomerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RegionDao.class, RegionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MainPopupDao.class, MainPopupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ViewingProductDao.class, ViewingProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ErrorFileDao.class, ErrorFileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // Returns fresh empty collections, so Room has no auto migrations or specs to apply.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public UserDao userDao() {
    // The unlocked volatile read returns a cached DAO without locking. Inside the lock, the second
    // null check stops two racing threads from each creating one, so every caller gets the same
    // instance.
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDaoImpl(this);
        }
        return _customerDao;
      }
    }
  }

  @Override
  public RegionDao regionDao() {
    // Same lazy creation under the database lock as userDao.
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDaoImpl(this);
        }
        return _regionDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Same lazy creation under the database lock as userDao.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public MainPopupDao mainPopupDao() {
    // Same lazy creation under the database lock as userDao.
    if (_mainPopupDao != null) {
      return _mainPopupDao;
    } else {
      synchronized(this) {
        if(_mainPopupDao == null) {
          _mainPopupDao = new MainPopupDaoImpl(this);
        }
        return _mainPopupDao;
      }
    }
  }

  @Override
  public ViewingProductDao viewingProductDao() {
    // Same lazy creation under the database lock as userDao.
    if (_viewingProductDao != null) {
      return _viewingProductDao;
    } else {
      synchronized(this) {
        if(_viewingProductDao == null) {
          _viewingProductDao = new ViewingProductDaoImpl(this);
        }
        return _viewingProductDao;
      }
    }
  }

  @Override
  public ErrorFileDao errorFileDao() {
    // Same lazy creation under the database lock as userDao.
    if (_errorFileDao != null) {
      return _errorFileDao;
    } else {
      synchronized(this) {
        if(_errorFileDao == null) {
          _errorFileDao = new ErrorFileDaoImpl(this);
        }
        return _errorFileDao;
      }
    }
  }
}
