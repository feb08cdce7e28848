/*
 * Stores user, region and main popup as Gson JSON in a Room database and hands them back as
 * decoded LiveData, while notifications, viewing history and error files go straight through their
 * DAOs. User and region streams are merged with two preference values into one CabinetInfo in
 * cabinetMediator. Most non-suspend database calls first set the Crashlytics key "db_trans" to the
 * operation name, so a crash report shows the last one attempted. Main popup writes run in a Room
 * transaction and keep the last popup id and shown flag in PreferenceStorage in step with the
 * table.
 */
package ru.cynetro.vseinstrumenti.data.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.room.Room
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.Date
import ru.cynetro.vseinstrumenti.data.db.entities.ErrorFileEntity
import ru.cynetro.vseinstrumenti.data.db.entities.MainPopupEntity
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.db.entities.RegionEntity
import ru.cynetro.vseinstrumenti.data.db.entities.UserEntity
import ru.cynetro.vseinstrumenti.data.db.entities.ViewingProductEntity
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo
import ru.cynetro.vseinstrumenti.data.model.MainPopup
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage

class DatabaseStorage(private val context: Context,
                      private val gson: Gson,
                      private val preferences: PreferenceStorage) {

    /**
     * Built eagerly in the constructor. For a version step none of the five registered migrations
     * covers, fallbackToDestructiveMigration drops and recreates the tables, so every stored row,
     * user and history included, is lost.
     */
    private val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "vi.db")
        .addMigrations(AppDatabase.migration1())
        .addMigrations(AppDatabase.migration2())
        .addMigrations(AppDatabase.migration3())
        .addMigrations(AppDatabase.migration4())
        .addMigrations(AppDatabase.migration5())
        .fallbackToDestructiveMigration()
        .build()

    /**
     * Each row emission is decoded with Gson; a null row becomes a null User rather than an error.
     * This one instance is returned by getUser2 and observed by cabinetMediator.
     */
    private val userLiveData: LiveData<User?> =
        database.userDao().getUser().map { it?.let { gson.fromJson(it.json, User::class.java) } }
    private val mainPopupLiveData: LiveData<MainPopup?> =
        database.mainPopupDao().getMainPopup().map { it?.let { gson.fromJson(it.json, MainPopup::class.java) } }
    /**
     * putRegion reads this LiveData's current value to detect a region change.
     */
    private val regionLiveData: LiveData<Region?> =
        database.regionDao().getRegion().map {
            it?.let {
                gson.fromJson(it.json, Region::class.java)
            }
        }

    /**
     * MediatorLiveData observes its sources only while it has an active observer, and it emits
     * only on user or region emissions, so a preference change alone produces no new CabinetInfo.
     */
    private val cabinetMediator = MediatorLiveData<CabinetInfo>()

    /**
     * Each source copies the previous CabinetInfo and replaces only its own field, so the other
     * survives. Example: region R emits first, giving user = null, region = R; a later user U
     * gives user = U with region still R.
     */
    init {
        cabinetMediator.addSource(userLiveData) {
            val barcodeUrl = preferences.isBarcodeUrlEnabled()
            val user2faConfirmation = preferences.getUser2faConfirmation()
            val oldValue = cabinetMediator.value
            val newValue = if (oldValue != null) {
                // barcodeUrl and user2faConfirmation are re-read on every emission.
                oldValue.copy(user = it, barcodeUrl = barcodeUrl, user2faConfirmation = user2faConfirmation)
            } else {
                CabinetInfo(region = null, barcodeUrl = barcodeUrl, user = it, user2faConfirmation = user2faConfirmation)
            }
            cabinetMediator.value = newValue
        }
        cabinetMediator.addSource(regionLiveData) {
            val barcodeUrl = preferences.isBarcodeUrlEnabled()
            val user2faConfirmation = preferences.getUser2faConfirmation()
            val oldValue = cabinetMediator.value
            val newValue = if (oldValue != null) {
                oldValue.copy(region = it, barcodeUrl = barcodeUrl, user2faConfirmation = user2faConfirmation)
            } else {
                CabinetInfo(user = null, barcodeUrl = barcodeUrl, region = it, user2faConfirmation = user2faConfirmation)
            }
            cabinetMediator.value = newValue
        }
    }

    /**
     * Same effect as putUser(null).
     */
    fun removeUser() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeUser")
        database.userDao().clear()
    }

    fun removeUserNotifications(userId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeUserNotifications")
        database.notificationDao().deleteByUser(userId)
    }

    suspend fun putErrorFile(fileName: String, errors: String) {
        database.errorFileDao().insert(ErrorFileEntity(fileName, errors))
    }

    fun setNotificationRead(id: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "setNotificationRead")
        database.notificationDao().setRead(id)
    }

    fun updateViewingProductsIsSentForAll() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "updateViewingProductsIsSentForAll")
        database.viewingProductDao().updateIsSentForAll()
    }

    /**
     * The six DAOs are cleared one after another outside a transaction, so an exception partway
     * leaves the earlier tables already empty.
     */
    fun clearAllTables() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "clearAllTables")
        database.userDao().clear()
        database.regionDao().clear()
        database.notificationDao().clear()
        database.mainPopupDao().clear()
        database.viewingProductDao().clear()
        database.errorFileDao().clear()
    }

    /**
     * A limit of zero or below means no trimming, and the Crashlytics key is then left unchanged.
     */
    fun clearExtraViewHistoryProducts() {
        val limit = preferences.getViewHistoryLimit()
        if (limit > 0) {
            FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "clearExtraViewHistoryProductsRecords")
            database.viewingProductDao().clearExtra(limit)
        }
    }

    suspend fun removeErrorFile(fileName: String) {
        database.errorFileDao().delete(fileName)
    }

    /**
     * Returns the mutable mediator itself, so callers can also set its value.
     */
    fun getCabinetMediator(): MediatorLiveData<CabinetInfo> = cabinetMediator

    suspend fun getErrorFile(fileName: String): ErrorFileEntity? {
        return database.errorFileDao().get(fileName)
    }

    fun getMainPopup(): LiveData<MainPopup?> {
        return mainPopupLiveData
    }

    /**
     * Fetched from the DAO on every call rather than held in a shared field like user, region and
     * popup.
     */
    fun getNotifications(userId: String): LiveData<List<NotificationEntity>> {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "getNotifications")
        return database.notificationDao().getNotifications(userId)
    }

    fun getRegion() = regionLiveData

    fun getUser2(): LiveData<User?> {
        return userLiveData
    }

    /**
     * count defaults to 0; zero or below returns the whole history via getAll, while a positive
     * count such as 5 goes to getLast(5).
     */
    fun getViewingProducts(count: Int = 0) =
        if (count > 0) {
            database.viewingProductDao().getLast(count)
        } else {
            database.viewingProductDao().getAll()
        }

    /**
     * The previous popup id is read before the transaction because storeMainPopup overwrites it
     * but compares against the old one. A null popup clears the table, the stored id and the shown
     * flag instead.
     */
    fun putMainPopup(mainPopup: MainPopup?) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putMainPopup")
        if (mainPopup != null) {
            val lastPopupId = preferences.getLastMainPopupId()
            database.runInTransaction {
                storeMainPopup(database, gson, preferences, mainPopup, lastPopupId)
            }
        } else {
            database.runInTransaction {
                clearMainPopup(this@DatabaseStorage, preferences)
            }
        }
    }

    fun putNotification(notification: NotificationEntity) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putNotification")
        database.notificationDao().insert(notification, 100)
    }

    fun saveSessionId(sessionId: String) {
        preferences.setSessionId(sessionId)
    }

    /**
     * A null region is ignored, unlike putUser where null clears the table. The change time is
     * written only when a region was already seen and its id differs, e.g. ids 1 then 2, never for
     * the first region; value is null until regionLiveData has had an active observer.
     */
    fun putRegion(region: Region?) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putRegion")
        if (region != null) {
            val oldRegion = regionLiveData.value
            if (oldRegion != null && oldRegion.id != region.id) {
                preferences.setRegionChangedTime(System.currentTimeMillis())
            }
            database.regionDao().insert(RegionEntity(json = gson.toJson(region)))
        }
    }

    /**
     * A null flag is stored as false.
     */
    fun putBooleanFlag(isCompleted: Boolean?) {
        preferences.setCompleted(isCompleted != null && isCompleted)
    }

    fun putUser(user: User?) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putUser")
        if (user != null) {
            database.userDao().insert(UserEntity(json = gson.toJson(user)))
        } else {
            database.userDao().clear()
        }
    }

    /**
     * Each view is stored with the current time in milliseconds and false as its third argument;
     * the history limit from preferences goes to the DAO insert.
     */
    fun putViewingProductId(productId: String) {
        val viewingProduct = ViewingProductEntity(productId, Date().time, false)
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putViewingProductId")
        database.viewingProductDao().insert(viewingProduct, preferences.getViewHistoryLimit())
    }

    fun removeMainPopup() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeMainPopup")
        database.mainPopupDao().clear()
    }

    fun removeNotification(id: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeNotification")
        database.notificationDao().delete(id)
    }

    companion object {
        // The shown flag is reset unless the same popup comes again with the ONCE period.
        private fun storeMainPopup(database: AppDatabase, gson: Gson, preferences: PreferenceStorage, mainPopup: MainPopup, lastPopupId: String?) {
            try {
                database.mainPopupDao().insert(MainPopupEntity(json = gson.toJson(mainPopup)))
                preferences.setLastMainPopupId(mainPopup.id)
                // With last id "a": new id "b" resets the flag, id "a" with ONCE keeps it, id "a"
                // with any other period resets it.
                if (mainPopup.id != lastPopupId) {
                    preferences.setMainPopupShown(false)
                } else if (mainPopup.period != MainPopup.Period.ONCE) {
                    preferences.setMainPopupShown(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                preferences.setMainPopupShown(false)
            }
        }

        /**
         * removeMainPopup sets the Crashlytics key to "removeMainPopup", replacing the
         * "putMainPopup" value set by the caller.
         */
        private fun clearMainPopup(storage: DatabaseStorage, preferences: PreferenceStorage) {
            storage.removeMainPopup()
            preferences.setLastMainPopupId(null)
            preferences.setMainPopupShown(false)
        }
    }
}
