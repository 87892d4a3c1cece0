/*
 * Renders one TV stream row and turns its clicks into items emitted on three injected shared
 * flows. Construction injects the flows. Each bind call then fills the title, archive badge,
 * availability icons, favorite state, images and current-show progress from a TvStreamItem. It
 * also installs listeners that launch the forwarding functions in the view tree's lifecycle scope.
 * A locked stream disables favorite and send-to-device, leaving only the row click.
 */
package app.tvstream.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.di.Injector
import app.ui.binding.TvStreamItemBinding
import app.ui.player.ImageUtils
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.Format
import java.util.Locale

class TvStreamItemView(
    context: Context
) : BaseBindingView(context, TvStreamItemBinding::class.java) {
    /**
     * Guards the init block so Injector.inject runs at most once for this instance.
     */
    private var injected = false

    private val imageLoader = ImageUtils

    /**
     * The named qualifier picks which injected flow each field receives; all three must be
     * injected before any listener fires, or the lateinit access throws.
     */
    @Inject @field:Named("tvStreamClickedFlow")
    lateinit var tvStreamClickedFlow: MutableSharedFlow<TvStreamItem>

    @Inject @field:Named("favoriteClickedFlow")
    lateinit var favoriteClickedFlow: MutableSharedFlow<Pair<TvStreamItem, Boolean>>

    @Inject @field:Named("sendToDeviceClickedFlow")
    lateinit var sendToDeviceClickedFlow: MutableSharedFlow<TvStreamItem>

    init {
        // Field injection through the generated component
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }

    /**
     * Both branches of each check set their fields, so a reused view does not keep the previous
     * item's text, icons or listeners.
     */
    fun bind(item: TvStreamItem) {
        getViewBinding<TvStreamItemBinding>().apply {
            val tvStream = item.tvStream
            tvTitle.text = tvStream.name
            tvIsArchive.visibility = if (tvStream.hasArchive) View.VISIBLE else View.GONE

            val isLocked = tvStream.isLocked
            // Channel status icons
            if (isLocked) {
                ivIsNotAvailable.visibility = View.VISIBLE
                ivIsAvailable.visibility = View.GONE
                // A locked stream's favorite toggle stops taking clicks; it is also disabled
                // further down.
                tbFavorite.isClickable = false
            } else {
                ivIsNotAvailable.visibility = View.GONE
                ivIsAvailable.visibility = View.VISIBLE
                tbFavorite.isClickable = true
            }

            // Favorite button state
            tbFavorite.isSelected = tvStream.isFavourite
            tbFavorite.updateDrawables()

            // Load images
            val thumbUrl = tvStream.thumbUrl.ifEmpty { tvStream.posterUrl }
            imageLoader.loadImage(ivEcPicture, thumbUrl)
            imageLoader.loadImage(ivBackground, tvStream.livePosterUrl)

            // EPG information
            val tvSchedule = item.tvSchedule
            if (tvSchedule == null) {
                tvCurrentShowName.text = ""
                tvTimeCurrentShow.text = ""
                playerProgress.progress = 0
            } else {
                tvCurrentShowName.text = tvSchedule.title

                val startMillis = tvSchedule.tvAirDateStart.time
                val endMillis = tvSchedule.tvAirDateEnd.time
                // Despite the name, this is the time elapsed since the show started; a start of
                // 10:00 and a current time of 10:15 give 900000 ms.
                val nowMillis = System.currentTimeMillis() - startMillis

                // Max is the show length in ms, so progress over max is the fraction played; a
                // 30-minute show gives max 1800000, and 15 minutes in, progress 900000 fills half
                // the bar.
                playerProgress.max = (endMillis - startMillis).toInt()
                playerProgress.progress = nowMillis.toInt()

                // Short time style in the default locale, used for both the start and end millis.
                val format: Format = DateFormat.getTimeInstance(
                    DateFormat.SHORT, Locale.getDefault()
                )

                tvTimeCurrentShow.text =
                    format.format(startMillis) + " - " + format.format(endMillis)
            }

            // Click listener for the entire item
            setOnClickListener {
                // The click is emitted in a coroutine of the view tree's lifecycle owner; if the
                // view has no owner, the call chain yields null and the click is dropped.
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    forwardTvStreamClick(this@TvStreamItemView, item)
                }
            }

            // Disable favorite and send-to-device buttons if channel is locked
            if (isLocked) {
                // Clearing onTriggered and the send-to-device listener means a locked row emits
                // only the row click.
                tbFavorite.isEnabled = false
                tbFavorite.onTriggered = null
                flSendToDevice.setOnClickListener(null)
            } else {
                tbFavorite.isEnabled = true
                // The Boolean the toggle passes in is forwarded with the item on the favorite
                // flow.
                tbFavorite.onTriggered = { isSelected ->
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        forwardFavoriteClick(this@TvStreamItemView, item, isSelected)
                    }
                }

                flSendToDevice.setOnClickListener {
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        forwardSendToDeviceClick(this@TvStreamItemView, item)
                    }
                }
            }
        }
    }
}
