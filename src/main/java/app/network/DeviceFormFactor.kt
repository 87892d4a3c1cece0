package app.network

/** The device form that HeaderInterceptor reports in X-DEV-PLATFORM. */
enum class DeviceFormFactor { ANDROID_TV, TABLET, PHONE }
