// Stand-in for Glide's types, which Maven gets only inside an AAR and puts on no class path: Glide is
// the image loader, RequestManager the request manager that MediaRequestManager extends.
package com.bumptech.glide

class Glide

/**
 * Takes no arguments here, while the library's RequestManager needs Glide, a Lifecycle, a tree
 * node and a Context.
 */
open class RequestManager
