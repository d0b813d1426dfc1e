// Stand-in for the emoji library's class that AppHelper reads before it deletes, which no registry
// serves under this name: reading AUFgt initialises it.
package androidx.emoji2.text

object coVde_2 {
    @JvmField
    val AUFgt = Any()
}
