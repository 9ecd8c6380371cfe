/*
 * Holds one mutable image string, shared process-wide, which is empty until set.
 */
package com.gh.common

object Base64ImageHolder {
    var image = ""
}
