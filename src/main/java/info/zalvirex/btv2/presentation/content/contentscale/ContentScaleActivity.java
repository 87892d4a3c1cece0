/*
 * Hosts one of three screens in R.id.container: a stream in ContentFragment, a details page in
 * DetailsFragment together with the screen it came from, or a YouTube video in VideoFragment.
 * Launcher builds a differently tagged intent for each case, and onCreate hands the launch intent
 * to the presenter. The show methods of ContentScaleView each put one fragment in the shared
 * container. The component comes from AppComponent.contentScale() and must be set before
 * createPresenter reads it. Creation runs the setup helper, then pushes the control drawer below
 * the status bar, then passes on the intent.
 */
package info.zalvirex.btv2.presentation.content.contentscale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import common.android.base.presentation.view.ActivityLayout;
import common.android.base.presentation.view.HasComponent;
import common.android.base.presentation.view.activity.BaseMvpActivity;
import common.android.res.ViewIds;
import common.android.util.StatusBarHelper;

import info.zalvirex.btv.R;

import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.content.contentscale.di.ContentScaleComponent;
import info.zalvirex.btv2.presentation.content.details.DetailsFragment;
import info.zalvirex.btv2.presentation.content.stream.ContentFragment;
import info.zalvirex.btv2.presentation.content.youtube.VideoFragment;

import java.util.HashMap;

/**
 * The layout resource is given through this annotation; no setContentView call appears in this
 * class.
 */
@ActivityLayout(R.layout.activity_content_scale)
public final class ContentScaleActivity extends BaseMvpActivity<ContentScaleView, ContentScalePresenter> implements ContentScaleView, HasComponent<ContentScaleComponent> {

    public ContentScaleComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with this activity after super.onCreate and before applyTopMargin looks up the
        // control drawer.
        ContentScaleActivitySetup.setUp(this);
        applyTopMargin();
        if (getIntent() != null) {
            presenter.handleIntent(getIntent());
        }
    }

    @Override
    public ContentScalePresenter createPresenter() {
        // Dereferences component, so injectComponent must already have run; the presenter is also
        // kept in the inherited field that onCreate uses.
        presenter = getComponent().getPresenter();
        return presenter;
    }

    @Override
    public ContentScaleComponent getComponent() {
        return component;
    }

    public void setComponent(final ContentScaleComponent component) {
        this.component = component;
    }

    @Override
    protected void injectComponent() {
        // The graph is built without a module bound to this activity, unlike the episodes and
        // downloads screens.
        setComponent(AppComponent.getInstance().contentScale());
    }

    @Override
    public void setTitle(final String title) {
        setToolbarTitle(title);
    }

    @Override
    public void showContentById(final int pageAlias) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // The page alias is the only input; each call builds a new ContentFragment for the shared
        // container, as the other show methods do with their own fragments.
        fragmentManager.o(R.id.container, ContentFragment.Companion.newInstance(pageAlias));
        fragmentManager.i();
    }

    private void applyTopMargin() {
        // Offsets the control drawer from the top edge by the status bar height.
        FrameLayout controlDrawer = (FrameLayout) findCachedView(ViewIds.controlDrawer);
        ViewGroup.LayoutParams params = controlDrawer.getLayoutParams();
        // Params without margins are left untouched; with margin params, a status bar height of 63
        // pixels becomes a topMargin of 63.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = StatusBarHelper.getHeight(this);
        }
    }

    @Override
    public void showYouTubeVideo(final String videoId) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // The video id goes to VideoFragment unchanged.
        fragmentManager.o(R.id.container, VideoFragment.Companion.newInstance(videoId));
        fragmentManager.i();
    }

    @Override
    public void showDetailsFrom(final int id, final String previousScreen) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // The id and previousScreen are both handed to DetailsFragment.
        fragmentManager.o(R.id.container, DetailsFragment.Companion.newInstance(id, previousScreen));
        fragmentManager.i();
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * The three factories differ in action and extra key: a stream id goes under
         * EXTRA_STREAM_ID with ACTION_TV, while createContentIntent stores the same kind of number
         * under EXTRA_CONTENT_ID with ACTION_EK.
         */
        public final Intent createStreamIntent(Context context, int pageAlias) {
            Intent intent = new Intent(context, ContentScaleActivity.class);
            intent.setAction(ACTION_TV);
            intent.putExtra("EXTRA_STREAM_ID", pageAlias);
            return intent;
        }

        public final Intent createContentIntent(
                final Context context,
                final int pageAlias,
                final String previousScreen) {
            Intent intent = new Intent(context, ContentScaleActivity.class);
            intent.setAction(ACTION_EK);
            intent.putExtra("EXTRA_CONTENT_ID", pageAlias);
            // previousScreen is stored exactly as given, null included.
            intent.putExtra("EXTRA_PREVIOUS_SCREEN", previousScreen);
            return intent;
        }

        public final Intent createYouTubeIntent(Context context, String videoId) {
            Intent intent = new Intent(context, ContentScaleActivity.class);
            intent.setAction(ACTION_YOU_TUBE);
            // The id stays a String extra, unlike the int ids of the other two factories.
            intent.putExtra("EXTRA_VIDEO_ID", videoId);
            return intent;
        }
    }

    private static final String ACTION_TV = "ACTION_TV";

    private static final String ACTION_YOU_TUBE = "ACTION_YOU_TUBE";

    private static final String ACTION_EK = "ACTION_EK";

    public static final ContentScaleActivity.Launcher launcher = new ContentScaleActivity.Launcher();

    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        // The cache is created lazily and keyed by boxed ids; a null result is cached but reads
        // back as a miss, so that id is looked up again on every call.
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
