/*
 * Hosts the EK selection step: it asks the application component for a selection component and, on
 * a fresh start, places a new SelectEkFragment in the container.
 */
package info.zalvirex.btv2.presentation.auth.onboard;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import core.android.ui.base.view.Layout;
import core.android.ui.base.view.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.auth.onboard.di.SelectEkModule;
import info.zalvirex.btv2.presentation.intro.select.SelectEkFragment;

@Layout(R.layout.activity_select_ek)
public final class SelectEkActivity extends BaseActivity {
	@Override
	protected void inject() {
		AppComponent.getInstance().selectEkComponent(new SelectEkModule());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped after recreation, when the fragment manager restores the fragment already in
		// place.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = this.n2().a();
			transaction.o(R.id.container, new SelectEkFragment());
			transaction.h();
		}

	}
}
