/*
 * Holds one episode's display data and a free flag; equals stays data-class generated, while
 * toString and hashCode are written by hand.
 */
package app.model

data class DownloadedEpisode(
        val id: Int,
        val orderNumber: Int,
        val position: Int,
        val title: String,
        val posterUrl: String,
        val isFree: Boolean
) {
        // toString and hashCode follow the order id, title, orderNumber, posterUrl, position, isFree
        override fun toString(): String =
                "DownloadedEpisode(id=$id, title=$title, orderNumber=$orderNumber, posterUrl=$posterUrl, " +
                        "position=$position, isFree=$isFree)"

        /**
         * Starts from id and, for each next field, multiplies by 31 and adds that field's hash (id
         * 2 gives 62 plus the title's hash); it uses the same six fields equals compares, so equal
         * episodes hash alike.
         */
        override fun hashCode(): Int {
                var result = id
                result = 31 * result + title.hashCode()
                result = 31 * result + orderNumber
                result = 31 * result + posterUrl.hashCode()
                result = 31 * result + position
                result = 31 * result + isFree.hashCode()
                return result
        }
}
