/*
 * Wraps a simple type and forwards most members to it. isNullable returns the wrapper's own flag,
 * while isMarkedNullable still reports the delegate's marking.
 */
package types.capture

import annotations.Annotations
import descriptors.TypeParameterDescriptor
import types.Direction
import types.KotlinType
import types.SimpleType
import types.TypeProjection
import typeutils.substituteProjection

class DelegatingSimpleType(
    val delegate: SimpleType,
    val nullable: Boolean
) : SimpleType() {

    override fun isStubType() = delegate.isStubType()
    override fun isNullable() = nullable

    override fun withAnnotations(annotations: Annotations) = delegate.withAnnotations(annotations)

    override fun getReplacement(type: KotlinType): TypeProjection? {
        // A null from the delegate passes straight through. Otherwise the replacement is
        // substituted against the type's constructor descriptor when that descriptor is a type
        // parameter, and against null when it is not.
        val delegateReplacement = delegate.getReplacement(type)
        if (delegateReplacement == null) return null

        return delegateReplacement.substituteProjection(
            type.getConstructor().getDeclarationDescriptor() as? TypeParameterDescriptor
        )
    }

    override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Direction): KotlinType {
        return delegate.prepareTopLevelType(topLevelType, position)
    }
}
