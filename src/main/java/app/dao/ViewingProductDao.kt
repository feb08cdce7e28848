package app.dao

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.db.entities.ViewingProductEntity

/**
 * The products the user has looked at, newest first. A limit of n keeps or reads the n newest.
 */
interface ViewingProductDao {

    fun insert(entity: ViewingProductEntity)

    /** Adds the product and drops all but the [limit] newest, in one transaction. */
    fun insertAndTrim(entity: ViewingProductEntity, limit: Int)

    fun trimToLatest(limit: Int)

    fun markAllAsSent()

    fun deleteAll()

    fun observeAll(): Single<List<ViewingProductEntity>>

    fun observeLatest(limit: Int): Single<List<ViewingProductEntity>>

    suspend fun getAll(): List<ViewingProductEntity>

    suspend fun getLatest(limit: Int): List<ViewingProductEntity>
}
