package app.subscription

import A1.m_2

import M2.LoadingIndicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.google.gson.JsonElement

import info.zalvirex.btv.R

import io.realm.kotlin.ext.toRealmList

import java.io.File
import java.io.InputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import app.data.mapper.toRealm

import kotlin.math.abs

import kotlinx.coroutines.launch

import app.model.BlockStyle
import app.model.City
import app.model.ContentType
import app.model.EkMetadataContinue
import app.model.EkMetadataFree
import app.model.ItemStatus
import app.model.BrineVikCard
import app.model.BrineVikEntry
import app.model.BrineVikMetadata
import app.model.BrineVikTile
import app.model.Street

import app.packages2.ListViewModel

import app.packages3.ListEmpty
import app.packages3.ListLoaded
import app.packages3.ListLoading

import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.BrineVikContainerRealm
import tv.obteza.data.models.localstorage.BrineVikMetadataRealm

import app.util4.AppTextField

import theme.appColors
import theme.appTypography

import app.ui.support.PrimaryButton

/**
 * Base for typeface builders; the companion also holds shared Compose screens, enum parsers and
 * Realm mapping helpers.
 */
abstract class AppHelpers {

    init {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * The base version always throws, so only subclasses that override it may receive this call.
     */
    open fun createFromFontInfoWithFallback(context: Context, fontInfos: List<*>, fontTypeChip: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * The stream is copied into a temporary file because Typeface is built from a path here.
     * Returns null if no file is available, if the copy reports failure, or if building the
     * typeface throws.
     */
    open fun createFromInputStream(context: Context, inputStream: InputStream): Typeface? {
        val file: File = l_2.i(context) ?: return null

        return try {
            if (!l_2.f(file, inputStream)) {
                null
            } else {
                Typeface.createFromFile(file.path)
            }
        } catch (runtimeException: RuntimeException) {
            null
        } finally {
            // Runs on every path once a file exists, so no temporary file is left behind, even on
            // failure.
            file.delete()
        }
    }

    /**
     * Same flow as the stream variant, but the font bytes come from the resource with this id.
     */
    open fun createFromResources(context: Context, resources: Resources, id: Int, cacheId: String, fontTypeChip: Int): Typeface? {
        val file: File = l_2.i(context) ?: return null

        return try {
            if (!l_2.e(file, resources, id)) {
                null
            } else {
                Typeface.createFromFile(file.path)
            }
        } catch (runtimeException: RuntimeException) {
            null
        } finally {
            file.delete()
        }
    }

    /**
     * Bit 1 of the style asks for bold (weight 700, else 400) and bit 2 for italic. For a bold
     * italic request (3), a weight 600 upright font scores 100*2+1 = 201 and a 700 italic one
     * scores 0. An empty array returns null.
     */
    open fun findClosestFont(fontInfos: Array<m_2>, requestedStyle: Int): m_2? {
        val requestedWeightIsBold = ((requestedStyle and 1) != 0)
        val requestedItalic = ((requestedStyle and 2) != 0)
        val targetWeight = if (requestedWeightIsBold) 700 else 400

        var best: m_2? = null
        var bestScore = Int.MAX_VALUE
        for (info in fontInfos) {
            // weight distance counts double, a mismatched italic flag adds one
            val penalty = (abs(info.c - targetWeight) * 2) + if (info.d == requestedItalic) 0 else 1
            // The comparison is strict, so among equal scores the earliest font wins.
            if (best == null || bestScore > penalty) {
                best = info
                bestScore = penalty
            }
        }
        return best
    }

    abstract fun createFromFontFamily(context: Context, fontFamily: u1.e_2, resources: Resources, fontTypeChip: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fontInfos: Array<m_2>, fontTypeChip: Int): Typeface?

    companion object {

        const val ZERO_INDEX: Int = 0
        const val ZERO_OFFSET: Int = 0

        @JvmField
        var cached: v0.e_2? = null

        // Fields unlock in order: street needs a city, and house and flat need a street.
        @JvmStatic
        @Composable
        fun AddressForm(
            modifier: Modifier = Modifier,
            city: City?,
            street: Street?,
            house: String,
            flat: String,
            errorMessageRes: Int,
            loginTabClicked: () -> Unit,
            cityClicked: () -> Unit,
            streetClicked: () -> Unit,
            houseChanged: (String) -> Unit,
            flatChanged: (String) -> Unit,
            continueAddressClicked: () -> Unit
        ) {
            Column(modifier = modifier.fillMaxWidth()) {
                val focusRequester = FocusRequester()
                AuthTabs(
                    Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    true,
                    {},
                    loginTabClicked
                )
                Text(
                    text = stringResource(R.string.good_line_enter_address),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    color = appColors().textPrimary,
                    style = appTypography().body
                )
                SelectField(
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    value = city?.name ?: "",
                    hint = stringResource(R.string.town),
                    onClick = cityClicked
                )
                SelectField(
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                    value = street?.name ?: "",
                    hint = stringResource(R.string.street),
                    enabled = city != null,
                    onClick = streetClicked
                )
                Row(modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp)) {
                    // The Next action on the house field moves focus to the flat field through the
                    // requester attached below.
                    AppTextField(
                        modifier = Modifier.weight(1f).padding(end = 4.dp),
                        value = house,
                        label = stringResource(R.string.home),
                        enabled = street != null,
                        imeAction = ImeAction.Next,
                        onValueChange = houseChanged,
                        onImeAction = { focusRequester.requestFocus() }
                    )
                    // The keyboard action here calls the same handler as the Continue button.
                    AppTextField(
                        modifier = Modifier.weight(1f).padding(start = 4.dp).focusRequester(focusRequester),
                        value = flat,
                        label = stringResource(R.string.flat),
                        enabled = street != null,
                        onValueChange = flatChanged,
                        onImeAction = continueAddressClicked
                    )
                }
                // Continue is enabled only when city and street are chosen and house and flat are
                // not blank.
                PrimaryButton(
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth(),
                    text = stringResource(R.string.continue_text),
                    enabled = city != null && street != null && !house.isBlank() && !flat.isBlank(),
                    isLoading = false,
                    onClick = continueAddressClicked
                )
                // -1 means there is no error to show
                if (errorMessageRes != -1) {
                    Text(
                        text = stringResource(errorMessageRes),
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp).fillMaxWidth(),
                        color = appColors().error,
                        textAlign = TextAlign.Center,
                        style = appTypography().body
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun ListContent(viewModel: ListViewModel) {
            val state by viewModel.state.collectAsState()
            // Click coroutines belong to this composition and are cancelled when the list leaves
            // it.
            val scope = rememberCoroutineScope()
            when (val value = state) {
                is ListLoaded -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(value.items) { item ->
                            ListItemRow(item = item, onClick = { scope.launch { viewModel.onItemClick(item) } })
                        }
                    }
                }
                ListLoading -> LoadingIndicator()
                // An empty state draws nothing.
                ListEmpty -> {}
            }
        }

        @JvmStatic
        fun toBrineVikContainerRealm(item: Any): BrineVikContainerRealm {
            return when (item) {
                is BrineVikEntry -> createBrineVikContainerRealm(entry = item)
                is BrineVikCard -> createBrineVikContainerRealm(card = item)
                is BrineVikMetadata -> createBrineVikContainerRealm(metadata = item)
                is BrineVikTile -> createBrineVikContainerRealm(tile = item)
                is EkMetadataFree -> createBrineVikContainerRealm(freeMetadata = item)
                is EkMetadataContinue -> createBrineVikContainerRealm(continueMetadata = item)
                else -> createBrineVikContainerRealm()
            }
        }

        @JvmStatic
        fun contentTypeOf(value: String?): ContentType {
            if (value != null) {
                val upperCased = value.uppercase(Locale.ROOT)
                return try {
                    ContentType.valueOf(upperCased)
                } catch (e: Exception) {
                    ContentType.NONE
                }
            }
            return ContentType.NONE
        }

        // Every argument is optional, and a null argument leaves its slot null. Entry, card and
        // tile go through their toRealm mappers. The other three are copied field by field.
        @JvmStatic
        fun createBrineVikContainerRealm(
            entry: BrineVikEntry? = null,
            card: BrineVikCard? = null,
            metadata: BrineVikMetadata? = null,
            tile: BrineVikTile? = null,
            freeMetadata: EkMetadataFree? = null,
            continueMetadata: EkMetadataContinue? = null
        ): BrineVikContainerRealm {
            var continueRealm: EkMetadataContinueRealm? = null
            val container = BrineVikContainerRealm()
            container.entry = entry?.toRealm()
            val metadataRealm: BrineVikMetadataRealm?
            if (metadata != null) {
                metadataRealm = BrineVikMetadataRealm()
                metadataRealm.id = metadata.id
                metadataRealm.type = metadata.type
                metadataRealm.title = metadata.title
                metadataRealm.items = metadata.items.toRealmList()
            } else {
                metadataRealm = null
            }
            container.metadata = metadataRealm
            container.card = card?.toRealm()
            container.tile = tile?.toRealm()
            val freeRealm: EkMetadataFreeRealm?
            if (freeMetadata != null) {
                freeRealm = EkMetadataFreeRealm()
                freeRealm.id = freeMetadata.id
                freeRealm.title = freeMetadata.title
                freeRealm.subtitle = freeMetadata.subtitle
                freeRealm.description = freeMetadata.description
                freeRealm.imageUrl = freeMetadata.imageUrl
                freeRealm.logoUrl = freeMetadata.logoUrl
                freeRealm.type = freeMetadata.type
                freeRealm.url = freeMetadata.url
                freeRealm.position = freeMetadata.position
                freeRealm.rating = freeMetadata.rating
                freeRealm.ageLimit = freeMetadata.ageLimit
                freeRealm.year = freeMetadata.year
            } else {
                freeRealm = null
            }
            container.freeMetadata = freeRealm
            if (continueMetadata != null) {
                continueRealm = EkMetadataContinueRealm()
                continueRealm.id = continueMetadata.id
                continueRealm.title = continueMetadata.title
                continueRealm.subtitle = continueMetadata.subtitle
                continueRealm.description = continueMetadata.description
                continueRealm.imageUrl = continueMetadata.imageUrl
                continueRealm.logoUrl = continueMetadata.logoUrl
                continueRealm.type = continueMetadata.type
                continueRealm.url = continueMetadata.url
                continueRealm.position = continueMetadata.position
                continueRealm.duration = continueMetadata.duration
                continueRealm.progress = continueMetadata.progress
                continueRealm.rating = continueMetadata.rating
                continueRealm.ageLimit = continueMetadata.ageLimit
                continueRealm.year = continueMetadata.year
                continueRealm.episodeId = continueMetadata.episodeId
                continueRealm.episodeNumber = continueMetadata.episodeNumber
                continueRealm.seasonId = continueMetadata.seasonId
                continueRealm.seasonNumber = continueMetadata.seasonNumber
                continueRealm.seriesId = continueMetadata.seriesId
                // Each genre and country string is wrapped in its own Realm object that holds only
                // the name.
                continueRealm.genres = continueMetadata.genres.map { genre ->
                    GenreRealm().apply { name = genre }
                }.toRealmList()
                continueRealm.countries = continueMetadata.countries.map { country ->
                    CountryRealm().apply { name = country }
                }.toRealmList()
                continueRealm.contentId = continueMetadata.contentId
                continueRealm.channelId = continueMetadata.channelId
                continueRealm.startTime = continueMetadata.startTime
                continueRealm.endTime = continueMetadata.endTime
                continueRealm.watchedAt = continueMetadata.watchedAt
                continueRealm.updatedAt = continueMetadata.updatedAt
            }
            container.continueMetadata = continueRealm
            return container
        }

        @JvmStatic
        fun areEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun <T> fromJsonOrNull(gson: Gson, json: JsonElement?, type: Class<T>): T? {
            var result: T? = null
            try {
                result = gson.fromJson(json, type)
            } catch (e: Exception) {
                // unparsable input yields null
            }
            return result
        }

        @JvmStatic
        fun queryContents(scope: lb.q_2, kindFilter: lb.f_2 = lb.f_2.m): Collection<*> {
            return scope.b(kindFilter, lb.l_2.b)
        }

        @JvmStatic
        fun blockStyleOf(value: String?): BlockStyle {
            if (value != null) {
                val upperCased = value.uppercase(Locale.getDefault())
                return try {
                    BlockStyle.valueOf(upperCased)
                } catch (e: Exception) {
                    BlockStyle.NONE
                }
            }
            return BlockStyle.NONE
        }

        @JvmStatic
        fun itemStatusOf(value: String?): ItemStatus {
            if (value != null) {
                val upperCased = value.uppercase(Locale.getDefault())
                return try {
                    ItemStatus.valueOf(upperCased)
                } catch (e: Exception) {
                    ItemStatus.UNKNOWN
                }
            }
            return ItemStatus.UNKNOWN
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }
    }
}
