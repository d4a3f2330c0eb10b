/*
 * Named element holding an ordered list of Named children.
 */
package descriptor

interface ElementContainer : Named {
    val elements: List<Named>
}
