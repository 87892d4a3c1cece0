/*
 * Runs one of several no-argument function bodies, chosen by the integer kind, on two captured
 * untyped values, owner and source, which each branch casts to the types it expects. Most kinds
 * return a view-model factory: they read the value of a Lazy held in source and take its default
 * factory, or fall back to the owner fragment's default factory. The remaining kinds pass data
 * along: a string or query to a wrapped object, a payload to an event callback, a resolved value
 * into a shared reference, or source to a config's accept. Kind 18 applies a batch of navigation
 * commands to an attached navigator, or queues the batch when none is attached. A kind paired with
 * captured values of the wrong types fails with a ClassCastException when invoke runs, not when
 * the lambda is built.
 */
package app.playback3

import account.ChangeProfileFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.cards.CardManagementFragment
import app.channel.StreamFragment
import app.melvirel.MelviRelFragment
import app.collection.CollectionFragment
import app.compose2.ComposeFragment as Compose2Fragment
import app.city.ComposeFragment
import app.devicelist.DeviceSelectFragment
import app.listing.CheckoutFragment
import app.login.OnboardingFragment
import app.menu.AuthFragment
import app.notifications2.NotificationsFragment
import app.packages2.PackageListFragment
import playback.PlayerFragment
import app.promocodes.PromoCodesFragment
import app.purchase.PackageFragment
import app.tv.favorites.TvPageFragment
import app.ui4.VerificationFragment
import app.ui8.IntroFragment
import commands.CommandQueueHolder
import config.ChannelConfig
import events.EventHost
import events.EventPayload
import host.ActivityHost
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.navigation.FinishState
import app.navigation.ForwardState
import app.navigation.HomeFragment
import app.navigation.NavCommand
import app.navigation.NavCommandBack
import app.navigation.NavCommandNavigate
import app.navigation.NavCommandReset
import app.dispatch2.ProxyHolder
import owners.ViewModelOwnerG
import promocode.PromoCodeFragment
import query.QueryArgs
import vi.ReceiptsFragment
import result.NoResult
import screen.fragments.ComposeScreenFragment

/**
 * Shared function body for several lambdas; [kind] selects which one runs.
 */
class FactoryLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val source: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Every call re-reads owner and source, so reading Lazy.value on the first call also triggers
     * its initialization.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // If the lazy value implements HasDefaultViewModelProviderFactory, its factory
                // wins; any other value makes the safe cast yield null, so the owner fragment's
                // own factory is returned instead.
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as HiltPlayerFragment).defaultViewModelProviderFactory
            }
            1 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as ComposeFragment).defaultViewModelProviderFactory
            }
            2 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as ComposeScreenFragment).defaultViewModelProviderFactory
            }
            3 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as CheckoutFragment).defaultViewModelProviderFactory
            }
            4 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as PlayerFragment).defaultViewModelProviderFactory
            }
            5 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as OnboardingFragment).defaultViewModelProviderFactory
            }
            6 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as DeviceSelectFragment).defaultViewModelProviderFactory
            }
            7 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as TvPageFragment).defaultViewModelProviderFactory
            }
            // Source must be a String here; the call's own result is discarded and Unit returned.
            8 -> {
                (owner as io.sentry.android.sqlite.c_2).a.u(source as String)
                return Unit
            }
            9 -> {
                // Unlike kind 8, whatever this call produces is returned to the caller.
                return (owner as io.sentry.android.sqlite.c_2).a.m0(source as QueryArgs)
            }
            // Same lazy-then-owner fallback as kind 0; only the owner's cast type differs, and it
            // must match or the fallback throws.
            10 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as ChangeProfileFragment).defaultViewModelProviderFactory
            }
            11 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as MelviRelFragment).defaultViewModelProviderFactory
            }
            12 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as AuthFragment).defaultViewModelProviderFactory
            }
            13 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as ViewModelOwnerG).defaultViewModelProviderFactory
            }
            // Forwards the payload to the host's onEvent callback; a source of another type throws
            // before the callback runs.
            14 -> {
                (owner as EventHost).onEvent.invoke(source as EventPayload)
                return Unit
            }
            15 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as VerificationFragment).defaultViewModelProviderFactory
            }
            16 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as PromoCodeFragment).defaultViewModelProviderFactory
            }
            17 -> {
                // The result is stored in the shared ObjectRef, so whoever created this lambda
                // reads it from the reference after invoke returns; the lambda itself yields Unit.
                val resolved = (source as ActivityHost).resolve()
                (owner as Ref.ObjectRef<Any?>).element = resolved
                return Unit
            }
            18 -> {
                // Applies the commands when a navigator is attached, otherwise queues them
                val holder = owner as CommandQueueHolder
                // The cast is to a nullable type, so a null target passes through and selects the
                // queueing path.
                val target = holder.target as ProxyHolder?
                val navCommands = source as List<NavCommand>
                if (target == null) {
                    // The whole list is added as one entry rather than flattened, so the pending
                    // collection holds batches, not individual commands.
                    holder.pending.add(navCommands)
                } else {
                    val fragmentManager = target.getSupportFragmentManager2()
                    // These two calls run once per batch, before the first command, and only when
                    // a target is attached.
                    fragmentManager.z(true)
                    fragmentManager.E()
                    // Commands run in list order; for example, [NavCommandReset, ForwardState(s)]
                    // first passes the reset call and shows HomeFragment, then shows s on top of
                    // it.
                    for (navCommand in navCommands) {
                        when (navCommand) {
                            is ForwardState -> {
                                target.showFragmentWithTransition(navCommand.screen)
                            }
                            is NavCommandReset -> {
                                val manager = target.getSupportFragmentManager2()
                                // Passes a null name, -1 and flag 1, whereas the back branch
                                // passes flag 0, then shows HomeFragment after that call.
                                manager.x(androidx.fragment.app.f0_2(manager, null, -1, 1), false)
                                target.showFragmentWithTransition(HomeFragment)
                            }
                            is FinishState -> {
                                // The command's own result is forwarded unchanged.
                                target.returnResult(navCommand.result)
                            }
                            is NavCommandBack -> {
                                // Only when G() reports more than 1 does the back call run; at 1
                                // or 0 the navigator is handed NoResult instead.
                                if (target.getSupportFragmentManager2().G() > 1) {
                                    val manager = target.getSupportFragmentManager2()
                                    manager.x(androidx.fragment.app.f0_2(manager, null, -1, 0), false)
                                } else {
                                    target.returnResult(NoResult)
                                }
                            }
                            is NavCommandNavigate -> {
                                if (target.getSupportFragmentManager2().G() > 1) {
                                    val manager = target.getSupportFragmentManager2()
                                    // Same call shape as the back branch, but with HomeFragment's
                                    // class name in place of null.
                                    manager.x(androidx.fragment.app.f0_2(manager, HomeFragment::class.java.name, -1, 0), false)
                                } else {
                                    // As with NavCommandBack, a G() of 1 or less ends with
                                    // NoResult rather than a fragment-manager call.
                                    target.returnResult(NoResult)
                                }
                            }
                        }
                    }
                }
                // Unit is returned whether the batch was queued or applied.
                return Unit
            }
            19 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as StreamFragment).defaultViewModelProviderFactory
            }
            20 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as PromoCodesFragment).defaultViewModelProviderFactory
            }
            21 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as PackageListFragment).defaultViewModelProviderFactory
            }
            22 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as Compose2Fragment).defaultViewModelProviderFactory
            }
            23 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as NotificationsFragment).defaultViewModelProviderFactory
            }
            24 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as CardManagementFragment).defaultViewModelProviderFactory
            }
            25 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as CollectionFragment).defaultViewModelProviderFactory
            }
            26 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as PackageFragment).defaultViewModelProviderFactory
            }
            27 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as ReceiptsFragment).defaultViewModelProviderFactory
            }
            28 -> {
                return ((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (owner as IntroFragment).defaultViewModelProviderFactory
            }
            else -> {
                (owner as ChannelConfig).accept(source)
                // This path is reached for any kind outside 0 to 28, negatives included; source
                // goes to accept uncast, so its type is not checked here.
                return Unit
            }
        }
    }
}
