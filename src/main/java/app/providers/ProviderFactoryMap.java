/*
 * Builds, once per instance, a fixed map from content types to view-holder factories, with kind
 * choosing the set. Kind 1 maps DeviceItem's type, 2 maps five feed, card, carousel and metadata
 * types, 3 maps two, 4 maps two actor types, 5 maps the search hint type, and any other kind maps
 * three TV item types. getMap returns the map built here.
 */
package app.providers;

import android.content.Context;

import kotlin.collections.MapsKt;

import androidx.recyclerview.widget.RecyclerView;
import app.model.ContentType;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.quadevex.EkMetadataItem;
import app.tv.episodes.SectionModel;
import app.tvstream.ui.TvStreamItem;
import app.ui.tvstream.TvStreamSmallItem;
import app.tvlist.TvListItem;
import app.view.factory.ViewFactory;
import app.views.HorizontalQuadeVex;
import app.ui.card.ContentItem;
import app.carousel.CarouselItem;
import norroto.HorizontalSliderItem;
import device2.DeviceItem;
import feed.FeedBlockItem;
import actorfactory.ActorViewFactory;
import actors.ActorHorizontalItem;
import ui.actor.ActorDetailItem;
import normedex.SearchHintItem;

public final class ProviderFactoryMap {
    public final int kind;
    /**
     * Values create a view holder when called. The map comes from mapOf, so if two keys were equal
     * the later pair would win.
     */
    public final Map<ContentType, Function0<RecyclerView.ViewHolder>> map;

    public ProviderFactoryMap(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                map = MapsKt.mapOf(new Pair(DeviceItem.DEFAULT_TYPE, new ViewFactory(context, 8)));
                return;
            case 2:
                map = MapsKt.mapOf(new Pair(FeedBlockItem.Companion.getDefaultType(), new ViewFactory(context, 14)),
                        new Pair(HorizontalQuadeVex.ITEM_TYPE, new ViewFactory(context, 17)),
                        new Pair(ContentItem.Companion.getDEFAULT_TYPE(), new ViewFactory(context, 11)),
                        new Pair(CarouselItem.Companion.getDefaultType(), new ViewFactory(context, 20)),
                        new Pair(EkMetadataItem.DEFAULT_SIZE, new ViewFactory(context, 9)));
                return;
            case 3:
                map = MapsKt.mapOf(new Pair(SectionModel.DEFAULT_LAYOUT, new ViewFactory(context, 25)),
                        new Pair(HorizontalSliderItem.Companion.getDEFAULT_STYLE(), new ViewFactory(context, 28)));
                return;
            // Only this kind uses ActorViewFactory; every other entry is a ViewFactory built from
            // the context and a number.
            case 4:
                map = MapsKt.mapOf(new Pair(ActorHorizontalItem.Companion.getDEFAULT_VIEW_TYPE(), new ActorViewFactory(context, 0)),
                        new Pair(ActorDetailItem.Companion.getTYPE(), new ActorViewFactory(context, 6)));
                return;
            case 5:
                map = MapsKt.mapOf(new Pair(SearchHintItem.Companion.getDEFAULT_VIEW_TYPE(), new ViewFactory(context, 0)));
                return;
            // Reached for kind 0 and for every value outside 1 to 5; for example, kind 9 gets the
            // three TV entries.
            default:
                map = MapsKt.mapOf(new Pair(TvStreamItem.DEFAULT_TYPE, new ViewFactory(context, 1)),
                        new Pair(TvStreamSmallItem.DEFAULT_TYPE, new ViewFactory(context, 2)),
                        new Pair(TvListItem.DEFAULT_TYPE, new ViewFactory(context, 3)));
                return;
        }
    }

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
     * Every branch and every private getter return the same map field, so the result is always the
     * map the constructor chose for this kind.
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
