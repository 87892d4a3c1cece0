/*
 * Shows a list screen whose content comes from launch extras. The Launcher builds an Intent that
 * carries a title and either a filter group list or a tag id, and onCreate reads those extras back
 * to set the toolbar title and put a FilteredEkListFragment into R.id.container. The private extra
 * key constants are what tie the two sides together. The DI component is set by injectComponent
 * and read through getComponent, which never hands back null.
 */
package info.zalvirex.btv2.presentation.filteredeklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.filteredeklist.di.FilteredEkListComponent;

import j.u.m_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tv.core.base.model.filter.FilterGroup;
import tv.core.base.ui.common.ComponentHolder;
import tv.core.base.ui.common.toolbar.ToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen with an EK list filtered by a filter group list or by a tag.
 */
public final class FilteredEkListActivity extends ToolbarActivity
        implements ComponentHolder<FilteredEkListComponent> {

    private static final String EXTRA_FILTER_GROUP_LIST = "EXTRA_FILTER_GROUP_LIST";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_TAG_ID = "EXTRA_TAG_ID";
    /**
     * Shared entry point for building launch intents; the constructor taking a marker only
     * forwards to the private one.
     */
    public static final Launcher launcher = new Launcher(null);
    public FilteredEkListComponent component;

    private boolean isFilterEnabled;
    /**
     * Lazily created map from view id to the View found for it, filled by findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public FilteredEkListComponent getComponent() {
        // Never returns null: if injection has not set the component yet, the method ends in a
        // throw instead.
        FilteredEkListComponent currentComponent = this.component;
        if (currentComponent != null) {
            return currentComponent;
        } else {
            Intrinsics.k("component");
            throw null;
        }
    }

    public void setComponent(FilteredEkListComponent newComponent) {
        Intrinsics.c(newComponent, "<set-?>");
        this.component = newComponent;
    }

    @Override
    protected void injectComponent() {
        setComponent(AppComponent.get().filteredEkListComponent());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing filter list extra, as with intents from newTagIntent, is replaced by m_2.f(),
        // so the filter branch below always has a value to pass.
        List filterGroups = getIntent().getParcelableArrayListExtra(
                EXTRA_FILTER_GROUP_LIST);
        if (filterGroups == null) {
            filterGroups = m_2.f();
        }
        String tagId = getIntent().getStringExtra(EXTRA_TAG_ID);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Intents from Launcher always carry a title, so the string resource is only used when the
        // extra is absent.
        if (title == null) {
            String string = getString(R.string.film_selector);
            Intrinsics.b(string, "getString(R.string.film_selector)");
            title = string;
        }
        setToolbarTitle(title);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so adding one again here would stack a second copy.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A tag takes precedence over the filter group list
            Fragment fragment;
            // Falls back to the filter fragment when no tag id was passed or when
            // newInstanceForTag returned null.
            if (tagId == null
                    || (fragment = FilteredEkListFragment.Companion.newInstanceForTag(tagId)) == null) {
                fragment = FilteredEkListFragment.Companion.newInstanceForFilters(
                        filterGroups);
            }
            transaction.o(R.id.container, fragment);
            transaction.h();
        }
    }

    @Override
    public boolean isFilterEnabled() {
        return this.isFilterEnabled;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent newFilterIntent(Context context, List<FilterGroup> filterList, String title) {
            Intrinsics.c(context, "context");
            Intrinsics.c(filterList, "filterList");
            Intrinsics.c(title, "title");
            Intent intent = new Intent(context, FilteredEkListActivity.class);
            // putParcelableArrayListExtra takes an ArrayList, so the given List is copied into
            // one; no tag id is set, which makes onCreate pick the filter fragment.
            intent.putParcelableArrayListExtra(EXTRA_FILTER_GROUP_LIST,
                    new ArrayList(filterList));
            intent.putExtra(EXTRA_TITLE, title);
            return intent;
        }

        public final Intent newTagIntent(Context context, String tagId, String title) {
            Intrinsics.c(context, "context");
            Intrinsics.c(tagId, "tagId");
            Intrinsics.c(title, "title");
            Intent intent = new Intent(context, FilteredEkListActivity.class);
            // Only the tag id and title are stored; onCreate then finds no filter list and uses
            // the tag fragment unless that fragment cannot be created.
            intent.putExtra(EXTRA_TAG_ID, tagId);
            intent.putExtra(EXTRA_TITLE, title);
            return intent;
        }
    }

    @Override
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A view that was not found is stored as null, which the next lookup treats as a miss and
        // searches for again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
