/*
 * Bundles logging, network response handling, factory hooks and several text and state utilities
 * into one class, and the integer level chooses its behaviour. The log methods compare level with
 * Log priorities. onVideoInfoLoaded, onError and getSummaryText use the same value to pick a
 * branch, so one instance acts as both a log threshold and a response mode. The response branches
 * read and write shared static members of DownloadVideosMain, using its context to start downloads
 * through Downloader or to build an overlay quality dialog. The companion keeps a lazily created
 * shared instance and a reflective field lookup that setViewFlags performs once and caches.
 */
package app.worker

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Toast

import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.androidnetworking.error.ANError
import com.renvetia.czit.R
import com.renvetia.czit.webservices.DownloadVideosMain

import common.BoundsTarget

import download.Downloader

import imaging.RequestLifecycle
import imaging.RequestManagerBuilder
import imaging.RequestTreeNode

import legacy.LegacyHelper

import listeners.DialogClickListener

import media.MediaRequestManager

import network.JsonResponseListener

import platform.PlatformHelper

import sqlite.FrameworkOpenHelper

import storage.OpenHelper
import storage.OpenHelperConfig
import storage.OpenHelperFactory

import tags.VariantTag

import values.ValueProvider

import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

import org.json.JSONObject

class AppHelper : PlatformHelper, JsonResponseListener, OpenHelperFactory, ValueProvider, RequestManagerBuilder, LegacyHelper {
    /**
     * Serves both as the minimum Log priority printed and as the branch selector for responses,
     * errors and summaries. For example, getInstance sets Log.DEBUG, which is 3, so that instance
     * logs debug and above and also takes branch 3 in onVideoInfoLoaded and onError.
     */
    @JvmField
    var level = 0

    /**
     * Stores mode as given, with no range check.
     */
    constructor(mode: Int) : super() {
        level = mode
    }

    /**
     * Each listed mode maps to itself, and any other value falls to 0. For example, mode 5 or 18
     * gives level 0, so responses then take the branch 0 path and getSummaryText takes the
     * list-preference path.
     */
    constructor(tag: VariantTag?, mode: Int) : super() {
        when (mode) {
            1 -> {
                level = 1
            }
            16 -> {
                level = 16
            }
            17 -> {
                level = 17
            }
            15 -> {
                level = 15
            }
            20 -> {
                level = 20
            }
            21 -> {
                level = 21
            }
            22 -> {
                level = 22
            }
            2 -> {
                level = 2
            }
            else -> {
                level = 0
            }
        }

    }

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards.
         */
        @JvmField
        var instance: AppHelper? = null


        @JvmField
        var instanceB: AppHelper? = null
        /**
         * Set after the first lookup attempt, whether or not it succeeded, so the reflective
         * search runs at most once.
         */
        @JvmField
        var viewFlagsFetched = false
        /**
         * Holds the accessible field when the lookup succeeded, and stays null otherwise, which
         * makes setViewFlags do nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var instanceC: AppHelper? = null

        /**
         * The tag is "WM-" plus at most 20 characters of the name, so it never exceeds 23
         * characters, matching the builder capacity.
         */
        @JvmStatic
        fun makeLogTag(str: String): String {
            val sb = StringBuilder(23)
            sb.append("WM-")
            // A 25-character name keeps its first 20 characters, giving a 23-character tag. A
            // 12-character name is used whole, giving 15 characters.
            if (str.length >= 20) {
                sb.append(str.substring(0, 20))
            } else {
                sb.append(str)
            }
            return sb.toString()
        }

