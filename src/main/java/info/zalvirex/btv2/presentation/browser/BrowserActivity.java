/*
 * Hosts the in-app browser. IntentFactory puts a URL and an optional title into the extras, and
 * onCreate turns them into a BrowserFragment tagged BROWSER_FRAGMENT. onBackPressed finds that
 * fragment by the same tag so its presenter can take the back press first. A fresh start with no
 * URL fails with IllegalArgumentException.
 */
package info.zalvirex.btv2.presentation.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import core.android.ui.base.view.HasComponent;
import core.android.ui.base.view.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.browser.di.BrowserComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserActivity extends BaseActivity
		implements HasComponent<BrowserComponent>
{

	/**
	 * Exposes the private extra keys so that IntentFactory writes the same keys that onCreate
	 * reads.
	 */
	public static final String getUrlExtraKey() {
		return URL_EXTRA;
	}

	public static final String getTitleExtraKey() {
		return TITLE_EXTRA;
	}

	@Override
	public BrowserComponent getComponent() {
		BrowserComponent component = this.component;
		if (component == null) {
			Intrinsics.throwUninitializedPropertyAccessException("component");
		}

		return component;
	}

	@Override
	protected void inject() {
		BrowserComponent browserComponent = AppComponent.getInstance().browserComponent();
		this.setComponent(browserComponent);
	}

	@Override
	public void onBackPressed() {
		// If no fragment has this tag, or it is not a BrowserFragment, or its presenter returns
		// false, the default back handling runs, which can finish the activity.
		Fragment fragment = this.n2().c(FRAGMENT_TAG);
		// The browser fragment may consume the back press itself
		if (!(fragment instanceof BrowserFragment && ((BrowserFragment) fragment).getPresenter().handleBackPressed())) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation nothing is read or added, so a missing URL only throws on a fresh
		// start.
		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				String url = extras.getString(URL_EXTRA);
				if (url != null) {
					Intent titleIntent = this.getIntent();
					String title;
					// The title is optional: with no extras it falls back to null, and a bundle
					// without EXTRA_TITLE also gives null from getString.
					if (titleIntent != null) {
						Bundle titleExtras = titleIntent.getExtras();
						if (titleExtras != null) {
							title = titleExtras.getString(TITLE_EXTRA);
							Fragment fragment = BrowserFragment.Companion.newInstance(url,
									title);
							FragmentTransaction transaction = this.n2().a();
							// Adding with FRAGMENT_TAG is what lets onBackPressed find this
							// fragment later.
							transaction.p(R.id.container, fragment, FRAGMENT_TAG);
							transaction.h();
							return;
						}
					}

					title = null;

					Fragment fragment = BrowserFragment.Companion.newInstance(url,
							title);
					FragmentTransaction transaction = this.n2().a();
					transaction.p(R.id.container, fragment, FRAGMENT_TAG);
					transaction.h();
					return;
				}
			}

			throw new IllegalArgumentException("url == null");
		}
	}

	public void setComponent(BrowserComponent component) {
		this.component = component;
	}

	public BrowserComponent component;

	public static final class IntentFactory {
		// Passes no title when the title argument was left at its default (mask bit 4)
		public static Intent createIntent$default(IntentFactory factory, Context context, String url, String title, int mask, Object marker) {
			return factory.createIntent(context, url, (mask & 4) != 0 ? null : title);
		}

		/**
		 * A null title is still stored under EXTRA_TITLE, and onCreate reads it back as null.
		 */
		public final Intent createIntent(Context context, String url, String title) {
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.putExtra(BrowserActivity.getUrlExtraKey(), url);
			intent.putExtra(BrowserActivity.getTitleExtraKey(), title);
			return intent;
		}

		private IntentFactory() {
		}

		public IntentFactory(DefaultConstructorMarker marker) {
			this();
		}
	}

	private static final String URL_EXTRA = "EXTRA_URL";
	private static final String TITLE_EXTRA = "EXTRA_TITLE";
	private static final String FRAGMENT_TAG = "BROWSER_FRAGMENT";
	public static final IntentFactory FACTORY = new IntentFactory(null);

}
