/*
 * Checks the viewed-products DAO on an in-memory Room database. Rows come back ordered by the
 * number passed second, highest first. A limited query gives the head of that order, insertAndTrim
 * re-adds an id and keeps the count given, and markAllAsSent and deleteAll act on every row.
 */
package ru.cynetro.vseinstrumenti.data.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.vseinstrumenti.data.db.entities.ViewingProductEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    /**
     * allowMainThreadQueries lets the DAO calls and blockingGet run on the test thread. Each test
     * instance gets a new empty database, which is gone after close.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun viewedProductsKeepTheNewestFirst() {
        val dao = db.viewingProductDao()
        dao.insert(ViewingProductEntity("a", 100, false))
        dao.insert(ViewingProductEntity("b", 300, false))
        dao.insert(ViewingProductEntity("c", 200, false))
        // 300, 200 and 100 give b, c, a.
        assertEquals(listOf("b", "c", "a"), dao.observeAll().blockingGet().map { it.productId })
        assertEquals(listOf("b", "c"), dao.observeLatest(2).blockingGet().map { it.productId })

        // viewing a product again moves it to the front; the trim keeps the limit
        dao.insertAndTrim(ViewingProductEntity("a", 400, false), 2)
        // At 400, a moves to the front and the row count stays 2, so c (200), now the oldest, is
        // dropped. The test expects the re-inserted a to replace its old row, not to sit beside
        // it.
        assertEquals(listOf("a", "b"), dao.observeAll().blockingGet().map { it.productId })

        dao.markAllAsSent()
        assertEquals(listOf(true, true), dao.observeAll().blockingGet().map { it.isSent })
        dao.deleteAll()
        assertEquals(0, dao.observeAll().blockingGet().size)
    }
}
