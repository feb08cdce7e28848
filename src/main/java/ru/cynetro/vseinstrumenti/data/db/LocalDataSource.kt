/*
 * Keeps the signed-in user, region, main popup, viewed products, notifications and error-file
 * records in the Room database "vi.db", next to flags held in PreferenceStorage. The user, region
 * and popup are each stored as one Gson JSON string and read back through Room LiveData mapped
 * into model objects. cabinetInfoLiveData merges the user and region streams with preference
 * values into one CabinetInfo. Write methods set the Crashlytics key "db_trans" to the operation's
 * name before touching the database, and several inserts are skipped when StorageUtils reports low
 * storage.
 */
package ru.cynetro.vseinstrumenti.data.db

import io.reactivex.Single
import android.content.Context
import androidx.annotation.WorkerThread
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
import ru.cynetro.vseinstrumenti.ui.utils.StorageUtils

class LocalDataSource(
    private val context: Context,
    private val gson: Gson,
    private val preferenceStorage: PreferenceStorage
) {

    companion object

    /**
     * Migrations are registered for every step from 1 to 6, so Room can chain them from any older
     * version; only when no chain exists does fallbackToDestructiveMigration drop and recreate all
     * tables, losing the stored data.
     */
    private val database: AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "vi.db")
            .addMigrations(AppDatabase.migration1To2)
            .addMigrations(AppDatabase.migration2To3)
            .addMigrations(AppDatabase.migration3To4)
            .addMigrations(AppDatabase.migration4To5)
            .addMigrations(AppDatabase.migration5To6)
            .fallbackToDestructiveMigration()
            .build()

    /**
     * Each emission from Room has its JSON parsed into a User, and a null row maps to a null user.
     */
    private val userLiveData: LiveData<User?> = database.userDao().getUser().map { it?.toModel() }

    private val mainPopupLiveData: LiveData<MainPopup?> =
        database.mainPopupDao().observe().map { it?.toModel() }

    /**
     * Holds no value until the user or region stream emits, and receives values only through the
     * sources added in init.
     */
    private val cabinetInfoLiveData: MediatorLiveData<CabinetInfo> = MediatorLiveData()

    private val regionLiveData: LiveData<Region?> =
        database.regionDao().getRegion().map { it?.toModel() }

    init {
        // MediatorLiveData observes its sources only while it has active observers, so these
        // callbacks run on the main thread and only while the cabinet info is being observed.
        cabinetInfoLiveData.addSource(userLiveData) {
            updateCabinetUser(it)
        }

        cabinetInfoLiveData.addSource(regionLiveData) {
            updateCabinetRegion(it)
        }
    }

    private fun updateCabinetRegion(region: Region?) {
        val isActive = preferenceStorage.isShowActiveOrders
        val url = preferenceStorage.paymentRefundUrl
        // The first emission of either stream builds a new CabinetInfo with the other side null
        // and reads paymentRefundUrl once; later emissions copy the old value, replacing only the
        // region and the active-orders flag, so the URL stays the one read at creation. Example:
        // user U arrives first, giving (region=null, user=U); then region R arrives, giving
        // (region=R, user=U).
        val old = cabinetInfoLiveData.value
        val cabinetInfo = old?.copy(region = region, showActiveOrders = isActive)
            ?: CabinetInfo(region = region, user = null, showActiveOrders = isActive, paymentRefundUrl = url)
        cabinetInfoLiveData.value = cabinetInfo
    }

    private fun updateCabinetUser(user: User?) {
        val isActive = preferenceStorage.isShowActiveOrders
        val url = preferenceStorage.paymentRefundUrl
        val old = cabinetInfoLiveData.value
        // Mirror of updateCabinetRegion: a later call keeps the stored region and replaces only
        // the user and the active-orders flag.
        val newCabinetInfo = old?.copy(user = user, showActiveOrders = isActive)
            ?: CabinetInfo(region = null, user = user, showActiveOrders = isActive, paymentRefundUrl = url)
        cabinetInfoLiveData.value = newCabinetInfo
    }

    private fun RegionEntity.toModel(): Region? {
        return gson.fromJson(regionInJson, Region::class.java)
    }

    private fun UserEntity.toModel(): User? {
        return gson.fromJson(userInJson, User::class.java)
    }

    private fun MainPopupEntity.toModel(): MainPopup? {
        return gson.fromJson(mainPopupInJson, MainPopup::class.java)
    }

    fun getUserLiveData(): LiveData<User?> {
        return userLiveData
    }

    fun getRegionLiveData(): LiveData<Region?> {
        return regionLiveData
    }

    fun getCabinetInfo(): MediatorLiveData<CabinetInfo> {
        return cabinetInfoLiveData
    }

    fun getMainPopupLiveData(): LiveData<MainPopup?> {
        return mainPopupLiveData
    }

    // The names the view models and repositories read these under.
    fun getRegion(): LiveData<Region?> = getRegionLiveData()

    fun getUser2(): LiveData<User?> = getUserLiveData()

    fun getMainPopup(): LiveData<MainPopup?> = getMainPopupLiveData()

    /**
     * A count of 0 or less, the default, loads every viewed product; a positive count loads only
     * that many latest ones.
     */
    fun getViewingProducts(count: Int = 0): Single<List<ViewingProductEntity>> = getViewingProductsPager(count)

    fun setBooleanFlag(flag: Boolean?) {
        // A null flag is stored as false.
        preferenceStorage.showActiveOrders = flag ?: false
    }

    fun saveDeviceId(deviceId: String) {
        preferenceStorage.paymentRefundUrl = deviceId
    }

    fun putUser(user: User?) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putUser")

        // A null user clears the user table, so the stored user is removed rather than left in
        // place.
        if (user != null) {
            val entity = UserEntity(userInJson = gson.toJson(user))
            database.userDao().insert(entity)
        } else {
            database.userDao().deleteAll()
        }
    }

    fun putMainPopup(mainPopup: MainPopup?) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putMainPopup")

        if (mainPopup != null) {
            // The last saved popup id is read before the transaction, so savePopup can compare it
            // with the incoming popup before overwriting it.
            val lastId = preferenceStorage.mainPopupLastId
            database.runInTransaction {
                savePopup(mainPopup, lastId)
            }
        } else {
            // A null popup deletes the stored popup and resets both the saved id and the shown
            // flag.
            database.runInTransaction {
                resetMainPopup()
            }
        }
    }

    fun removeMainPopup() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeMainPopup")
        database.mainPopupDao().deleteAll()
    }

    fun removeUser() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeUser")
        database.userDao().deleteAll()
    }

    private fun savePopup(popup: MainPopup, lastPopupId: String?) {
        try {
            val entity = MainPopupEntity(mainPopupInJson = gson.toJson(popup))
            database.mainPopupDao().insert(entity)
            preferenceStorage.mainPopupLastId = popup.id
            // Example: with last id "A", popup "A" with period ONCE keeps the shown flag as it
            // was; popup "A" with any other period, or popup "B", sets the flag to false.
            if (popup.id == lastPopupId) {
                // Same popup as the last saved one: reset the shown flag unless it is shown only once.
                if (popup.period !== MainPopup.Period.ONCE) {
                    preferenceStorage.mainPopupIsShowed = false
                }
            } else {
                // New popup came.
                preferenceStorage.mainPopupIsShowed = false
            }
        } catch (e: Exception) {
            // Any failure while serialising or inserting is caught and printed here, so
            // runInTransaction returns normally, and the shown flag is set to false.
            e.printStackTrace()
            preferenceStorage.mainPopupIsShowed = false
        }
    }

    private fun resetMainPopup() {
        removeMainPopup()
        preferenceStorage.mainPopupLastId = null
        preferenceStorage.mainPopupIsShowed = false
    }

    fun putRegion(region: Region?) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putRegion")

        if (region != null) {
            // updateScreenList is stamped only when a region was already loaded and its id differs
            // from the new one; with no loaded value, as on a first save, nothing is stamped. A
            // null region is ignored rather than deleting the stored one.
            val oldRegion = regionLiveData.value
            if (oldRegion != null && oldRegion.id != region.id) {
                preferenceStorage.updateScreenList = System.currentTimeMillis()
            }
            database.regionDao().insert(RegionEntity(regionInJson = gson.toJson(region)))
        }
    }

    fun putViewingProduct(productId: String) {
        // The view time is the current wall-clock time in milliseconds, and the row starts as not
        // sent.
        val viewingProductEntity = ViewingProductEntity(productId, Date().time, false)
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putViewingProductId")

        // Under low storage the view is dropped without notice; otherwise the configured
        // viewed-products limit is passed along with the new row.
        if (!StorageUtils.isLowStorage(context)) {
            database.viewingProductDao().insertAndTrim(
                viewingProductEntity,
                preferenceStorage.viewedProductsStorageLimit
            )
        }
    }

    fun putNotification(notificationEntity: NotificationEntity) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "putNotification")
        // Skipped entirely under low storage, so the notification is not kept locally.
        if (!StorageUtils.isLowStorage(context)) {
            database.notificationDao()
                .insertDecremented(notificationEntity, 100);
        }
    }


    fun getViewingProductsPager(storageLimitToUse: Int = 0): Single<List<ViewingProductEntity>> {
        // Example: 20 observes the latest 20 rows, while 0 or a negative value observes all rows.
        return if (storageLimitToUse > 0) {
            database.viewingProductDao().observeLatest(storageLimitToUse)
        } else {
            database.viewingProductDao().observeAll()
        }
    }

    fun clearAllTables() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "clearAllTables")

        // Deletes the rows of all six entity tables one table at a time; preference values such as
        // the popup id and the shown flag are left unchanged.
        database.userDao().deleteAll()
        database.regionDao().deleteAll()
        database.notificationDao().deleteAll()
        database.mainPopupDao().deleteAll()
        database.viewingProductDao().deleteAll()
        database.errorFileDao().deleteAll()
    }

    /**
     * @param storageLimitToUse number of latest records to load; all records are loaded when it is 0 or less.
     */
    @WorkerThread
    suspend fun loadViewingProducts(storageLimitToUse: Int = 0): List<ViewingProductEntity> {
        return if (storageLimitToUse > 0) {
            database.viewingProductDao().getLatest(storageLimitToUse)
        } else {
            database.viewingProductDao().getAll()
        }
    }

    fun clearExtraViewHistoryProducts() {
        val viewHistoryStorageLimit: Int = preferenceStorage.viewedProductsStorageLimit
        // A limit of 0 or less means no limit, so nothing is trimmed and no Crashlytics key is
        // set.
        if (viewHistoryStorageLimit > 0) {
            FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "clearExtraViewHistoryProductsRecords")
            database.viewingProductDao().trimToLatest(viewHistoryStorageLimit);
        }
    }

    fun updateViewingProductsIsSentForAll() {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "updateViewingProductsIsSentForAll")
        database.viewingProductDao().markAllAsSent()
    }

    fun getNotifications(userId: String): LiveData<List<NotificationEntity>> {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "getNotifications")
        return database.notificationDao().observeById(userId)
    }

    fun removeUserNotifications(userId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeUserNotifications")
        database.notificationDao().deleteByTag(userId)
    }

    fun removeNotification(notificationId: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "removeNotification")
        database.notificationDao().deleteById(notificationId)
    }

    fun setNotificationRead(uniqueKey: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("db_trans", "setNotificationRead")
        database.notificationDao().deleteByKey(uniqueKey)
    }

    @WorkerThread
    suspend fun getErrorFile(messageId: String): ErrorFileEntity? {
        return database.errorFileDao().findByMessageId(messageId)
    }

    @WorkerThread
    suspend fun removeErrorFile(messageId: String) {
        database.errorFileDao().deleteByMessageId(messageId)
    }

    @WorkerThread
    suspend fun putErrorFile(messageId: String, uri: String) {
        // Under low storage nothing is stored, so a later getErrorFile for this message id can
        // come back null.
        if (!StorageUtils.isLowStorage(context)) {
            database.errorFileDao().insert(ErrorFileEntity(messageId, uri))
        }
    }
}
