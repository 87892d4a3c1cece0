package app.promo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.promo.model.OkkoPromoState
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The partner promo screen: the code that the package's promo code call gave (fragment argument
 * ARG_PROMO_CODE) with the instruction whose link opens the partner's site.
 */
@OptIn(ExperimentalTextApi::class)
class OkkoPromoViewModel(savedStateHandle: SavedStateHandle, private val context: Context) : ViewModel() {
    private val mutableState = MutableStateFlow<OkkoPromoState>(OkkoPromoState.Loading)
    val state: StateFlow<OkkoPromoState> = mutableState

    private val mutableCloseEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeEvents: SharedFlow<Unit> = mutableCloseEvents

    init {
        val promoCode = savedStateHandle.get<String>("ARG_PROMO_CODE")
        mutableState.value = if (promoCode == null) OkkoPromoState.Empty else OkkoPromoState.Content(promoCode, buildAnnotatedString {
            append(context.getString(R.string.okko_promo_instruction))
            append(" ")
            withAnnotation("url", context.getString(R.string.okko_promo_url)) { append(context.getString(R.string.okko_promo_url)) }
        })
    }

    fun copyPromoCode(code: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("promo code", code))
    }

    /** Opens the link under the tapped character; a tap outside the link does nothing. */
    fun onInstructionClicked(instruction: AnnotatedString, offset: Int) {
        val url = instruction.getStringAnnotations("url", offset, offset).firstOrNull()?.item ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    suspend fun onCloseClicked() {
        mutableCloseEvents.emit(Unit)
    }
}
