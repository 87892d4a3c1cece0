/*
 * Converts REST response payloads into app model objects, choosing the conversion by an integer
 * index fixed when the object is built. Each call casts its untyped argument to the payload type
 * that index expects, then builds the model. Missing strings become empty and missing booleans
 * mostly become false. Some indices share one conversion, and any index other than 0 to 20 falls
 * back to the schedule-list mapping. Each instance must receive input of the matching type,
 * because a mismatch throws ClassCastException at the cast.
 */
package api

import app.data.mapper.toEkMetadataFromRest
import app.data.mapper.toEkPackageMetadataModel
import app.data.mapper.toEpisodeModel
import app.data.mapper.toGoodsModel
import app.data.mapper.toPackageInfoModel
import app.data.mapper.toPromoCodeModel
import app.data.mapper.toTvScheduleModel
import app.data.mapper.toTvStreamMetadataModel
import app.data.mapper.toTvStreamModel
import app.data.stream.parseKind
import app.model.AuthStatus
import app.model.Card2
import app.model.EkInfo
import app.model.Filter
import app.model.FilterGroup
import app.model.Gift
import app.model.HintType
import app.model.PackageCollection
import app.model.PackageMetadata
import app.model.PhoneStream
import app.model.PushPermission
import app.model.Profile
import app.model.SearchHint
import app.model.Season
import app.model.Tag
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.obteza.data.models.rest.EkInfoRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.EkPackagesRest
import tv.obteza.data.models.rest.FilterGroupRest
import tv.obteza.data.models.rest.GetCardsListResponse
import tv.obteza.data.models.rest.GetPackageCollectionResponse
import tv.obteza.data.models.rest.GiftRest
import tv.obteza.data.models.rest.ListEkPackageResponse
import tv.obteza.data.models.rest.ListHistoryResponse
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.PhoneStreamRest
import tv.obteza.data.models.rest.PolicyResponse
import tv.obteza.data.models.rest.ProfileRest
import tv.obteza.data.models.rest.PromoCodeRest
import tv.obteza.data.models.rest.PromoCodesResponse
import tv.obteza.data.models.rest.SearchHintRest
import tv.obteza.data.models.rest.TagRest
import tv.obteza.data.models.rest.TvScheduleRest
import tv.obteza.data.models.rest.TvStreamRest

/**
 * The index is the only state and picks the branch on every call, so one instance always performs
 * the same conversion. Implementing (Any?) -> Any? lets it be passed wherever a plain one-argument
 * function is accepted.
 */
