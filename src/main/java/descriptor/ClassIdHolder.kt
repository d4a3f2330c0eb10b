/*
 * Named element exposing a classId and a shortName, both of which may be null.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.b
import kotlin.reflect.jvm.internal.impl.name.f_2

interface ClassIdHolder : Named {
    val classId: b?
    val shortName: f_2?
}
