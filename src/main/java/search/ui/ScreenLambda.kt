/*
 * Packs many small UI callbacks into one Function1, and the arity value picks which branch runs on
 * each call. Each branch casts first, second and third to the types it needs and then uses the
 * single argument passed to invoke. A caller must pair a branch number with captured values of the
 * matching types; a mismatch is not caught at construction and throws ClassCastException only when
 * invoke runs. Some branches fill a LazyScope with sticky headers and rows, some launch a
 * coroutine on a captured scope, some update Compose state from a measured size or a drag, and
 * some route image-load states or tapped text annotations to callbacks.
 */
package search.ui

import android.content.Context
import androidx.compose.ui.graphics.painter.Painter
import app.billing.BuyPackage
import app.bootstrap.AppUtils
import app.channel.VerificationViewModel
import app.city.CityViewModel
import app.melvirel.CitySearchViewModel
import app.device4.ListRowContent
import app.download.episodes.DownloadsListItem
import app.download.episodes.EpisodeSelectionViewModel
import app.download2.DownloadState
import app.evretix.CloseCommand
import app.evretix.OpenOkkoPromoCodeScreen
import app.evretix.ScreenCommand
import app.evretix.ShowSubscribePackage
import app.episodes.ui.AutoDownloadDialogData
import app.episodes.ui.ContinueDialogData
import app.events2.CodeWithDescription
import app.filters.fragment.FilterSelectCollector
import app.filters.fragment.SearchFiltersViewModel
import app.image.size.AppHelpers
import app.model.Filter
import app.packages2.PackageHeaders
import app.packages2.PackageItemContent
import app.packages2.PackageViewModel
import app.packages3.PackagesData
import app.profile.ProfileViewModel
import app.profile.UpdateSettingCoroutine
import app.promocodes.PromoCodesViewModel
import app.tiles.ContentTypeFunction
import app.tiles.LazyScope
import app.ui.screen.ExpiryDateFormatter
import app.ui3.AppUiUtils
import bounds.BoundsState
import callback.BuyPackageCallback
import coil.compose.AsyncImagePainter
import composable.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import coroutines.Coroutines
import favorites.AutoDownloadCoroutine
import favorites.ComposeItemRenderer
import favorites.ContentViewModel
import favorites.ContinueDialogCoroutine
import favorites.ProjectionFunction
import filter.FilterListItem
import headers.StringFormatter
import imaging.ResourceError
import info.zalvirex.btv.R
import input.CardTextState
import lazyitems.ItemKeyFunction
import lazykeys.ListItemKeyFunction
import lazymappers.ItemKeyWithMapper
import lazytypes.ContentTypeProvider
import links.LinkModel
import links.OpenLinkCoroutine
import listing.events.Data
import listing.search.ListingData
import promocodes.PromoCodesLoaded
import model.ItemsData
import vi.ReceiptsViewModel
import scheduling.CoroutineScopeHolder
import sections.ListHolder
import selectors.KeySelector
import state.ComposeStateHolder
import state.FloatComposeState
import androidx.compose.runtime.MutableState
import text.AnnotatedText
import text.CheckboxEvent
import ui.layout.AuthRepository
import unit.PackedSize
import unit.PaddingValue
import unit.SizeUtils
import kotlin.math.max
import kotlin.math.min

