// Stand-in for androidx.lifecycle's SavedStateHandle, which Maven gets only inside an AAR and puts on
// no class path: empty, or holding the values of a map, read back by key.
package androidx.lifecycle

/**
 * Read-only here; the library's handle can also set and remove values.
 */
class SavedStateHandle(initialState: Map<String, Any?> = emptyMap()) {
    private val regular = LinkedHashMap(initialState)

    fun keys(): Set<String> = regular.keys

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = regular[key] as T?
}
