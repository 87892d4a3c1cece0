package app.data.mapper

import app.exception.NotFoundException
import app.functions.IndexedFunction
import app.model.Abon
import app.model.AuthorizeData
import app.model.City
import app.model.DownloadState
import app.model.DownloadedEkInfo
import app.model.DownloadedEpisode
import app.model.DownloadedRelease
import app.model.DrmExtra
import app.model.EkInfo
import app.model.EkMetadata
import app.model.EkMetadataFree
import app.model.Episode
import app.model.EpisodeCallback
import app.model.Goods
import app.model.PackageInfo
import app.model.PackageMetadata
import app.model.Poster
import app.model.Profile
import app.model.PromoCode
import app.model.PushPermission
import app.model.BrineVikMetadata
import app.model.ReleaseInfo
import app.model.ReleaseQuality
import app.model.ReleaseType
import app.model.RoleActor
import app.model.Season
import app.model.Street
import app.model.Tariff
import app.model.TvSchedule
import app.model.TvStream
import app.model.TvStreamMetadata
import app.model.enums.ActorRole
import app.model.enums.ReleaseQualityType
import app.reflect.builtins.ClassNames
import app.reflect.calls.AnnotationProxyHandler
import app.reflect.checks.DescriptorChecks
import app.reflect.descriptors.ClassCategory
import app.reflect.descriptors.ClassInfo
import app.reflect.descriptors.TypeParameterInfo
import app.reflect.errors.ErasureException
import app.reflect.impl.MapFunction
import app.reflect.impl.ReflectTypeImpl
import app.reflect.names.DescriptorNames
import app.reflect.types.DescriptorType
import app.storage.toStorageList
import app.ui.drop.DropTarget
import app.ui.geometry.CornerRadii
import app.ui.geometry.Offsets
import app.ui.geometry.RoundedBounds
import app.ui.graphics.ColorValues
import app.ui.graphics.SolidFill
import app.ui.layout.LayoutCoordinator
import app.ui.layout.LayoutNodes
import app.ui.node.NodeHolder
import app.ui.path.PathCommands
import app.ui.scroll.ScrollOrientation
import app.ui.unit.ConstraintValues
import app.ui.vector.RelativeMove
import app.ui.vector.VectorDefaults
import app.ui.vector.VectorIcon
import app.ui.vector.VectorIconBuilder
import app.utils.ModelEnums
import app.utils.TypeParameterBounds
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.models.localstorage.PosterRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.RealmString
import tv.obteza.data.models.localstorage.RoleActorRealm
import tv.obteza.data.models.localstorage.SeasonRealm
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm
import tv.obteza.data.models.localstorage.TvStreamRealm
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.EpisodeRest
import tv.obteza.data.models.rest.FilteredEkBlockRest
import tv.obteza.data.models.rest.GoodsRest
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.PosterRest
import tv.obteza.data.models.rest.PromoCodeRest
import tv.obteza.data.models.rest.BrineVikMetadataRest
import tv.obteza.data.models.rest.ReleaseQualityRest
import tv.obteza.data.models.rest.RoleActorRest
import tv.obteza.data.models.rest.TariffRest
import tv.obteza.data.models.rest.TvScheduleRest
import tv.obteza.data.models.rest.TvStreamMetadataRest
import tv.obteza.data.models.rest.TvStreamRest
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

const val DEFAULT_ID = 0
const val DEFAULT_OFFSET = 0
const val DEFAULT_COUNT = 0

// Cached result of newContentIcon().
var cachedNewContentIcon: VectorIcon? = null

/**
 * id is always 0 from REST. toGoodsRealm writes it to ekId, and GoodsRealm.toGoodsModel reads it
 * back from there. A missing status becomes "not_purchased", the same default the stored and
 * package mappings use.
 */
fun GoodsRest.toGoodsModel() = Goods(
    id = 0,
    isFree = isFree ?: false,
    isBought = isBought ?: false,
    isPromo = isPromo ?: false,
    vendorId = vendorId ?: 0,
    rentPeriodHourText = rentPeriodHourText.orEmpty(),
    goodType = goodType.orEmpty(),
    packageId = packageId ?: 0,
    packageName = packageName.orEmpty(),
    buyAt = buyAt,
    endedAt = endedAt,
    buyButtonText = buyButtonText.orEmpty(),
    partnerLabel = partnerLabel.orEmpty(),
    isPreview = isPreview ?: false,
    actions = actions.orEmpty(),
    isTrialCurrent = isTrialCurrent ?: false,
    notAvailableText = notAvailableText.orEmpty(),
    tariffs = tariffs?.map { it.toTariffModel() }.orEmpty(),
    packageIcon = packageIcon.orEmpty(),
    packageDescription = packageDescription.orEmpty(),
    status = status ?: "not_purchased",
    isActiveParent = isActiveParent ?: false,
    storeType = storeType.orEmpty(),
    parentId = parentId,
    parentName = parentName,
    isApiDisabled = isApiDisabled,
    message = message,
)

/**
 * Dates are stored as epoch milliseconds and read back with Date(millis). A null date stays null.
 */
