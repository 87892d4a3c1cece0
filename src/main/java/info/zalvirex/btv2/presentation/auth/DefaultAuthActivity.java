/*
 * Hosts the login screen. Its intent carries no extras, and injection builds a
 * DefaultAuthComponent from a module given this activity. A fresh start puts a new AuthFragment in
 * the container, and getComponent throws until inject has set the component.
 */
package info.zalvirex.btv2.presentation.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import core.android.ui.base.view.HasComponent;
import core.android.ui.base.view.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.auth.di.DefaultAuthComponent;
import info.zalvirex.btv2.presentation.auth.di.DefaultAuthModule;
import info.zalvirex.btv2.presentation.auth.login.AuthFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAuthActivity extends BaseActivity
		implements HasComponent<DefaultAuthComponent>
{

	@Override
	public DefaultAuthComponent getComponent() {
		DefaultAuthComponent component = this.component;
		if (component == null) {
			Intrinsics.throwUninitializedPropertyAccessException("component");
		}

		return component;
	}

	@Override
	protected void inject() {
		setComponent(AppComponent.getInstance().defaultAuthComponent(new DefaultAuthModule(this)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().clearFlags(1024);
		// The fragment is added only when there is no saved state. On recreation the fragment
		// manager restores the existing AuthFragment, and adding another would stack a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = this.n2().a();
			transaction.o(R.id.container, AuthFragment.Companion.newInstance());
			transaction.h();
		}

	}

	public void setComponent(DefaultAuthComponent component) {
		this.component = component;
	}

	public DefaultAuthComponent component;

	public static final class IntentFactory {
		public final Intent createIntent(Context context) {
			return new Intent(context, DefaultAuthActivity.class);
		}

		private IntentFactory() {
		}

		/**
		 * The public constructor ignores its marker and lets FACTORY be built through the private
		 * one.
		 */
		public IntentFactory(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final IntentFactory FACTORY = new IntentFactory(null);
}
