/*
 * Parcelable value for one search suggestion: title, id, year, type, image links and a Float
 * rating. Equality and hashing cover all nine fields, and writeToParcel writes them in declaration
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class SearchHint(

    val title: String,
    val id: String,
    val year: String,
    val type: HintType,
    val imageUrl: String,
    val thumbWidePosterUrl: String,
    val embeddedUrl: String,
    val stickerUrl: String,
    val rating: Float

): Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHint) return false

        if (title != other.title) return false
        if (id != other.id) return false
        if (year != other.year) return false
        if (type != other.type) return false
        if (imageUrl != other.imageUrl) return false
        if (thumbWidePosterUrl != other.thumbWidePosterUrl) return false
        if (embeddedUrl != other.embeddedUrl) return false
        if (stickerUrl != other.stickerUrl) return false
        // total order: NaN equals NaN, 0.0 differs from -0.0
        if (java.lang.Float.compare(rating, other.rating) != 0) return false

        return true
    }

    /**
     * Same 31-multiply fold as the other models, starting from the title's hash and wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + thumbWidePosterUrl.hashCode()
        result = 31 * result + embeddedUrl.hashCode()
        result = 31 * result + stickerUrl.hashCode()
        // Float.hashCode uses the float's bit pattern, which agrees with the Float.compare test in
        // equals: all NaNs hash alike and 0.0 and -0.0 hash differently, so equal objects always
        // share a hash.
        result = 31 * result + rating.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchHint(" +
                "title=" + title + ", " +
                "id=" + id + ", " +
                "year=" + year + ", " +
                "type=" + type + ", " +
                "imageUrl=" + imageUrl + ", " +
                "thumbWidePosterUrl=" + thumbWidePosterUrl + ", " +
                "embeddedUrl=" + embeddedUrl + ", " +
                "stickerUrl=" + stickerUrl + ", " +
                "kinopoisk=" + rating +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(id)
        dest.writeString(year)
        // The type goes in as its name string, so it takes a single writeString like the other
        // text fields.
        dest.writeString(type.name)
        dest.writeString(imageUrl)
        dest.writeString(thumbWidePosterUrl)
        dest.writeString(embeddedUrl)
        dest.writeString(stickerUrl)
        // Rating is written last as a raw float; the write order here is the layout any reader of
        // the parcel must follow.
        dest.writeFloat(rating)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchHint> =
                ModelParcelCreator(12)

    }

}
