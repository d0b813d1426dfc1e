// Stand-in for androidx.preference, which Maven gets only inside an AAR and puts on no class path: a
// preference keeps its Context; EditTextPreference holds its text, ListPreference the entry it shows.
package androidx.preference

import android.content.Context

open class Preference(val context: Context)

class EditTextPreference(context: Context) : Preference(context) {
    var text: String? = null
}

class ListPreference(context: Context) : Preference(context) {
    /**
     * Settable here, whereas the library derives entry from the chosen value and has no setter.
     */
    var entry: CharSequence? = null
}
