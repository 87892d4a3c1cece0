package version

import versioning.BaseVersion

class Version(vararg numbers: Int) : BaseVersion(*numbers) {

    companion object {
        /**
         * Exposed to Java as a plain static field rather than through a getter.
         */
        @JvmField
        val LATEST = Version(1, 0, 7)

        init {
            // an empty version is built once and not kept
            Version()
        }
    }
}
