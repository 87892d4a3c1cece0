/*
 * Hosts the downloads list in a container activity, in a normal or blocked variant chosen by the
 * launch intent's action. Launcher builds one intent per variant. onCreate reads the action to set
 * the normal flag and to pick the matching DownloadedEkFragment, and it adds the fragment only on
 * first creation. The component is built from AppComponent with a module bound to this activity
 * and exposed through getComponent.
 */
package info.zalvirex.btv2.presentation.downloadedeklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import common.android.base.presentation.view.HasComponent;
import common.android.base.presentation.view.activity.BaseContainerActivity;

import info.zalvirex.btv.R;

import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.downloadedeklist.di.DownloadedEkComponent;
import info.zalvirex.btv2.presentation.downloadedeklist.di.DownloadedEkModule;

import java.util.HashMap;

public final class DownloadedEkListActivity extends BaseContainerActivity implements HasComponent<DownloadedEkComponent> {

    public DownloadedEkComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any isNormal call made during base creation already sees
        // the intent's value. Calling equals on the constant makes a null action count as not
        // normal instead of throwing.
        normal = ACTION_NORMAL.equals(getIntent().getAction());
        super.onCreate(savedInstanceState);
        setToolbarTitleRes(R.string.downloads);
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // it already holds, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

            // Only ACTION_BLOCKED selects the blocked list; ACTION_NORMAL, a null action or any
            // other action gets the normal instance, even though normal is false when the action
            // is missing.
            Fragment fragment = ACTION_BLOCKED.equals(getIntent().getAction())
                    ? DownloadedEkFragment.Companion.newBlockedInstance()
                    : DownloadedEkFragment.Companion.newNormalInstance();

            fragmentManager.o(R.id.container, fragment);
            fragmentManager.h();
        }
    }

    @Override
    protected void injectComponent() {
        setComponent(AppComponent.getInstance().downloadedEk(new DownloadedEkModule(this)));
    }

    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        // Same lazy cache as the other screens; a missing view is stored as null and searched
        // again on each call.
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

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * The two factories differ only in action; neither adds extras.
         */
        public final Intent createNormalIntent(Context context) {
            Intent intent = new Intent(context, DownloadedEkListActivity.class);
            intent.setAction(ACTION_NORMAL);
            return intent;
        }

        public final Intent createBlockedIntent(Context context) {
            Intent intent = new Intent(context, DownloadedEkListActivity.class);
            intent.setAction(ACTION_BLOCKED);
            return intent;
        }
    }

    private static final String ACTION_NORMAL = "ACTION_NORMAL";

    private static final String ACTION_BLOCKED = "ACTION_BLOCKED";

    public static final DownloadedEkListActivity.Launcher launcher = new DownloadedEkListActivity.Launcher();

    private boolean normal;

    private boolean enabled;

    @Override
    public DownloadedEkComponent getComponent() {
        return component;
    }

    public void setComponent(final DownloadedEkComponent component) {
        this.component = component;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isNormal() {
        return normal;
    }

    /**
     * Overrides the value taken from the intent until the next onCreate recomputes it from the
     * action.
     */
    public void setNormal(final boolean normal) {
        this.normal = normal;
    }
}
