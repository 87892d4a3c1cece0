/*
 * Pairs one ServiceModule with a PaymentType and presents that pair under many binding, host and
 * listener interfaces. No methods are declared in this class, so it carries only the two values.
 */
package app.di;

import app.actor.ActorBinding;
import app.binding.Binding;
import app.contract.Contract;
import app.contract2.Contract2;
import actor.ActorContract;
import ui.actor.ActorHost;
import actors.ActorsListener;
import ui.roles.RoleProvider;
import app.ui.viewmodel.ViewModelHost;
import device2.DeviceHost;
import app.quadevex.QuadeVexHost;
import feed.FeedHost;
import app.ui.card.CardHost;
import app.ui.itemclick.ItemClickListener;
import app.ui.holder.HolderHost;
import app.carousel.CarouselHost;
import app.widgets.WidgetHost;
import app.views.ViewHost;
import brinevik.BrineVikHost;
import app.ui6.Ui6Host;
import app.episodes3.EpisodesHost;
import app.episodes4.EpisodesHost4;
import app.tv.episodes.TvEpisodesHost;
import normedex.NormeDexHost;
import app.tvlist.TvListHost;
import app.items.ItemsHost;
import app.tvstream.ui.TvStreamHost;
import app.player.ui2.PlayerBinding;
import app.screen.ScreenHost;

public final class ServiceModuleBinding implements Binding, PlayerBinding, ActorBinding, ActorContract, ActorHost, ActorsListener, RoleProvider, ViewModelHost, DeviceHost, Contract, QuadeVexHost, FeedHost, CardHost, ItemClickListener, HolderHost, CarouselHost, WidgetHost, Contract2, ViewHost, BrineVikHost, Ui6Host, EpisodesHost, EpisodesHost4, TvEpisodesHost, NormeDexHost, TvListHost, ItemsHost, TvStreamHost, ScreenHost {
    /**
     * Stored as given, so several bindings can refer to the same module and share its providers.
     */
    public final ServiceModule serviceModule;
    public final PaymentType paymentType;

    /**
     * Stores both arguments without checks, so null values are kept as they are.
     */
    public ServiceModuleBinding(ServiceModule serviceModule, PaymentType paymentType) {
        this.serviceModule = serviceModule;
        this.paymentType = paymentType;
    }
}
