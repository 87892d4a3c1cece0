/*
 * Draws a card-binding button in one of its states, switching background, title text and color,
 * end icon, progress bar and clickability together. Assigning state, disabled, title or onClick
 * changes nothing on screen until updateViews is called. The init block first sets what every
 * state shares: a ripple foreground, a tinted progress indicator and a click listener. It then
 * draws the NORMAL state.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import contracts.BindCardButtonApi
import contracts.BindCardButtonState
import databinding.BindCardButtonBinding
import extensions.hide
import extensions.show
import info.zalvirex.btv.R

/**
 * Card binding button that reflects the state of the binding
 */
internal class BindCardButton constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs, 0, 0), BindCardButtonApi {

    /**
     * Only the NORMAL branch reads disabled; the other states set clickability themselves.
     */
    override var state: BindCardButtonState = BindCardButtonState.NORMAL
    override var disabled: Boolean = false
    /**
     * The title is shown only in NORMAL and ERROR_NO_SERVICE; PROGRESS and DONE replace it with
     * fixed string resources.
     */
    override var title: String = ""
    override var onClick: () -> Unit = { }

    private val binding = BindCardButtonBinding.inflate(LayoutInflater.from(context), this)

    override fun updateViews() {
        when (state) {
            // Focus and clicks are blocked while binding runs, and isEnabled is left as the
            // previous state set it.
            BindCardButtonState.PROGRESS -> {
                isFocusable = false
                isClickable = false
                background = resources.getDrawable(
                    R.drawable.yandexpay_bind_card_button_progress_background,
                    context.theme
                )

                binding.yandexpayBindCardButtonTitle.apply {
                    setText(R.string.card_binding_progress)
                    setTextColor(
                        resources.getColor(
                            R.color.yandexpay_card_binding_progress_indication,
                            context.theme
                        )
                    )
                    // The zeros clear any icon that an earlier ERROR_NO_SERVICE or DONE state left
                    // at the end of the title.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }

                binding.yandexpayProgressBar.show()
                binding.yandexpayBindCardButtonTitle.show()
            }

            BindCardButtonState.ERROR_NO_SERVICE -> {
                isFocusable = false
                isClickable = false
                // Enabled is forced back on because a disabled NORMAL state may have turned it
                // off, while focus and clicks stay blocked.
                isEnabled = true

                background =
                    resources.getDrawable(
                        R.drawable.yandexpay_bind_card_button_error_background,
                        context.theme
                    )

                binding.yandexpayBindCardButtonTitle.apply {
                    setTextColor(
                        resources.getColor(
                            R.color.yandexpay_card_binding_error_title,
                            context.theme
                        )
                    )
                    // The error mark goes in the end slot (third argument), so its side follows
                    // the layout direction.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.yandexpay_ic_error_mark, 0
                    )
                    text = title
                }

                binding.yandexpayProgressBar.hide()
                binding.yandexpayBindCardButtonTitle.show()
            }

            BindCardButtonState.NORMAL -> {
                // This is the only state that honours disabled. For example, disabled = true gives
                // no focus, no clicks, isEnabled false, the disabled background and the disabled
                // title color.
                isFocusable = !disabled
                isClickable = !disabled
                isEnabled = !disabled

                background = resources.getDrawable(
                    if (disabled) {
                        R.drawable.yandexpay_bind_card_button_disabled_background
                    } else {
                        R.drawable.yandexpay_bind_card_button_background
                    },
                    context.theme
                )

                binding.yandexpayBindCardButtonTitle.apply {
                    setTextColor(
                        resources.getColor(
                            if (disabled) {
                                R.color.yandexpay_card_binding_disabled
                            } else {
                                R.color.yandexpay_card_binding_button_title
                            },
                            context.theme
                        )
                    )
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    text = title
                }

                binding.yandexpayProgressBar.hide()
                binding.yandexpayBindCardButtonTitle.show()
            }

            BindCardButtonState.DONE -> {
                isFocusable = false
                isClickable = false

                background = resources.getDrawable(
                    R.drawable.yandexpay_bind_card_button_done_background,
                    context.theme
                )

                binding.yandexpayBindCardButtonTitle.apply {
                    setText(R.string.card_binding_success)
                    setTextColor(
                        resources.getColor(
                            R.color.yandexpay_card_binding_done,
                            context.theme
                        )
                    )
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.yandexpay_ic_done_checkmark, 0
                    )
                }

                binding.yandexpayProgressBar.hide()
                binding.yandexpayBindCardButtonTitle.show()
            }

            else -> {

            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // These defaults are replaced right away by the updateViews call at the end of this block,
        // which draws the NORMAL state.
        isFocusable = true
        isClickable = true
        background = resources.getDrawable(
            R.drawable.yandexpay_bind_card_button_background,
            context.theme
        )
        // The ripple foreground is set only here, so it stays over every state's background.
        foreground = resources.getDrawable(R.drawable.yandexpay_bind_card_button_ripple, context.theme)
        // SRC_IN recolors the indeterminate spinner with the progress indication color, the same
        // color the PROGRESS state uses for its title.
        binding.yandexpayProgressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(
                R.color.yandexpay_card_binding_progress_indication, context.theme
            ),
            PorterDuff.Mode.SRC_IN
        )
        // The listener calls the current onClick through a lambda, so reassigning onClick later
        // takes effect without registering a new listener.
        setOnClickListener { onClick() }
        updateViews()
    }
}
