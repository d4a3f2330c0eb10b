/*
 * Package declaration exposing its fqName, its nested packages, and a query taking a name filter
 * that returns ClassDescriptors.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.name.c_2
import kotlin.reflect.jvm.internal.impl.name.f_2

interface PackageDescriptor : Declaration, Annotated {
    val fqName: c_2
    val subPackages: Collection<PackageDescriptor>
    fun getContributedClassifiers(nameFilter: (f_2) -> Boolean): Collection<ClassDescriptor>
}
