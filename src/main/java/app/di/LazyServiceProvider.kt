/*
 * Returns a service for the kind number fixed at construction. Kinds 0 and 1 build and configure
 * objects from the host and its cache directory, kinds 2 and 3 resolve lazy holders, and every
 * other kind returns the rate-app helper.
 */
package app.di

/** Кэши картинок и ленивые сервисы, выбираемые по номеру. */
class LazyServiceProvider(
    val app: BaseApp,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val host = app
        return when (kind) {
            0 -> {
                val memory = g3.a_2(host)
                memory.b = 0.25
                memory.a()
            }
            1 -> {
                val fs = b3.a_2()
                val file = ma.i.j(host.cacheDir)
                fs.a = io.sentry.hints.i.f(file)
                fs.c = 0.02
                fs.a()
            }
            2 -> host.lazyDownloadEpisodeService.get()
            3 -> host.lazyCastButtonHelperLocal.get()
            else -> host.lazyRateAppHelper.get()
        }
    }
}
