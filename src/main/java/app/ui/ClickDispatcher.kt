/*
 * Routes clicks from many unrelated views to one action, chosen by an integer kind, so a single
 * listener class serves dialogs, a bottom navigation bar, text fields, player controls, browser
 * and payment screens. The target is stored untyped and cast inside onClick, so whoever builds the
 * listener must pair each kind with the right target type. A few actions also read the clicked
 * view's id to decide what to do. LruCache.showDialog uses kind 0 so that its cancel button
 * cancels the dialog, which in turn fires that dialog's cancel listener.
 */
package app.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.browser.BrowserFragment
import app.devicelist.DeviceSelectFragment
import ui.mainpage.MainPageFragment
import app.payment.MetricaEvent
import app.payment.NoResult
import app.playback.BasePlaybackController
import app.playback.PlaybackControllerImpl
import app.playerui.ControlsView
import app.playerui.PlayerControls
import app.playerui.PlayerHolder
import app.playerui.TrackHolder
import promocode.PromoCodeFragment
import app.newrec.NewBrineVikFragment
import app.textfield.EditTextHolder
import app.textfield.IconActionHolder
import app.textfield.PasswordHolder
import app.trackselection.TrackSelectionParams
import app.trackselection.TrackSelectionParamsBuilder
import tv.auth.code.TvCodeFragment
import app.ui.binding.PromoCodeNewBinding
import app.ui.views.BindCardButtonState
import com.yandex.pay.core.ui.MainActivity
import com.yandex.pay.core.ui.views.BindCardButton
import com.yandex.pay.core.ui.views.CheckoutButton
import com.yandex.pay.core.ui.views.HeaderView
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment
import tv.obteza.phone.old.ui.view.TriggerButton
import tv.obteza.phone.presentation.back.BackActivity
import tv.obteza.phone.presentation.common.customview.bottomnavigation.BottomNavigation
import tv.obteza.phone.presentation.packagescreen.PackageActivity
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity

