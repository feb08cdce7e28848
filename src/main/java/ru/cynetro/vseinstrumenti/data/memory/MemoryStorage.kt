/*
 * Process-wide in-memory store, held in a Kotlin object, for session state shared across screens:
 * the last network request, the comparison list and per-product compare statuses, favourite ids,
 * recently viewed filters, self-delivery data and refresh flags. Writers raise a refresh through
 * markNeedsRefresh, putCompareStatus or updateRefreshType. Readers take each signal once through
 * consumeNeedsRefresh and consumeRefreshType, and both of those reset it. Most getters hand out
 * the live collections, so a caller that changes one changes the stored state; only
 * getRecentlyViewed returns a copy. clear() empties everything back to its starting values.
 */
package ru.cynetro.vseinstrumenti.data.memory

import okhttp3.Request
import ru.cynetro.vseinstrumenti.data.model.CompareCollectionsResponse
import ru.cynetro.vseinstrumenti.data.model.CompareItemLocal
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo

object MemoryStorage {
    private var lastRequest: Request? = null
    private var skeletonId: String? = null

    private var needsRefresh = false
    private var refreshType = RefreshComparisonType.NONE
    /**
     * updateRefreshType sets the priority between these values: SKELETON_SELECTED overrides
     * anything, and SILENT only replaces NONE. INIT is set only by requestInitRefresh.
     */
    enum class RefreshComparisonType { SILENT, SKELETON_SELECTED, NONE, INIT }

    private var compareResponse: CompareCollectionsResponse? = null
    private var compareItems = ArrayList<Filter>()

    private var recentlyViewed = ArrayList<Filter>()
    private var selfDeliveryInfo: SelfDeliveryInfo? = null
    private var deliveryAddress: String? = null

    private var compareCollectionMap = HashMap<String, List<Product>>()
    private var pendingCollections = HashMap<String, String>()
    /**
     * Maps a product id to the pair of its compare collection id (or null) and its status.
     */
    private var compareStatuses = HashMap<String, Pair<String?, CompareStatus>>()
    /**
     * Maps a product id to its favourite entry id, and the stored value may be null. Whether a key
     * is present decides if syncProduct and updateFavorites touch that product.
     */
    private var favoriteIds = HashMap<String, String?>()
    private var checkedIds = HashSet<String>()
    private var refreshPending = false

    // reset
    fun resetRefresh() {
        needsRefresh = false
        refreshType = RefreshComparisonType.NONE
    }

    fun clearNeedsRefresh() {
        needsRefresh = false
    }

    fun resetRefreshType() {
        refreshType = RefreshComparisonType.NONE
    }

    //set
    fun setRecentlyViewed(response: List<Filter>?) {
        // A null list keeps the previous items, while an empty list clears them.
        if (response != null) {
            recentlyViewed.clear()
            recentlyViewed.addAll(response)
        }
    }

    fun setSelfDeliveryInfo(response: SelfDeliveryInfo?) {
        selfDeliveryInfo = response
    }

    fun setDeliveryAddress(from: String?) {
        deliveryAddress = from
    }

    fun setLastRequest(request: Request?) {
        lastRequest = request
    }

    fun setCompareResponse(response: CompareCollectionsResponse?) {
        compareResponse = response
    }

    /**
     * Stores the caller's list itself, so clear() also empties that list for anyone still holding
     * it.
     */
    fun setCompareItems(items: ArrayList<Filter>) {
        compareItems = items
    }

    fun setRefreshPending(update: Boolean) {
        refreshPending = update
    }

    /**
     * Stores the caller's map itself, so clear() also empties it for the caller.
     */
    fun setCompareCollectionMap(compareCollectionMap: HashMap<String, List<Product>>) {
        this.compareCollectionMap = compareCollectionMap
    }

    fun setSkeletonId(id: String?) {
        skeletonId = id
    }

    /**
     * Returns true once per markNeedsRefresh. The first call resets the flag, so a second caller
     * sees false until the flag is marked again.
     */
    fun consumeNeedsRefresh(): Boolean {
        if (needsRefresh) {
            needsRefresh = false
            return true
        }
        return false
    }

