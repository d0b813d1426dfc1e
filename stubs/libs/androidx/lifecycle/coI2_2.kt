// Stand-in for the lifecycle library's saved-state holder, which no registry serves under this name:
// empty, or holding the values of a map.
package androidx.lifecycle

class coI2_2(@JvmField val values: Map<String, Any?> = emptyMap())
