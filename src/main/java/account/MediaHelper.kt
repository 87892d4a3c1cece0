package account

import T.M0_2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.F_2
import app.util3.o_2
import billing.PaymentResult
import contact.ContactData
import contact.ContactIdle
import contact.ContactLoading
import controls.LinkButton
import dialog.ConfirmDialog
import info.zalvirex.btv.R
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import app.model.EkInfo
import app.model.EkMetadata2
import app.model.Episode
import media.Season
import menu.MenuIcon
import okio.FileSystem
import okio.Path
import payment.PaymentState
import progress.LoadingIndicator
import theme.MetaAppColors
import ui.applyScrollState
import ui.rememberSubscriptionState
import widget.ProgressButton

abstract class MediaHelper {
    abstract fun describe(): String

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmField
        var sharedCache: MenuIcon? = null

        @Composable
        @JvmStatic
        fun ProfileScreen(viewModel: AccountViewModel) {
            val state by viewModel.state.collectAsState()
            val scope = rememberCoroutineScope()
            val scrollState = rememberSubscriptionState()
            val dialogVisible by viewModel.dialogVisible.collectAsState()
            val showDeleteDialog = remember { mutableStateOf(false) }

            val currentState = state
            when (currentState) {
                is ContactData -> {
                    // Because remember has no key, a later state with a different email does not
                    // overwrite the text being edited.
                    var email by remember { mutableStateOf(currentState.email) }
                    var emailValid by remember { mutableStateOf(true) }
                    // This is recomputed on every recomposition. It is false when the input is
                    // invalid or equals the stored email, which disables both Save and the
                    // keyboard Done action.
                    val emailChanged = emailValid && currentState.email != email

                    val scrollModifier = applyScrollState(Modifier.fillMaxSize(), scrollState)

                    Column(modifier = scrollModifier.padding(vertical = 16.dp)) {
                        Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                            M0_2.a(
                                text = stringResource(R.string.phone),
                                modifier = Modifier.padding(start = 16.dp)
                                    .defaultMinSize(minWidth = 72.dp)
                                    .align(Alignment.CenterVertically),
                                color = MetaAppColors().primaryText,
                                fontSize = 14.sp
                            )
                            M0_2.a(
                                text = currentState.phone,
                                modifier = A.c_2.H(Modifier.padding(start = 16.dp), 1.0f)
                                    .align(Alignment.CenterVertically),
                                color = MetaAppColors().primaryText,
                                fontSize = 16.sp
                            )
                        }
                        Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                            M0_2.a(
                                text = stringResource(R.string.email),
                                modifier = Modifier.padding(start = 16.dp)
                                    .defaultMinSize(minWidth = 72.dp)
                                    .align(Alignment.CenterVertically),
                                color = MetaAppColors().primaryText,
                                fontSize = 14.sp
                            )
                            // Email editor
                            EmailInput(
                                modifier = A.c_2.H(Modifier.padding(start = 16.dp), 1.0f)
                                    .align(Alignment.CenterVertically),
                                email = currentState.email,
                                enabled = !currentState.progress,
                                onEmailChange = { email = it },
                                onValidChange = { emailValid = it },
                                onDone = { if (emailChanged) viewModel.save(scope, email) }
                            )
                        }
                        // Save button
                        ProgressButton(
                            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
                            stringResource(R.string.save),
                            emailChanged,
                            currentState.progress,
                            onClick = { viewModel.save(scope, email) }
                        )
                        if (currentState.showDeleteProfile) {
                            // The link only asks the view model. The dialog opens once
                            // dialogVisible turns true.
                            LinkButton(
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                                    .align(Alignment.CenterHorizontally)
                                    .defaultMinSize(minHeight = 48.dp),
                                text = stringResource(R.string.delete_profile),
                                color = Color(0xFFC45050),
                                onClick = { viewModel.requestDeleteProfile(scope) }
                            )
                        }
                    } // end Column
                    if (showDeleteDialog.value) {
                        ConfirmDialog(
                            show = showDeleteDialog,
                            title = stringResource(R.string.delete_profile_title),
                            message = stringResource(R.string.delete_profile_text),
                            positiveButton = stringResource(R.string.yes),
                            negativeButton = stringResource(R.string.no),
                            onConfirm = { viewModel.deleteProfile(scope) },
                            onDismiss = { viewModel.cancelDeleteProfile(scope) }
                        )
                    }
                    // Keeps the dialog in sync with the view model's request
                    LaunchedEffect(dialogVisible) {
                        // ConfirmDialog gets showDeleteDialog itself and may change it, so this
                        // effect resets it whenever the view model's flag changes.
                        showDeleteDialog.value = dialogVisible
                    }
                }
                ContactLoading -> {
                    LoadingIndicator()
                }
                // Nothing is drawn until contact data or loading begins.
                ContactIdle -> {
                    // Nothing
                }
            }
        }

        @JvmStatic
        fun getLiveValue(state: PaymentState): PaymentResult {
            val liveData = state.data as F_2<*>
            // Throws when the live data holds no value yet, and the cast fails unless that value
            // is a PaymentResult.
            val value = liveData.e()!!
            return value as PaymentResult
        }

        @JvmStatic
        fun deleteRecursively(okio: FileSystem, path: Path) {
            var firstException: IOException? = null
            val children: List<Path>
            // A missing directory counts as already deleted, so there is nothing to do and nothing
            // is thrown.
            try {
                children = okio.list(path)
            } catch (e: FileNotFoundException) {
                return
            }
            // One failing child does not stop the rest. Only the first IOException is kept and
            // thrown once every child has been tried.
            for (child in children) {
                try {
                    if (okio.metadata(child).isDirectory) {
                        // A directory's contents are removed first, because the directory itself
                        // can only be deleted once it is empty.
                        deleteRecursively(okio, child)
                    }
                    okio.delete(child)
                } catch (e: IOException) {
                    if (firstException == null) {
                        firstException = e
                    }
                }
            }

            // Only the children are removed here; path itself is left in place.
            firstException?.let { throw it }
        }

        // SFilm: last active episode, else the first one; TVShow: selected episode of the selected season
        @JvmStatic
        fun EkInfo.findDefaultEpisode(): Episode? {
            return when (this.type) {
                "SFilm" -> {
                    // This check is needed because episodes[0] would throw on an empty list.
                    if (episodes.isEmpty()) null
                    else episodes.lastOrNull { it.isActive } ?: episodes[0]
                }
                "Film" -> o_2.m0(episodes) as Episode?
                "TVShow" -> {
                    if (seasons.isEmpty()) null
                    else {
                        // Returns null when no season is selected or the selected id matches no
                        // episode in it.
                        val selected = seasons.firstOrNull { it.isSelected }
                        selected?.let { season ->
                            season.episodes.firstOrNull { it.id == season.selectedEpisodeId }
                        }
                    }
                }
                else -> null
            }
        }

        @JvmStatic
        fun EkInfo.findEpisodeById(id: Int): Episode? {
            val found = when (this.type) {
                "Film", "SFilm" -> {
                    episodes.find { it.id == id }
                }
                "TVShow" -> {
                    val season = findSeasonByEpisodeId(id)
                    season?.episodes?.find { it.id == id }
                }
                else -> null
            }
            // The trailer is only a fallback, so a regular episode with the same id always wins.
            if (found == null) {
                val trailer = trailerEpisode
                if (trailer != null && trailer.id == id) {
                    return trailer
                }
            }
            return found
        }

        @JvmStatic
        fun EkInfo.findSeasonByEpisodeId(id: Int): Season? {
            if (this.type != "TVShow") return null
            // Returns the first season that contains the id.
            return seasons.find { season ->
                season.episodes.any { it.id == id }
            }
        }

        @JvmStatic
        fun findCompanion(kc: KClass<*>): Any? = kc.nestedClasses
            .firstOrNull { it.isCompanion }?.objectInstance

        // The trailer keeps its own title; other episodes get "Season N. " plus their label
        @JvmStatic
        fun EkInfo.getEpisodeTitle(context: Context, id: Int): String =
            findEpisodeById(id)?.let { ep ->
                val trailer = trailerEpisode
                // An episode titled the same as the item gets an empty title.
                if (trailer != null && trailer.id == id) ep.title
                else if (this.title == ep.title) ""
                else {
                    // The season prefix is the season string resource for season.number followed
                    // by ". ", and it is left out when no season holds the episode, as for Film
                    // and SFilm.
                    val season = findSeasonByEpisodeId(ep.id).let { season ->
                        "${season?.let { context.getString(R.string.season, it.number) + ". " } ?: ""}${ScreenUtils.buildEpisodeLabel(context, ep.orderNumber, ep.title)}"
                    }
                    season
                }
            } ?: ""

        @JvmStatic
        fun getLocales(configuration: Configuration): z1.d_2 {
            // LocaleList exists from API 24. Older versions expose only the single
            // configuration.locale.
            return if (Build.VERSION.SDK_INT >= 24) {
                val list: LocaleList = G1.j_2.e(configuration)
                z1.d_2(z1.g_2(list))
            } else {
                z1.d_2.a(configuration.locale)
            }
        }

        @JvmStatic
        fun EkInfo.getItemTypeLabel(context: Context): String =
            when (this.type) {
                "Film" -> context.getString(R.string.movie)
                "SFilm" -> context.getString(R.string.series_movie)
                "TVShow" -> context.getString(R.string.series)
                else -> ""
            }

        @JvmStatic
        fun EkMetadata2.getTypeLabel(context: Context): String =
            when (this.type) {
                "Film" -> context.getString(R.string.movie)
                "SFilm" -> context.getString(R.string.series_movie)
                "TVShow" -> context.getString(R.string.series)
                else -> ""
            }

        @JvmStatic
        suspend fun invokeSuspendSafely(block: suspend () -> Unit) {
            try {
                // Any Throwable from block is discarded, so callers never learn whether it
                // finished.
                block()
            } catch (e: Throwable) { }
        }
    }
}
