/*
 * Stamps every outgoing request with headers that describe the client: form factor, build, device,
 * OS level, screen size, locale, VPN state, app mode and store, and a debug flag. Values that stay
 * fixed while the process runs are computed once, in lazy properties, on the first request.
 * Locale, VPN state and the debug flag are read again on each call. Optional headers are left out
 * when their value is null or empty.
 */
package app.network

import android.content.Context
import android.content.res.Resources
import android.media.MediaCodecList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.os.ConfigurationCompat
import app.image.size.AppHelpers
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import app.download4.GlobalRepository
import info.zalvirex.btv.R

class HeaderInterceptor(
    internal val context: Context,
    internal val globalRepository: GlobalRepository
) : Interceptor {
    internal val connectivityManager by lazy {
        // Throws if the service is unavailable, which fails the first intercept call.
        context.getSystemService(ConnectivityManager::class.java)!!
    }
    internal val platform by lazy {
        // Uses the same TV check as devicePlatform, and sets both the X-APP-PLATFORM value and the
        // user agent.
        if (AppHelpers.isTelevision(context)) AutoScrollController.SMARTTV else AutoScrollController.ANDROID
    }
    /**
     * For example, a non-TV device whose isTablet resource is true gets Android/tablet, and any TV
     * gets Android/tv whatever that resource says.
     */
    internal val userAgent by lazy {
        "Android/${
        when {
            platform == AutoScrollController.SMARTTV -> "tv"
            context.resources.getBoolean(R.bool.isTablet) -> "tablet"
            else -> "phone"
        }
        }"
    }
    /**
     * Read once, so later changes to the repository's mode or store do not show up in headers from
     * this instance.
     */
    internal val appMode by lazy {
        globalRepository.appMode
    }
    internal val appStore by lazy {
        globalRepository.appStore
    }
    /**
     * Computed only on TV devices. It is null elsewhere or when no decoder qualifies, and then the
     * header is left out.
     */
    internal val resolutionMode: String? by lazy {
        if (platform == AutoScrollController.SMARTTV) {
            // "4k" if an AVC/H.264 video decoder supports 3840x2160
            try {
                val codecNames = arrayOf("avc", "h264")
                val codecInfos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
                // Keeps decoders whose name contains avc or h264 (case-sensitive) and that list at
                // least one video MIME type.
                val videoDecoders = codecInfos.filter {
                    var hasCodec = false
                    for (o in codecNames) {
                        if (it.name.contains(o)) {
                            hasCodec = true
                        }
                    }
                    if (!it.isEncoder && hasCodec) {
                        for (type in it.supportedTypes) {
                            if (type.contains("video/")) {
                                return@filter true
                            }
                        }
                    }
                    false
                }
                // Returns on the first decoder type that accepts 3840x2160. Any exception from the
                // codec queries is logged and yields null.
                for (codecInfo in videoDecoders) {
                    for (type in codecInfo.supportedTypes) {
                        val videoCapabilities = codecInfo.getCapabilitiesForType(type).videoCapabilities
                        if (videoCapabilities.isSizeSupported(3840, 2160)) {
                            return@lazy "4k"
                        }
                    }
                }
            } catch (e: Throwable) {
                SentryLogcatAdapter.e("Utils", "isUHDSupport: error", e)
            }
        }
        null
    }
    internal val devicePlatform by lazy {
        if (AppHelpers.isTelevision(context)) {
            DeviceFormFactor.ANDROID_TV
        } else {
            if (context.resources.getBoolean(R.bool.isTablet)) {
                DeviceFormFactor.TABLET
            } else {
                DeviceFormFactor.PHONE
            }
        }
    }
    /**
     * A 1920x1080 display yields 1920/1080, and Locale.ENGLISH keeps the digits ASCII. Any failure
     * gives null, and the header is skipped.
     */
    internal val resolution by lazy {
        try {
            val metrics = DisplayMetrics()
            val wm =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            String.format(
                Locale.ENGLISH,
                "%d/%d",
                metrics.widthPixels,
                metrics.heightPixels
            )
        } catch (e: Throwable) {
            null
        }
    }

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        val requestBuilder = chain.request().newBuilder()

        // addHeader appends, so a request that already carries one of these names ends up with two
        // values.
        requestBuilder.addHeader("User-Agent", userAgent)
        requestBuilder.addHeader("X-APP-BUILD", globalRepository.appBuild)
        requestBuilder.addHeader("X-APP-DEVICE-BRAND", Build.BRAND)
        requestBuilder.addHeader("X-APP-DEVICE-MANUFACTURER", Build.MANUFACTURER)
        requestBuilder.addHeader("X-APP-DEVICE-MODEL", Build.MODEL)
        requestBuilder.addHeader("X-APP-PLATFORM", platform.name)
        devicePlatform?.run {
            requestBuilder.addHeader("X-DEV-PLATFORM", this.name)
        }
        requestBuilder.addHeader("X-APP-PLATFORM-VERSION", "${Build.VERSION.SDK_INT}")
        resolution?.run {
            requestBuilder.addHeader("X-APP-RESOLUTION", this)
        }
        if (!resolutionMode.isNullOrEmpty())
            requestBuilder.addHeader("X-APP-RESOLUTION-MODE", resolutionMode!!)
        // Uses the first system locale rather than the app context's configuration.
        // Locale.toString gives forms such as en_US.
        requestBuilder.addHeader(
            "X-APP-LOCALE",
            "${ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)}"
        )
        // With no active network or no capabilities, the value reported is false.
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val vpnConnected =
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        requestBuilder.addHeader("X-APP-VPN", "$vpnConnected")
        if (!appMode.isNullOrEmpty())
            requestBuilder.addHeader("X-APP-MODE", appMode!!)
        if (!appStore.isNullOrEmpty())
            requestBuilder.addHeader("X-APP-STORE", appStore!!)
        // isDebugEnabled is a suspend call, so the OkHttp thread blocks here on every request.
        if (runBlocking { globalRepository.isDebugEnabled() }) {
            requestBuilder.addHeader("X-APP-ENV", "debug")
        }

        return chain.proceed(requestBuilder.build())
    }
}