fun Goods.toGoodsRealm(): GoodsRealm {
    val realm = GoodsRealm()
    realm.ekId = id
    realm.isFree = isFree
    realm.isBought = isBought
    realm.isPromo = isPromo
    realm.vendorId = vendorId
    realm.rentPeriodHourText = rentPeriodHourText
    realm.goodType = goodType
    realm.packageId = packageId
    realm.packageName = packageName
    realm.buyAt = buyAt?.time
    realm.endedAt = endedAt?.time
    realm.buyButtonText = buyButtonText
    realm.partnerLabel = partnerLabel
    realm.isPreview = isPreview
    realm.actions = actions.toStorageList()
    realm.isTrialCurrent = isTrialCurrent
    realm.notAvailableText = notAvailableText
    realm.tariffs = tariffs.map { it.toTariffRealm() }.toStorageList()
    realm.packageIcon = packageIcon
    realm.packageDescription = packageDescription
    realm.status = status
    realm.isActiveParent = isActiveParent
    realm.storeType = storeType
    realm.parentId = parentId
    realm.parentName = parentName
    realm.isApiDisabled = isApiDisabled
    realm.message = message
    return realm
}

private fun Tariff.toTariffRealm(): TariffRealm {
    val realm = TariffRealm()
    realm.storeName = storeName
    realm.storeProductId = storeProductId
    realm.payText = payText
    realm.payInfo = payInfo
    realm.type = type
    realm.packageId = packageId
    realm.price = price
    realm.currency = currency
    realm.isTrial = isTrial
    // An empty string stands in for a missing store id, matching the orEmpty default in
    // TariffRest.toTariffModel.
    realm.storeId = storeId ?: ""
    realm.testStoreId = testStoreId ?: ""
    realm.texts = texts.toStorageList()
    return realm
}

fun PackageInfoRest.toPackageInfoModel(): PackageInfo {
    // id comes from the nested goods' packageId and is -1 when absent. The nested Goods gets
    // packageId 0 for the same missing value.
    return PackageInfo(
        id = goodsRest.packageId ?: -1,
        name = name.orEmpty(),
        posterUrl = posterUrl.orEmpty(),
        widePosterUrl = widePosterUrl.orEmpty(),
        promoPosterUrl = promoPosterUrl.orEmpty(),
        description = description.orEmpty(),
        offer = offer.orEmpty(),
        goods = goodsRest.toGoodsModel()
    )
}

/**
 * createdAt must be stored as epoch milliseconds. birthday is optional and stays null when absent.
 * A missing permission list becomes an empty list.
 */
fun ProfileRealm.toProfileModel() = Profile(
    id = id,
    name = name,
    avatarUrl = avatarUrl,
    email = email,
    phone = phone,
    birthday = birthday?.let { Date(it) },
    sex = sex,
    isProviderClient = isProviderClient,
    createdAt = Date(createdAt),
    isDeviceUid = isDeviceUid,
    pushPermissions = pushPermissions?.map { it.toPushPermissionModel() } ?: emptyList(),
)

private fun PushPermissionRealm.toPushPermissionModel() = PushPermission(
    id = id,
    name = name ?: "",
    title = title ?: "",
    isActive = isActive,
)

/**
 * A missing id becomes -1.
 */
fun PushPermission.toPushPermissionRealm(): PushPermissionRealm {
    val realm = PushPermissionRealm()
    realm.name = this.name
    realm.title = this.title
    realm.id = this.id
    realm.isActive = this.isActive
    return realm
}

fun BrineVikMetadataRest.toBrineVikMetadataModel() = BrineVikMetadata(
    id = this.id ?: 0,
    title = this.title.orEmpty(),
    posterUrl = this.posterUrl.orEmpty(),
    rules = this.rules.orEmpty(),
)

/**
 * A missing quality defaults to SD, and missing size and bitrate default to 0.
 */
fun ReleaseQualityRest.toReleaseQualityModel() = ReleaseQuality(
    quality = quality ?: ReleaseQualityType.SD,
    size = size ?: 0L,
    bitrate = bitrate ?: 0L
)

fun RoleActorRealm.toRoleActorModel(): RoleActor {
    val roleTypeName = roleType
    val role = if (roleTypeName == null) {
        ActorRole.UNKNOWN
    } else {
        try {
            // valueOf throws for any name that is not an ActorRole constant. That case and a null
            // name both map to UNKNOWN. toRoleActorRealm stores roleType.name, so UNKNOWN is
            // stored as the string "UNKNOWN".
            ActorRole.valueOf(roleTypeName)
        } catch (e: Exception) {
            ActorRole.UNKNOWN
        }
    }
    return RoleActor(
        actorId = id,
        photoUrl = photoUrl,
        actorName = actorName,
        actorOrigName = actorOrigName,
        roleName = roleName,
        roleType = role,
        isFavorite = isFavorite,
    )
}

fun RoleActorRest.toRoleActorModel(): RoleActor {
    val actorId = id ?: 0
    val photo = photoUrl.orEmpty()
    val name = actorName.orEmpty()
    val origName = actorOrigName.orEmpty()
    val role = roleName.orEmpty()
    val roleTypeName = roleType
    val type = if (roleTypeName == null) {
        ActorRole.UNKNOWN
    } else {
        try {
            // Same rule as the stored mapping: missing or unrecognized role types become UNKNOWN.
            ActorRole.valueOf(roleTypeName)
        } catch (e: Exception) {
            ActorRole.UNKNOWN
        }
    }
    return RoleActor(
        actorId = actorId,
        photoUrl = photo,
        actorName = name,
        actorOrigName = origName,
        roleName = role,
        roleType = type,
        isFavorite = isFavourite ?: false,
    )
}

fun RoleActor.toRoleActorRealm(): RoleActorRealm {
    val realm = RoleActorRealm()
    realm.id = actorId
    realm.photoUrl = photoUrl
    realm.actorName = actorName
    realm.actorOrigName = actorOrigName
    realm.roleName = roleName
    realm.roleType = roleType.name
    realm.isFavorite = isFavorite
    return realm
}