/**
 * The three captured values have no fixed type; their meaning depends on arity. Any arity outside
 * 0 to 21, including a negative one, falls to the final receipts branch.
 */
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val arity: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the arity-11 variant, which casts first to CoroutineScopeHolder, third to a
     * two-argument function and second to MutableState, exactly the types this constructor takes.
     */
    constructor(first: CoroutineScopeHolder, third: Function2<*, *, *>, second: MutableState<*>) :
        this(
            first = first,
            second = second,
            third = third,
            arity = 11,
        )

    /**
     * Only branch 8 returns a meaningful value (an image state); every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        return when (arity) {
            0 -> {
                // The width is the upper 32 bits of the packed size: a packed value of (300 shl
                // 32) or 50 gives 300.
                val size = value as PackedSize
                val mutableState = second as MutableState<Any?>
                // The flag in second makes this a one-time check, because after the first
                // measurement it stays true and later calls change nothing.
                if (!(mutableState.value as Boolean)) {
                    mutableState.value = true

                    val firstWidth = (size.packedValue shr 32).toInt()
                    // This is the screen width minus 24dp, both in pixels. For example, if dpToPx
                    // gives 720 and 48, the limit is 672, and a first width of 600 stores true in
                    // third.
                    val screenHorizontalPadding = AppHelpers.dpToPx((first as AuthRepository).screenWidth()) -
                        AppHelpers.dpToPx(24f)
                    val isFirstItemLess = firstWidth < screenHorizontalPadding

                    val needChange = third as MutableState<Any?>
                    needChange.value = isFirstItemLess
                }
                Unit
            }
        
            1 -> {
                val index = value as Int
                val dialogData = third as ContinueDialogData
                val contentViewModel = second as ContentViewModel
                // The index and dialog data are handed to the coroutine, which runs on the
                // captured scope after invoke has already returned.
                Coroutines.launch(
                    first as CoroutineScope,
                    block = ContinueDialogCoroutine(index, contentViewModel, dialogData, null),
                )
                Unit
            }
        
            2 -> {
                val index = value as Int
                val dialogData = third as AutoDownloadDialogData
                val contentViewModel = second as ContentViewModel
                // This mirrors branch 1 but sends auto-download dialog data to a different
                // coroutine block.
                Coroutines.launch(
                    first as CoroutineScope,
                    block = AutoDownloadCoroutine(index, contentViewModel, dialogData, null),
                )
                Unit
            }
        
            3 -> {
                val isChecked = value as Boolean
                val state = second as MutableState<Any?>
                // The local state is set synchronously before the coroutine starts, so the
                // checkbox shows the new value while the profile update is still running.
                state.value = isChecked
        
                val profileViewModel = third as ProfileViewModel
                Coroutines.launch(
                    first as CoroutineScopeHolder,
                    block = UpdateSettingCoroutine(profileViewModel, isChecked, null),
                )
                Unit
            }
        
            4 -> {
                // Accumulates the drag delta and reports the clamped fraction of the maximum.
                val mutableFValue = second as FloatComposeState
                // The stored value is floored at zero but not capped above. If count is 200, the
                // old value is 150 and the delta is 80, the stored value becomes 230 and the
                // report is min(230, 200) / 200 = 1.0. A later delta of -40 then reports 190 / 200
                // = 0.95.
                val newValue = max(mutableFValue.value + (value as Float), 0.0F)
                mutableFValue.value = newValue

                val maxState = third as ComposeStateHolder
                (first as Function1<Any?, Any?>).invoke(min(newValue, maxState.count.toFloat()) / maxState.count)

                Unit
            }
        
            5 -> {
                val oneListScope = value as LazyScope
                val state = first as DownloadState
                val coroutineScope = second as CoroutineScopeHolder
                val viewModel = third as EpisodeSelectionViewModel
                // Each section gets its header and rows only when its list is non-empty, so an
                // empty section leaves no orphan header.
                if (state.downloadedItems.isNotEmpty()) {
                    StringFormatter.stickyHeader(
                        oneListScope,
                        R.string.on_downloaded,
                        content = ComposableLambda(-149804727, DownloadsListItem(state, 0), true),
                    )
                    val keySource = ProjectionFunction(13)
                    val downloadedItems = state.downloadedItems
                    // Rows are keyed through a projection of each item, so the list can tell rows
                    // apart across recompositions; the renderer variant (2 here, 3 for loading)
                    // selects the row layout.
                    oneListScope.items(
                        downloadedItems.size,
                        ItemKeyFunction(11, keySource, downloadedItems),
                        ContentTypeProvider(downloadedItems, 10),
                        ComposableLambda(
                            -632812321,
                            ComposeItemRenderer(downloadedItems, state, coroutineScope, viewModel, 2),
                            true,
                        ),
                    )
                }

                // The loading section is emitted after the downloaded one, so it always comes
                // second in the list.
                val loadingItems = state.loadingItems
                if (loadingItems.isNotEmpty()) {
                    StringFormatter.stickyHeader(
                        oneListScope,
                        R.string.on_loading,
                        content = ComposableLambda(-1228700544, DownloadsListItem(state, 1), true),
                    )
                    val keySource = ProjectionFunction(14)
                    oneListScope.items(
                        loadingItems.size,
                        ItemKeyFunction(12, keySource, loadingItems),
                        ListItemKeyFunction(loadingItems, 6),
                        ComposableLambda(
                            -632812321,
                            ComposeItemRenderer(loadingItems, state, coroutineScope, viewModel, 3),
                            true,
                        ),
                    )
                }

                Unit
            }
        
            6 -> {
                // Only the three command types handled here have an effect; any other
                // ScreenCommand falls through and does nothing.
                when (val screenCommand = value as ScreenCommand) {
                    is ShowSubscribePackage -> {
                        (first as BuyPackageCallback).onBuyPackage(
                            event = BuyPackage(
                                packageId = screenCommand.packageId,
                                storeType = screenCommand.storeType,
                                buyFrom = screenCommand.buyFrom,
                            ),
                        )
                    }

                    is OpenOkkoPromoCodeScreen -> {
                        // The promo code travels to the full-screen dialog as an intent extra, and
                        // the activity is started with the captured context.
                        val context = third as Context
                        context.startActivity(
                            AppUiUtils
                                .createFullScreenDialogIntent(
                                    context = context,
                                    defaultFlag = "ACTION_OKKO_PROMO",
                                )
                                .putExtra(
                                    /* name = */ "EXTRA_PROMO_CODE",
                                    /* value = */ screenCommand.code,
                                ),
                        )
                    }

                    // A close command just invokes the no-argument callback captured in second.
                    CloseCommand -> (second as Function0<*>).invoke()
                }

                Unit
            }
        
            7 -> {
                // Each callback is optional: a null one is skipped by the safe call. Error goes to
                // third, Loading to first, Success to second, and Empty is ignored.
                when (val res = value as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Error -> (third as ((AsyncImagePainter.State) -> Unit)?)?.invoke(res)
                    is AsyncImagePainter.State.Empty -> {}
                    is AsyncImagePainter.State.Loading -> (first as ((AsyncImagePainter.State) -> Unit)?)?.invoke(res)
                    is AsyncImagePainter.State.Success -> (second as ((AsyncImagePainter.State) -> Unit)?)?.invoke(res)
                }.let { /* Do nothing. Return Unit */ }
            }
        
            8 -> {
                // The incoming image state is returned unchanged unless a replacement painter
                // applies.
                val defaultValue = value as AsyncImagePainter.State
                when (defaultValue) {
                    is AsyncImagePainter.State.Loading -> {
                        (first as Painter?)?.let { defaultValue.copy(painter = it) } ?: defaultValue
                    }

                    is AsyncImagePainter.State.Error -> {
                        // Errors whose throwable is a ResourceError use the painter in second, and
                        // all other errors use the one in third. Either falls back to the original
                        // state when that painter is null.
                        if (defaultValue.result.throwable is ResourceError) {
                            (second as Painter?)?.let { defaultValue.copy(painter = it) } ?: defaultValue
                        } else {
                            (third as Painter?)?.let { defaultValue.copy(painter = it) } ?: defaultValue
                        }
                    }

                    else -> defaultValue
                }
            }
        
            9 -> {
                val oneListScope = value as LazyScope
                val newViewModels = first as List<Any?>
                // No item key is passed here (null), unlike the branches that use a key selector.
                // The row content receives a two-argument callback and a no-argument callback.
                oneListScope.items(
                    newViewModels.size,
                    null,
                    ContentTypeProvider(newViewModels, 11),
                    ComposableLambda(
                        -632812321,
                        ListRowContent(
                            newViewModels,
                            second as Function2<Any?, Any?, Any?>,
                            third as Function0<Any?>,
                            2,
                        ),
                        true,
                    ),
                )
                Unit
            }
        
            10 -> {
                val oneListScope = value as LazyScope
                val newViewModels = first as List<Any?>
                // This is like branch 9, but the content type comes from ContentTypeFunction over
                // the same list, and the rows get a one-argument callback instead of a
                // two-argument one.
                oneListScope.items(
                    newViewModels.size,
                    null,
                    ContentTypeFunction(first, 2),
                    ComposableLambda(
                        -632812321,
                        ListRowContent(
                            newViewModels,
                            second as Function1<Any?, Any?>,
                            third as Function0<Any?>,
                            3,
                        ),
                        true,
                    ),
                )
                Unit
            }
        
            11 -> {
                val state = value as CardTextState

                // This is the branch built by the secondary constructor. Each card text change
                // launches the formatter with the callback in third and the state in second.
                Coroutines.launch(
                    first as CoroutineScopeHolder,
                    block = ExpiryDateFormatter(
                        state,
                        third as Function2<Any?, Any?, Any?>,
                        second as MutableState<Any?>,
                        null,
                    ),
                )
                Unit
            }
        
            12 -> {
                val offset = value as Int
                val annotatedString = first as AnnotatedText

                // Annotations are queried at the single tapped offset. The LOYALTY and POLICY
                // checks are independent, so an offset that carries both tags fires both
                // callbacks, and an offset with neither fires nothing.
                annotatedString.getStringAnnotations(
                    tag = "LOYALTY",
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let { (second as Function0<*>).invoke() }

                annotatedString.getStringAnnotations(
                    tag = "POLICY",
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let { (third as Function0<*>).invoke() }

                Unit
            }
        
            13 -> {
                val newFilter = value as Filter
                val oldFilter = second as FilterListItem
                val viewModel = third as SearchFiltersViewModel

                // The previously selected filter item and the newly chosen filter both go to the
                // collector, which runs on the captured scope.
                Coroutines.launch(
                    first as CoroutineScopeHolder,
                    block = FilterSelectCollector(oldFilter, newFilter, viewModel, null),
                )
                Unit
            }
        
            14 -> {
                val oneListScope = value as LazyScope
                val teaserBlocks = (first as Data).items

                // Teaser blocks become keyless rows that share the captured scope and the city
                // view model.
                oneListScope.items(
                    teaserBlocks.size,
                    null,
                    ContentTypeProvider(teaserBlocks, 12),
                    ComposableLambda(
                        -632812321,
                        ListRowContent(
                            teaserBlocks,
                            second as CoroutineScopeHolder,
                            third as CityViewModel,
                            4,
                        ),
                        true,
                    ),
                )
                Unit
            }
        
            15 -> {
                val oneListScope = value as LazyScope
                val searchResults = first as ListingData
                val dataList = searchResults.items
                // Search results are rendered the same way as branch 14, but through the search
                // view model and row variant 5.
                oneListScope.items(
                    dataList.size,
                    null,
                    ContentTypeProvider(dataList, 14),
                    ComposableLambda(
                        -632812321,
                        ListRowContent(
                            dataList,
                            second as CoroutineScopeHolder,
                            third as CitySearchViewModel,
                            5,
                        ),
                        true,
                    ),
                )
                Unit
            }
        
            16 -> {
                val offset = value as Int
                val annotatedString = first as CodeWithDescription
                // Only a "url" annotation at the tapped offset does anything. The first match,
                // together with the link model, is passed to the coroutine that opens it.
                annotatedString.description.getStringAnnotations(
                    tag = "url",
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let {
                    val linkModel = third as LinkModel
                    Coroutines.launch(
                        second as CoroutineScopeHolder,
                        block = OpenLinkCoroutine(linkModel, it, null),
                    )
                }

                Unit
            }
        
            17 -> {
                // Shrinks the value step by step while the text takes more than one line.
                val ev = value as CheckboxEvent
                val isReady = second as MutableState<Any?>

                // Stepping continues only while the text spans more than one line and the ready
                // flag is still false; in every other case the flag is set to true, which ends the
                // process.
                if (ev.item.count > 1 && !(isReady.value as Boolean)) {
                    val state = third as MutableState<Any?>
                    val prevScrollY = (state.value as Number).toFloat()
                    val swipeState = first as BoundsState
                    // For example, with a previous value of 14, an offset of 2 and a bounds floor
                    // of 12, the result is 12. That reaches the floor, so the value is clamped to
                    // 12 and ready becomes true.
                    val newScrollY = prevScrollY - SizeUtils.unpackValue(swipeState.offset)
                    val bounds = swipeState.bounds
                    if (newScrollY <= SizeUtils.unpackValue(bounds)) {
                        state.value = SizeUtils.unpackValue(bounds)
                        isReady.value = true
                    } else {
                        state.value = newScrollY
                    }
                } else {
                    isReady.value = true
                }

                Unit
            }
        
            18 -> {
                val oneListScope = value as LazyScope
                val newSections = (first as ListHolder).sections

                // Each section emits its own sticky header followed by its rows, so the list order
                // follows the order of the sections.
                newSections.forEach { section ->
                    StringFormatter.stickyHeader(
                        oneListScope,
                        content = ComposableLambda(-2146523416, DownloadsListItem(section, 2), true),
                    )

                    val sectionItems = section.items
                    oneListScope.items(
                        sectionItems.size,
                        null,
                        ContentTypeProvider(sectionItems, 16),
                        ComposableLambda(
                            -632812321,
                            ListRowContent(
                                sectionItems,
                                second as CoroutineScopeHolder,
                                third as VerificationViewModel,
                                6,
                            ),
                            true,
                        ),
                    )
                }
                Unit
            }
        
            19 -> {
                val oneListScope = value as LazyScope
                val dataList = first as PromoCodesLoaded

                val newViewModels = dataList.items
                val keySelector = KeySelector(6)
                // Promo code rows get keys from a key selector mapped over the items, along with a
                // content type per item.
                oneListScope.items(
                    newViewModels.size,
                    ItemKeyWithMapper(1, keySelector, newViewModels),
                    ContentTypeProvider(newViewModels, 17),
                    ComposableLambda(
                        -632812321,
                        ListRowContent(
                            newViewModels,
                            second as CoroutineScopeHolder,
                            third as PromoCodesViewModel,
                            7,
                        ),
                        true,
                    ),
                )
                Unit
            }
        
            20 -> {
                val oneListScope = value as LazyScope
                val dataList = first as PackagesData
                val coroutineScope = second as CoroutineScopeHolder
                val viewModel = third as PackageViewModel
                // Multiple-package and single-package lists each get a sticky header and keyed
                // rows only when non-empty. Both share the same scope and view model and differ
                // only in the content variant (0 or 1).
                if (dataList.multiplePackages.isNotEmpty()) {
                    StringFormatter.stickyHeader(
                        oneListScope,
                        R.string.multiple_package,
                        content = PackageHeaders.multiplePackageHeader,
                    )
                    val keySelector = KeySelector(7)
                    val newViewModels = dataList.multiplePackages
                    oneListScope.items(
                        newViewModels.size,
                        ItemKeyWithMapper(3, keySelector, newViewModels),
                        ListItemKeyFunction(newViewModels, 10),
                        ComposableLambda(
                            -632812321,
                            PackageItemContent(newViewModels, coroutineScope, viewModel, 0),
                            true,
                        ),
                    )
                }
                val singlePackages = dataList.singlePackages
                if (singlePackages.isNotEmpty()) {
                    StringFormatter.stickyHeader(
                        oneListScope,
                        R.string.single_package,
                        content = PackageHeaders.singlePackageHeader,
                    )
                    val keySelector = KeySelector(8)
                    oneListScope.items(
                        singlePackages.size,
                        ItemKeyWithMapper(4, keySelector, singlePackages),
                        ListItemKeyFunction(singlePackages, 11),
                        ComposableLambda(
                            -632812321,
                            PackageItemContent(singlePackages, coroutineScope, viewModel, 1),
                            true,
                        ),
                    )
                }

                Unit
            }
        
            21 -> {
                // Fits as many posters per row as possible and reports the poster scale.
                val itemMinWidth = ((value as PackedSize).packedValue shr 32).toInt()
                val templateContentWidth = AppUtils.getGlobalContext().resources
                    .getDimensionPixelSize(R.dimen.teaser_poster_width)
                val spacing = AppHelpers.dpToPx(8f)

                // Integer division counts how many template-width posters fit. With a width of
                // 1000 and a poster width of 300 this gives 3, and here 16*3 + 3 - 1 = 50 is not
                // greater than 1000, so 3 stays.
                val maxFittingItems = itemMinWidth / templateContentWidth
                val fittingItemsFloat = maxFittingItems.toFloat()
                val maxItemsInRow = if (spacing * fittingItemsFloat + fittingItemsFloat - 1 > itemMinWidth.toFloat()) {
                    maxFittingItems - 1
                } else {
                    maxFittingItems
                }

                val stateHolder = first as ComposeStateHolder
                // The count is written to the shared holder first and then read back for the scale
                // calculation below.
                stateHolder.count = maxItemsInRow

                val horizontalPaddingPx = AppHelpers.dpToPx(((second as MutableState<Any?>).value as PaddingValue).value)
                // This is the width left after the gaps and both side paddings, split per poster
                // and divided by the template poster width. With a width of 1000, a spacing of 16,
                // a padding of 20 and 3 posters: (1000 - 32 - 40) / 3 / 300 ≈ 1.03.
                val newWidth = (itemMinWidth.toFloat() - spacing * (stateHolder.count - 1)
                    - horizontalPaddingPx * 2) / stateHolder.count / templateContentWidth

                val stateData = third as FloatComposeState
                stateData.value = newWidth

                Unit
            }
        
            else -> {
                // This is the fallback for any unmatched arity. It renders receipt rows keyed
                // through a key selector, using the receipts view model.
                val oneListScope = value as LazyScope
                val newViewModels = (first as ItemsData).items
                val keySelector = KeySelector(15)
                oneListScope.items(
                    newViewModels.size,
                    ItemKeyWithMapper(10, keySelector, newViewModels),
                    ListItemKeyFunction(newViewModels, 12),
                    ComposableLambda(
                        -632812321,
                        ListRowContent(
                            newViewModels,
                            second as CoroutineScopeHolder,
                            third as ReceiptsViewModel,
                            8,
                        ),
                        true,
                    ),
                )
                Unit
            }
        }
    }
}
