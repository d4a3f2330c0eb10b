/*
 * Marker for types, and inheriting AnnotatedDeclaration gives each one the default findAnnotation.
 */
package descriptor

interface KotlinType : AnnotatedDeclaration
