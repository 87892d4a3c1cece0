/*
 * Receives deep links: the activity builds its dependency component from a module wrapping itself
 * and exposes that component through HasComponent. It takes its presenter from the component and
 * passes the launching intent to that presenter. Finishing drops the exit animation.
 */
package info.zalvirex.btv2.service.deeplinking.activity;

import android.content.Intent;
import android.os.Bundle;

import common.lib.core.presentation.base.ActivityLayout;
import common.lib.core.presentation.base.HasComponent;
import common.lib.core.presentation.base.activity.BaseMvpActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.service.deeplinking.activity.di.DeepLinkingComponent;
import info.zalvirex.btv2.service.deeplinking.activity.di.DeepLinkingModule;

@ActivityLayout(R.layout.activity_launch)
public final class DeepLinkingActivity extends BaseMvpActivity<DeepLinkingView, DeepLinkingPresenter>
    implements DeepLinkingView, HasComponent<DeepLinkingComponent> {

  public DeepLinkingComponent component;

  @Override protected void injectDependencies() {
    // The module is given this activity, so each activity instance gets its own component.
    setComponent(AppComponent.getInstance().deepLinkingComponent(new DeepLinkingModule(this)));
  }

  @Override public DeepLinkingPresenter createPresenter() {
    DeepLinkingPresenter linkingPresenter = getComponent().getPresenter();
    presenter = linkingPresenter;
    return linkingPresenter;
  }

  /**
   * Passing zero for both animations disables the transition; this is set before delegating to the
   * normal finish.
   */
  @Override public void finish() {
    overridePendingTransition(0, 0);
    super.finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike the billing screen, the intent is handled on every onCreate, including after
    // recreation from saved state.
    DeepLinkingPresenter presenter = this.presenter;
    Intent intent = getIntent();
    presenter.handleIntent(intent);
  }

  @Override public DeepLinkingComponent getComponent() {
    return component;
  }

  public void setComponent(DeepLinkingComponent component) {
    this.component = component;
  }
}
