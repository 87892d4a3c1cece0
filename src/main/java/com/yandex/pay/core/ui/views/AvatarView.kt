/*
 * Shows a user avatar as an image with a name, or a shimmer placeholder while no image is set. The
 * properties are plain fields with no setters. A caller assigns image, name and disabled, then
 * calls updateViews to put them on screen. The init block makes that call once with the defaults,
 * so a new view starts on the shimmer.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import contracts.AvatarViewApi
import databinding.AvatarViewBinding
import extensions.hide
import extensions.show

/**
 * User avatar that shows a shimmer until an image is set
 */
internal class AvatarView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0, 0), AvatarViewApi {

    private val binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this)

    override var image: Drawable? = null
    override var name: String = ""
    override var disabled: Boolean = false

    override fun updateViews() {

        binding.yandexpayAvatarName.text = name

        // The name text is assigned above, but a null image hides the name too, so the name only
        // ever appears together with an image.
        if (image == null) {
            binding.yandexpayAvatarName.hide()
            binding.yandexpayAvatarImage.hide()
            binding.yandexpayShimmer.show()
        } else {
            binding.yandexpayShimmer.hide()
            binding.yandexpayAvatarName.show()
            binding.yandexpayAvatarImage.show()

            binding.yandexpayAvatarImage.setImageDrawable(image)
        }

        binding.root.isClickable = !disabled
        binding.root.isFocusable = !disabled
        binding.root.isEnabled = !disabled
    }

    /**
     * This block comes after the property declarations, so updateViews reads fields that are
     * already initialized.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        binding.yandexpayAvatarImage.clipToOutline = true
        updateViews()
    }
}
