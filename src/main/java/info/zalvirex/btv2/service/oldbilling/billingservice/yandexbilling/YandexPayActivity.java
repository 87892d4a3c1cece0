/*
 * Payment screen for one goods item. On first creation it reads the goods from the intent extras,
 * gives them to the presenter, shows the descriptions of the package that m_2.C picks from the
 * goods' packages, and fills in the policy text with tappable links. If the intent, its extras or
 * the goods are missing, it throws. The back key is blocked while the presenter reports
 * processing.
 */
package info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import common.lib.core.data.model.Goods;
import common.lib.core.data.model.GoodsPackage;
import common.lib.core.presentation.base.ActivityLayout;
import common.lib.core.presentation.base.activity.BaseMvpActivity;
import common.lib.res.ViewIds;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.service.oldbilling.billingservice.yandexbilling.common.PackageDescription;

import j.u.m_2;

import java.util.List;

@ActivityLayout(R.layout.activity_yandex_pay)
public final class YandexPayActivity extends BaseMvpActivity<Object, YandexPayPresenter> implements e.f.a.d.c_2 {

  @Override protected void injectDependencies() {

  }

  /**
   * Returns whatever the inherited presenter field already holds, cast to this screen's presenter
   * type; injectDependencies sets nothing.
   */
  @Override public YandexPayPresenter createPresenter() {
    e.f.a.d.b basePresenter = presenter;
    return (YandexPayPresenter) basePresenter;
  }

  private final void showPackageDescription(Goods goods) {
    GoodsPackage packageInfo = m_2.C(goods.getPackages());

    // A null package or a null description list leaves the description view unchanged.
    if (packageInfo != null) {
      List<String> descriptions = packageInfo.getDescriptions();
      if (descriptions != null) {
        ((PackageDescription) findViewById(ViewIds.packageDescription)).setItems(descriptions);
      }
    }
  }

  @Override public void onBackPressed() {
    // While processing, the back key is swallowed, so the screen cannot be left until processing
    // ends.
    if(presenter.isProcessing()) {
      return;
    }

    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // After recreation none of this runs again, so the goods are not re-read and the views are not
    // refilled.
    if (savedInstanceState == null) {
      Intent simpleIntent = getIntent();

      if (simpleIntent != null) {
        Bundle extras = simpleIntent.getExtras();
        if (extras != null) {
          Goods goods = (Goods) extras.getParcelable("EXTRA_GOODS");
          if (goods != null) {
            presenter.setGoods(goods);
            showPackageDescription(goods);
            setupPolicyText();
            return;
          }
        }
      }
      // Reached only when the intent, the extras or the goods is null; the successful path returns
      // before this line.
      throw new IllegalArgumentException("goods == null");
    }
  }

  private final void setupPolicyText() {
    TextView tvBottomPolicy = (TextView) findViewById(ViewIds.tvBottomPolicy);
    tvBottomPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    // Html.fromHtml turns the markup in the string resource into styled text, and the
    // LinkMovementMethod set above makes its links tappable.
    tvBottomPolicy.setText(Html.fromHtml(getString(R.string.yandex_purchase_text)));
  }
}
