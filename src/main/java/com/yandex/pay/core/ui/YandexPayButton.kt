/*
 * Custom pay button view that reads its color scheme and corner radius from XML attributes, draws
 * a ripple-wrapped rounded background with themed texts, and hands content drawing to a
 * ButtonRenderer driven by size range, color scheme, language and image state. While attached, it
 * holds three ButtonListener objects tied to the SDK's button, card and session state holders, and
 * it subscribes once to the facade's update streams. Width sets the size range in onSizeChanged,
 * which feeds later renders and the shown analytics event. Every SDK access needs
 * PaymentState.instance to be set, or it throws IllegalStateException.
 */
package com.yandex.pay.core.ui

import analytics.AnalyticsEvent
import analytics.PayButtonClicked
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.F_2
import collectionutils.ArrayUtils
import app.util3.MapBuilder
import core.ComponentsHolder
import databinding.YandexPayButtonBinding
import drawables.DrawableLoader
import enums.EnumOrdinals
import errors.ExceptionFactory
import app.pay.card.CardNumberFormatter
import app.ui5.AppHelpers
import imagestate.DrawableOnly
import imagestate.EmptyImage
import imagestate.ImageOnly
import imagestate.ImageState
import imagestate.ImageWithDrawable
import info.zalvirex.btv.R
import io.sentry.android.replay.capture.b_2
import io.sentry.cache.a_2
import live.ButtonStateLiveData
import live.LanguageCode
import model.ImageSource
import model.SdkState
import paybutton.ButtonListener
import paybutton.ColorScheme
import paybutton.DefaultClickListener
import paybutton.PayButtonClickListener
import payfacade.FacadeListener
import payfacade.PayFacade
import app.promocodes.ProviderLambda
import render.ButtonRenderer
import ru.cloudpayments.sdk.ui.dialogs.PaymentOptionsFragment
import sdk.PaymentState
import sdk.Styleables
import threading.LazyThreadSafety
import app.ui.helpers2.AppUtils
import viewutils.ViewUtils
import java.util.Locale

