/*
 * Named element holding a value of any type, possibly null.
 */
package descriptor

interface ConstantHolder : Named {
    val value: Any?
}
