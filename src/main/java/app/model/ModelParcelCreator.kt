package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.enums.ReleaseQualityType
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable creator shared by the model classes that write themselves; kind picks the class, and
 * each branch reads the fields in the order that class's writeToParcel writes them. A nullable
 * value follows a 1/0 presence int, and a list follows its size.
 */
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (kind) {
        5 -> readFilter(source)
        6 -> FilterGroup(
            title = source.readString()!!,
            id = source.readInt(),
            items = List(source.readInt()) { readFilter(source) },
        )
        7 -> readGoods(source)
        8 -> PackageInfo(
            id = source.readInt(),
            name = source.readString()!!,
            posterUrl = source.readString()!!,
            widePosterUrl = source.readString()!!,
            promoPosterUrl = source.readString()!!,
            description = source.readString()!!,
            offer = source.readString()!!,
            goods = readGoods(source),
        )
        11 -> readReleaseQuality(source)
        12 -> SearchHint(
            title = source.readString()!!,
            id = source.readString()!!,
            year = source.readString()!!,
            type = HintType.valueOf(source.readString()!!),
            imageUrl = source.readString()!!,
            thumbWidePosterUrl = source.readString()!!,
            embeddedUrl = source.readString()!!,
            stickerUrl = source.readString()!!,
            rating = source.readFloat(),
        )
        13 -> Season(
            id = source.readInt(),
            number = source.readInt(),
            description = source.readString()!!,
            isSelected = source.readInt() == 1,
            selectedEpisodeId = source.readInt(),
            episodes = List(source.readInt()) { parcelableCreator<Episode>().createFromParcel(source) },
        )
        16 -> TvStream(
            id = source.readInt(),
            posterUrl = source.readString()!!,
            thumbUrl = source.readString()!!,
            isHd = source.readInt() == 1,
            name = source.readString()!!,
            isLocked = source.readInt() == 1,
            livePosterUrl = source.readString()!!,
            hasArchive = source.readInt() == 1,
            archiveHours = source.readInt(),
            description = source.readString()!!,
            isFavourite = source.readInt() == 1,
        )
        17 -> TvStreamMetadata(
            id = source.readInt(),
            name = source.readString()!!,
            posterUrl = source.readString()!!,
            cursor = source.readString()!!,
            isLastPage = source.readInt() == 1,
        )
        28 -> DownloadedRelease(
            ekId = source.readInt(),
            epId = source.readInt(),
            percentage = source.readFloat(),
            remainingTime = source.readLong(),
            url = source.readString()!!,
            ekTitle = source.readString()!!,
            episodeTitle = source.readString()!!,
            posterUrl = source.readString()!!,
            rating = source.readFloat(),
            year = source.readString()!!,
            genre = source.readString()!!,
            action = source.createByteArray()!!,
            drmExtra = if (source.readInt() == 1) readDrmExtra(source) else null,
            license = source.createByteArray()!!,
            vendorName = source.readString()!!,
            downloadState = DownloadState.valueOf(source.readString()!!),
            isOldVersion = source.readInt() == 1,
            lastUpdate = source.readSerializable() as Date,
            position = source.readInt(),
            duration = source.readInt(),
            releaseQuality = if (source.readInt() == 1) readReleaseQuality(source) else null,
            lastErrorDate = source.readSerializable() as Date?,
            type = ReleaseType.valueOf(source.readString()!!),
        )
        29 -> readDrmExtra(source)
        else -> throw IllegalArgumentException("No parcel format for kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        5 -> arrayOfNulls<Filter>(size)
        6 -> arrayOfNulls<FilterGroup>(size)
        7 -> arrayOfNulls<Goods>(size)
        8 -> arrayOfNulls<PackageInfo>(size)
        11 -> arrayOfNulls<ReleaseQuality>(size)
        12 -> arrayOfNulls<SearchHint>(size)
        13 -> arrayOfNulls<Season>(size)
        16 -> arrayOfNulls<TvStream>(size)
        17 -> arrayOfNulls<TvStreamMetadata>(size)
        28 -> arrayOfNulls<DownloadedRelease>(size)
        else -> arrayOfNulls<DrmExtra>(size)
    } as Array<T?>

    private fun readFilter(source: Parcel) = Filter(
        id = source.readInt(),
        title = source.readString()!!,
        value = source.readString(),
        value2 = source.readString(),
        rules = source.readString(),
        isSelected = source.readInt() == 1,
    )

    private fun readGoods(source: Parcel) = Goods(
        id = source.readInt(),
        isFree = source.readInt() == 1,
        isBought = source.readInt() == 1,
        isPromo = source.readInt() == 1,
        vendorId = source.readInt(),
        rentPeriodHourText = source.readString()!!,
        goodType = source.readString()!!,
        packageId = source.readInt(),
        packageName = source.readString()!!,
        buyAt = source.readSerializable() as Date?,
        endedAt = source.readSerializable() as Date?,
        buyButtonText = source.readString()!!,
        partnerLabel = source.readString()!!,
        isPreview = source.readInt() == 1,
        actions = source.createStringArrayList()!!,
        isTrialCurrent = source.readInt() == 1,
        notAvailableText = source.readString()!!,
        tariffs = List(source.readInt()) { Tariff.CREATOR.createFromParcel(source) },
        packageIcon = source.readString()!!,
        packageDescription = source.readString()!!,
        status = source.readString()!!,
        isActiveParent = source.readInt() == 1,
        storeType = source.readString()!!,
        parentId = if (source.readInt() == 1) source.readInt() else null,
        parentName = source.readString(),
        isApiDisabled = if (source.readInt() == 1) source.readInt() == 1 else null,
        message = source.readString(),
    )

    private fun readReleaseQuality(source: Parcel) = ReleaseQuality(
        quality = ReleaseQualityType.valueOf(source.readString()!!),
        size = source.readLong(),
        bitrate = source.readLong(),
    )

    private fun readDrmExtra(source: Parcel) = DrmExtra(
        type = source.readString(),
        licenseServer = source.readString(),
        extra = source.readString(),
    )
}
