/*
 * A mutable key/value pair of nullable strings, both of which start as null.
 */
package model

class StringPair {
    var key : String? = null
    var value : String? = null
}