    /**
     * When needUiRefresh is left true, this also sets the one-shot refresh flag. The whole live
     * map is returned, not just the new entry.
     */
    fun putCompareStatus(id: String, collectionId: String?, compareStatus: CompareStatus, needUiRefresh: Boolean = true): HashMap<String, Pair<String?, CompareStatus>> {
        if (needUiRefresh) markNeedsRefresh()
        compareStatuses[id] = collectionId to compareStatus
        return compareStatuses
    }

    /**
     * Unlike putCompareStatus, this does not mark a refresh. Existing entries for these ids are
     * overwritten.
     */
    fun putCompareStatuses(ids: List<String>, collectionId: String, status: CompareStatus): HashMap<String, Pair<String?, CompareStatus>> {
        ids.forEach { id ->
            compareStatuses[id] = collectionId to status
        }
        return compareStatuses
    }

    fun updateCollectionStatus(collectionId: String, status: CompareStatus) {
        // The loop only replaces values of existing keys, which is not a structural change to the
        // HashMap, so the iteration does not throw. Example: {a: (c1, CHECKED), b: (c2, CHECKED)}
        // called with (c1, UNCHECKED) becomes {a: (c1, UNCHECKED), b: (c2, CHECKED)}.
        compareStatuses.forEach { (key, statusPair) ->
            if (statusPair.first == collectionId) {
                compareStatuses[key] = collectionId to status
            }
        }
    }

    /**
     * Only ids that are already tracked are updated, so a product seen for the first time is not
     * added. A missing compare status is stored as NONE.
     */
    fun syncProduct(product: Product) {
        val productId = product.id
        if (favoriteIds.containsKey(productId)) favoriteIds[productId] = product.favoriteId
        if (compareStatuses.containsKey(productId)) {
            val status = product.compareStatus ?: CompareStatus.NONE
            compareStatuses[productId] = product.compareCollectionId to status
        }
    }

    fun updateFavorites(response: Favorites) {
        // Applies the same rule as syncProduct to each favourites entry: item.id becomes the
        // favourite id, and the nested product supplies the compare data.
        response.items.forEach { item ->
            val productId = item.item.id

            if (favoriteIds.containsKey(productId)) {
                favoriteIds[productId] = item.id
            }

            if (compareStatuses.containsKey(productId)) {
                val status = item.item.compareStatus ?: CompareStatus.NONE
                compareStatuses[productId] = item.item.compareCollectionId to status
            }
        }
    }

    fun putPendingCollection(productId: String, value: String) {
        pendingCollections[productId] = value
    }

    fun putFavoriteId(productId: String, id: String?) {
        favoriteIds[productId] = id
    }

    fun addCheckedId(id: String) {
        checkedIds.add(id)
    }

    fun resetCompareStatuses() {
        // Keeps every tracked id but resets its collection to null and its status to UNCHECKED, so
        // later syncs still reach these ids.
        val resetMap = HashMap<String, Pair<String?, CompareStatus>>()
        compareStatuses.keys.forEach { key ->
            resetMap[key] = null to CompareStatus.UNCHECKED
        }
        compareStatuses.clear()
        compareStatuses.putAll(resetMap)
    }

    fun resetFavoriteIds() {
        // Keeps every tracked id but replaces its favourite id with an empty string, so
        // syncProduct and updateFavorites still update these ids.
        val resetMap = HashMap<String, String?>()
        favoriteIds.keys.forEach { key ->
            resetMap[key] = ""
        }
        favoriteIds.clear()
        favoriteIds.putAll(resetMap)
    }

    fun clearSelfDeliveryInfo() {
        selfDeliveryInfo = null
    }

    //get
    fun getLastRequest(): Request? {
        return lastRequest
    }

