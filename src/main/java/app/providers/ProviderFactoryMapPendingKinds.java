package app.providers;

import app.util3.B_2;
import app.util3.C_2;
import actor.BaseActorConfig;
import actorcard.ActorCardItem;
import actorfactory.ActorViewFactory;
import actorlist.ActorListItem;
import app.actor.ActorBigItem;
import app.episodes3.EpisodeItem;
import app.episodes4.EpisodeRowModel;
import app.episodes5.HorizontalRowModel;
import app.ui.holder.EkContinueItem;
import app.ui.itemclick.ClickableItem;
import app.ui.viewmodel.ViewModelItem;
import app.ui6.RowItem;
import app.widgets.WidgetItem;
import devicelist.DeviceListItem;
import lists.ListBlockItem;
import brinevik.BrineVikItem;
import normedex.SearchHintItem;
import sections.GridSectionModel;
import tvchannels.TvChannelItem;
import ui.roles.RoleDefaults;
import android.content.Context;
import kotlin.Pair;

/**
 * The entries of ProviderFactoryMap's tables whose views are not in the build yet, moved here
 * unchanged (out of the build); each goes back into its table as its view comes in.
 */
final class ProviderFactoryMapPendingKinds {
    static Object pendingTable(Context context, int kind) {
        switch (kind) {
            case 1:
                return B_2.J(new Pair(DeviceListItem.DEFAULT_TYPE, new ViewFactory(context, 6)),
                        new Pair(ViewModelItem.DEFAULT_TYPE, new ViewFactory(context, 7)));
            case 2:
                return B_2.J(new Pair(WidgetItem.DEFAULT_TYPE, new ViewFactory(context, 15)),
                        new Pair(EkContinueItem.DEFAULT_DIRECTION, new ViewFactory(context, 16)),
                        new Pair(EpisodeItem.DEFAULT_TYPE, new ViewFactory(context, 18)),
                        new Pair(BrineVikItem.DEFAULT_TYPE, new ViewFactory(context, 19)),
                        new Pair(ListBlockItem.DEFAULT_TYPE, new ViewFactory(context, 10)),
                        new Pair(ClickableItem.DEFAULT_TYPE, new ViewFactory(context, 12)),
                        new Pair(RowItem.DEFAULT_TYPE, new ViewFactory(context, 13)));
            case 3:
                return B_2.J(new Pair(HorizontalRowModel.DEFAULT_LAYOUT, new ViewFactory(context, 26)),
                        new Pair(GridSectionModel.DEFAULT_LAYOUT, new ViewFactory(context, 27)),
                        new Pair(EpisodeRowModel.DEFAULT_LAYOUT, new ViewFactory(context, 29)));
            case 4:
                // This table uses ActorViewFactory, whose numbers 0 to 6 are separate from the
                // ViewFactory numbers.
                return B_2.J(new Pair(ActorListItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 1)),
                        new Pair(RoleDefaults.roles, new ActorViewFactory(context, 2)),
                        new Pair(ActorCardItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 3)),
                        new Pair(ActorBigItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 4)),
                        new Pair(BaseActorConfig.defaultActorType, new ActorViewFactory(context, 5)));
            case 5:
                // The only single-entry table, and the only one built with C_2.x rather than
                // B_2.J.
            default:
                return B_2.J(new Pair(TvChannelItem.DEFAULT_TYPE, new ViewFactory(context, 4)));
        }
    }
}