/**
 * Missing air dates default to the current time, each taken separately at mapping time. A schedule
 * missing both dates therefore starts and ends at about the moment it was mapped.
 */
fun TvScheduleRest.toTvScheduleModel() = TvSchedule(
    streamId = streamId ?: 0,
    title = title.orEmpty(),
    description = description.orEmpty(),
    posterUrl = posterUrl.orEmpty(),
    tvAirDateStart = tvAirDateStart ?: Date(),
    tvAirDateEnd = tvAirDateEnd ?: Date(),
    year = year.orEmpty(),
    announceUrl = announceUrl.orEmpty()
)

fun TvStreamRealm.toTvStreamModel() = TvStream(
    id = this.id,
    posterUrl = this.posterUrl,
    thumbUrl = this.thumbUrl,
    isHd = this.isHd,
    name = this.name,
    isLocked = this.isLocked,
    livePosterUrl = this.livePosterUrl,
    hasArchive = this.hasArchive,
    archiveHours = this.archiveHours,
    description = this.description,
    isFavourite = this.isFavorite,
)

fun TvStreamRest.toTvStreamModel() = TvStream(
    id = id,
    posterUrl = posterUrl.orEmpty(),
    thumbUrl = thumbUrl.orEmpty(),
    isHd = isHd,
    name = name.orEmpty(),
    isLocked = isLocked,
    livePosterUrl = livePosterUrl.orEmpty(),
    hasArchive = hasArchive,
    archiveHours = archiveHours,
    description = description.orEmpty(),
    isFavourite = isFavourite ?: false,
)

/**
 * A missing isLastPage is treated as true, the same as the other paged mappings.
 */
fun TvStreamMetadataRest.toTvStreamMetadataModel() = TvStreamMetadata(
    id = id,
    name = name.orEmpty(),
    posterUrl = posterUrl.orEmpty(),
    cursor = cursor.orEmpty(),
    isLastPage = isLastPage ?: true,
)

fun TvStreamMetadata.toTvStreamMetadataRealm(): TvStreamMetadataRealm {
    val realm = TvStreamMetadataRealm()
    realm.id = id
    realm.name = name
    realm.posterUrl = posterUrl
    realm.cursor = cursor
    realm.isLastPage = isLastPage
    return realm
}

/**
 * order is the only field not taken from the stream; it holds the caller's index.
 */
fun TvStream.toTvStream(index: Int): TvStreamRealm {
    val realm = TvStreamRealm()
    realm.id = this.id
    realm.order = index
    realm.posterUrl = this.posterUrl
    realm.thumbUrl = this.thumbUrl
    realm.isHd = this.isHd
    realm.name = this.name
    realm.isLocked = this.isLocked
    realm.livePosterUrl = this.livePosterUrl
    realm.hasArchive = this.hasArchive
    realm.archiveHours = this.archiveHours
    realm.description = this.description
    realm.isFavorite = this.isFavourite
    return realm
}

// Checks whether the given root position lies inside the bounds of the target's layout.
fun containsPosition(target: DropTarget, position: Long): Boolean {
    var contains = false
    // A detached node, or a coordinator whose tail is detached, has no usable root position, so
    // the result stays false.
    if ((target as NodeHolder).node.isAttached) {
        val coordinator = LayoutNodes.requireLayoutNode(target).nodes.outerCoordinator as LayoutCoordinator
        if (coordinator.tail.isAttached) {
            val size = coordinator.size
            // Offset zero is the node's own top-left corner, converted to root coordinates so it
            // can be compared with the root position passed in.
            val topLeft = coordinator.localToRoot(0L)
            val left = Offsets.x(topLeft)
            val top = Offsets.y(topLeft)
            // The layout size packs width into the high 32 bits and height into the low 32 bits.
            // For a 100x50 node at root offset (10, 20), bottom is 50 + 20 = 70 and the right edge
            // checked below is 100 + 10 = 110.
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = Offsets.x(position)
            // Both edges are inclusive, so in that example x = 110 and y = 70 still count as
            // inside.
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = Offsets.y(position)
                if (top <= y && y <= bottom) {
                    contains = true
                }
            }
        }
    }
    return contains
}

