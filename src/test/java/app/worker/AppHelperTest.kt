/*
 * Exercises AppHelper's unrelated methods under Robolectric, one group of behaviour per test. The
 * checks run against real framework objects such as PackageManager, BaseInputConnection, View and
 * SQLiteOpenHelper, and against the androidx preference, emoji and saved-state classes. Results
 * are read from Robolectric shadows, such as ShadowLog and the package manager shadow, or from the
 * returned objects, never from AppHelper's internals.
 */
package app.worker

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Rect
import android.os.Bundle
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import com.bumptech.glide.Glide
import common.BoundsTarget
import imaging.RequestLifecycle
import imaging.RequestTreeNode
import media.MediaRequestManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import storage.OpenHelperConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppHelperTest {
    /**
     * Taken from Robolectric's application for the current test.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun logsAtOrAboveTheInstanceLevel() {
        // The tag is "WM-" plus at most the first 20 characters, so the 30-character input keeps
        // only a through t.
        assertEquals("WM-abcdefghijklmnopqrst", AppHelper.makeLogTag("abcdefghijklmnopqrstuvwxyz0123"))
        assertEquals("WM-Short", AppHelper.makeLogTag("Short"))
        // getInstance returns the same helper each time, and that helper's level lets its debug
        // line through.
        val shared = AppHelper.getInstance()!!
        assertSame(shared, AppHelper.getInstance())
        shared.logDebug("T3", "debug")
        // The helper made with 4 drops debug but keeps info with its throwable; the helper made
        // with 6 drops warning but keeps error.
        AppHelper(4).logDebug("T4", "hidden")
        AppHelper(4).logInfo("T4", "info", IllegalStateException("cause"))
        AppHelper(6).logWarning("T6", "hidden")
        AppHelper(6).logError("T6", "error")
        // ShadowLog collects lines per tag, so each list holds only the lines that passed the
        // level.
        assertEquals(listOf("debug"), ShadowLog.getLogsForTag("T3").map { it.msg })
        // single() also shows that the "hidden" debug line for T4 was never logged.
        assertEquals("cause", ShadowLog.getLogsForTag("T4").single().throwable.message)
        assertEquals(listOf("error"), ShadowLog.getLogsForTag("T6").map { it.msg })
    }

    @Test
    fun packageSignaturesOfInstalledPackagesOnly() {
        val signature = Signature("0a0b")
        // Registers the package with Robolectric's package manager so that the lookup finds it
        // with its signature array.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.signed"
            signatures = arrayOf(signature)
        })
        assertArrayEquals(arrayOf(signature), AppHelper(0).getPackageSignatures(context.packageManager, "org.example.signed"))
        // A package that is not installed is not mapped to null or an empty array:
        // NameNotFoundException propagates.
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            AppHelper(0).getPackageSignatures(context.packageManager, "org.example.missing")
        }
    }

    /**
     * One EmojiSpan covers the half-open range [spanStart, spanEnd), exclusive at both ends, and
     * the cursor is collapsed at cursor.
     */
    private fun emojiText(text: String, cursor: Int, spanStart: Int, spanEnd: Int) = SpannableStringBuilder(text).apply {
        setSpan(EmojiSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(this, cursor)
    }

    @Test
    fun deleteEmojiAroundDeletesWholeSpans() {
        val connection = BaseInputConnection(View(context), true)
        val helper = AppHelper(0)
        // "ab", then a surrogate pair at indices 2 and 3, then "cd", with the cursor at 4.
        // Deleting one char before the cursor removes the whole span, not half of the pair,
        // leaving "abcd".
        val chars = emojiText("ab\uD83D\uDE00cd", 4, 2, 4)
        assertTrue(helper.deleteEmojiAround(connection, chars, 1, 0, false))
        assertEquals("abcd", chars.toString())
        // The cursor is at 2, before the emoji. Deleting one code point after it removes span 2 to
        // 4.
        val codePoints = emojiText("ab\uD83D\uDE00cd", 2, 2, 4)
        assertTrue(helper.deleteEmojiAround(connection, codePoints, 0, 1, true))
        assertEquals("abcd", codePoints.toString())

        // Null text gives false.
        assertFalse(helper.deleteEmojiAround(connection, null, 1, 0, false))
        // A negative count gives false.
        assertFalse(helper.deleteEmojiAround(connection, emojiText("ab\uD83D\uDE00", 4, 2, 4), -1, 0, false))
        // A selection from 1 to 4 that is not collapsed gives false.
        assertFalse(helper.deleteEmojiAround(connection, emojiText("ab\uD83D\uDE00", 4, 2, 4).apply { Selection.setSelection(this, 1, 4) }, 1, 0, false))
        // Going one code point back from index 2 crosses a lone low surrogate and does not reach
        // the span at 3 to 5.
        assertFalse(helper.deleteEmojiAround(connection, emojiText("a\uDE00b\uD83D\uDE00", 2, 3, 5), 1, 0, true))
        // Deleting one before and one after cursor 2 covers 1 to 3, which does not reach the span
        // at 4 to 6, so the result is false.
        assertFalse(helper.deleteEmojiAround(connection, emojiText("abcd\uD83D\uDE00", 2, 4, 6), 1, 1, false))
    }

    @Test
    fun summaryIsThePreferenceValueOrNotSet() {
        val text = EditTextPreference(context)
        // The helper built with 18 reads the EditTextPreference text and gives "Not set" while
        // that text is null.
        assertEquals("Not set", AppHelper(18).getSummaryText(text))
        text.text = "hello"
        assertEquals("hello", AppHelper(18).getSummaryText(text))
        val list = ListPreference(context)
        // The helper built with 0 reads a ListPreference's entry in the same way.
        assertEquals("Not set", AppHelper(0).getSummaryText(list))
        list.entry = "Second"
        assertEquals("Second", AppHelper(0).getSummaryText(list))
        // The constructor number, not the preference type, decides what is read: the helper built
        // with 18 given a ListPreference throws ClassCastException.
        assertThrows(ClassCastException::class.java) { AppHelper(18).getSummaryText(list) }
    }

    @Test
    fun setViewFlagsReplacesOnlyTheVisibilityBits() {
        val view = View(context)
        // Starting from GONE and disabled lets a wrong mask show in either check.
        view.visibility = View.GONE
        view.isEnabled = false
        // INVISIBLE replaces GONE among the visibility bits, and the enabled state stays off.
        AppHelper(0).setViewFlags(view, View.INVISIBLE)
        assertEquals(View.INVISIBLE, view.visibility)
        assertFalse(view.isEnabled)
    }

    @Test
    fun restoreStateFromRestoredBundleOrDefaults() {
        val helper = AppHelper(0)
        // Turns a handle into a key-to-value map so it can be compared.
        val values = { handle: SavedStateHandle -> handle.keys().associateWith { handle.get<Any>(it) } }
        // No restored bundle and no defaults give an empty handle.
        assertTrue(helper.restoreState(null, null).keys().isEmpty())
        val defaults = Bundle().apply { putInt("count", 3) }
        // Without a restored bundle, the defaults' entries become the state.
        assertEquals(mapOf("count" to 3), values(helper.restoreState(null, defaults)))
        val restored = Bundle().apply {
            putStringArrayList("keys", arrayListOf("a", "b", "a"))
            putStringArrayList("values", arrayListOf("1", "2", "3"))
        }
        // The restored bundle wins over the defaults. Keys and values pair by index, the duplicate
        // "a" keeps its last value "3", and "count" from the defaults is dropped.
        assertEquals(mapOf("a" to "3", "b" to "2"), values(helper.restoreState(restored, defaults)))
        restored.putStringArrayList("values", arrayListOf("1"))
        // Lists of different sizes (3 keys, 1 value) throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { helper.restoreState(restored, null) }
        // A bundle without either list throws as well.
        assertThrows(IllegalStateException::class.java) { helper.restoreState(Bundle(), null) }
    }

    @Test
    fun createDelegateOpensTheConfiguredDatabase() {
        // Records, in order, the path of each database that onCreate runs for.
        val created = ArrayList<String>()
        val callback = object : OpenHelperConfig.Callback {
            override val version = 1
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE notes (text TEXT)")
                created.add(db.path)
            }
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // writableDatabase forces the file open, which runs onCreate, and use closes each helper
        // afterwards.
        for ((name, noBackup) in listOf("notes.db" to false, "kept.db" to true)) {
            (AppHelper(0).createDelegate(OpenHelperConfig(context, name, callback, noBackup)) as SQLiteOpenHelper).use { it.writableDatabase }
        }
        // notes.db lands in the default databases folder and kept.db under noBackupFilesDir.
        assertEquals(listOf(context.getDatabasePath("notes.db").path, File(context.noBackupFilesDir, "kept.db").path), created)
    }

    @Test
    fun requestFactoryAndBoundsHandTheirArgumentsOn() {
        val glide = Glide()
        val lifecycle = object : RequestLifecycle {}
        val node = object : RequestTreeNode {}
        val manager = AppHelper(0).createRequestFactory(glide, lifecycle, node, context) as MediaRequestManager
        // All four arguments come back unchanged in MediaRequestManager's fields.
        assertEquals(listOf(glide, lifecycle, node, context), listOf(manager.glide, manager.lifecycle, manager.treeNode, manager.context))

        val rect = Rect(1, 2, 3, 4)
        var received: Rect? = null
        AppHelper(0).setSourceBounds(object : BoundsTarget {
            override fun setBounds(rect: Rect?) { received = rect }
        }, rect)
        // The same Rect instance, not a copy, reaches the target.
        assertSame(rect, received)
        // The target parameter accepts any object, so a non-BoundsTarget compiles and fails only
        // at run time.
        assertThrows(ClassCastException::class.java) { AppHelper(0).setSourceBounds(Any(), rect) }
    }

    @Test
    fun passThroughHelpersBehaveAsWritten() {
        val helper = AppHelper(0)
        val filters = arrayOf<android.text.InputFilter>()
        // filterInputs returns the very same array instance.
        assertSame(filters, helper.filterInputs(filters))
        // Each wrapper gives null back for null input.
        assertNull(helper.wrapKeyListener(null))
        assertNull(helper.wrapInputConnection(null, null))
        assertNull(helper.wrapTransformation(null))
        assertNull(helper.getNullValue())
        assertFalse(helper.isSupported())
        assertFalse(helper.isEmptySequence(""))
        assertNull(helper.getSparseIntArrays())
        assertNull(helper.getSparseIntArraysFor(null))
        assertNull(helper.getSparseIntArrayList())
        // queryEmptyList gives an empty list, not null.
        assertTrue(helper.queryEmptyList(null, null).isEmpty())
        // getProviderInfo throws IllegalStateException instead of returning a value.
        assertThrows(IllegalStateException::class.java) { helper.getProviderInfo(null) }
        // The setters and onActivityReady are only checked not to throw.
        helper.setFlagI(true)
        helper.setFlagJ(true)
        helper.setFlagK(true)
        helper.setFlagN(true)
        helper.onActivityReady(null)
    }
}
