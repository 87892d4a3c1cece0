/*
 * Re-invokes one screen-level composable with the composer it is handed. Each instance stores a
 * target model, a mode that selects the composable, and the flags of the original call. On invoke,
 * the matching case casts target to that screen's model type and calls the composable again with
 * the same composer and the flags after adjustment. Modes 0 to 28 each map to one composable, and
 * every other value falls to the default CodeVerificationScreen case. A target of the wrong type
 * fails with ClassCastException at the cast, while a null target passes the cast unchanged.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import app.ui.util.UiHelpersKt;
import app.ui.util.LazyItemHost;
import app.util.SharedHelpers;
import app.promo.PromoViewModel;
import app.compose.ComposeHelpers;
import app.tvshows.HistoryModel;
import app.player.PlayerViewModel;
import app.util3.CommonUtils;
import app.payment.PurchaseViewModel;
import app.profile.ProfileViewModel;
import app.ui.helpers2.AppUtils;
import io.sentry.config.SwitchComposables;
import app.devices.ui.DeviceNameViewModel;
import screens.UiHelpers;
import app.episodes.EpisodesViewModel;
import app.core3.StringResources;
import app.player2.TopicModel;
import app.ui.common2.TagModel;
import app.ui.common2.AppHelpers;
import app.ui.support.UiHelper;
import app.download.episodes.EpisodeSelectionViewModel;
import app.playback2.PlayerPresenter;
import app.ui.compose.NestedViewModel;
import app.packages.PackageViewModel;
import app.verification.AuthViewModel;
import app.downloadsettings.DownloadSettingsViewModel;
import app.ui3.AppUiUtils;
import app.player3.VideoPlayerPresenter;
import app.playback3.PlaybackController;
import app.ui.detail.ScreenHelpers;
import app.city.CityViewModel;
import app.listing.CheckoutViewModel;
import app.player.util.PlayerUtils;
import app.ui.player.PlayerComposablesKt;
import app.login.LoginViewModel;
import account.MediaHelper;
import account.AccountViewModel;
import account.ProfileScreenKt;
import app.melvirel.UiComponentsKt;
import app.melvirel.CitySearchViewModel;
import app.ui.compose2.ComposeUtils;
import links.LinkModel;
import app.ui7.QueueDrainObserver;
import app.ui4.SmsVerificationViewModel;
import app.subscription.AuthScreenKt;
import app.functional.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final int mode;
    /**
     * Typed Object because the modes need unrelated model types, so whoever builds the instance
     * must pair each mode with the type its case casts to.
     */
    public final Object target;
    /**
     * The changed bits from the original composable call. Every case ORs in 1 before converting
     * them, and none of them uses the mask passed to invoke.
     */
    public final int flags;

    /**
     * The arguments run flags, mode, target, which is not the field order. For example, new
     * ScreenComposableLambda(0, 5, vm) redraws AppUtils.ProfileScreen with vm and flags 0.
     */
    public ScreenComposableLambda(int flags, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        // Both casts happen before the switch, so a non-Integer mask fails here, whereas a null
        // mask only fails at the dereference inside each case.
        Composer composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        // Every case returns Unit.INSTANCE itself, so no case falls through into the next.
        switch (mode) {
            case 0: {
                // The incoming mask is only unboxed, which throws NullPointerException on null.
                // Its value is discarded, and the call below relies on the stored flags instead.
                changed.intValue();
                // The low bit is forced on before ComposerUtils.updateChangedFlags sees the value:
                // flags 4 becomes 5 and flags 5 stays 5, so the conversion never receives an even
                // input.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                UiHelpersKt.PaymentStateContent((PayWallViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                SharedHelpers.PackageScreen((PromoViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                ComposeHelpers.SeriesSection((HistoryModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // Mode 3 expects the app.player PlayerViewModel. Modes 7 and 22 take other classes
                // of the same simple name, so these modes are not interchangeable.
                LazyItemHost.render((PlayerViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                CommonUtils.ScreenWithViewModel((PurchaseViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                AppUtils.ProfileScreen((ProfileViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                SwitchComposables.DeviceNameScreen((DeviceNameViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // This cast is to app.playback.PlayerViewModel, named in full because the imported
                // PlayerViewModel belongs to mode 3.
                UiHelpers.ContentStateScreen((app.playback.PlayerViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                SwitchComposables.EpisodesScreen((EpisodesViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                StringResources.TopicScreen((TopicModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // The target for mode 10 is a TagModel even though the composable sits in
                // PlayerUtils. Modes 17 and 22 call other PlayerUtils composables with different
                // target types.
                PlayerUtils.ViewModelHost((TagModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                UiHelper.SelectionHeader((EpisodeSelectionViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                SharedHelpers.ContentScreen((PlayerPresenter) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                StringResources.NestedScreen((NestedViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // This AppHelpers is the imported app.ui.common2 class, distinct from the
                // app.util4 AppHelpers that mode 19 names in full.
                AppHelpers.ViewModelScreen((PackageViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                AppUiUtils.PhoneLoginScreen((AuthViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                UiHelpersKt.ProductTabs((DownloadSettingsViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                // Modes 17 and 23 null-check the mask with getClass() rather than intValue(). The
                // effect is the same: NullPointerException on null, and the value otherwise goes
                // unused.
                changed.getClass();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // For this mode the target is a Modifier2 rather than a view model, so the
                // instance has to be built with that modifier as its target.
                PlayerUtils.LoadingIndicatorBox((Modifier2) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                AppUiUtils.LoadingStateScreen((VideoPlayerPresenter) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // Named in full because the simple name AppHelpers is already taken by the
                // app.ui.common2 import that mode 14 uses.
                app.util4.AppHelpers.ResultsScreen((PlaybackController) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                ScreenHelpers.SelectCityScreen((CityViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                AppUiUtils.ResultStateScreen((CheckoutViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // The third PlayerViewModel class in this switch, from app.player4, distinct from
                // the ones cast in modes 3 and 7.
                PlayerUtils.PlayerStateContent((app.player4.PlayerViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                changed.getClass();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // The cast is to LoginViewModel here, so this instance needs a LoginViewModel
                // target even though the composable is PlayerScreen.
                PlayerComposablesKt.PlayerScreen((LoginViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                ProfileScreenKt.ProfileScreen((AccountViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                UiComponentsKt.StreetSelector((CitySearchViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // For this mode the target is itself a Function0 callback, and it is passed to
                // integrityBlockScreen as a callback rather than as a model.
                ComposeUtils.integrityBlockScreen((Function0) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                // Named in full because app.menu.ProfileViewModel is a different class from the
                // app.profile.ProfileViewModel cast in mode 5.
                app.menu.MenuScreenKt.MenuScreen((app.menu.ProfileViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                QueueDrainObserver.promoContent((LinkModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // The default case covers mode 29 and every out-of-range value, negative ones
            // included. A wrong mode therefore never fails at the switch, only at the cast, unless
            // target is a SmsVerificationViewModel or null.
            default: {
                changed.intValue();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                app.ui4.CodeVerificationScreenKt.CodeVerificationScreen((SmsVerificationViewModel) this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