class ErrorMapperLambda(val index: Int) : (Any?) -> Any? {
  override fun invoke(t: Any?): Any? = when (index) {

    // A null cards list gives an empty list. A missing purchaseId becomes 0. cardType is
    // uppercased before the empty fallback, so "visa" becomes "VISA" and null becomes "".
    0 -> {
      (t as GetCardsListResponse).cards?.map {
        Card2(
          it.purchaseId ?: 0,
          it.number.orEmpty(),
          it.cardType?.uppercase().orEmpty(),
          it.expiryMonth.orEmpty(),
          it.expiryYear.orEmpty(),
          it.storeType.orEmpty(),
          it.first.orEmpty(),
          it.isTest ?: false
        )
      } ?: emptyList<Card2>()
    }

    1 -> {
      // After this cast, Kotlin smart-casts t to EkInfoRest for the rest of the branch.
      t as EkInfoRest
      // The trailer, the top-level episodes and each season's episodes all receive the title's
      // posterUrl as the second argument of toEpisodeModel. isDownload and isEmbedded default to
      // false, while isHd, is3d, is4k and similar flags pass through unchanged.
      EkInfo(
        ekId = t.id,
        title = t.title.orEmpty(),
        titleOrig = t.titleOrig.orEmpty(),
        type = t.type,
        posterUrl = t.posterUrl.orEmpty(),
        thumbPosterUrl = t.thumbPosterUrl.orEmpty(),
        widePosterUrl = t.widePosterUrl.orEmpty(),
        thumbWidePosterUrl = t.thumbWidePosterUrl.orEmpty(),
        contentTags = t.contentTags.orEmpty(),
        kinopoisk = t.kinopoisk,
        ageRating = t.ageRating.orEmpty(),
        isHd = t.isHd,
        is3d = t.is3d,
        is4k = t.is4k,
        description = t.description.orEmpty(),
        genre = t.genre.orEmpty(),
        genres = t.genres.orEmpty(),
        country = t.country.orEmpty(),
        year = t.year.orEmpty(),
        isWatchLater = t.isWatchLater,
        isFavourite = t.isFavorite,
        rating = t.rating,
        isDownload = t.isDownload ?: false,
        trailerEpisode = t.trailerEpisode?.toEpisodeModel(t.posterUrl),
        goods = t.goods.toGoodsModel(),
        isEmbedded = t.isEmbedded ?: false,
        logotypeUrl = t.logotypeUrl.orEmpty(),
        newEpisodeDate = t.newEpisodeDate?.let {
          // Parses a day-month-year string using the default locale. A string that does not parse
          // throws ParseException and aborts the whole mapping, while a null newEpisodeDate stays
          // null.
          SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(it)
        },
        tvStream = t.tvStream?.toTvStreamMetadataModel(),
        episodes = t.episodes?.map { it.toEpisodeModel(t.posterUrl) } ?: emptyList(),
        seasons = t.seasons?.map { season ->
          Season(
            id = season.id,
            number = season.number,
            description = season.description.orEmpty(),
            isSelected = season.isSelected,
            selectedEpisodeId = season.selectedEpisodeId,
            episodes = season.episodes?.map { episode ->
              episode.toEpisodeModel(t.posterUrl)
            } ?: emptyList()
          )
        } ?: emptyList()
      )
    }

    // Indices 2, 3 and 4 share this conversion. The cast to List is unchecked, so a wrong element
    // type only fails once an element is mapped.
    2, 3, 4 -> (t as List<EkMetadataRest>).map(EkMetadataRest::toEkMetadataFromRest)

    // A null status or message becomes an empty string.
    5 -> {
      t as GiftRest
      Gift(
        status = t.status.orEmpty(),
        message = t.message.orEmpty()
      )
    }

    6 -> {
      t as ListHistoryResponse
      t.ekMetadataList.map {
        // Mutates each REST item in place, copying the response-level isLastPage onto it, so the
        // flag is already set when toEkMetadataFromRest runs.
        it.isLastPage = t.isLastPage
        it.toEkMetadataFromRest()
      }
    }

    // A null ekPackages list gives an empty list.
    7 -> {
      (t as EkPackagesRest).ekPackages
        ?.map(EkPackageMetadataRest::toEkPackageMetadataModel) ?: emptyList<PackageMetadata>()
    }

    8 -> {
      t as GetPackageCollectionResponse
      // A missing isLastPage defaults to true, unlike most booleans in this mapper, so an absent
      // flag is read as the final page.
      PackageCollection(
        topCollectionId = t.topCollectionId,
        topCollections = t.topCollections?.map(EkMetadataRest::toEkMetadataFromRest) ?: emptyList(),
        ekList = t.ekList?.map(EkMetadataRest::toEkMetadataFromRest) ?: emptyList(),
        tvList = t.tvList?.map { tv -> tv.toTvStreamModel() } ?: emptyList(),
        isLastPage = t.isLastPage ?: true
      )
    }

    // Index 19 performs the same conversion.
    9 -> (t as PackageInfoRest).toPackageInfoModel()

    10 -> {
      t as ListEkPackageResponse
      // Unlike index 6, this returns the REST objects themselves, each with the response's
      // isLastPage copied onto it, rather than converted models.
      t.ekMetadatas?.map {
        it.isLastPage = t.isLastPage
        it
      } ?: emptyList<EkMetadataRest>()
    }

    11 -> {
      t as PolicyResponse

      val features = t.featuresRest
      // AuthStatus is built positionally, so this argument order must match its parameter order
      // exactly. Every flag defaults to false when absent except isAmediatekaDownloads, which
      // defaults to true.
      AuthStatus(
        features.isDebug ?: false,
        features.isPromoCode ?: false,
        features.isZalviRexSwitch ?: false,
        features.isNewYearTrial ?: false,
        features.isObligatorySubscriptionTrial ?: false,
        features.isZalviRexCard ?: false,
        features.isYandexKassa ?: false,
        features.isAmediatekaDownloads ?: true,
        features.isLocalPairing ?: false,
        features.isPackageSelector ?: false,
        features.isGiftAfterSingleSubscription ?: false,
        features.isAuthPhone ?: false,
        features.isPromoCodeLogin ?: false,
        features.isAmediaTab ?: false,
        features.isStartTab ?: false,
        features.isPayWallsSelector ?: false,
        features.isMoveToMainPayWallSelector ?: false,
        features.isShowBestChoiceInSubs ?: false,
        features.isBlockScreenshots ?: false,
        features.isFreeTab ?: false,
        features.isFreePushSend ?: false,
        features.isSberPay ?: false,
        features.isCards ?: false,
        features.isForceLogin ?: false,
        features.isUhdTab ?: false,
        features.isShowCancelPayWall ?: false,
        features.isShowUnsubscribeDialog ?: false,
        features.isBottomUnsubscribeButton ?: false,
        features.isTvNotAbonTab ?: false,
        features.isSubscriptionTab ?: false,
        features.isNewContentInMenu ?: false,
        features.isShowSbp ?: false,
        features.isNewSubscriptionInfo ?: false,
        features.isTinkoffPay ?: false,
        features.isShowReceipts ?: false,
        features.isShowDeleteProfile ?: false,
        features.isShowPromoCodeList ?: false,
        features.isShowSbp2 ?: false,
        features.isModeration ?: false
      )
    }

    12 -> {
      t as ProfileRest
      // A missing id becomes -1 and a missing sex becomes "NOT_SET". A missing createdAt becomes
      // the time of mapping. isDeviceUid is true unless loggedIn is exactly true, so both null and
      // false give true.
      Profile(
        id = t.id ?: -1,
        name = t.name.orEmpty(),
        avatarUrl = t.avatarUrl.orEmpty(),
        email = t.email.orEmpty(),
        phone = t.phone.orEmpty(),
        birthday = t.birthday,
        sex = t.sex ?: "NOT_SET",
        isZalviRex = t.isZalviRex ?: false,
        createdAt = t.createdAt ?: Date(),
        isDeviceUid = t.loggedIn != true,
        pushPermissions = t.pushPermissions?.map {
          // A missing permission id becomes 0 and a missing isActive becomes false.
          PushPermission(
            it.name.orEmpty(),
            it.title.orEmpty(),
            it.id ?: 0,
            it.isActive ?: false
          )
        } ?: emptyList(),
      )
    }

    13 -> {
      t as PromoCodesResponse
      // promoCodes is mapped directly, with no null-to-empty fallback as in the other list
      // branches.
      t.promoCodes.map(PromoCodeRest::toPromoCodeModel)
    }

    14 -> {
      t as PhoneStreamRest
      // The raw type string is converted through parseKind. hlsStreamUrl, the counter fields and
      // previewTime pass through as they are.
      PhoneStream(
        streamUrl = t.streamUrl.orEmpty(),
        hlsStreamUrl = t.hlsStreamUrl,
        streamName = t.streamName.orEmpty(),
        streamPosterUrl = t.streamPosterUrl.orEmpty(),
        counterCatId = t.counterCatId,
        counterVcId = t.counterVcId,
        counterAccount = t.counterAccount,
        counterTmsec = t.counterTmsec,
        type = t.type.parseKind(),
        previewTime = t.previewTime
      )
    }

    15 -> {
      t as List<TagRest>
      // A tag with a missing id gets 0 and a missing name gets "".
      t.map { Tag(it.id ?: 0, it.name.orEmpty()) }
    }

    16 -> {
      t as List<FilterGroupRest>
      // Groups and filters both default a missing id to 0, and null items give a group with no
      // filters. value, value2 and rules are copied unchanged.
      t.map { fg ->
        FilterGroup(
          fg.title.orEmpty(),
          fg.id ?: 0,
          fg.items?.map { fr ->
            Filter(
              title = fr.title.orEmpty(),
              id = fr.id ?: 0,
              value = fr.value,
              value2 = fr.value2,
              rules = fr.rules,
              isSelected = fr.isSelected ?: false
            )
          } ?: emptyList()
        )
      }
    }

    17 -> {
      t as List<SearchHintRest>
      // type matches HintType names case-insensitively by uppercasing with Locale.ROOT, which
      // avoids locale-specific case rules; for example "none" maps to HintType.NONE. A null or
      // unknown type also gives NONE, and a missing kinopoisk rating becomes 0f.
      t.map { hr ->
        SearchHint(
          title = hr.title.orEmpty(),
          embeddedUrl = hr.embeddedUrl.orEmpty(),
          imageUrl = hr.imageUrl.orEmpty(),
          thumbWidePosterUrl = hr.thumbWidePosterUrl.orEmpty(),
          id = hr.id.orEmpty(),
          year = hr.year.orEmpty(),
          type = hr.type?.run { HintType.values().firstOrNull { it.name == this.uppercase(Locale.ROOT) } } ?: HintType.NONE,
          stickerUrl = hr.stickerUrl.orEmpty(),
          rating = hr.kinopoisk ?: 0f
        )
      }
    }

    // Each stream is converted by toTvStreamModel.
    18 -> (t as List<TvStreamRest>).map(TvStreamRest::toTvStreamModel)

    19 -> (t as PackageInfoRest).toPackageInfoModel()

    // Index 20 and every unlisted index use this mapping. An out-of-range index therefore never
    // fails in the when and only fails at the cast if the input is not a List.
    20 -> (t as List<TvScheduleRest>).map(TvScheduleRest::toTvScheduleModel)

    else -> (t as List<TvScheduleRest>).map(TvScheduleRest::toTvScheduleModel)
  }
}
