/*
 * Shows a bank card row with an image, a title, an optional subtitle and an end accessory, or a
 * loading placeholder in place of all of them. Properties reach the screen only when updateViews
 * runs, except onClick, whose setter installs the click listener at once. Before the first
 * updateViews, the init block gives the row and the loading placeholder the same border drawable,
 * adds a ripple and makes the row clickable.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import contracts.CardAccessoryType
import contracts.CardItemApi
import databinding.CardItemViewBinding
import extensions.hide
import extensions.show
import info.zalvirex.btv.R

/**
 * Bank card item with an optional accessory and a loading state
 */
internal class CardItemView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0, 0), CardItemApi {

    override var title: String = ""
    override var subtitle: String = ""
    override var image: Int? = null
    override var accessoryType: CardAccessoryType = CardAccessoryType.None
    override var loading: Boolean = false
    /**
     * The default lambda is assigned without going through the setter, so no click listener is
     * registered until a caller assigns onClick.
     */
    override var onClick: () -> Unit = { }
        set(value) {
            field = value
            setOnClickListener { value() }
        }

    private val binding = CardItemViewBinding.inflate(LayoutInflater.from(context), this)

    override fun updateViews() {

        // Returning early leaves the text, image and accessory as they were last set; they are
        // refreshed on the next call with loading false.
        if (loading) {
            binding.title.hide()
            binding.subtitle.hide()
            binding.image.hide()
            binding.arrow.hide()
            binding.checkmark.hide()

            binding.loading.show()
            return
        }

        binding.loading.hide()
        binding.title.show()
        binding.image.show()

        when (accessoryType) {
            CardAccessoryType.None -> {
                binding.checkmark.hide()
                binding.arrow.hide()
            }

            CardAccessoryType.Arrow -> {
                binding.checkmark.hide()
                binding.arrow.show()
                binding.arrow.setImageDrawable(
                    resources.getDrawable(R.drawable.yandexpay_ic_arrow, context.theme)
                )
            }

            CardAccessoryType.Checkmark -> {
                binding.checkmark.show()
                binding.arrow.hide()
                binding.checkmark.setImageDrawable(
                    resources.getDrawable(R.drawable.yandexpay_ic_checkmark, context.theme)
                )
            }
        }

        binding.title.text = title

        // With no subtitle the title may take two lines; with a subtitle, each gets one line.
        if (subtitle.isEmpty()) {
            binding.subtitle.hide()
            binding.title.maxLines = 2
        } else {
            binding.subtitle.show()
            binding.subtitle.text = subtitle
            binding.title.maxLines = 1
        }

        // A null resource id gives a null drawable, which clears the image view.
        val bitmap = image?.let {
            resources.getDrawable(
                it, context.theme
            )
        }
        binding.image.setImageDrawable(bitmap)
    }

    init {
        val borderDrawable = resources.getDrawable(R.drawable.yandexpay_card_border, context.theme)
        binding.root.foreground = resources.getDrawable(R.drawable.yandexpay_card_ripple, context.theme)
        binding.root.isClickable = true
        binding.root.isFocusable = true

        binding.root.background = borderDrawable
        binding.loading.background = borderDrawable

        updateViews()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
