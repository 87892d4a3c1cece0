/*
 * Builds activity-level helpers on demand, picking the helper by the id fixed at construction.
 * Repositories come from the ServiceModule providers and the activity from the activity component.
 * Every get() call constructs a new helper object, so any sharing happens only through what the
 * providers return.
 */
package app.di

import app.network.NetworkSettingsHelper
import app.player.PlayerSetupHelper
import app.profile.ProfileContentHelper
import app.release.ReleaseSource
import dagger.internal.Provider

/** Отдаёт зависимости уровня активити по номеру. */
class ComponentProvider(
    val component: ServiceModule,
    val activityComponent: ActivityComponentImpl,
    val id: Int,
) : Provider<Any> {
    override fun get(): Any {
        val act = activityComponent
        val module = component
        // Ids other than 0, 1 and 2 throw an AssertionError that carries the id.
        return when (id) {
            0 -> {
                val hostAccess = act.hostAccess
                val networkRepository = module.networkRepositoryProvider.get()
                val settingsRepository = module.settingsRepositoryProvider.get()
                NetworkSettingsHelper(networkRepository, settingsRepository)
            }
            // Besides the player case, this is the only helper that receives the activity itself.
            1 -> {
                val hostBridge = act.hostBridge
                val profileRepository = module.profileRepositoryProvider.get()
                val contentRepository = module.contentRepositoryProvider.get()
                val settingsRepository = module.settingsRepositoryProvider.get()
                val activity = act.activity
                ProfileContentHelper(activity, profileRepository, contentRepository, settingsRepository)
            }
            // The player helper takes its release repository from the service module, while its
            // ReleaseSource is built from the application component's release and media providers.
            2 -> {
                val stateHolder = act.stateHolder
                val releaseRepository = module.releaseRepositoryProvider.get()
                val appComponent = act.applicationComponent
                val releaseSource = ReleaseSource(
                    appComponent.releaseRepositoryProvider.get(),
                    appComponent.mediaRepositoryProvider.get(),
                )
                val exoPlayerDataHelper = module.exoPlayerDataHelperProvider.get()
                val vigoBootstrapBuilder = module.vigoBootstrapBuilderProvider.get()
                val activity = act.activity
                PlayerSetupHelper(activity, releaseRepository, releaseSource, exoPlayerDataHelper, vigoBootstrapBuilder)
            }
            else -> throw AssertionError(id)
        }
    }
}
