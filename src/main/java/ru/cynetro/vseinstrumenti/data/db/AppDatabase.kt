/*
 * Declares the Room schema of six entity tables at version 6 and the migrations that bring older
 * databases up to it. Each migration creates or drops tables with raw SQL. The private Migration
 * objects are handed out through public getters so a database builder can register them. Room runs
 * them in sequence by start and end version, so a database at version 2 goes through 2→3, 3→4, 4→5
 * and 5→6 in that order.
 */
package ru.cynetro.vseinstrumenti.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.ErrorFileDao
import app.dao.MainPopupDao
import app.dao.NotificationDao
import app.dao.RegionDao
import app.dao.UserDao
import app.dao.ViewingProductDao
import ru.cynetro.vseinstrumenti.data.db.entities.ErrorFileEntity
import ru.cynetro.vseinstrumenti.data.db.entities.MainPopupEntity
import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity
import ru.cynetro.vseinstrumenti.data.db.entities.RegionEntity
import ru.cynetro.vseinstrumenti.data.db.entities.UserEntity
import ru.cynetro.vseinstrumenti.data.db.entities.ViewingProductEntity

/**
 * The version must equal the end version of the last migration; raising it without a Migration
 * that ends at the new number leaves Room no upgrade path from the old one.
 */
@Database(
    entities = [UserEntity::class, RegionEntity::class, NotificationEntity::class, MainPopupEntity::class, ViewingProductEntity::class, ErrorFileEntity::class],
    version = 6
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun regionDao(): RegionDao

    abstract fun notificationDao(): NotificationDao

    abstract fun mainPopupDao(): MainPopupDao

    abstract fun viewingProductDao(): ViewingProductDao

    abstract fun errorFileDao(): ErrorFileDao

    companion object {

        /**
         * Each getter returns the same Migration instance on every call. Reading one first
         * initialises the whole companion object, so a getter placed before or after its private
         * field works the same.
         */
        val migration1To2: Migration get() = MIGRATION_1_2

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room checks the upgraded schema against the entity classes, so the column names,
                // types, nullability and primary key here must match NotificationEntity exactly or
                // opening the database fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`notificationId` TEXT NOT NULL,`userId` TEXT NOT NULL,`title` TEXT NOT NULL,`message` TEXT NOT NULL,`date` TEXT NOT NULL,`source` TEXT NOT NULL,`isRead` INTEGER NOT NULL,`imageUrl` TEXT,`uniqueKey` TEXT,`buttons` TEXT,`redirectType` TEXT,`redirectId` TEXT,`redirectTitle` TEXT,`redirectAdditionalId` TEXT,`redirectNotificationGroupId` TEXT)")
            }
        }

        val migration2To3: Migration get() = MIGRATION_2_3

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `mainPopup` (`id` TEXT PRIMARY KEY NOT NULL,`main_popup` TEXT NOT NULL)")
            }
        }

        val migration3To4: Migration get() = MIGRATION_3_4

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `viewing_products` (`productId` TEXT PRIMARY KEY NOT NULL,`dateTime` INTEGER NOT NULL,`isSent` INTEGER NOT NULL)")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `errorSentFile` (`messageId` TEXT PRIMARY KEY NOT NULL,`uri` TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `imageAsFile` (`messageId` TEXT PRIMARY KEY NOT NULL)")
            }
        }

        val migration4To5: Migration get() = MIGRATION_4_5

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes the table that the 4→5 step created; a fresh install at version 6 gets
                // its tables from the entity list and never runs this step.
                database.execSQL("DROP TABLE imageAsFile")
            }
        }

        val migration5To6: Migration get() = MIGRATION_5_6

    }
}
