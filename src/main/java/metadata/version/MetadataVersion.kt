/*
 * Holds a version as a list of integers read from a stream header, and checks compatibility
 * against LATEST through the inherited f.
 */
package metadata.version

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.a_2

class MetadataVersion(vararg numbers: Int) : a_2(*numbers) {

    fun isCompatible() = f(LATEST)

    companion object Reader {
        @JvmField
        val LATEST = MetadataVersion(1, 0, 7)

        @JvmField
        val EMPTY = MetadataVersion()

        // The stream starts with the number count, followed by the numbers themselves
        fun readVersion(stream: InputStream): MetadataVersion = DataInputStream(stream).run {
            // A count of zero or less gives an empty range, so no numbers are read and the version
            // has no parts.
            MetadataVersion(*(1..readInt()).map { readInt() }.toIntArray())
        }
    }
}
