package app.network

/** The platform that HeaderInterceptor reports in X-APP-PLATFORM: a TV or any other Android device. */
enum class AutoScrollController { SMARTTV, ANDROID }
