// Stand-in for the emoji library's span type, which no registry serves under this name: a plain
// marker object laid over an emoji's characters in an Editable.
package androidx.emoji2.text

class PrK_2
