/*
 * Describes a structured type by name and a fixed parameter count, with equality and hashing based
 * on the name, the type params and each parameter's name and kind. Parameter element types come
 * lazily from container.name(), and get(i) returns the kind of the i-th element. pushName fills
 * the parameter names one slot at a time, in order. toString prints those names beside each
 * parameter's type name, and hashCode is computed once and cached.
 */
package app.types

import app.descriptors.Kinds
import app.descriptors.TypeInfo
import app.elements.ElementType
import app.kinds.Kind

class TypeDescriptor(private val name: String, val container: TypeContainer, val paramCount: Int) : TypeInfo {
    private var index: Int = -1
    /**
     * Slots keep "[UNINITIALIZED]" until pushName fills them, and toString shows it for unfilled
     * slots.
     */
    private val names = Array<String?>(paramCount) { "[UNINITIALIZED]" }
    private val annotations = arrayOfNulls<List<Annotation?>>(paramCount)
    private val flags = BooleanArray(paramCount)
    /**
     * With PUBLICATION, concurrent first reads may compute the value more than once, but every
     * thread then sees a single stored value.
     */
    val parameters: Array<ElementType> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        container.name()
    }
    val typeParams: Array<TypeInfo> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        emptyArray()
    }
    val hashLazy: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Names and kinds are hashed in separate passes with multiplier 31, and a null counts as
        // 0.
        val result = name.hashCode() * 31 + typeParams.contentHashCode()
        var namesHash = 1
        for (i in 0 until count()) {
            namesHash = namesHash * 31 + (get(i).name()?.hashCode() ?: 0)
        }
        var kindsHash = 1
        for (i in 0 until count()) {
            kindsHash = kindsHash * 31 + (get(i).kind()?.hashCode() ?: 0)
        }
        (result * 31 + namesHash) * 31 + kindsHash
    }

    override fun name(): String? = name
    override fun kind(): Kind? = Kinds.STRUCTURED
    override fun count(): Int = paramCount
    override fun get(i: Int): TypeInfo = parameters[i].kind()

    fun pushName(name: String?) {
        // index starts at -1, so the first call writes slot 0; a call after paramCount slots are
        // filled throws ArrayIndexOutOfBoundsException.
        index++
        names[index] = name
        flags[index] = false
        annotations[index] = null
        // once the last name is added, a name-to-index map is built
        if (index == paramCount - 1) {
            val nameToIndex = HashMap<String?, Int>()
            var startBit = 0
            while (startBit < names.size) {
                nameToIndex[names[startBit]] = startBit
                startBit++
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeDescriptor) return false
        if (!name.equals(other.name())) return false
        if (!typeParams.contentEquals(other.typeParams)) return false
        if (paramCount != other.count()) return false
        val totalItems = paramCount
        var i = 0
        // With zero parameters, matching name, type params and count are enough.
        if (totalItems <= 0) return true
        // Walks the parameters while names match; a name or kind mismatch returns false. With two
        // fully matching parameters, i reaches 2 and the method returns true.
        while (get(i).name() == other.get(i).name()) {
            val kind = get(i).kind()
            val otherKind = other.get(i).kind()
            if (kind != otherKind) return false
            i++
            if (i >= totalItems) return true
        }
        return false
    }

    override fun hashCode(): Int = hashLazy

    /**
     * For name "Point" with names x and y, this gives "Point(x: A, y: B)", where A and B are
     * get(i).name().
     */
    override fun toString(): String = (0 until paramCount).joinToString(
        separator = ", ",
        prefix = name + "(",
        postfix = ")",
        transform = { "${names[it]}: ${get(it).name()}" }
    )
}