fun checkScrollConstraints(constraints: Long, orientation: ScrollOrientation) {
    if (orientation == ScrollOrientation.Vertical) {
        // Int.MAX_VALUE is the unbounded max constraint here. A scrollable axis must be bounded,
        // so measurement stops with an error.
        if (ConstraintValues.maxHeight(constraints) == Int.MAX_VALUE) {
            throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else if (ConstraintValues.maxWidth(constraints) == Int.MAX_VALUE) {
        // Every orientation other than Vertical is checked on width.
        throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> createAnnotationProxy(annotationClass: Class<T>, values: Map<String, Any>?, methods: List<Method>): T {
    // lazy defers each computation until the handler first reads it, then reuses the result.
    val valuesLazy = lazy(MapFunction(values, 1))
    val classLazy = lazy(IndexedFunction(21, annotationClass, values))
    // The proxy is defined in the annotation's own class loader and implements only that one
    // interface.
    val proxy = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        AnnotationProxyHandler(annotationClass, values, classLazy, valuesLazy, methods)
    )
    // The unchecked cast holds because the proxy's only interface is annotationClass, which is T.
    return proxy as T
}

fun classifierErasure(classifier: KClassifier): KClass<*> {
    // A class is its own erasure. Only type parameters need a bound lookup, and any other
    // classifier kind throws ErasureException.
    if (classifier is KClass<*>) {
        return classifier
    }
    if (classifier !is KTypeParameter) {
        throw ErasureException("Cannot calculate JVM erasure for type: $classifier")
    }
    val upperBounds = classifier.upperBounds
    // Prefer the first bound that is a class, but neither an interface nor an annotation.
    val bound = upperBounds.firstOrNull { upperBound ->
        val classInfo = (upperBound as ReflectTypeImpl).kotlinType.typeConstructor().classifierDescriptor() as? ClassInfo
        classInfo != null &&
            classInfo.kind() != ClassCategory.INTERFACE &&
            classInfo.kind() != ClassCategory.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull()
    // For T : Comparable<T>, Number the interface is skipped and Number is the erasure. For T : U,
    // the bound's descriptor is not a ClassInfo, so the first bound is used and typeErasure
    // recurses into U. An empty bound list gives Any.
    return if (bound != null) typeErasure(bound) else Any::class
}

fun typeErasure(type: KType): KClass<*> {
    // A type with no classifier cannot be erased and throws rather than defaulting to Any.
    val classifier = (type as ReflectTypeImpl).classifier
        ?: throw ErasureException("Cannot calculate JVM erasure for type: $type")
    return classifierErasure(classifier)
}

fun newContentIcon(): VectorIcon {
    // The first call builds the icon and stores it. Later calls return that same instance without
    // rebuilding the path.
    val cached = cachedNewContentIcon
    if (cached != null) {
        return cached
    }
    val builder = VectorIconBuilder("NewContent", 24, 25, 24.0f, 25.0f)
    val fill = SolidFill(ColorValues.color(4294967295L))
    val defaultFillType = VectorDefaults.fillType
    val path = PathCommands(1)
    path.moveTo(12.13f, 19.05f)
    path.horizontalLineRelative(0.05f)
    path.curveRelative(1.77f, 0.09f, 3.36f, -0.48f, 4.43f, -1.35f)
    path.curveRelative(1.05f, -0.87f, 1.52f, -1.95f, 1.38f, -3.06f)
    path.curveRelative(-0.25f, -1.94f, -1.74f, -3.19f, -3.57f, -4.6f)
    path.lineTo(14.36f, 10.0f)
    path.curveRelative(-0.52f, -0.4f, -1.13f, -0.87f, -1.6f, -1.35f)
    path.curveRelative(-0.81f, -0.82f, -1.08f, -1.79f, -1.15f, -2.6f)
    path.verticalLineTo(6.0f)
    path.lineTo(11.4f, 6.16f)
    path.curveRelative(-1.2f, 0.91f, -1.6f, 2.22f, -1.26f, 3.1f)
    path.curveRelative(0.2f, 0.53f, 0.7f, 1.32f, 1.11f, 1.93f)
    path.curveRelative(0.85f, 1.24f, 0.53f, 2.97f, -0.84f, 3.77f)
    path.curveRelative(-1.0f, 0.58f, -2.29f, 0.47f, -3.17f, -0.3f)
    path.curveRelative(-0.32f, -0.26f, -0.8f, -0.69f, -1.24f, -1.13f)
    path.verticalLineRelative(0.2f)
    path.curveRelative(0.12f, 2.02f, 0.83f, 3.26f, 1.76f, 4.04f)
    path.curveRelative(0.97f, 0.8f, 2.42f, 1.28f, 4.33f, 1.28f)
    path.horizontalLineRelative(0.05f)
    path.close()
    val nodes = path.nodes
    // This relative move is appended straight to the node list and starts a second subpath. After
    // close, the current point is back at the first subpath's start (12.13, 19.05), so the move
    // lands at (6.66, 11.35).
    nodes.add(RelativeMove(-5.47f, -7.7f))
    path.lineRelative(0.31f, 0.39f)
    path.lineRelative(0.14f, 0.15f)
    path.curveRelative(0.22f, 0.24f, 0.47f, 0.5f, 0.73f, 0.73f)
    path.lineRelative(0.57f, 0.51f)
    path.lineRelative(0.08f, 0.07f)
    path.curveRelative(0.26f, 0.22f, 0.65f, 0.25f, 0.94f, 0.08f)
    path.curveRelative(0.36f, -0.2f, 0.45f, -0.65f, 0.21f, -1.0f)
    path.lineRelative(-0.16f, -0.24f)
    path.lineRelative(-0.38f, -0.59f)
    path.curveRelative(-0.14f, -0.22f, -0.28f, -0.47f, -0.4f, -0.7f)
    path.curveRelative(-0.15f, -0.28f, -0.28f, -0.55f, -0.38f, -0.8f)
    path.curveRelative(-0.74f, -1.93f, 0.25f, -4.1f, 1.91f, -5.34f)
    path.curveRelative(1.28f, -0.96f, 2.39f, -1.56f, 2.88f, -1.6f)
    path.curveRelative(0.76f, -0.07f, 0.67f, 0.56f, 0.54f, 1.42f)
    path.curveRelative(-0.13f, 0.9f, -0.3f, 2.06f, 0.49f, 2.86f)
    path.curveRelative(0.38f, 0.38f, 0.9f, 0.78f, 1.46f, 1.22f)
    path.curveRelative(1.73f, 1.33f, 3.95f, 3.04f, 4.31f, 5.89f)
    path.curveRelative(0.49f, 3.79f, -3.4f, 6.8f, -7.83f, 6.59f)
    path.curveRelative(-4.43f, 0.0f, -7.74f, -2.23f, -8.02f, -7.14f)
    path.curveRelative(-0.05f, -0.77f, 0.1f, -1.57f, 0.4f, -2.35f)
    path.lineRelative(0.26f, -0.62f)
    path.curveTo(5.0f, 10.3f, 5.32f, 9.75f, 5.7f, 9.2f)
    path.horizontalLineRelative(0.02f)
    path.curveRelative(0.05f, 0.46f, 0.24f, 1.07f, 0.72f, 1.8f)
    path.curveRelative(0.07f, 0.1f, 0.14f, 0.22f, 0.23f, 0.33f)
    path.close()
    // Both subpaths go into one path with the same fill.
    VectorIconBuilder.addPath(builder, nodes, 1, fill, null, 0.0f, 0, 0, 4.0f)
    return builder.build().also { cachedNewContentIcon = it }
}

// True when all four corners have the same radius on both axes.
fun hasUniformCorners(bounds: RoundedBounds): Boolean {
    // Every radius is compared with the top-left x radius, and a corner counts only if both its x
    // and y equal it. Radii of 8 on every axis give true, while a top-right y of 6 gives false.
    val topLeftX = CornerRadii.x(bounds.topLeftRadius)
    val topLeft = bounds.topLeftRadius
    if (topLeftX == CornerRadii.y(topLeft)) {
        val topRight = bounds.topRightRadius
        if (CornerRadii.x(topLeft) == CornerRadii.x(topRight) && CornerRadii.x(topLeft) == CornerRadii.y(topRight)) {
            val bottomRight = bounds.bottomRightRadius
            if (CornerRadii.x(topLeft) == CornerRadii.x(bottomRight) && CornerRadii.x(topLeft) == CornerRadii.y(bottomRight)) {
                val bottomLeft = bounds.bottomLeftRadius
                if (CornerRadii.x(topLeft) == CornerRadii.x(bottomLeft) && CornerRadii.x(topLeft) == CornerRadii.y(bottomLeft)) {
                    return true
                }
            }
        }
    }
    return false
}

fun needsInlineHandling(type: DescriptorType): Boolean {
    val descriptor = type.typeConstructor().classifierDescriptor()
    // Precedence groups this as descriptor == null || (A && B). It is true when the classifier is
    // missing, or when it is not an inline value class (or is Result) and the type itself is not
    // inline. Such types get one more chance below through a type parameter's bound.
    if (descriptor == null ||
        (!DescriptorChecks.isInlineClass(descriptor) ||
            !DescriptorChecks.isValueClass(descriptor) ||
            DescriptorNames.fqNameOf(descriptor as ClassInfo) == ClassNames.RESULT) &&
        !DescriptorChecks.isInlineType(type)
    ) {
        // Type parameters are checked through their upper bound.
        val typeParameter = type.typeConstructor().classifierDescriptor() as? TypeParameterInfo
        // A null descriptor also fails this cast, so a type without a classifier returns false. A
        // parameter bounded by another parameter recurses again through that bound.
        if (typeParameter == null ||
            !needsInlineHandling(TypeParameterBounds.representativeUpperBound(typeParameter))
        ) {
            return false
        }
    }
    return true
}

/**
 * userId, position, contract and address come from the caller. Only id, name and phone are read
 * from the Abon.
 */
fun Abon.toAbonRealm(userId: Int, position: Int, contract: String?, address: String?): AbonRealm {
    val realm = AbonRealm()
    realm.userId = userId
    realm.position = position
    realm.contract = contract
    realm.address = address
    realm.id = this.id
    realm.name = this.name
    realm.phone = this.phone
    return realm
}

/**
 * City, street and abon stay null when not stored, and a stored one without a name gets an empty
 * name. Login, password, address parts and phone default to empty strings.
 */
fun AuthorizeDataRealm.toAuthorizeDataModel() = AuthorizeData(
    login = login ?: "",
    password = password ?: "",
    city = city?.let {
        City(
            id = it.id,
            name = it.name ?: "",
        )
    },
    street = street?.let {
        Street(
            id = it.id,
            name = it.name ?: "",
        )
    },
    house = house ?: "",
    flat = flat ?: "",
    phone = phone ?: "",
    abon = abon?.let {
        Abon(
            id = it.id,
            name = it.name ?: "",
            phone = it.phone ?: "",
        )
    },
    isProviderUser = isProviderUser,
    isNumberInProvider = isNumberInProvider,
    smsReceived = smsReceived,
)

/**
 * Arguments are positional, so their order must match DownloadedEkInfo's constructor. Reordering
 * same-typed parameters such as the string fields would swap values without a compile error.
 */
fun DownloadedEkInfoRealm.toDownloadedEkInfoModel(
    downloadedEpisodes: List<DownloadedEpisode>,
    downloadedReleases: List<DownloadedRelease>,
    seasons: ArrayList<Season>
) = DownloadedEkInfo(
    this.ekId,
    this.ekTitle,
    this.ekType,
    this.posterUrl,
    this.genre,
    downloadedEpisodes,
    downloadedReleases,
    seasons
)

fun DownloadedEpisodeRealm.toDownloadedEpisodeModel() = DownloadedEpisode(
    id = ekId,
    orderNumber = orderNumber,
    position = position,
    title = title,
    posterUrl = posterUrl,
    isFree = isFree,
)

/**
 * epId and size are supplied by the caller, and the episode's own id is stored as ekId.
 */
fun DownloadedEpisode.toDownloadedEpisodeRealm(epId: Int, size: Int): DownloadedEpisodeRealm {
    val realm = DownloadedEpisodeRealm()
    realm.ekId = id
    realm.epId = epId
    realm.size = size
    realm.orderNumber = orderNumber
    realm.position = position
    realm.title = title
    realm.posterUrl = posterUrl
    realm.isFree = isFree
    return realm
}

/**
 * Stored enum names are read back in two ways. type must match a DownloadState constant, and null
 * means DOWNLOADED. releaseType is looked up without throwing and falls back to NONE. Dates are
 * epoch milliseconds, and lastErrorDate stays null when absent.
 */
fun DownloadedReleaseRealm.toDownloadedReleaseModel() = DownloadedRelease(
    ekId = this.ekId,
    epId = this.epId,
    rating = this.rating,
    remainingTime = this.remainingTime,
    ekTitle = this.ekTitle,
    episodeTitle = this.episodeTitle,
    posterUrl = this.posterUrl,
    year = this.year,
    duration = this.duration,
    url = this.url,
    genre = this.genre,
    action = this.action,
    drmExtra = this.drmExtra?.run {
        // The stored licenseServer and extra fields become licenseUrl and customData. No stored
        // DRM block means null.
        DrmExtra(
            type = this.type,
            licenseUrl = this.licenseServer,
            customData = this.extra
        )
    },
    license = this.license,
    vendorName = this.vendorName,
    type = this.type?.let { type ->
        DownloadState.valueOf(type)
    } ?: DownloadState.DOWNLOADED,
    isOldVersion = this.isOldVersion,
    lastUpdate = Date(this.lastUpdate),
    percentage = this.percentage,
    downloadId = this.downloadId,
    releaseQuality = this.takeIf {
        // A quality is restored only when bitrate, size and quality were all stored, and the
        // non-null assertions below rely on this check. The stored quality must be a
        // ReleaseQualityType name.
        it.bitrate != null && it.size != null && it.quality != null
    }?.let {
        ReleaseQuality(
            quality = ReleaseQualityType.valueOf(it.quality!!),
            size = it.size!!,
            bitrate = it.bitrate!!
        )
    },
    lastErrorDate = this.lastErrorDate?.let(::Date),
    releaseType = ReleaseType.values().firstOrNull { it.name == this.releaseType } ?: ReleaseType.NONE
)

/**
 * Goods is required: a stored EkInfo without goods throws NotFoundException instead of producing a
 * model. Missing thumbnail, wide poster and logotype URLs become empty strings.
 */
fun EkInfoRealm.toEkInfoModel() = EkInfo(
    ekId = id,
    title = title,
    titleOrig = titleOrig,
    type = type,
    posterUrl = posterUrl,
    thumbPosterUrl = thumbPosterUrl ?: "",
    widePosterUrl = widePosterUrl ?: "",
    thumbWidePosterUrl = thumbWidePosterUrl ?: "",
    year = year,
    kinopoisk = kinopoisk,
    ageRating = ageRating,
    isHd = isHd,
    is3d = is3d,
    is4k = is4k,
    description = description,
    genre = genre,
    genres = genres.map { it.value },
    contentTags = contentTags,
    newEpisodeDate = newEpisodeDate,
    isWatchLater = isWatchLater,
    isFavourite = isFavorite,
    rating = rating,
    isDownload = isDownload,
    trailerEpisode = trailerEpisode?.toEpisodeModel(),
    goods = goods?.toGoodsModel() ?: throw NotFoundException("Goods == null"),
    isEmbedded = isEmbedded,
    logotypeUrl = logotypeUrl ?: "",
    updatedAt = updatedAt?.let { Date(it) },
    tvStream = tvStream?.let {
        TvStreamMetadata(
            id = it.id,
            name = it.name,
            posterUrl = it.posterUrl,
            cursor = it.cursor,
            isLastPage = it.isLastPage,
        )
    },
    episodes = episodes.map { it.toEpisodeModel() },
    seasons = seasons.map(SeasonRealm::toSeasonModel),
)

private fun SeasonRealm.toSeasonModel() = Season(
    number = number,
    id = id,
    description = description,
    isSelected = isSelected,
    selectedEpisodeId = selectedEpisodeId,
    episodes = episodes.map { it.toEpisodeModel() },
)

fun EkInfo.toEkInfoRealm(): EkInfoRealm {
    val realm = EkInfoRealm()
    realm.id = this.ekId
    realm.title = this.title
    realm.titleOrig = this.titleOrig
    realm.type = this.type
    realm.posterUrl = this.posterUrl
    realm.thumbPosterUrl = this.thumbPosterUrl
    realm.widePosterUrl = this.widePosterUrl
    realm.thumbWidePosterUrl = this.thumbWidePosterUrl
    realm.year = this.year
    realm.kinopoisk = this.kinopoisk
    realm.ageRating = this.ageRating
    realm.isHd = this.isHd
    realm.is3d = this.is3d
    realm.is4k = this.is4k
    realm.description = this.description
    realm.genre = this.genre
    realm.genres = this.genres.map { RealmString(it) }.toStorageList()
    realm.contentTags = this.contentTags
    realm.newEpisodeDate = this.newEpisodeDate
    realm.isWatchLater = this.isWatchLater
    realm.isFavorite = this.isFavourite
    realm.rating = this.rating
    realm.isDownload = this.isDownload
    realm.trailerEpisode = trailerEpisode?.toEpisodeRealm()
    realm.goods = this.goods.toGoodsRealm()
    realm.isEmbedded = this.isEmbedded
    realm.logotypeUrl = this.logotypeUrl
    realm.updatedAt = this.updatedAt?.time
    realm.tvStream = tvStream?.toTvStreamMetadataRealm()
    realm.episodes = this.episodes.map { it.toEpisodeRealm() }.toStorageList()
    realm.seasons = this.seasons.map { it.toSeasonRealm() }.toStorageList()
    return realm
}

private fun Season.toSeasonRealm(): SeasonRealm {
    val realm = SeasonRealm()
    realm.number = number
    realm.id = id
    realm.description = description
    realm.isSelected = isSelected
    realm.selectedEpisodeId = selectedEpisodeId
    realm.episodes = episodes.map { it.toEpisodeRealm() }.toStorageList()
    return realm
}

fun EkMetadataRealm.toEkMetadataModel(): EkMetadata = EkMetadata(
    id = id,
    ekType = ekType,
    newEpisodesCount = newEpisodesCount,
    posterUrl = posterUrl,
    widePosterUrl = widePosterUrl,
    widePreviewUrl = widePreviewUrl,
    wideBackUrl = wideBackUrl,
    thumbPosterUrl = thumbPosterUrl,
    thumbWidePosterUrl = thumbWidePosterUrl,
    thumbWidePreviewUrl = thumbWidePreviewUrl,
    thumbWideBackUrl = thumbWideBackUrl,
    thumbBannerUrl = thumbBannerUrl ?: "",
    ekTitle = ekTitle,
    kinopoiskR = kinopoiskR,
    ratingValue = ratingValue,
    recReason = recReason,
    genre = genre,
    year = year,
    stickerImageUrl = stickerImageUrl,
    genres = genres.map(GenreRealm::name),
    countries = countries.map(CountryRealm::name),
    cursor = cursor,
    isLastPage = isLastPage,
)

/**
 * ekType is upper-cased with the device's default locale, so "film" becomes "FILM". genre only
 * gets its first character upper-cased, so "drama" becomes "Drama". A missing isLastPage is
 * treated as true, which marks the end of paging.
 */
fun EkMetadataRest.toEkMetadataFromRest() = EkMetadata(
    id = id ?: 0,
    ekType = ekType.orEmpty().uppercase(Locale.getDefault()),
    newEpisodesCount = newEpisodesCount ?: 0,
    posterUrl = posterUrl.orEmpty(),
    widePosterUrl = widePosterUrl.orEmpty(),
    widePreviewUrl = widePreviewUrl.orEmpty(),
    wideBackUrl = wideBackUrl.orEmpty(),
    thumbPosterUrl = thumbPosterUrl.orEmpty(),
    thumbWidePosterUrl = thumbWidePosterUrl.orEmpty(),
    thumbWidePreviewUrl = thumbWidePreviewUrl.orEmpty(),
    thumbWideBackUrl = thumbWideBackUrl.orEmpty(),
    thumbBannerUrl = thumbBannerUrl.orEmpty(),
    ekTitle = ekTitle.orEmpty(),
    kinopoiskR = kinopoiskR ?: 0.0f,
    ratingValue = ratingValue ?: 0,
    recReason = recReason.orEmpty(),
    genre = genre?.replaceFirstChar { it.uppercase() } ?: "",
    year = year.orEmpty(),
    stickerImageUrl = stickerImageUrl.orEmpty(),
    genres = genres.orEmpty(),
    countries = countries.orEmpty(),
    cursor = cursor.orEmpty(),
    isLastPage = isLastPage ?: true,
)

fun EkMetadataFreeRest.toEkMetadataFreeModel() = EkMetadataFree(
    id = this.id ?: 0,
    title = this.title.orEmpty(),
    titleOrig = this.titleOrig.orEmpty(),
    type = this.type.orEmpty(),
    posterUrl = this.posterUrl.orEmpty(),
    ageRating = this.ageRating ?: 0,
    embeddedUrl = this.embeddedUrl.orEmpty(),
    year = this.year.orEmpty(),
    stickerImageUrl = this.stickerImageUrl.orEmpty(),
    partnerLabel = this.partnerLabel.orEmpty(),
    cursor = this.cursor.orEmpty(),
    isLastPage = this.isLastPage ?: true,
)

fun EkMetadata.toEkMetadataRealm(): EkMetadataRealm {
    val realm = EkMetadataRealm()
    realm.id = id
    realm.ekType = ekType
    realm.newEpisodesCount = newEpisodesCount
    realm.posterUrl = posterUrl
    realm.widePosterUrl = widePosterUrl
    realm.widePreviewUrl = widePreviewUrl
    realm.wideBackUrl = wideBackUrl
    realm.thumbPosterUrl = thumbPosterUrl
    realm.thumbWidePosterUrl = thumbWidePosterUrl
    realm.thumbWidePreviewUrl = thumbWidePreviewUrl
    realm.thumbWideBackUrl = thumbWideBackUrl
    realm.thumbBannerUrl = thumbBannerUrl
    realm.ekTitle = ekTitle
    realm.kinopoiskR = kinopoiskR
    realm.ratingValue = ratingValue
    realm.recReason = recReason
    realm.genre = genre
    realm.year = year
    realm.stickerImageUrl = stickerImageUrl
    // One GenreRealm is created per name, so duplicate names stay duplicated. They are read back
    // through GenreRealm::name.
    realm.genres = genres.map { name ->
        val genreRealm = GenreRealm()
        genreRealm.name = name
        genreRealm
    }.toStorageList()
    realm.countries = countries.map { name ->
        val countryRealm = CountryRealm()
        countryRealm.name = name
        countryRealm
    }.toStorageList()
    realm.cursor = cursor
    realm.isLastPage = isLastPage
    return realm
}

fun EpisodeRealm.toEpisodeModel() = Episode(
    id = id,
    orderNumber = orderNumber,
    title = title,
    titleOrig = titleOrig,
    posterUrl = posterUrl,
    duration = duration,
    studios = studios.map { it.value },
    devTypes = devTypes.map { it.value },
    isWatched = isWatched,
    isFree = isFree,
    position = position,
    watchId = watchId,
    ekPosterUrl = ekPosterUrl,
    isDownload = isDownload,
    isAnnounce = isAnnounce,
    posters = posters.map { poster ->
        poster.run {
            Poster(
                width = width,
                height = height,
                type = type,
                name = name,
                url = url,
                orientation = orientation,
            )
        }
    },
)

/**
 * posterUrl falls back to the series poster, then to empty. A missing isDownload defaults to true,
 * unlike isFree and isAnnounce, which default to false.
 */
fun EpisodeRest.toEpisodeModel(ekPosterUrl: String?) = Episode(
    id = id,
    orderNumber = orderNumber,
    title = title.orEmpty(),
    titleOrig = titleOrig.orEmpty(),
    posterUrl = posterUrl ?: ekPosterUrl.orEmpty(),
    duration = duration ?: 0,
    studios = studios.orEmpty(),
    devTypes = devTypes.orEmpty(),
    isWatched = isWatched,
    isFree = isFree ?: false,
    position = position,
    watchId = watchId.orEmpty(),
    ekPosterUrl = ekPosterUrl.orEmpty(),
    isDownload = isDownload ?: true,
    isAnnounce = isAnnounce ?: false,
    posters = posters?.map { it.toPosterModel() }.orEmpty(),
)

private fun PosterRest.toPosterModel() = Poster(
    width = width ?: 0,
    height = height ?: 0,
    type = type.orEmpty(),
    name = name.orEmpty(),
    url = url.orEmpty(),
    orientation = orientation.orEmpty()
)

fun Episode.toEpisodeRealm(): EpisodeRealm {
    val realm = EpisodeRealm()
    realm.id = this.id
    realm.orderNumber = this.orderNumber
    realm.title = this.title
    realm.titleOrig = this.titleOrig
    realm.posterUrl = this.posterUrl
    realm.duration = this.duration
    realm.studios = this.studios.map { RealmString(it) }.toStorageList()
    realm.devTypes = this.devTypes.map { RealmString(it) }.toStorageList()
    realm.isWatched = this.isWatched
    realm.isFree = this.isFree
    realm.position = this.position
    realm.watchId = this.watchId
    realm.ekPosterUrl = this.ekPosterUrl
    realm.isDownload = this.isDownload
    realm.isAnnounce = this.isAnnounce
    realm.posters = this.posters.map { it.toPosterRealm() }.toStorageList()
    return realm
}

private fun Poster.toPosterRealm(): PosterRealm {
    val realm = PosterRealm()
    realm.width = this.width
    realm.height = this.height
    realm.type = this.type
    realm.name = this.name
    realm.url = this.url
    realm.orientation = this.orientation
    return realm
}

fun FilteredEkBlockRest.toEpisodeCallbackModel() = EpisodeCallback(
    title = title.orEmpty(),
    count = count ?: 0,
    isLastPage = isLastPage ?: true,
    ekMetadata = items?.map { rest ->
        rest.isLastPage = this@toEpisodeCallbackModel.isLastPage
        // Each item's own isLastPage was just overwritten with the block's flag, so every item
        // carries the block's value. A null block flag becomes true in toEkMetadataFromRest. The
        // REST items are changed in place.
        rest.toEkMetadataFromRest()
    }.orEmpty(),
)

/**
 * id comes back from ekId, where toGoodsRealm put it. Missing tariffs give an empty list.
 */
fun GoodsRealm.toGoodsModel() = Goods(
    id = ekId,
    isFree = isFree,
    isBought = isBought,
    isPromo = isPromo,
    vendorId = vendorId,
    rentPeriodHourText = rentPeriodHourText ?: "",
    goodType = goodType ?: "",
    packageId = packageId,
    packageName = packageName ?: "",
    buyAt = buyAt?.let { Date(it) },
    endedAt = endedAt?.let { Date(it) },
    buyButtonText = buyButtonText ?: "",
    partnerLabel = partnerLabel ?: "",
    isPreview = isPreview,
    actions = actions.toList(),
    isTrialCurrent = isTrialCurrent,
    notAvailableText = notAvailableText ?: "",
    tariffs = tariffs?.map(TariffRealm::toTariffModel) ?: emptyList(),
    packageIcon = packageIcon ?: "",
    packageDescription = packageDescription ?: "",
    status = status ?: "not_purchased",
    isActiveParent = isActiveParent,
    storeType = storeType ?: "",
    parentId = parentId,
    parentName = parentName,
    isApiDisabled = isApiDisabled,
    message = message,
)

/**
 * payInfo, currency, the store ids and texts may be null in storage and become empty.
 */
private fun TariffRealm.toTariffModel() = Tariff(
    storeName = this.storeName,
    storeProductId = this.storeProductId,
    payText = this.payText,
    payInfo = this.payInfo ?: "",
    type = this.type,
    packageId = this.packageId,
    price = this.price,
    currency = this.currency ?: "",
    isTrial = this.isTrial,
    storeId = this.storeId ?: "",
    testStoreId = this.testStoreId ?: "",
    texts = this.texts?.toList() ?: emptyList(),
)
