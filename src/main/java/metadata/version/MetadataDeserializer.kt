/*
 * Reads a version header from the stream and, only if that version is compatible, reads the rest
 * into an m_2; `use` closes the stream either way.
 */
package metadata.version

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.a_2.m_2
import kotlin.reflect.jvm.internal.impl.protobuf.g_2

fun readMetadata(stream: InputStream): Pair<m_2?, MetadataVersion> = stream.use {
    val version = MetadataVersion.Reader.readVersion(stream)
    // An incompatible version gives a null first element, so callers must check it before use.
    val proto = if (version.isCompatible()) {
        val extensions = g_2.d()
        MetadataExtensions.registerExtensions(extensions)
        m_2.Q(stream, extensions)
    } else {
        null
    }

    proto to version
}
