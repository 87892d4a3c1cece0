/*
 * Immutable description of a bank entry with name, logo link, schema, package name and an optional
 * color; equality, hash and text form use all five fields.
 */
package app.model

class SbpBank(

        val bankName: String,
        val logoUrl: String,
        val schema: String,
        val packageName: String,
        val color: String?

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpBank) return false

        if (bankName != other.bankName) return false
        if (logoUrl != other.logoUrl) return false
        if (schema != other.schema) return false
        if (packageName != other.packageName) return false
        // Kotlin's != on nullable strings treats two nulls as equal, so banks with no color can
        // still match.
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bankName.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + schema.hashCode()
        result = 31 * result + packageName.hashCode()
        // On a null color Kotlin's nullable hashCode returns 0, so no exception is thrown.
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "SbpBank(" +
                "bankName=" + bankName + ", " +
                "logoUrl=" + logoUrl + ", " +
                "schema=" + schema + ", " +
                "packageName=" + packageName + ", " +
                "color=" + color +
                ")"
    }
}
