/*
 * Shows one package as package info, package options or its content list, each placed into the
 * same container as a fragment. IntentFactory builds the launching intents with an action and
 * extras for package id, go-back-when-buy, title and can-open-content. On first creation the
 * activity hands its intent to the presenter. The show methods and setToolbarTitle are the
 * PackageView methods open to the presenter. The presenter is taken from a component built in
 * injectDependencies, so that component must be set before providePresenter runs.
 */
package info.zalvirex.btv2.presentation.packagescreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.o;

import common.base.arch.data.model.PackageInfo;
import common.base.arch.ui.core.ComponentHolder;
import common.base.arch.ui.core.LayoutId;
import common.base.arch.ui.core.mvp.BaseMvpActivity;
import common.base.res.ViewIds;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.AppInjector;
import info.zalvirex.btv2.presentation.packagescreen.di.PackageComponent;
import info.zalvirex.btv2.presentation.packagescreen.di.PackageModule;
import info.zalvirex.btv2.presentation.packagescreen.fragment.eklist.PackageEkListFragment;
import info.zalvirex.btv2.presentation.packagescreen.fragment.info.PackageInfoFragment;
import info.zalvirex.btv2.presentation.packagescreen.fragment.options.PackageOptionsFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@LayoutId(R.layout.activity_package)
public final class PackageActivity extends BaseMvpActivity<PackageView, PackagePresenter> implements ComponentHolder<PackageComponent>, PackageView {
    /**
     * Within this class it is set only by injectDependencies through setComponent; getComponent
     * throws if it is read first.
     */
    public PackageComponent component;

    @Override
    public PackageComponent getComponent() {
        PackageComponent component = this.component;
        if (component != null) {
            return component;
        }
        // The throw call always raises, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public void setComponent(PackageComponent packageComponent) {
        Intrinsics.checkNotNullParameter(packageComponent, "<set-?>");
        this.component = packageComponent;
    }

    @Override
    public void showPackageInfo(PackageInfo packageInfo, boolean goBackWhenBuy, boolean canOpenContent) {
        Intrinsics.checkNotNullParameter(packageInfo, "packageInfo");
        o transaction = n2().a();
        // The info fragment gets the package's id rather than the full PackageInfo, together with
        // canOpenContent.
        transaction.o(R.id.container, PackageInfoFragment.Companion.newInstance(packageInfo.getPackage().getId(), canOpenContent));
        transaction.i();
    }

    @Override
    public void showPackageOptions(int packageId, boolean goBackWhenBuy) {
        o transaction = n2().a();
        transaction.o(R.id.container, PackageOptionsFragment.Companion.newInstance(packageId, goBackWhenBuy));
        transaction.i();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpToolbar();
        // A non-null bundle means the activity is being recreated from saved state, so the intent
        // is handled only on first creation.
        if (bundle == null) {
            Intent intent = getIntent();
            if (intent != null) {
                presenter.handleIntent(intent);
            } else {
                // Without an intent there is nothing to show, so the screen closes.
                finish();
            }
        }
    }

    @Override
    protected void injectDependencies() {
        setComponent(AppInjector.Companion.getAppComponent().plus(new PackageModule(this)));
    }

    @Override
    public PackagePresenter providePresenter() {
        // Reads getComponent, which throws unless injectDependencies has already run.
        PackagePresenter presenter = getComponent().getPresenter();
        // The field is assigned before the null check, and onCreate later calls handleIntent
        // through it.
        this.presenter = presenter;
        Intrinsics.checkNotNullExpressionValue(presenter, "presenter");
        return presenter;
    }

    @Override
    public void setToolbarTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        Toolbar toolbar = (Toolbar) getCachedView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        toolbar.setTitle(str);
    }

    @Override
    public void showEkList(int packageId) {
        o transaction = n2().a();
        transaction.o(R.id.container, PackageEkListFragment.Companion.newInstance(packageId));
        transaction.i();
    }

    private final void setUpToolbar() {
        Toolbar toolbar = (Toolbar) getCachedView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // Clearing the title keeps the toolbar empty until setToolbarTitle is called with a real
        // title.
        toolbar.setTitle("");
        setToolbarTitle("");
        ((Toolbar) getCachedView(ViewIds.toolbar)).setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        ((Toolbar) getCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar back arrow behaves like the system back action.
                PackageActivity.this.onBackPressed();
            }
        });
    }

    /**
     * All three builders target this activity and set EXTRA_PACKAGE_ID; they differ in action and
     * in how EXTRA_CAN_OPEN_CONTENT is set.
     */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public /* synthetic */ IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createPackageIntent(Context context, int packageId, boolean goBackWhenBuy) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PackageActivity.class);
            intent.setAction("ACTION_PACKAGE");
            intent.putExtra("EXTRA_PACKAGE_ID", packageId);
            intent.putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", goBackWhenBuy);
            // The package intent always allows opening content and the promo intent always forbids
            // it, while the list intent takes the flag from the caller.
            intent.putExtra("EXTRA_CAN_OPEN_CONTENT", true);
            return intent;
        }

        public final Intent createEkListIntent(Context context, int packageId, String str, boolean canOpenContent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "title");
            Intent intent = new Intent(context, PackageActivity.class);
            // The list intent carries a title but no go-back-when-buy extra.
            intent.setAction("ACTION_PACKAGE_EK_LIST");
            intent.putExtra("EXTRA_PACKAGE_ID", packageId);
            intent.putExtra("EXTRA_TITLE", str);
            intent.putExtra("EXTRA_CAN_OPEN_CONTENT", canOpenContent);
            return intent;
        }

        public final Intent createPromoIntent(Context context, int packageId, boolean goBackWhenBuy) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PackageActivity.class);
            intent.setAction("ACTION_PROMO_PACKAGE");
            intent.putExtra("EXTRA_PACKAGE_ID", packageId);
            intent.putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", goBackWhenBuy);
            intent.putExtra("EXTRA_CAN_OPEN_CONTENT", false);
            return intent;
        }
    }

    public View getCachedView(int id) {
        // A missing view is stored as null, which the lookup below treats as a miss, so that id is
        // searched again on each call. Found views are served from the map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    private HashMap viewCache;
    
    /**
     * Shared factory used to build this activity's launch intents.
     */
    public static final IntentFactory intentFactory = new IntentFactory(null);

}
