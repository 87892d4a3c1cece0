/*
 * Hosts the Google billing screen: the activity takes its dependency component from the app-wide
 * component and gets its presenter from that component. On first creation it hands the launching
 * intent to the presenter, which then drives the screen through the progress and close callbacks.
 * Launch intents come from the nested factory, each carrying an action that names the purchase
 * kind, an id extra and an emitter key extra. Back presses are ignored, and closing and destroying
 * both suppress the transition animation.
 */
package info.zalvirex.btv2.service.billing.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import common.lib.core.presentation.base.ActivityLayout;
import common.lib.core.presentation.base.activity.BaseMvpActivity;
import common.lib.res.ViewIds;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.common.customview.BigProgress;
import info.zalvirex.btv2.service.billing.google.di.GoogleBillingComponent;

@ActivityLayout(R.layout.activity_google_billing)
public final class GoogleBillingActivity extends BaseMvpActivity<GoogleBillingView, GoogleBillingPresenter>
    implements GoogleBillingView {

  /**
   * Shared factory instance; the private constructor keeps outside code from creating others.
   */
  public static final IntentFactory Companion = new IntentFactory();

  public GoogleBillingComponent component;

  @Override protected void injectDependencies() {
    // createPresenter reads this field, so it has to be set before the presenter is requested.
    component = AppComponent.getInstance().googleBillingComponent();
  }

  @Override public GoogleBillingPresenter createPresenter() {
    GoogleBillingPresenter billingPresenter = component.getPresenter();
    // Also stored in the inherited presenter field, so that onCreate can call it directly.
    presenter = billingPresenter;
    return billingPresenter;
  }

  @Override public void close() {
    finish();
    overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
  }

  @Override public void showProgress(boolean visible) {
    ProgressBar bigProgress = (BigProgress) findViewById(ViewIds.bigProgresw);
    bigProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void onBackPressed() {
    // Back navigation is disabled on this screen
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only on a fresh start, so the intent is not handled a second time when the activity is
    // recreated from saved state.
    if (savedInstanceState == null) {
      presenter.handleIntent(this, getIntent());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
  }

  public static final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * The day-package and package builders write the same EXTRA_PACKAGE_ID key, so only the action
     * string tells the two purchase kinds apart.
     */
    public final Intent buyDayPackageIntent(Context context, int packageId, String emitterKey) {
      Intent intent = new Intent(context, GoogleBillingActivity.class);
      intent.setAction("ACTION_BUY_DAY_PACKAGE");
      intent.putExtra("EXTRA_PACKAGE_ID", packageId);
      intent.putExtra("EXTRA_EMITTER_KEY", emitterKey);
      return intent;
    }

    public final Intent buyPackageIntent(Context context, int packageId, String emitterKey) {
      Intent intent = new Intent(context, GoogleBillingActivity.class);
      intent.setAction("ACTION_BUY_PACKAGE");
      intent.putExtra("EXTRA_PACKAGE_ID", packageId);
      intent.putExtra("EXTRA_EMITTER_KEY", emitterKey);
      return intent;
    }

    /**
     * Same shape as the package builders, but the id goes under EXTRA_EK_ID.
     */
    public final Intent buyEkIntent(Context context, int ekId, String emitterKey) {
      Intent intent = new Intent(context, GoogleBillingActivity.class);
      intent.setAction("ACTION_BUY_EK");
      intent.putExtra("EXTRA_EK_ID", ekId);
      intent.putExtra("EXTRA_EMITTER_KEY", emitterKey);
      return intent;
    }
  }
}