    fun getCompareResponse(): CompareCollectionsResponse? {
        return compareResponse
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getCompareItems(): ArrayList<Filter> {
        return compareItems
    }

    fun getCompareCollectionMap(): HashMap<String, List<Product>> {
        return compareCollectionMap
    }

    private val subscribedProductIds = HashSet<String>()

    fun getPendingCollections(): HashMap<String, String> {
        return pendingCollections
    }

    fun getCompareStatuses(): HashMap<String, Pair<String?, CompareStatus>> {
        return compareStatuses
    }

    fun getFavoriteIds(): HashMap<String, String?> {
        return favoriteIds
    }

    fun getCheckedIds(): HashSet<String> {
        return checkedIds
    }

    /** Products the user is subscribed to (told when back in stock); the product card's subscribe button reads it. */
    fun getSubscribedProductIds(): HashSet<String> {
        return subscribedProductIds
    }

    /**
     * Returns the pending type and resets it to NONE, so each type is delivered only once.
     */
    fun consumeRefreshType(): RefreshComparisonType {
        val type = refreshType
        resetRefreshType()
        return type
    }

    fun getSelfDeliveryInfo(): SelfDeliveryInfo? {
        return selfDeliveryInfo
    }

    /**
     * Replaces all statuses: ids that are missing from items are dropped, and every listed id
     * becomes CHECKED in its collection.
     */
    fun loadCompareStatuses(items: List<CompareItemLocal>): HashMap<String, Pair<String?, CompareStatus>> {
        compareStatuses.clear()
        items.forEach {
            compareStatuses[it.id] = it.collectionId to CompareStatus.CHECKED
        }
        return compareStatuses
    }

    fun getRecentlyViewed(): ArrayList<Filter> {
        // Returns a copy, so callers can change it without touching the stored list.
        return ArrayList(recentlyViewed)
    }

    fun getDeliveryAddress(): String? {
        // Never returns null despite the nullable type: an unset address comes back as an empty
        // string.
        return deliveryAddress.orEmpty()
    }

    fun clearPendingCollections() {
        pendingCollections.clear()
    }

    fun markPendingCollection(id: String) {
        pendingCollections[id] = ""
    }

    /** Forgets the favourite id kept for a brand, once the brand left the favourites. */
    fun removeFavoriteManufacturer(id: String) {
        pendingCollections.remove(id)
    }

    fun updateCompareStatus(id: String, collectionId: String?) {
        // Marks a refresh even when the id is not tracked. Only a tracked id has its status set to
        // UNCHECKED under the given collection.
        markNeedsRefresh()

        if (compareStatuses.containsKey(id)) {
            compareStatuses[id] = collectionId to CompareStatus.UNCHECKED
        }
    }

    fun resetFavoriteId(id: String, newId : String) {
        favoriteIds[id] = ""
    }

    fun requestInitRefresh() {
        refreshType = RefreshComparisonType.INIT
    }

    fun updateRefreshType(id: String) {
        // Example: with skeletonId "42", id "42" gives SKELETON_SELECTED. Id "7" gives SILENT if
        // the type was NONE, and leaves INIT or SKELETON_SELECTED unchanged. A null skeletonId
        // never matches, because id is non-null.
        when {
            id == skeletonId -> {
                refreshType = RefreshComparisonType.SKELETON_SELECTED
            }
            refreshType == RefreshComparisonType.NONE -> {
                refreshType = RefreshComparisonType.SILENT
            }
        }
    }

    private var bfmRequestAllowed = false

    /** Whether the next unforced BFM settings run may fetch (BFMSettingsUpdateWorker). */
    fun isBfmRequestAllowed(): Boolean = bfmRequestAllowed

    fun setBfmRequestAllowed(allowed: Boolean) {
        bfmRequestAllowed = allowed
    }

    fun markNeedsRefresh() {
        needsRefresh = true
    }

    /** Drops everything held here, as a new process would start. */
    fun clear() {
        lastRequest = null
        skeletonId = null
        resetRefresh()
        compareResponse = null
        compareItems.clear()
        recentlyViewed.clear()
        selfDeliveryInfo = null
        deliveryAddress = null
        compareCollectionMap.clear()
        pendingCollections.clear()
        compareStatuses.clear()
        favoriteIds.clear()
        checkedIds.clear()
        // subscribedProductIds is a val, so it is emptied in place rather than replaced.
        subscribedProductIds.clear()
        refreshPending = false
    }
}