        /**
         * Synchronized so that concurrent first calls create one instance. The shared instance
         * uses level Log.DEBUG, so debug and every higher log level are printed.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppHelper? {

            if (instance == null) {
                instance = AppHelper(Log.DEBUG)
            }
            return instance
        }
    }

    /**
     * Each log method prints only when level is at or below its Log priority: Log.ERROR,
     * Log.WARN, Log.INFO or Log.DEBUG. Only the first throwable is logged and any others are
     * ignored.
     */
    fun logError(tag: String, message: String, vararg all: Throwable) {
        if (level <= Log.ERROR) {
            if (all.size >= 1) {

                Log.e(tag, message, all[0])
            } else {
                Log.e(tag, message)
            }
        }
    }
    fun logDebug(tag: String, message: String, vararg all: Throwable) {
        if (level <= Log.DEBUG) {
            if (all.size >= 1) {
                Log.d(tag, message, all[0])
            } else {
                Log.d(tag, message)
            }
        }
    }
    /**
     * Handles a successful response by branching on level. res may be null: branches 0 and else
     * turn it into the string "null", which JSONObject rejects, and branches 1 and 3 throw at
     * res!!. In each of these branches the exception is caught.
     */
    override fun onVideoInfoLoaded(res: JSONObject?) {

        when (level) {
            0->{
                // Hiding progress before parsing means the indicator disappears whether the parse
                // succeeds or fails.
                DownloadVideosMain.hideProgress()

                println("fjhjfhjsdfsdhf $res")
                try {
                    val json = JSONObject(res.toString())
                    // Only the first element of the videos array is read. An empty or missing
                    // array throws, and the catch shows the toast.
                    val data = json.getJSONArray("videos")
                        .getJSONObject(0)

                    val urlNdk = data.getString("url")

                    println("wojfdjhfdjh $urlNdk")




                    // The file name joins a fixed prefix with the current millisecond time, so
                    // repeated downloads get distinct names. The extension is passed separately.
                    Downloader.startDownload(
                        DownloadVideosMain.context,
                        urlNdk,
                        "Facebook_" + System.currentTimeMillis(),
                        ".mp4"
                    )


                } catch (e: java.lang.Exception) {

                    // Any failure in parsing or in starting the download ends with this short
                    // toast, and no download is started.
                    Toast.makeText(DownloadVideosMain.context, "Error", Toast.LENGTH_SHORT).show()
                }
            }
            // Branch 1 reads video_url instead of url from the first video. It prints the whole
            // response before parsing.
            1 -> {
                println("mydnewurlis res =$res")

                DownloadVideosMain.hideProgress()


                try {

                    // res!! throws NullPointerException for a null response, and the catch below
                    // handles it like a parse failure.
                    val data = res!!.getJSONArray("videos").getJSONObject(0)

                    val urlT= data.getString("video_url")




                    Downloader.startDownload(
                        DownloadVideosMain.context,
                        urlT,
                        "Triller_" + System.currentTimeMillis(),
                        ".mp4"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    DownloadVideosMain.hideProgress()

                }
            }
            // Branch 2 walks data, then mediaLocation, then transcoded. A missing object at any
            // step throws and reaches the catch.
            2 -> {
                DownloadVideosMain.hideProgress()


                try {
                    println("fjhjfhjsdfsdhf $res")

                    val jsonObject = JSONObject(res.toString())
                    val data = jsonObject.getJSONObject("data")
                    val media_location = data.getJSONObject("mediaLocation")
                    val transcoded = media_location.getJSONObject("transcoded")
                    // Resolutions are tried in the order p1024, p720, p480, and the first key
                    // present supplies the path. With none of them, getString throws.
                    var url = "https://media.chingari.io"
                    // The chosen value is appended to the base string with no separator added
                    // between them.
                    if (transcoded.has("p1024")) {
                        url += transcoded.getString("p1024")
                    } else if (transcoded.has("p720")) {
                        url += transcoded.getString("p720")
                    } else {
                        url += transcoded.getString("p480")
                    }

                    println("wojfdjhfdjh $url")

                    Downloader.startDownload(
                        DownloadVideosMain.context,
                        url,
                        "Chingari_" + System.currentTimeMillis(),
                        ".mp4"
                    )
                } catch (e: java.lang.Exception) {
                    DownloadVideosMain.hideProgress()
                    e.printStackTrace()
                }
            }

          // Branch 3 collects three format entries into two parallel lists. Index i of the URL
          // list pairs with index i of the format list. It then builds an overlay dialog that
          // offers one option per pair.
          3->{
              println("reccccc VVKK " + res)


              val URLArrayList = ArrayList<String>()
              val formatArrayList = ArrayList<String>()

              try {

                  // Format entries 0, 1 and 2 are all required. A shorter array throws before the
                  // dialog is built, no options are shown and the catch reports the failure.
                  val urlNdk = res!!.getJSONArray("videos").getJSONObject(0)
                      .getJSONArray("formats").getJSONObject(0).getString("url")
                  val formatNdk = res.getJSONArray("videos").getJSONObject(0)
                      .getJSONArray("formats").getJSONObject(0).getString("format")

                  URLArrayList.add(urlNdk)
                  formatArrayList.add(formatNdk)

                  val urlHd = res.getJSONArray("videos").getJSONObject(0)
                      .getJSONArray("formats").getJSONObject(1).getString("url")
                  val formatHd = res.getJSONArray("videos").getJSONObject(0)
                      .getJSONArray("formats").getJSONObject(1).getString("format")

                  URLArrayList.add(urlHd)
                  formatArrayList.add(formatHd)


                  val urlSd = res.getJSONArray("videos").getJSONObject(0)
                      .getJSONArray("formats").getJSONObject(2).getString("url")
                  val formatSd = res.getJSONArray("videos").getJSONObject(0)
                      .getJSONArray("formats").getJSONObject(2).getString("format")


                  URLArrayList.add(urlSd)
                  formatArrayList.add(formatSd)


                  // The dialog is created, and progress is hidden, only after all three entries
                  // parsed. On failure the catch calls handleFailure instead.
                  DownloadVideosMain.qualityDialog = Dialog(DownloadVideosMain.context)
                  DownloadVideosMain.hideProgress()

                  DownloadVideosMain.windowManager = DownloadVideosMain.context.getSystemService(
                      Context.WINDOW_SERVICE
                  ) as WindowManager
                  // Inflating with a null parent means layout parameters on the root element of
                  // the inflated layout are not applied.
                  DownloadVideosMain.dialogView =
                      (DownloadVideosMain.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                          R.layout.dialog_quality_ytd,
                          null
                      )
                  DownloadVideosMain.qualityDialog.setContentView(DownloadVideosMain.dialogView)
                  DownloadVideosMain.dialogLayout =
                      DownloadVideosMain.dialogView.findViewById(R.id.linlayout_dialog)
                  DownloadVideosMain.dialogImage = DownloadVideosMain.dialogView.findViewById(R.id.img_dialog)
                  DownloadVideosMain.dialogLayout =
                      DownloadVideosMain.qualityDialog.findViewById(R.id.linlayout_dialog)
                  DownloadVideosMain.dialogImage =
                      DownloadVideosMain.qualityDialog.findViewById(R.id.img_dialog)
                  // If the context is not an Activity the cast throws and width stays wrap-content.
                  // Otherwise width is half the screen, for example 540 px on a 1080 px display.
                  var width = WindowManager.LayoutParams.WRAP_CONTENT
                  try {
                      val displaymetrics = DisplayMetrics()
                      (DownloadVideosMain.context as Activity).getWindowManager()
                          .getDefaultDisplay().getMetrics(displaymetrics)
                      width = displaymetrics.widthPixels / 2
                  } catch (e: java.lang.Exception) {
                  }

                  // From API 26 app overlay windows must use TYPE_APPLICATION_OVERLAY, and older
                  // releases get TYPE_PHONE. The not-focusable and not-touch-modal flags let touches
                  // outside the dialog reach the windows behind it.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                      DownloadVideosMain.layoutParams = WindowManager.LayoutParams(
                          width,
                          WindowManager.LayoutParams.WRAP_CONTENT,
                          WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                          PixelFormat.TRANSLUCENT
                      )
                      // Top and horizontal-centre gravity with y = 100 places the window 100
                      // pixels below the top edge, centred horizontally because x is 0.
                      DownloadVideosMain.layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                      DownloadVideosMain.layoutParams.x = 0
                      DownloadVideosMain.layoutParams.y = 100
                  } else {
                      DownloadVideosMain.layoutParams = WindowManager.LayoutParams(
                          width,
                          WindowManager.LayoutParams.WRAP_CONTENT,
                          WindowManager.LayoutParams.TYPE_PHONE,
                          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                          PixelFormat.TRANSLUCENT
                      )
                      DownloadVideosMain.layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                      DownloadVideosMain.layoutParams.x = 0
                      DownloadVideosMain.layoutParams.y = 100
                  }
                  // Adds one option per collected pair. The name joins a fixed prefix, the format
                  // text and the current milliseconds. For example, format "720p" gives
                  // prefix_720p_ followed by the time.
                  var i: Int = 0
                  while (i < URLArrayList.size) {
                      DownloadVideosMain.addQualityOption(
                          formatArrayList[i], URLArrayList[i], "VK_" + formatArrayList[i] + "_" + System.currentTimeMillis()
                      )

                      i++
                  }
                  DownloadVideosMain.dialogImage.setOnClickListener(DialogClickListener.INSTANCE)
                  // The window type is first set to the overlay type. setAttributes then copies in
                  // layoutParams, including its release-dependent type.
                  DownloadVideosMain.qualityDialog.getWindow()
                      .setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                  DownloadVideosMain.qualityDialog.getWindow()
                      .setAttributes(DownloadVideosMain.layoutParams)
                  DownloadVideosMain.qualityDialog.show()
                  DownloadVideosMain.qualityDialog.show()


              } catch (e: Exception) {
                  e.printStackTrace()
                  // Any exception in this branch, from parsing or from building the dialog, is
                  // reported through handleFailure.
                  DownloadVideosMain.handleFailure()

              }
          }
            // Branches 4, 5 and 6 pass the whole response, null included, to
            // parseCalldlApisDataData without parsing it here.
            4->{
                println("reccccc VVKK " + res)



                DownloadVideosMain.parseCalldlApisDataData(res)
            }
            5->{
                println("reccccc VVKK " + res)


                DownloadVideosMain.parseCalldlApisDataData(res)
            }
            6->{
                println("reccccc VVKK " + res)


                DownloadVideosMain.parseCalldlApisDataData(res)
            }

            else -> {
                // Levels outside 0 to 6 follow the same steps as level 0: they hide progress, read
                // the first video url and show a toast on failure.
                DownloadVideosMain.hideProgress()

                println("fjhjfhjsdfsdhf $res")
                try {
                    val json = JSONObject(res.toString())
                    val data = json.getJSONArray("videos")
                        .getJSONObject(0)

                    val urlNdk = data.getString("url")

                    println("wojfdjhfdjh $urlNdk")




                    Downloader.startDownload(
                        DownloadVideosMain.context,
                        urlNdk,
                        "Facebook_" + System.currentTimeMillis(),
                        ".mp4"
                    )


                } catch (e: java.lang.Exception) {

                    Toast.makeText(DownloadVideosMain.context, "Error", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
    fun logInfo(tag: String, message: String, vararg all: Throwable) {
        if (level <= Log.INFO) {
            if (all.size >= 1) {
                Log.i(tag, message, all[0])
            } else {
                Log.i(tag, message)
            }
        }
    }

    fun logWarning(tag: String, message: String, vararg all: Throwable) {
        if (level <= Log.WARN) {
            if (all.size >= 1) {
                Log.w(tag, message, all[0])
            } else {
                Log.w(tag, message)
            }
        }
    }

    /**
     * An unknown package throws NameNotFoundException, and a null name throws at packageName!!
     * before the lookup.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(packageManager: PackageManager, packageName: String?): Array<Signature>? {
        return packageManager.getPackageInfo(packageName!!, PackageManager.GET_SIGNATURES).signatures
    }


    fun getSparseIntArrays(): Array<SparseIntArray?>? {
        return null
    }

    /**
     * Pass-through: returns the listener unchanged. wrapInputConnection, filterInputs and
     * wrapTransformation do the same with their arguments.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return keyListener
    }

    fun filterInputs(inputFilterArr: Array<InputFilter>?): Array<InputFilter>? {
        return inputFilterArr
    }

    fun getSparseIntArraysFor(activity: Activity?): Array<SparseIntArray?>? {
        return null
    }

    /**
     * Always reports false.
     */
    fun isSupported(): Boolean {
        return false
    }

    fun wrapInputConnection(
        inputConnection: InputConnection?,
        editorInfo: EditorInfo?
    ): InputConnection? {
        return inputConnection
    }

    /**
     * Returns the shared immutable empty list whatever the arguments, so adding to it throws
     * UnsupportedOperationException.
     */
    fun queryEmptyList(packageManager: PackageManager?, intent: Intent?): List<Any?> {
        return Collections.emptyList()
    }

    fun wrapTransformation(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }


    /**
     * Accepts the value and keeps nothing. setFlagK, setFlagN and setFlagI behave the same way.
     */
    fun setFlagJ(value: Boolean) {

    }

    fun setFlagK(value: Boolean) {

    }

    fun setFlagN(value: Boolean) {

    }

    fun setFlagI(value: Boolean) {
    }

    /**
     * Wraps the four arguments, nulls included, in a MediaRequestManager without checking them.
     */
    override fun createRequestFactory(
        glide: com.bumptech.glide.Glide?,
        lifecycle: RequestLifecycle?,
        treeNode: RequestTreeNode?,
        context: Context?
    ): com.bumptech.glide.RequestManager? {

        return MediaRequestManager(glide, lifecycle, treeNode, context)
    }

    /**
     * config!! throws NullPointerException for a null config. Otherwise the helper is built from
     * the config's context, name, callback and noBackupDirectory.
     */
    override fun createDelegate(config: OpenHelperConfig?): OpenHelper? {

      return FrameworkOpenHelper(config!!.context, config.name, config.callback, config.noBackupDirectory)
    }

    /**
     * Deletes every EmojiSpan around a collapsed cursor as a whole. It returns false for null
     * arguments, negative lengths, no cursor, a selection, a broken surrogate pair in code-point
     * mode, or no span in range.
     */
    fun deleteEmojiAround(inputConnection: InputConnection?, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
        if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
            return false
        }
        // Selection returns -1 when the editable has no selection, and unequal ends mean a range
        // is selected. Both cases end the call.
        val eStart = Selection.getSelectionStart(editable)
        val eEnd = Selection.getSelectionEnd(editable)
        if (eStart == -1 || eEnd == -1 || eStart != eEnd) {
            return false
        }
        var bStart: Int
        var bEnd: Int
        // In code-point mode a surrogate pair counts as one step. For example, with "a" and a
        // two-unit emoji before the cursor at index 3, one step back first meets the low unit,
        // then the high unit at index 1, giving bStart 1.
        if (inCodePoints) {
            // Step back over the requested code points; a broken surrogate pair gives -1.
            bStart = eStart
            var remaining = Math.max(beforeLength, 0)
            if (bStart >= 0 && editable.length >= bStart && remaining >= 0) {
                var waitingForHigh = false
                while (remaining != 0) {
                    bStart--
                    if (bStart < 0) {
                        // Running off the start while a low surrogate still waits for its high
                        // half marks a broken pair. Otherwise the range is clamped to 0.
                        bStart = if (waitingForHigh) -1 else 0
                        break
                    }
                    val c = editable[bStart]
                    if (waitingForHigh) {
                        if (!Character.isHighSurrogate(c)) {
                            bStart = -1
                            break
                        }
                        remaining--
                        waitingForHigh = false
                    } else if (!Character.isSurrogate(c)) {
                        remaining--
                    } else if (Character.isHighSurrogate(c)) {
                        bStart = -1
                        break
                    } else {
                        waitingForHigh = true
                    }
                }
            } else {
                bStart = -1
            }
            // Step forward the same way.
            bEnd = eEnd
            remaining = Math.max(afterLength, 0)
            val length = editable.length
            if (bEnd >= 0 && length >= bEnd && remaining >= 0) {
                var waitingForLow = false
                while (remaining != 0) {
                    // Reaching the end of the text stops the walk. A pending high surrogate there
                    // marks a broken pair with -1.
                    if (bEnd >= length) {
                        if (waitingForLow) {
                            bEnd = -1
                        }
                        break
                    }
                    val c = editable[bEnd]
                    if (waitingForLow) {
                        if (!Character.isLowSurrogate(c)) {
                            bEnd = -1
                            break
                        }
                        remaining--
                        bEnd++
                        waitingForLow = false
                    } else if (!Character.isSurrogate(c)) {
                        remaining--
                        bEnd++
                    } else if (Character.isLowSurrogate(c)) {
                        bEnd = -1
                        break
                    } else {
                        // A high surrogate advances past itself and waits for its low half. For
                        // example, cursor 0 before an emoji and one step forward gives bEnd 2.
                        bEnd++
                        waitingForLow = true
                    }
                }
            } else {
                bEnd = -1
            }
            if (bStart == -1 || bEnd == -1) {
                return false
            }
        } else {
            // In UTF-16 units mode the range is only clamped. For example, cursor 2 with
            // beforeLength 5 gives bStart 0, and afterLength past the end gives the text length.
            bStart = Math.max(eStart - beforeLength, 0)
            bEnd = Math.min(eEnd + afterLength, editable.length)
        }
        // getSpans returns every emoji span that overlaps the range. A null or empty result means
        // there is nothing to delete.
        val spanArr = editable.getSpans(bStart, bEnd, EmojiSpan::class.java) ?: return false
        if (spanArr.size <= 0) {
            return false
        }
        // Widens the range so each overlapping span is deleted whole. For example, range 3 to 4
        // with a span from 1 to 5 becomes 1 to 5.
        for (span in spanArr) {
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            bStart = Math.min(spanStart, bStart)
            bEnd = Math.max(spanEnd, bEnd)
        }
        val deleteStart = Math.max(bStart, 0)
        val deleteEnd = Math.min(bEnd, editable.length)
        // Wrapping the delete in a batch edit lets the editor treat it as one change.
        inputConnection.beginBatchEdit()
        editable.delete(deleteStart, deleteEnd)
        inputConnection.endBatchEdit()
        return true
    }

    override fun getNullValue(): Any? {
        return null
    }

    /**
     * Every call throws IllegalStateException with this message, whatever the argument.
     */
    fun getProviderInfo(ri: ResolveInfo?): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    fun getSparseIntArrayList(): Array<SparseIntArray?>? {
        return null
    }

    /**
     * Returns false for any input, null included.
     */
    fun isEmptySequence(charSequence: CharSequence?): Boolean {
        return false
    }
    /**
     * The preference's own value, or the not_set string when it has none. Level 18 expects
     * an EditTextPreference and other levels a ListPreference, and the wrong type throws
     * ClassCastException.
     */
    fun getSummaryText(preference: Preference?): CharSequence? {
        return when (level) {
            18 -> {
                val pref = preference as EditTextPreference
                // TextUtils.isEmpty is true for both null and empty text, so either case shows the
                // not_set string.
                if (TextUtils.isEmpty(pref.text))
                    pref.context.getString(R.string.not_set)
                else
                    pref.text
            }
            else -> {
                val pref = preference as ListPreference
                if (TextUtils.isEmpty(pref.entry))
                    pref.context.getString(R.string.not_set)
                else
                    pref.entry
            }
        }
    }

    /**
     * Mirrors the response branches by level. Levels 1 and 2 only hide progress, and the rest call
     * handleFailure. Levels 1 and 3 to 6 read error!!, so they require a non-null error.
     */
    override fun onError(error: ANError?) {

        when (level) {
            0->{
                DownloadVideosMain.handleFailure()

            }
            1->{
                println("wojfdjhfdjh error = ${error!!.message}")

                DownloadVideosMain.hideProgress()
            }
           2->{
               DownloadVideosMain.hideProgress()
           }
            3->{


                println("reccccc VVKK error " + error!!.errorDetail)

                DownloadVideosMain.handleFailure()
            }
            4->{
                println("reccccc VVKK error " + error!!.errorDetail)

                DownloadVideosMain.handleFailure()
            }
            5->{
                println("reccccc VVKK error " + error!!.errorDetail)

                DownloadVideosMain.handleFailure()
            }
            6->{
                println("reccccc VVKK error " + error!!.errorDetail)

                DownloadVideosMain.handleFailure()
            }
            else -> {
                DownloadVideosMain.handleFailure()
            }


        }
    }

    /**
     * Replaces part of a View's internal flag word through reflection. The first call looks up and
     * caches the field, and later calls reuse it.
     */
    fun setViewFlags(view: View, flags: Int) {
        if (!viewFlagsFetched) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.isAccessible = true
            } catch (e: NoSuchFieldException) {
                // If the field does not exist, the cache stays null and this and later calls leave
                // the view unchanged.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        viewFlagsField?.let { field ->
            try {
                val current = field.getInt(view)
                // Clears the bits of 0xc in the current value, keeps the rest and ORs in flags.
                // For example, current 0x0D with flags 0x04 gives 0x01 or 0x04, which is 0x05.
                field.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }


    fun onActivityReady(activity: Activity?) {

    }



    /**
     * Any target that is not a BoundsTarget, null included, throws at the cast.
     */
    fun setSourceBounds(target: Any?, rect: Rect?) {
        (target as BoundsTarget).setBounds(rect)
    }

    /**
     * With no restored bundle, the defaults are copied key by key into the new handle, or an empty
     * handle is returned. A restored bundle must hold parallel keys and values lists.
     */
    fun restoreState(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {

        if (restoredState == null) {
            if (defaultState == null) {
                return SavedStateHandle()

            }
            val hashMap = HashMap<String, Any?>()
            for (str in defaultState.keySet()) {
                hashMap[str] = defaultState[str]
            }
            return SavedStateHandle(hashMap)
        }
        val keys: ArrayList<*>? =
            restoredState.getParcelableArrayList<Parcelable>("keys")
        val values: ArrayList<out Parcelable?>? =
            restoredState.getParcelableArrayList<Parcelable>("values")
        // Lists of unequal size, for example 2 keys and 1 value, or either list missing, make the
        // bundle invalid.
        if (keys == null || values == null || keys.size != values.size) {
            throw IllegalStateException("Invalid bundle passed as restored state")
        }
        val linkedHashMap = LinkedHashMap<String, Any?>()
        for (i in 0 until keys.size) {
            // Each key is cast to String. A repeated key keeps its later value, in the position
            // where it first appeared.
            linkedHashMap[keys[i] as String] = values[i]
        }
        return SavedStateHandle(linkedHashMap)
    }
}