public class YandexPayButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Set on the first attach and never reset, so the facade subscriptions are made at most once
     * per view, even across detach and reattach; detachListeners does not touch them.
     */
    private var listenersRegistered = false

    /**
     * These three fields are non-null only between onAttachedToWindow and detachListeners, which
     * uses them to release the same instances and then clears them.
     */
    private var sessionListener: ButtonListener? = null

    private var stateListener: ButtonListener? = null

    private var cardsListener: ButtonListener? = null

    private val binding: YandexPayButtonBinding =
        YandexPayButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts with EmptyImage; setColorScheme re-renders with whatever imageState the renderer
     * holds at that time.
     */
    private val renderer = ButtonRenderer().apply {
        binding = this@YandexPayButton.binding
        formatter = CardNumberFormatter(1)
        imageState = EmptyImage
    }

    private var colorScheme: ColorScheme

    private var cornerRadius: Float

    /**
     * Starts at 3 and changes only in onSizeChanged, so any code that runs before the first size
     * change sees 3.
     */
    private var sizeRange = 3

    /**
     * Built on the first access through the facade getter, with ProviderLambda supplying the
     * PayFacade.
     */
    private val facadeLazy = AppUtils.lazy(LazyThreadSafety.NONE, ProviderLambda(this, 10))

    public var image: ImageSource? = null

    /**
     * Minimum width in pixels, rounded from the dimension resource; onMeasure enforces it.
     */
    private val minButtonWidth: Int =
        AppHelpers.roundToInt(resources.getDimension(R.dimen.yandexpay_button_min_width))

    private val facade: PayFacade
        get() = (facadeLazy as Lazy<*>).value as PayFacade

    private val componentsHolder: ComponentsHolder
        get() = (PaymentState.instance ?: error("Yandex Pay must be initialized before use."))
            .componentsHolder()

    private val languageCode: LanguageCode
        get() {
            componentsHolder.languageHolder
            // Ordinal 0 follows the default locale: a default language of en gives EN, and any
            // other language, such as de, gives RU. Ordinals 1 and 2 force RU or EN, and any other
            // ordinal throws.
            return when (EnumOrdinals.ordinalOf(1)) {
                0 -> if (Locale.getDefault().language == "en") LanguageCode.EN else LanguageCode.RU
                1 -> LanguageCode.RU
                2 -> LanguageCode.EN
                else -> throw ExceptionFactory(false)
            }
        }

    /**
     * This getter and the two below map colorScheme to a resource, so they must be read again
     * after the scheme changes; applyTextStyles and applyBackground do that.
     */
    private val textColorRes: Int get() = when (colorScheme) {
        ColorScheme.BY_THEME -> R.color.yandexpay_primary_text
        ColorScheme.LIGHT -> R.color.yandexpay_black
        ColorScheme.DARK -> R.color.yandexpay_white
    }

    private val backgroundRes: Int get() = when (colorScheme) {
        ColorScheme.BY_THEME -> R.drawable.yandexpay_pay_button_by_theme
        ColorScheme.LIGHT -> R.drawable.yandexpay_pay_button_light
        ColorScheme.DARK -> R.drawable.yandexpay_pay_button_dark
    }

    private val subTitleBackgroundRes: Int get() = when (colorScheme) {
        ColorScheme.BY_THEME -> R.drawable.yandexpay_pay_button_card_number_background_by_theme
        ColorScheme.LIGHT -> R.drawable.yandexpay_pay_button_card_number_background_light
        ColorScheme.DARK -> R.drawable.yandexpay_pay_button_card_number_background_dark
    }

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            Styleables.YANDEX_PAY_BUTTON,
            0,
            0,
        )

        // Attribute index 0 holds the color scheme as an integer and defaults to 0. The array is
        // recycled in finally, even if reading throws.
        val colorSchemeRaw: Int = try {
            styledAttrs.getInt(0, 0)
        } finally {
            styledAttrs.recycle()
        }

        // The raw value is used as an index into ColorScheme.values(); when getOrNull returns
        // null, the constructor throws with the raw value in the message.
        colorScheme = ArrayUtils.getOrNull(colorSchemeRaw, ColorScheme.values()) as ColorScheme?
            ?: error("Unsupported color scheme: $colorSchemeRaw")

        // A second read fetches attribute index 1, the corner radius, and falls back to the
        // default dimension when the attribute is absent.
        val styledAttrs2 = context.obtainStyledAttributes(
            attrs,
            Styleables.YANDEX_PAY_BUTTON,
            0,
            0,
        )

        val defaultRadius = resources.getDimension(R.dimen.yandexpay_pay_button_corner_radius)

        cornerRadius = try {
            styledAttrs2.getDimension(
                1,
                defaultRadius,
            )
        } finally {
            styledAttrs2.recycle()
        }

        // Clipping the content to its outline lets child views follow the rounded corners of the
        // background.
        binding.content.clipToOutline = true

        // super is used because this class's own setOnClickListener(View.OnClickListener) always
        // throws.
        super.setOnClickListener(DefaultClickListener())
    }

    public fun getColorScheme(): ColorScheme = colorScheme

    public fun getCornerRadiusAttr(): Float = cornerRadius

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clearing first means a repeated attach without a detach does not leave earlier
        // ButtonListener instances attached.
        detachListeners()

        stateListener = ButtonListener(this, 0)
        val f1 = PaymentState.instance
            ?: error("Yandex Pay must be initialized before use.")
        (f1.buttonState as ButtonStateLiveData).g(stateListener!!)

        cardsListener = ButtonListener(this, 1)
        val g1 = PaymentState.instance
            ?: error("Yandex Pay must be initialized before use.")
        (g1.paymentCardsState as F_2<*>).g(cardsListener!!)

        sessionListener = ButtonListener(this, 2)
        val h1 = PaymentState.instance
            ?: error("Yandex Pay must be initialized before use.")
        (h1.sdkState as F_2<*>).g(sessionListener!!)

        // Pushes the facade's current cards into paymentCardsState right away, or null when the
        // state is stale, so the button need not wait for the next update. A current state that is
        // not an SdkState is ignored.
        val currentState = facade.stateSource.current()
        if (currentState != null && currentState is SdkState) {
            val i1 = PaymentState.instance
                ?: error("Yandex Pay must be initialized before use.")
            (i1.paymentCardsState as F_2<Any?>).k(if (!currentState.isStale) currentState.cards else null)
        }
        if (!listenersRegistered) {
            facade.run {
                buttonStateUpdates.subscribe(FacadeListener(this, 1))
                buttonUpdates.subscribe(FacadeListener(this, 0))
            }
        }
        listenersRegistered = true

        applyBackground()
        applyTextStyles()

        facade.apply {
            val isLightTheme = when (colorScheme) {
                ColorScheme.LIGHT -> true
                ColorScheme.DARK -> false
                // Masking uiMode with 0x30 isolates the night bits; only UI_MODE_NIGHT_YES (32)
                // counts as dark, so an undefined or "no" night mode is treated as light.
                ColorScheme.BY_THEME -> (resourceProvider.resources.configuration.uiMode and 0x30) != 32
            }

            // sizeRange is whatever onSizeChanged last set, or 3 if no size change happened before
            // attach. The ordinal picks the label, and an unknown ordinal throws.
            val sizeRangeValue = when (EnumOrdinals.ordinalOf(sizeRange)) {
                0 -> "small"
                1 -> "medium"
                2 -> "large"
                else -> throw ExceptionFactory(false)
            }

            val theme = if (isLightTheme) "light" else "dark"

            analytics.report(
                AnalyticsEvent(
                    "pay_button_shown",
                    MapBuilder.mapOf(
                        "theme" to theme,
                        "size" to sizeRangeValue,
                    ),
                    "\u041a\u043d\u043e\u043f\u043a\u0430 \u043f\u043e\u043a\u0430\u0437\u0430\u043d\u0430 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044e",
                    1,
                ),
            )
        }
    }

    override fun onDetachedFromWindow() {
        detachListeners()

        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)

        // A narrower offered width is replaced by an exact minButtonWidth for this pass, and a
        // posted requestLayout asks for another measure afterwards. An UNSPECIFIED spec reports
        // size 0, so it also lands here.
        if (width < minButtonWidth) {
            post { requestLayout() }
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(minButtonWidth, View.MeasureSpec.EXACTLY),
                heightMeasureSpec,
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Converts pixels to dp with the system density. For example, w = 500 at density 2.0 gives
        // 250 dp, which maps to 2; 300 dp still gives 2, while 300.5 dp gives 3.
        val widthDp = w.toFloat() / Resources.getSystem().displayMetrics.density

        // Size range by width in dp: 1 small, 2 medium, 3 large.
        sizeRange = when {
            widthDp < 240.0f -> 1
            widthDp in 240.0f..300.0f -> 2
            else -> 3
        }

        ViewUtils.addPreDrawAction(this, b_2(this, this))
    }

    internal fun applyBackground() {
        // The resource must be a shape drawable, and any other type throws, because only a
        // GradientDrawable lets the corner radius be set here.
        val buttonShape = DrawableLoader.getDrawable(context, backgroundRes)
        if (buttonShape !is GradientDrawable) {
            error("Wrong drawable res for YandexPayButton. You should define in an XML file with the <shape> element ")
        }
        // mutate gives this button its own drawable state, so the corner radius set next does not
        // leak to other drawables loaded from the same resource.
        buttonShape.mutate()
        buttonShape.setCornerRadius(cornerRadius)

        // The ripple uses the shape as its content and has no mask layer, so the ripple is clipped
        // by the shape; its color comes from yandexpay_edge_effect.
        background = RippleDrawable(
            ColorStateList.valueOf(resources.getColor(R.color.yandexpay_edge_effect, context.theme)),
            buttonShape,
            null,
        )
    }

    /**
     * Text appearance is applied before the color, because setTextAppearance can set a text color
     * that the explicit color must then override.
     */
    internal fun applyTextStyles() = binding.run {
        cardNumber.setTextAppearance(R.style.YandexPayTextAppearance_PayButtonCardNumber)
        val color = resources.getColor(textColorRes, context.theme)
        cardNumber.setTextColor(color)
        cardNumber.background = DrawableLoader.getDrawable(context, subTitleBackgroundRes)

        payText.run {
            setTextAppearance(R.style.YandexPayTextAppearance_Pay)
            setTextColor(
                this@YandexPayButton.resources.getColor(textColorRes, this@YandexPayButton.context.theme),
            )
        }
    }

    internal fun detachListeners() {
        // Each listener is released from the same holder it was passed to in onAttachedToWindow,
        // and its field is cleared, so a second call does nothing.
        stateListener?.also {
            val e1 = PaymentState.instance
                ?: error("Yandex Pay must be initialized before use.")
            (e1.buttonState as ButtonStateLiveData).j(it)
            stateListener = null
        }

        cardsListener?.also {
            val e2 = PaymentState.instance
                ?: error("Yandex Pay must be initialized before use.")
            (e2.paymentCardsState as F_2<*>).j(it)
            cardsListener = null
        }

        sessionListener?.also {
            val e3 = PaymentState.instance
                ?: error("Yandex Pay must be initialized before use.")
            (e3.sdkState as F_2<*>).j(it)
            sessionListener = null
        }
    }

    public fun setColorScheme(value: ColorScheme) {
        // Only a real change re-renders. The renderer keeps its current image state, and the text
        // and background are rebuilt because their resources depend on the scheme.
        if (colorScheme != value) {
            colorScheme = value
            renderer.render(sizeRange, value, languageCode, renderer.imageState as ImageState)

            applyTextStyles()
            applyBackground()
        }
    }

    /**
     * An equal radius does nothing; otherwise only the background is rebuilt, since the text
     * styles do not use the radius.
     */
    public fun setCornerRadiusAttr(value: Float): Unit = when (cornerRadius == value) {
        true -> Unit
        false -> {
            cornerRadius = value
            applyBackground()
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Always throws, so callers must use the PayButtonClickListener overload.
        error("Use setOnClickListener(YandexPayButton.OnClickListener) override for setting the listener")
    }

    public fun setOnClickListener(listener: PayButtonClickListener?) {
        // Every click reports PayButtonClicked before the listener runs, and it still reports when
        // the listener is null.
        super.setOnClickListener {
            facade.analytics.report(PayButtonClicked)
            if (listener != null) {
                listener.onClick()
            }
        }
    }

    /**
     * Picks the image state from which arguments are present: both give ImageWithDrawable, only
     * the image gives ImageOnly, only the drawable gives DrawableOnly, and neither gives
     * EmptyImage. Each case renders with the current size range, scheme and language.
     */
    private fun updateImage(
        image: ImageSource?,
        drawable: Drawable?,
    ): Unit = when {
        image != null && drawable == null -> renderer.render(sizeRange, colorScheme, languageCode, ImageOnly(image))
        image == null && drawable != null -> renderer.render(sizeRange, colorScheme, languageCode, DrawableOnly(drawable))
        image != null && drawable != null -> renderer.render(sizeRange, colorScheme, languageCode, ImageWithDrawable(image, drawable))
        else -> renderer.render(sizeRange, colorScheme, languageCode, EmptyImage)
    }

    private companion object {

        const val DEFAULT_STATE = 0
    }
}
