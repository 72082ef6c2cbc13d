/*
 * Declares the Room database with the questionnaire and ignored-record tables. It hands out one
 * shared instance per process, built on first use from a protected context obtained through
 * AppInfo.
 */
package com.oplus.questionnaire.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.questionnaire.util.AppInfo
import com.oplus.questionnaire.data.entity.IgnoredRecord
import com.oplus.questionnaire.data.entity.Questionnaire

private const val DATABASE_NAME = "questionnaire.db"
private const val DATABASE_VERSION = 1

@Database(
    entities = [
        Questionnaire::class, IgnoredRecord::class
    ],
    version = DATABASE_VERSION
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun questionnaireDao(): QuestionnaireDao
    abstract fun ignoredServiceDao(): IgnoredServiceDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null
        fun getInstance(context: Context): AppDatabase {
            // The volatile read avoids taking the lock once the database is built. The second
            // check inside synchronized keeps two racing threads from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(
                    AppInfo.getProtectedContext(context)!!
                ).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .build()
        }

    }

}
