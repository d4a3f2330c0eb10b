/*
 * Holds a private user name that is nullable and starts as null.
 */
package app.model

class Credentials {
    private var userName: String? = null
}
