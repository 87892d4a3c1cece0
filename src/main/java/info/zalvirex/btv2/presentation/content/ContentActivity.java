/*
 * Hosts an episodes list for one page and season. The dependency graph is built in injectComponent
 * from the app-wide AppComponent, with a ContentModule bound to this activity. createPresenter
 * takes the presenter from that graph, so the component must be set before the presenter is
 * requested. On creation the launch intent goes to the presenter. The ContentView callbacks
 * setTitle and showEpisodes update the toolbar and the fragment container.
 */
package info.zalvirex.btv2.presentation.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import common.android.base.presentation.view.HasComponent;
import common.android.base.presentation.view.activity.BaseMvpActivity;
import common.android.res.ViewIds;

import info.zalvirex.btv.R;

import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.content.di.ContentComponent;
import info.zalvirex.btv2.presentation.content.di.ContentModule;
import info.zalvirex.btv2.presentation.content.episodes.EpisodesFragment;

import java.util.HashMap;

public final class ContentActivity extends BaseMvpActivity<ContentView, ContentPresenter> implements ContentView, HasComponent<ContentComponent> {

    /**
     * Null until injectComponent or setComponent assigns it; the field is public, so it can also
     * be set directly.
     */
    public ContentComponent component;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ContentPresenter createPresenter() {
        // Dereferences component, so it fails if no component has been set yet; the result is also
        // kept in the inherited presenter field that onCreate uses.
        presenter = getComponent().getPresenter();
        return presenter;
    }

    @Override
    public ContentComponent getComponent() {
        return component;
    }

    public void setComponent(final ContentComponent component) {
        this.component = component;
    }

    @Override
    public void setTitle(final String title) {
        setToolbarTitle(title);
    }

    @Override
    public void showEpisodes(final int id, final int seasonId) {
        // The view under ViewIds.tabLayout comes from the view cache, and the cast fails if that
        // view is not a TabLayout.
        TabLayout tabs = (TabLayout) findCachedView(ViewIds.tabLayout);
        tabs.setVisibility(View.GONE);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // Each call builds a fresh EpisodesFragment from the page id and season id and passes it
        // with R.id.container.
        fragmentManager.o(R.id.container, EpisodesFragment.Companion.newInstance(id, seasonId));
        fragmentManager.i();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result code 4321 is only logged and never reaches the base class; every other result is
        // logged and then forwarded to super.
        if (resultCode == 4321) {
            Log.e("FUCK", "onActivityResult(requestCode: " + requestCode + ", resultCode: "
                    + resultCode + ", data: " + data + ")");
        } else {
            Log.e("FUCK", "activity onActivityResult(requestCode: " + requestCode + ", " +
                    "resultCode: " + resultCode + ", data: " + data + ")");
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is handed over only after super.onCreate returns.
        if (getIntent() != null) {
            presenter.handleIntent(getIntent());
        }
    }

    @Override
    protected void injectComponent() {
        setComponent(AppComponent.getInstance().content(new ContentModule(this)));
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Both numbers travel as int extras under EXTRA_ID and EXTRA_SEASON_ID with action
         * ACTION_EPISODES_LIST; createIntent(ctx, 12, 3) yields extras 12 and 3.
         */
        public final Intent createIntent(Context context, int pageAlias, int seasonId) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.setAction(ACTION_EPISODES_LIST);
            intent.putExtra("EXTRA_ID", pageAlias);
            intent.putExtra("EXTRA_SEASON_ID", seasonId);
            return intent;
        }
    }

    private static final String ACTION_EPISODES_LIST = "ACTION_EPISODES_LIST";

    /**
     * Single shared Launcher; the private constructor makes this the only instance.
     */
    public static final ContentActivity.Launcher launcher = new ContentActivity.Launcher();

    private boolean enabled;

    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        // The cache is created on the first lookup and keyed by boxed Integer ids. A view that is
        // not found is stored as null, which reads back like a miss, so that id is searched again
        // on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
