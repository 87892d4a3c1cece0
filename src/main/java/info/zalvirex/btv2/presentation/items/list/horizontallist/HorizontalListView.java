/*
 * Shows a horizontally scrolling RecyclerView that renders episode, film and series items through
 * one delegate adapter. The constructors wire the list once through setupList. Later, updateItem
 * pushes a HorizontalListItem's items into that adapter and can jump to a stored position. Child
 * views are looked up by id through a small cache.
 */
package info.zalvirex.btv2.presentation.items.list.horizontallist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.zalvirex.btv.R;

import j.u.m_2;

import kotlin.jvm.internal.Intrinsics;

import tv.core.base.ui.common.ViewLayout;
import tv.core.base.ui.common.adapter.AdapterDelegate;
import tv.core.base.ui.common.adapter.BaseDelegateAdapter;
import tv.core.base.ui.common.adapter.DelegateAdapter;
import tv.core.base.ui.common.decoration.SpaceItemDecoration;
import tv.core.base.ui.common.mvp.BaseLayoutView;
import tv.core.base.ui.items.episode.EpisodeItemDelegate;
import tv.core.base.ui.items.film.FilmItemDelegate;
import tv.core.base.ui.items.series.SeriesItemDelegate;
import tv.core.generated.ViewIds;

import java.util.HashMap;
import java.util.List;

/**
 * View. Horizontal list, implemented through RecyclerView
 */
@ViewLayout(R.layout.view_horizontal_list)
public final class HorizontalListView extends BaseLayoutView {
    /**
     * Lazily created map from view id to the View found for it; any miss, including a view that
     * was not found before, leads to a new findViewById call.
     */
    private HashMap viewCache;

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HorizontalListView(Context context) {
        super(context);
        Intrinsics.c(context, "context");
        // setupList runs from each constructor, so the RecyclerView with ViewIds.recyclerView must
        // already be findable at that point.
        setupList();
    }

    public HorizontalListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.c(context, "context");
        setupList();
    }

    private final void setupList() {
        Context context = getContext();
        // 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false; the item decoration
        // added next spaces the items by the episode_space dimension.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
        ((RecyclerView) findCachedView(ViewIds.recyclerView)).addItemDecoration(
                new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.episode_space), 0, 2, null));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        Intrinsics.b(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(linearLayoutManager);
        // One delegate per item kind, in the order episode, film, series, and DelegateAdapter
        // receives them as a list in that order.
        AdapterDelegate[] delegates = new AdapterDelegate[3];
        Context episodeContext = getContext();
        // Each getContext() result must be non-null to reach the adapter setup; a null at any step
        // falls through to the throw after that branch.
        if (episodeContext != null) {
            delegates[0] = new EpisodeItemDelegate(episodeContext);
            Context filmContext = getContext();
            if (filmContext != null) {
                delegates[1] = new FilmItemDelegate(filmContext);
                Context seriesContext = getContext();
                if (seriesContext != null) {
                    delegates[2] = new SeriesItemDelegate(seriesContext);
                    List delegateList = m_2.h(delegates);
                    BaseDelegateAdapter adapter = new DelegateAdapter(delegateList);
                    RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
                    Intrinsics.b(recyclerView2, "recyclerView");
                    recyclerView2.setAdapter(adapter);
                    return;
                }
                Intrinsics.h();
                throw null;
            }
            Intrinsics.h();
            throw null;
        }
        Intrinsics.h();
        throw null;
    }

    /**
     * Replaces the adapter's items with item.getItems(). Nothing is set if the adapter is missing
     * or is not a DelegateAdapter, but the scroll below still runs.
     */
    public final void updateItem(HorizontalListItem item) {
        Intrinsics.c(item, "item");
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        Intrinsics.b(recyclerView, "recyclerView");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof DelegateAdapter)) {
            adapter = null;
        }
        BaseDelegateAdapter delegateAdapter = (DelegateAdapter) adapter;
        if (delegateAdapter != null) {
            delegateAdapter.setItems(item.getItems());
        }
        // Jumps without animation to item.getScrollPosition(), and only when the item asks for it.
        if (item.shouldScroll()) {
            ((RecyclerView) findCachedView(ViewIds.recyclerView)).scrollToPosition(item.getScrollPosition());
        }
    }
}
