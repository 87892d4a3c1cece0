/*
 * Type constructor for a captured type projection. It has no type parameters and no declaration
 * descriptor, and it is not denotable. Its single supertype comes from the projection, and its
 * built-ins come from the projected type's constructor.
 */
package types.capture

import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import scopes.MemberScope
import types.Direction
import types.KotlinType
import types.TypeProjection

class CapturedTypeConstructor2(override val projection: TypeProjection) : CapturedTypeConstructor {

    override fun getParameters(): List<TypeParameterDescriptor> {
        return emptyList()
    }

    override fun getSupertypes(): Collection<KotlinType> {
        // An out String projection gives String; any other projection kind gives nullable Any.
        val upperBound = if (projection.getProjectionKind() == Direction.OUT_VARIANCE) {
            projection.getType()
        } else {
            getBuiltIns().getNullableAnyType()
        }

        return listOf(upperBound)
    }

    override fun getBuiltIns() = projection.getType().getConstructor().getBuiltIns()

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null
    override fun isDenotable(): Boolean = false

    var memberScope: MemberScope? = null

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }
}
