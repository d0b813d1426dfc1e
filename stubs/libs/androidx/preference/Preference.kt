// Stand-in for androidx.preference, which no registry reached here serves: a preference keeps its
// Context in COR; EditTextPreference holds its text, ListPreference the entry it shows.
package androidx.preference

import android.content.Context

open class Preference(@JvmField val COR: Context)

class EditTextPreference(context: Context) : Preference(context) {
    var text: String? = null
}

class ListPreference(context: Context) : Preference(context) {
    var entry: CharSequence? = null
}
