package app.ui.helpers2

import annotation.SourceIntAnnotation

/**
 * Walks up the superclass chain. The nearest annotated class wins, and 0 means no class in
 * the chain is annotated.
 */
fun findLayoutId(cls: Class<*>): Int =
     if (cls.isAnnotationPresent(SourceIntAnnotation::class.java)) {
        (cls.getAnnotation(SourceIntAnnotation::class.java) as SourceIntAnnotation).value
    } else cls.superclass?.let { findLayoutId(it) } ?: 0
/**
 * Same walk as findLayoutId; true if any class in the chain carries the annotation.
 */
fun hasLayoutAnnotation(cls: Class<*>): Boolean {
    return when {
        cls.isAnnotationPresent(SourceIntAnnotation::class.java) -> true
        else -> cls.superclass?.let { hasLayoutAnnotation(it) } ?: false
    }
}
