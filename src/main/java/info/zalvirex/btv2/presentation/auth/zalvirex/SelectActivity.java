/*
 * Hosts the city and street pickers, chosen by the intent action that IntentFactory sets.
 * ACTION_CITY opens the city list, and ACTION_STREET opens the street list for the city id in the
 * extras. inject takes the SelectComponent from the application component and onCreate calls it
 * before the base setup. getComponent throws until it has run.
 */
package info.zalvirex.btv2.presentation.auth.zalvirex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import core.android.ui.base.view.HasComponent;
import core.android.ui.base.view.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.auth.zalvirex.city.CitySelectFragment;
import info.zalvirex.btv2.presentation.auth.zalvirex.di.SelectComponent;
import info.zalvirex.btv2.presentation.auth.zalvirex.street.StreetSelectFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectActivity extends BaseActivity
		implements HasComponent<SelectComponent> {
	@Override
	public SelectComponent getComponent() {
		SelectComponent component = this.component;
		if (component == null) {
			Intrinsics.throwUninitializedPropertyAccessException("component");
		}

		return component;
	}

	@Override
	protected void inject() {
		SelectComponent selectComponent = AppComponent.getInstance().selectComponent();
		this.setComponent(selectComponent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setting the component before super.onCreate means getComponent already has a value
		// during the base class's creation steps.
		this.inject();
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			String action = intent.getAction();
			Fragment fragment;
			// A missing or unknown action falls back to an empty fragment
			switch (action != null ? action.hashCode() : 0) {
				// Case values are compared with the action's hashCode, and equals then confirms
				// the exact string, so a different action with the same hash still gets an empty
				// Fragment.
				case -1303312852:
					if (action.equals("ACTION_STREET")) {
						Intent streetIntent = this.getIntent();
						Bundle extras = streetIntent.getExtras();
						// A street intent without extras is rejected outright. If it has extras
						// but no EXTRA_CITY_ID, getInt returns 0 and that is passed on as the city
						// id.
						if (extras == null) {
							throw new IllegalArgumentException("cityId == null");
						}

						int cityId = extras.getInt("EXTRA_CITY_ID");
						fragment = StreetSelectFragment.Companion.newInstance(cityId);
					} else {
						fragment = new Fragment();
					}
					break;
				case -529217068:
					if (action.equals("ACTION_CITY")) {
						fragment = CitySelectFragment.Companion.newInstance();
					} else {
						fragment = new Fragment();
					}
					break;
				default:
					fragment = new Fragment();
			}

			// Runs for every branch, including the empty-fragment fallback, so the container is
			// always filled on a fresh start.
			FragmentTransaction transaction = this.n2().a();
			transaction.o(R.id.container, fragment);
			transaction.i();
		}

	}

	public void setComponent(SelectComponent component) {
		this.component = component;
	}

	public SelectComponent component;

	public static final class IntentFactory {
		public final Intent cityIntent(Context context) {
			Intent intent = new Intent(context, SelectActivity.class);
			intent.setAction("ACTION_CITY");
			return intent;
		}

		/**
		 * The city id must arrive under EXTRA_CITY_ID, the key onCreate reads back for the street
		 * list.
		 */
		public final Intent streetIntent(Context context, int cityId) {
			Intent intent = new Intent(context, SelectActivity.class);
			intent.setAction("ACTION_STREET");
			intent.putExtra("EXTRA_CITY_ID", cityId);
			return intent;
		}

		private IntentFactory() {
		}

		public IntentFactory(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final IntentFactory FACTORY = new IntentFactory(null);
}
