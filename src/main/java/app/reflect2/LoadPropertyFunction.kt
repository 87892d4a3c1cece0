/*
 * Function reference named loadProperty that forwards its two arguments to f on s_2, and reports a
 * reflective owner and a JVM signature taking ProtoBuf.Property and returning PropertyDescriptor.
 */
package app.reflect2

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ob.s_2
import Wa.G_2

/**
 * FunctionReference(2) declares an arity of two, which matches the two parameters of Function2.
 */
object LoadPropertyFunction : FunctionReference(2), Function2<s_2, G_2, Any?> {
    override val name: String
        get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(s_2::class.java)

    override fun getSignature(): String =
        "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)" +
            "Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override fun invoke(member: s_2, proto: G_2): Any? =
        member.f(proto)
}
