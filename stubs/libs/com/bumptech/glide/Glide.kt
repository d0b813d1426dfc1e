// Stand-in for the image loader's types, which no registry serves under these names: AUZ_2 is the
// loader, COR_2 the request manager that MediaRequestManager extends.
package com.bumptech.glide

class AUZ_2

open class COR_2