/** Click listener shared by several views; [kind] selects the action performed on [target]. */
public class ClickDispatcher(public val target: Any, public val kind: Int) : View.OnClickListener {
  /**
   * The action is fixed at construction by kind. Kinds 8, 18, 19 and any outside 0 to 26 fall
   * through to the HeaderView branch, so the target's type must match its kind or the cast throws.
   */
  public override fun onClick(v: View) {
    when (kind) {
      0 -> (target as AlertDialog).cancel()
      1 -> {
        // The clicked view's id is matched against each child's id. With three children, clicking
        // the second selects position 1. If no child matches, the selection becomes -1.
        val nav = target as BottomNavigation
        val id = v.id
        val size = nav.childCount
        for (pos in 0 until size) {
          if (nav.getChildAt(pos).id == id) {
            nav.currentSelectedItem = pos
            return
          }
        }
        nav.currentSelectedItem = -1
      }
      2 -> {
        val f = target as TvCodeFragment
        // The send runs in the fragment's lifecycle scope, so it is cancelled together with the
        // fragment's lifecycle.
        f.lifecycleScope.launch { tv.auth.code.sendCodeCoroutine(f) }
      }
      3 -> {
        val h = target as EditTextHolder
        val s = h.input
        // A holder without an input field ignores the click. Otherwise the text is emptied before
        // the holder's own clear runs.
        if (s != null) {
          s.text?.clear()
          h.clear()
        }
      }
      4 -> {
        val h = target as IconActionHolder
        h.clear()
      }
      5 -> {
        val holder = target as PasswordHolder
        val field = holder.field
        if (field != null) {
          // The cursor position is read before masking is toggled and put back afterwards. A
          // negative value means there is no selection, so nothing is restored.
          val selectionEnd: Int = field.selectionEnd
          if (holder.field?.transformationMethod is PasswordTransformationMethod) {
            holder.field!!.transformationMethod = null
          } else {
            holder.field!!.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          if (selectionEnd >= 0) {
            holder.field!!.setSelection(selectionEnd)
          }
          holder.refresh()
        }
      }
      6 -> {
        val activity = target as Card3dsActivity
        activity.finish()
        activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
      }
      7 -> {
        val t = target as TriggerButton
        // A disabled trigger ignores clicks. Otherwise the new selected state drives both the
        // reversed transition and the callback argument.
        if (t.isEnabled) {
          t.isSelected = !t.isSelected
          t.transition?.reverseTransition(t.animationDuration)
          t.onTriggered?.invoke(t.isSelected)
        }
      }
      9 -> {
        val d = target as NewBrineVikFragment
        // The snackbar reference is dropped before the refresh starts in the view model's scope,
        // which is tied to the view model rather than to the fragment's view.
        d.snackbar = null
        val presenter = d.viewModel
        presenter.viewModelScope.launch { app.newrec.ProfileRefreshCollector(presenter)(this) }
      }
      10 -> {
        val m = target as MainPageFragment
        val presenter = m.presenter
        presenter.viewModelScope.launch(block = ui.mainpage.FilterScreenOpenedAction(presenter))
      }
      11 -> (target as androidx.mediarouter.app.d_2).dismiss()
      12 -> {
        (target as com.google.android.material.datepicker.m_2).h()
        throw NullPointerException()
      }
      13 -> PlayerControls.setupProgressBarInterplay(target as PlayerControls)
      14 -> {
        val controls = (target as PlayerHolder).controls
        val player = controls.player
        // Nothing changes unless a player exists and reports command 29 as available.
        if (player != null && (player as BasePlaybackController).isCommandAvailable(29)) {
          val parameters = (controls.player as PlaybackControllerImpl).getTrackSelectionParameters()
          val currentPlayer = controls.player
          val builder = TrackSelectionParamsBuilder(parameters)
          // Overrides of track type 1 are cleared and that type is enabled, then the new
          // parameters are built from the existing ones and applied.
          builder.clearOverridesOfType(1)
          builder.enableTrackType(1)
          val updated = TrackSelectionParams(builder)
          (currentPlayer as PlaybackControllerImpl).setTrackSelectionParameters(updated)
          val s = controls.resources.getString(R.string.exo_track_selection_auto)
          // The settings row at index 1 shows the auto-selection label once the overrides are
          // gone.
          controls.settingsAdapter.subtexts[1] = s
          controls.settingsWindow.dismiss()
        }
      }
      15 -> {
        val holder = target as TrackHolder
        val position = holder.bindingAdapterPosition
        val controls = holder.controls
        val anchor = controls.settingsButton
        // Adapter position 0 opens the primary settings list and position 1 opens the audio track
        // list, both anchored to the settings button. Any other row closes the window.
        if (position == 0) {
          controls.displaySettingsWindow(controls.primarySettingAdapter, anchor)
        } else if (position == 1) {
          controls.displaySettingsWindow(controls.audioTrackAdapter, anchor)
        } else {
          controls.settingsWindow.dismiss()
        }
      }
      16 -> {
        val controls = (target as PlayerHolder).controls
        val player = controls.player
        // This uses the same command 29 guard as kind 14, but it clears overrides of type 3 and
        // sets the ignored text selection flags to -3.
        if (player != null && (player as BasePlaybackController).isCommandAvailable(29)) {
          val parameters = (controls.player as PlaybackControllerImpl).getTrackSelectionParameters()
          val currentPlayer = controls.player
          val builder = TrackSelectionParamsBuilder(parameters)
          builder.clearOverridesOfType(3)
          builder.ignoredTextSelectionFlags = -3
          val updated = TrackSelectionParams(builder)
          (currentPlayer as PlaybackControllerImpl).setTrackSelectionParameters(updated)
          controls.settingsWindow.dismiss()
        }
      }
      17 -> {
        val controlsView = target as ControlsView
        // Every click restarts the hide timer, even when the view id matches neither overflow
        // button and no animation starts.
        controlsView.resetHideTimer()
        if (v.id == R.id.exo_overflow_show) {
          controlsView.overflowShowAnimator.start()
        } else if (v.id == R.id.exo_overflow_hide) {
          controlsView.overflowHideAnimator.start()
        }
      }
      20 -> (target as BackActivity).onBackPressedDispatcher.onBackPressed()
      21 -> {
        val f = target as BrowserFragment
        // If the fragment is no longer attached to an activity, nothing happens.
        f.activity?.onBackPressed()
      }
      22 -> (target as ThreeDsDialogFragment).close()
      23 -> (target as PackageActivity).onBackPressedDispatcher.onBackPressed()
      24 -> {
        val activity = target as MainActivity
        val value = activity.h()
        value.navigator.navigate(NoResult)
        value.metrica.send(MetricaEvent.CLOSE)
      }
      25 -> {
        val b = target as BindCardButton
        // A click counts only when the button is enabled and in the NORMAL state.
        if (!b.disabled && b.state == BindCardButtonState.NORMAL) {
          b.onClick()
        }
      }
      26 -> {
        val b = target as CheckoutButton
        b.onClick()
      }
      else -> {
        val header = target as HeaderView
        // The header's back callback is optional, so a null callback makes the click do nothing.
        header.onBackButtonClick?.invoke()
      }
    }
  }
}
