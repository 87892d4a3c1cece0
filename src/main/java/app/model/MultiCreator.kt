/*
 * Rebuilds model objects from an Android Parcel through a single Parcelable.Creator whose integer
 * kind picks the class to rebuild. A Parcel carries no field names, so each branch of
 * createFromParcel must read values in exactly the order they were written. One read out of place
 * shifts every later value. Nested objects are handed to other classes' CREATOR objects, which
 * continue reading from the same position. newArray gives typed arrays for the same kinds, and
 * both methods throw IllegalArgumentException for any kind outside 0 to 25.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.work.ParcelFlagged
import items.Collection2
import items.Favorite
import items.Filtered
import items.FilteredByTag
import java.util.Date
import oc.FilterState
import oc.ItemList
import oc.ToggleState
import pd.Quality
import qc.Attachment
import v2.Layout2
import v2.Range
import v2.Slice

/** Parcelable creator shared by several model classes; [kind] selects the class that is read and created. */
class MultiCreator(val kind: Int) : Parcelable.Creator<Any> {
	/**
	 * Every read advances the parcel's position, so argument order is the wire order. Most
	 * booleans in kinds 0 to 17 are ints where any non-zero value means true.
	 */
	override fun createFromParcel(source: Parcel): Any = when (kind) {
		// An optional nested object is written as an int flag followed by its data: 0 gives null
		// and reads nothing more. A list is written as a count followed by that many elements.
		// MutableList(n) runs its lambda n times in index order, so a count of 0 yields an empty
		// list. goods has no flag, so it is always read.
		0 -> EkInfo(
				ekId = source.readInt(),
				title = source.readString(),
				titleOrig = source.readString(),
				type = source.readString(),
				posterUrl = source.readString(),
				thumbPosterUrl = source.readString(),
				widePosterUrl = source.readString(),
				thumbWidePosterUrl = source.readString(),
				kinopoiskId = source.readString(),
				imdbRating = source.readFloat(),
				description = source.readString(),
				isEmbedded = source.readInt() != 0,
				isWatched = source.readInt() != 0,
				isAnnounce = source.readInt() != 0,
				year = source.readString(),
				country = source.readString(),
				contentTags = source.createStringArrayList(),
				genre = source.readString(),
				director = source.readString(),
				isFavourite = source.readInt() != 0,
				isHidden = source.readInt() != 0,
				duration = source.readInt(),
				hasTrailer = source.readInt() != 0,
				trailerEpisode = if (source.readInt() != 0) Episode.CREATOR.createFromParcel(source) else null,
				goods = Goods.CREATOR.createFromParcel(source),
				isDisableApi = source.readInt() != 0,
				sortingDate = source.readString(),
				tvAirDate = source.readSerializable() as Date?,
				tvStream = if (source.readInt() != 0) TvStreamMetadata.CREATOR.createFromParcel(source) else null,
				mainEpisodes = MutableList(source.readInt()) { Episode.CREATOR.createFromParcel(source) },
				seasons = MutableList(source.readInt()) { Season.CREATOR.createFromParcel(source) })

		// year is read as an int here, while EkInfo reads year as a string. Swapping the two would
		// misread every later field.
		1 -> EkMetadata2(
				id = source.readInt(),
				title = source.readString(),
				titleOrig = source.readString(),
				type = source.readString(),
				posterUrl = source.readString(),
				year = source.readInt(),
				description = source.readString(),
				country = source.readString(),
				genre = source.readString(),
				director = source.readString(),
				trailerUrl = source.readString(),
				inTop100 = source.readInt() != 0)

		// Enums are stored by name. The !! throws NullPointerException when a null name was
		// written, and valueOf throws IllegalArgumentException for a name the enum lacks.
		// releaseInfo has no presence flag and is always read.
		2 -> PackageMetadata(
				id = source.readInt(),
				kind = Kind.valueOf(source.readString()!!),
				isFree = source.readInt() != 0,
				name = source.readString(),
				posterUrl = source.readString(),
				widePosterUrl = source.readString(),
				promoPosterUrl = source.readString(),
				description = source.readString(),
				offer = source.readString(),
				vendorId = source.readString(),
				isBought = source.readInt() != 0,
				isPromo = source.readInt() != 0,
				packageName = source.readString(),
				packageIcon = source.readString(),
				category = Category.valueOf(source.readString()!!),
				isDisableApi = source.readInt() != 0,
				releaseInfo = ReleaseInfo.CREATOR.createFromParcel(source))

		// year is a nullable Int stored as a flag and then a value. The ints 1, 2020 give 2020. A
		// single 0 gives null and reads no second int.
		3 -> ReleaseInfo(
				hasTrailer = source.readInt() != 0,
				isDrmProtected = source.readInt() != 0,
				imdbRating = source.readFloat(),
				genre = source.readString(),
				dateFrom = source.readSerializable() as Date?,
				dateTo = source.readSerializable() as Date?,
				country = source.readString(),
				tariffs = MutableList(source.readInt()) { Tariff.CREATOR.createFromParcel(source) },
				year = if (source.readInt() != 0) source.readInt() else null,
				interfaceUrl = source.readString(),
				interfaceUrlSmartTv = source.readString())

		// createStringArrayList returns null when a negative length was written, so contentTags
		// and audioQuality may be null rather than empty.
		4 -> Episode(
				id = source.readInt(),
				number = source.readInt(),
				title = source.readString(),
				titleOrig = source.readString(),
				posterUrl = source.readString(),
				duration = source.readInt(),
				contentTags = source.createStringArrayList(),
				audioQuality = source.createStringArrayList(),
				isWatched = source.readInt() != 0,
				isFree = source.readInt() != 0,
				episodeNumber = source.readInt(),
				description = source.readString(),
				trailerUrl = source.readString(),
				isTrailerLocked = source.readInt() != 0,
				hasArchiveTv = source.readInt() != 0,
				posters = MutableList(source.readInt()) { Poster.CREATOR.createFromParcel(source) })

		5 -> Filter(
				targetTab = source.readInt(),
				color = source.readString(),
				name = source.readString(),
				key = source.readString(),
				value = source.readString(),
				notClickable = source.readInt() != 0)

		// isCollapsed stays an Int and is not turned into a boolean. items is a count-prefixed
		// list of Filter.
		6 -> FilterGroup(
				title = source.readString(),
				isCollapsed = source.readInt(),
				items = MutableList(source.readInt()) { Filter.CREATOR.createFromParcel(source) })

		// currentDiscount and hasNoBrand each use a flag followed by a value. For hasNoBrand, the
		// ints 1, 0 give false, 1, 1 give true, and 0 alone gives null.
		7 -> Goods(
				id = source.readInt(),
				isFree = source.readInt() != 0,
				isBought = source.readInt() != 0,
				isPromo = source.readInt() != 0,
				vendorId = source.readInt(),
				rentPeriodHour = source.readString(),
				goodType = source.readString(),
				packageId = source.readInt(),
				packageName = source.readString(),
				buyExpire = source.readSerializable() as Date?,
				rentExpire = source.readSerializable() as Date?,
				rentUnit = source.readString(),
				rentLength = source.readString(),
				isRentUnlimit = source.readInt() != 0,
				accessAccounts = source.createStringArrayList(),
				isClosedRender = source.readInt() != 0,
				packageIcon = source.readString(),
				tariffs = MutableList(source.readInt()) { Tariff.CREATOR.createFromParcel(source) },
				info = source.readString(),
				currency = source.readString(),
				currencyText = source.readString(),
				useDiscount = source.readInt() != 0,
				currentActionName = source.readString(),
				currentDiscount = if (source.readInt() != 0) source.readInt() else null,
				actionNextFrom = source.readString(),
				hasNoBrand = if (source.readInt() != 0) source.readInt() != 0 else null,
				packageDescription = source.readString())

		// goods is read without a presence flag, so a PackageInfo always carries one.
		8 -> PackageInfo(
				id = source.readInt(),
				name = source.readString(),
				posterUrl = source.readString(),
				widePosterUrl = source.readString(),
				promoPosterUrl = source.readString(),
				description = source.readString(),
				offer = source.readString(),
				goods = Goods.CREATOR.createFromParcel(source))

		9 -> Poster(
				type = source.readString(),
				align = source.readString(),
				url = source.readString(),
				width = source.readInt(),
				height = source.readInt(),
				color = source.readString())

		// ads, duration and availableReleaseQuality are optional and flag-prefixed. releaseType is
		// an enum stored by name, with the same failure cases as in PackageMetadata.
		10 -> Release(
				ekId = source.readInt(),
				id = source.readInt(),
				interfaceUrl = source.readString(),
				interfaceUrlSmartTv = source.readString(),
				contentUrl = source.readString(),
				title = source.readString(),
				description = source.readString(),
				drmLicenseUrl = source.readString(),
				trailerUrl = source.readString(),
				isTrailerLocked = source.readInt() != 0,
				ads = if (source.readInt() != 0) AdsConfig.CREATOR.createFromParcel(source) else null,
				imdbRating = source.readFloat(),
				duration = if (source.readInt() != 0) source.readInt() else null,
				releaseType = ReleaseType.valueOf(source.readString()!!),
				availableReleaseQuality = if (source.readInt() != 0) AvailableReleaseQuality.CREATOR.createFromParcel(source) else null)

		// width and height are longs, so each read consumes eight bytes instead of four.
		11 -> ReleaseQuality(
				resolution = Quality.valueOf(source.readString()!!),
				width = source.readLong(),
				height = source.readLong())

		// type is an enum stored by name. A missing or unknown name throws here.
		12 -> SearchHint(
				kuku = source.readString(),
				ekId = source.readString(),
				params = source.readString(),
				type = HintType.valueOf(source.readString()!!),
				okMobileSm = source.readString(),
				okMobileMd = source.readString(),
				okTv = source.readString(),
				stickerThumbnail = source.readString(),
				stickerRating = source.readFloat())

		// episodes is a count-prefixed list of Episode.
		13 -> Season(
				id = source.readInt(),
				number = source.readInt(),
				title = source.readString(),
				isSelected = source.readInt() != 0,
				restrictAgeLimit = source.readInt(),
				episodes = MutableList(source.readInt()) { Episode.CREATOR.createFromParcel(source) })

		14 -> Tariff(
				mode = source.readString(),
				googleTariff = source.readString(),
				description = source.readString(),
				period = source.readString(),
				type = source.readString(),
				packageId = source.readInt(),
				price = source.readFloat(),
				symbol = source.readString(),
				isDefault = source.readInt() != 0,
				granularity = source.readString(),
				translate = source.readString(),
				features = source.createStringArrayList())

		15 -> TvSchedule(
				id = source.readInt(),
				name = source.readString(),
				description = source.readString(),
				posterUrl = source.readString(),
				dateFrom = source.readSerializable() as Date?,
				dateTo = source.readSerializable() as Date?,
				duration = source.readString(),
				url = source.readString())

		16 -> TvStream(
				id = source.readInt(),
				url = source.readString(),
				hdUrl = source.readString(),
				hasHd = source.readInt() != 0,
				name = source.readString(),
				showIndicator = source.readInt() != 0,
				thumbnail = source.readString(),
				hasArchiveTv = source.readInt() != 0,
				archiveDuration = source.readInt(),
				currentTvSchedule = source.readString(),
				isFavorite = source.readInt() != 0)

		17 -> TvStreamMetadata(
				id = source.readInt(),
				name = source.readString(),
				posterUrl = source.readString(),
				dvrUrl = source.readString(),
				hasArchiveTv = source.readInt() != 0)

		// The constructor reads from the parcel first. The flag byte is read only after it
		// returns, so the constructor must consume exactly its own fields.
		18 -> ParcelFlagged(source).apply { isFlagged = source.readByte().toInt() != 0 }
		// Assignments inside apply run top to bottom, and that order is the read order. The three
		// flags are single bytes, not ints.
		19 -> FilterState(0).apply {
			items = source.createTypedArray(Attachment.CREATOR)
			key = source.readString()
			title = source.readString()
			isSelected = source.readByte().toInt() != 0
			isExpanded = source.readByte().toInt() != 0
			isEnabled = source.readByte().toInt() != 0
		}
		20 -> ToggleState().apply {
			isChecked = source.readByte().toInt() != 0
			// The symbol is a boxed Char read through readSerializable and may be null.
			symbol = source.readSerializable() as Char?
			isEnabled = source.readByte().toInt() != 0
			isVisible = source.readByte().toInt() != 0
			isExpanded = source.readByte().toInt() != 0
			isLocked = source.readByte().toInt() != 0
			// readParcelable first reads a class name and looks up that class's creator through
			// ItemList's class loader. It may return null.
			itemList = source.readParcelable(ItemList::class.java.classLoader)
		}
		21 -> ItemList().apply {
			// count takes the raw size even when it is zero or negative. In that case no array is
			// read and the items are left as ItemList's defaults.
			val size = source.readInt()
			count = size
			if (size > 0) {
				// The parcel repeats the length; readTypedArray checks it against the array
				val attachments = arrayOfNulls<Attachment>(size)
				source.readTypedArray(attachments, Attachment.CREATOR)
				ItemList.fillItems(attachments, this)
			}
		}
		22 -> Attachment(source)
		// Only exactly 1 counts as true here. A written 2 reads as false, unlike the != 0 checks
		// in kinds 0 to 17.
		23 -> Range().apply {
			start = source.readInt()
			end = source.readInt()
			isInclusive = source.readInt() == 1
		}
		24 -> Slice().apply {
			start = source.readInt()
			end = source.readInt()
			isReversed = source.readInt() == 1
			// The count comes before the array. readIntArray then reads its own length prefix and
			// throws if that length differs from the array size. A count of 0 or less reads no
			// array and leaves indices as Slice's default.
			val indicesCount = source.readInt()
			if (indicesCount > 0) {
				indices = IntArray(indicesCount)
				source.readIntArray(indices)
			}
		}
		// Two optional int arrays follow start and end, each guarded by its own count like in
		// Slice. Then come three int-coded flags and a list of slices resolved with Slice's class
		// loader.
		25 -> Layout2().apply {
			start = source.readInt()
			end = source.readInt()
			startIndicesCount = source.readInt()
			if (startIndicesCount > 0) {
				startIndices = IntArray(startIndicesCount)
				source.readIntArray(startIndices)
			}
			endIndicesCount = source.readInt()
			if (endIndicesCount > 0) {
				endIndices = IntArray(endIndicesCount)
				source.readIntArray(endIndices)
			}
			isFlat = source.readInt() == 1
			isSmooth = source.readInt() == 1
			isLooped = source.readInt() == 1
			// readArrayList returns null when a negative length was written, so slices may become
			// null.
			slices = source.readArrayList(Slice::class.java.classLoader)
		}
		else -> throw IllegalArgumentException("kind " + kind)
	}

