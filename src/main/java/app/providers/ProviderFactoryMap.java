package app.providers;

import android.content.Context;

import app.util3.B_2;
import app.util3.C_2;

import java.util.Map;

import kotlin.Pair;

import actor.BaseActorConfig;
import actorcard.ActorCardItem;
import actorfactory.ActorViewFactory;
import norroto.HorizontalSliderItem;
import actorlist.ActorListItem;
import actors.ActorHorizontalItem;
import app.actor.ActorBigItem;
import app.carousel.CarouselItem;
import app.quadevex.EkMetadataItem;
import app.episodes3.EpisodeItem;
import app.episodes4.EpisodeRowModel;
import app.episodes5.HorizontalRowModel;
import app.tv.episodes.SectionModel;
import app.tvlist.TvListItem;
import app.tvstream.ui.TvStreamItem;
import app.ui.card.ContentItem;
import app.ui.holder.EkContinueItem;
import app.ui.itemclick.ClickableItem;
import app.ui.viewmodel.ViewModelItem;
import app.ui6.RowItem;
import app.view.factory.ViewFactory;
import app.views.HorizontalQuadeVex;
import app.widgets.WidgetItem;
import device2.DeviceItem;
import devicelist.DeviceListItem;
import feed.FeedBlockItem;
import lists.ListBlockItem;
import brinevik.BrineVikItem;
import normedex.SearchHintItem;
import sections.GridSectionModel;
import tvchannels.TvChannelItem;
import app.ui.tvstream.TvStreamSmallItem;
import ui.actor.ActorDetailItem;
import ui.roles.RoleDefaults;

/**
 * Holds one lookup table from type constants to view factories. The table is chosen by kind at
 * construction and never reassigned.
 */
public final class ProviderFactoryMap {
    public final int kind;
    public final Object map;

    public ProviderFactoryMap(Context context, int kind) {
        this.kind = kind;
        // Kinds 1 to 5 each build their own table. Kind 0 and every other value fall to the
        // default and get the TV stream table.
        switch (kind) {
            case 1:
                // The number given to each factory is passed as written. Factories of the same
                // class differ only by that number, so keep each number with its key when editing.
                map = B_2.J(new Pair(DeviceListItem.DEFAULT_TYPE, new ViewFactory(context, 6)),
                        new Pair(ViewModelItem.DEFAULT_TYPE, new ViewFactory(context, 7)),
                        new Pair(DeviceItem.DEFAULT_TYPE, new ViewFactory(context, 8)));
                return;
            case 2:
                map = B_2.J(new Pair(EkMetadataItem.DEFAULT_SIZE, new ViewFactory(context, 9)),
                        new Pair(FeedBlockItem.defaultType, new ViewFactory(context, 14)),
                        new Pair(WidgetItem.DEFAULT_TYPE, new ViewFactory(context, 15)),
                        new Pair(EkContinueItem.DEFAULT_DIRECTION, new ViewFactory(context, 16)),
                        new Pair(HorizontalQuadeVex.type, new ViewFactory(context, 17)),
                        new Pair(EpisodeItem.DEFAULT_TYPE, new ViewFactory(context, 18)),
                        new Pair(BrineVikItem.DEFAULT_TYPE, new ViewFactory(context, 19)),
                        new Pair(CarouselItem.defaultType, new ViewFactory(context, 20)),
                        new Pair(ListBlockItem.DEFAULT_TYPE, new ViewFactory(context, 10)),
                        new Pair(ContentItem.DEFAULT_TYPE, new ViewFactory(context, 11)),
                        new Pair(ClickableItem.DEFAULT_TYPE, new ViewFactory(context, 12)),
                        new Pair(RowItem.DEFAULT_TYPE, new ViewFactory(context, 13)));
                return;
            case 3:
                map = B_2.J(new Pair(SectionModel.DEFAULT_LAYOUT, new ViewFactory(context, 25)),
                        new Pair(HorizontalRowModel.DEFAULT_LAYOUT, new ViewFactory(context, 26)),
                        new Pair(GridSectionModel.DEFAULT_LAYOUT, new ViewFactory(context, 27)),
                        new Pair(HorizontalSliderItem.DEFAULT_STYLE, new ViewFactory(context, 28)),
                        new Pair(EpisodeRowModel.DEFAULT_LAYOUT, new ViewFactory(context, 29)));
                return;
            case 4:
                // This table uses ActorViewFactory, whose numbers 0 to 6 are separate from the
                // ViewFactory numbers.
                map = B_2.J(new Pair(ActorHorizontalItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 0)),
                        new Pair(ActorListItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 1)),
                        new Pair(RoleDefaults.roles, new ActorViewFactory(context, 2)),
                        new Pair(ActorCardItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 3)),
                        new Pair(ActorBigItem.DEFAULT_VIEW_TYPE, new ActorViewFactory(context, 4)),
                        new Pair(BaseActorConfig.defaultActorType, new ActorViewFactory(context, 5)),
                        new Pair(ActorDetailItem.TYPE, new ActorViewFactory(context, 6)));
                return;
            case 5:
                // The only single-entry table, and the only one built with C_2.x rather than
                // B_2.J.
                map = C_2.x(new Pair(SearchHintItem.DEFAULT_VIEW_TYPE, new ViewFactory(context, 0)));
                return;
            default:
                map = B_2.J(new Pair(TvStreamItem.DEFAULT_TYPE, new ViewFactory(context, 1)),
                        new Pair(TvStreamSmallItem.DEFAULT_TYPE, new ViewFactory(context, 2)),
                        new Pair(TvListItem.DEFAULT_TYPE, new ViewFactory(context, 3)),
                        new Pair(TvChannelItem.DEFAULT_TYPE, new ViewFactory(context, 4)));
                return;
        }
    }

    /**
     * Each of these getters only casts the same field.
     */
    private final Map getMapOne() {
        return (Map) map;
    }

    private final Map getMapTwo() {
        return (Map) map;
    }

    private final Map getMapThree() {
        return (Map) map;
    }

    private final Map getMapFour() {
        return (Map) map;
    }

    private final Map getMapFive() {
        return (Map) map;
    }

    /**
     * Every branch returns the same field cast to Map. The result depends only on the table the
     * constructor built, not on how kind lines up with these cases.
     */
    public final Map getMap() {
        switch (kind) {
            case 0:
                return getMapOne();
            case 1:
                return getMapTwo();
            case 2:
                return getMapThree();
            case 3:
                return getMapFour();
            case 4:
                return getMapFive();
            default:
                return (Map) map;
        }
    }
}
