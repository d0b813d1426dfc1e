/*
 * Holds the helper contract, its factory and the config the factory receives. Tests expect a
 * config to yield a SQLiteOpenHelper whose file location follows noBackupDirectory.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase

interface OpenHelper

interface OpenHelperFactory {
    fun createDelegate(config: OpenHelperConfig?): OpenHelper?
}

/**
 * What a database helper is opened with: the file name, whether it lies in the no-backup folder, and
 * the callback that gives the schema version and builds or upgrades the schema.
 */
class OpenHelperConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: Callback,
    @JvmField val noBackupDirectory: Boolean
) {
    interface Callback {
        /**
         * Read once when the helper is built. If the stored file has a lower version, onUpgrade
         * runs with both numbers.
         */
        val version: Int

        fun onCreate(db: SQLiteDatabase)

        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }
}