	/**
	 * Each branch builds a typed array, for example Episode[] for kind 4, so callers expecting
	 * that array type get one. JVM arrays are covariant, which lets the unchecked cast to
	 * Array<Any?> succeed at runtime.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun newArray(size: Int): Array<Any?> = when (kind) {
		0 -> arrayOfNulls<EkInfo>(size)
		1 -> arrayOfNulls<EkMetadata2>(size)
		2 -> arrayOfNulls<PackageMetadata>(size)
		3 -> arrayOfNulls<ReleaseInfo>(size)
		4 -> arrayOfNulls<Episode>(size)
		5 -> arrayOfNulls<Filter>(size)
		6 -> arrayOfNulls<FilterGroup>(size)
		7 -> arrayOfNulls<Goods>(size)
		8 -> arrayOfNulls<PackageInfo>(size)
		9 -> arrayOfNulls<Poster>(size)
		10 -> arrayOfNulls<Release>(size)
		11 -> arrayOfNulls<ReleaseQuality>(size)
		12 -> arrayOfNulls<SearchHint>(size)
		13 -> arrayOfNulls<Season>(size)
		14 -> arrayOfNulls<Tariff>(size)
		15 -> arrayOfNulls<TvSchedule>(size)
		16 -> arrayOfNulls<TvStream>(size)
		17 -> arrayOfNulls<TvStreamMetadata>(size)
		18 -> arrayOfNulls<ParcelFlagged>(size)
		19 -> arrayOfNulls<FilterState>(size)
		20 -> arrayOfNulls<ToggleState>(size)
		21 -> arrayOfNulls<ItemList>(size)
		22 -> arrayOfNulls<Attachment>(size)
		23 -> arrayOfNulls<Range>(size)
		24 -> arrayOfNulls<Slice>(size)
		25 -> arrayOfNulls<Layout2>(size)
		else -> throw IllegalArgumentException("kind " + kind)
	} as Array<Any?>
}
