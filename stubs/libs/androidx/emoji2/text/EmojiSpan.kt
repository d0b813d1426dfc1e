// Stand-in for androidx.emoji2's EmojiSpan, which Maven gets only inside an AAR and puts on no class
// path: a plain marker object laid over an emoji's characters in an Editable.
package androidx.emoji2.text

/**
 * The library's EmojiSpan is an abstract ReplacementSpan built from emoji data; this one is
 * concrete and takes no arguments.
 */
class EmojiSpan
