/*
 * Runs a sign-in flow with an empty layout, keeping the logic in AuthServicePresenter. The
 * Launcher marks the intent with a Facebook, Google or VK action. setupComponent builds the
 * component, createPresenter takes the presenter from it, and onCreate passes the launching intent
 * to the presenter. Results of activities it starts go to the presenter, and the view method close
 * finishes the activity.
 */
package info.zalvirex.btv2.service.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lib.android.base.ui.activity.ComponentProvider;
import lib.android.base.ui.activity.LayoutResId;
import lib.android.base.ui.activity.component.MvpActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppInjector;
import info.zalvirex.btv2.service.auth.di.AuthServiceComponent;
import info.zalvirex.btv2.service.auth.di.AuthServiceModule;

@LayoutResId(R.layout.activity_empty)
public final class AuthServiceActivity extends MvpActivity<AuthServiceView, AuthServicePresenter>
        implements ComponentProvider<AuthServiceComponent>, AuthServiceView {

    public static final Launcher launcher = new Launcher();
    public AuthServiceComponent component;

    @Override
    protected void setupComponent() {
        setComponent(AppInjector.getAppComponent().authServiceComponent(new AuthServiceModule()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the superclass does.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AuthServicePresenter createPresenter() {
        // Needs setupComponent to have run first; otherwise getComponent returns null and this
        // call throws.
        AuthServicePresenter presenter = getComponent().presenter();
        // The field is also set here so that onCreate and onActivityResult can use the same
        // presenter instance.
        this.presenter = presenter;
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the field filled by createPresenter; if that has not run by the end of
        // super.onCreate, presenter is null and handleIntent throws.
        AuthServicePresenter presenter = this.presenter;
        Intent intent = getIntent();
        presenter.handleIntent(this, intent);
    }

    @Override
    public AuthServiceComponent getComponent() {
        return this.component;
    }

    public void setComponent(AuthServiceComponent authServiceComponent) {
        this.component = authServiceComponent;
    }

    @Override
    public void close() {
        // Ends the flow by finishing the activity; any result to return must be set before this.
        finish();
    }

    public final static class Launcher {
        private Launcher() {
        }

        /**
         * The three factories differ only in the action string, which the presenter receives
         * through handleIntent.
         */
        public final Intent createFacebookIntent(Context context) {
            Intent intent = new Intent(context, AuthServiceActivity.class);
            intent.setAction("ACTION_FACEBOOK");
            return intent;
        }

        public final Intent createGoogleIntent(Context context) {
            Intent intent = new Intent(context, AuthServiceActivity.class);
            intent.setAction("ACTION_GOOGLE");
            return intent;
        }

        public final Intent createVkIntent(Context context) {
            Intent intent = new Intent(context, AuthServiceActivity.class);
            intent.setAction("ACTION_VK");
            return intent;
        }
    }
}
