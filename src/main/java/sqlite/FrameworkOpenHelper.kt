/*
 * Adapts the framework SQLiteOpenHelper to OpenHelper: the callback's version goes to the
 * superclass once, and onCreate and onUpgrade are forwarded to the callback. The database opens
 * lazily on the first readable or writable access, which is when those hooks run. A null name
 * gives an in-memory database, so the no-backup path is built only when there is a name; that
 * absolute path is used as given.
 */
package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import storage.OpenHelper
import storage.OpenHelperConfig
import java.io.File

/**
 * A framework SQLiteOpenHelper driven by the config's callback. With noBackupDirectory the file lies
 * under the context's no-backup folder instead of its databases folder.
 */
class FrameworkOpenHelper(
    context: Context,
    name: String?,
    private val callback: OpenHelperConfig.Callback,
    noBackupDirectory: Boolean
) : SQLiteOpenHelper(
    context,
    if (noBackupDirectory && name != null) File(context.noBackupFilesDir, name).absolutePath else name,
    null,
    callback.version
), OpenHelper {
    override fun onCreate(db: SQLiteDatabase) {
        callback.onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onUpgrade(db, oldVersion, newVersion)
    }
}
