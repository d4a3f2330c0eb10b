package app.source.location

import java.io.Serializable

/**
 * Position of some source in a source text.
 */
data class Position(val line: Int, val column: Int) : Serializable {

    /**
     * INVALID has -1 for both line and column. Being a data class, any Position(-1, -1) equals it.
     */
    companion object {
        /**
         * An invalid position instance for holding defaults and etc.
         */
        val INVALID = Position(-1, -1)
    }

}
