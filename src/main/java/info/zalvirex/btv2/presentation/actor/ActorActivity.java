/*
 * Hosts the actor screens, opened by either of the two intents IntentFactory builds: a detail
 * intent with an actor id, or a by-role intent with an id, a role and a title. On a fresh start
 * the launching intent goes to the presenter, and showFragment puts a fragment in the container.
 * The presenter comes from an ActorComponent that injectComponent fetches from the application
 * component, so getComponent and createPresenter only work after injection.
 */
package info.zalvirex.btv2.presentation.actor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import core.android.ui.base.view.HasComponent;
import core.android.ui.base.view.mvp.MvpActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.actor.di.ActorComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ActorActivity extends MvpActivity<ActorView, ActorPresenter>
		implements HasComponent<ActorComponent>, ActorView
{


	@Override
	public ActorComponent getComponent() {
		// Throws UninitializedPropertyAccessException instead of returning null when
		// injectComponent has not run yet.
		ActorComponent component = this.component;
		if (component == null) {
			Intrinsics.throwUninitializedPropertyAccessException("component");
		}

		return component;
	}

	public void setComponent(ActorComponent component) {
		this.component = component;
	}

	@Override
	public boolean isInjected() {
		return this.injected;
	}

	@Override
	public ActorPresenter createPresenter() {
		// Also stores the presenter in the field, so onCreate can forward the intent to it.
		ActorPresenter actorPresenter = this.getComponent().getPresenter();
		this.presenter = actorPresenter;
		return actorPresenter;
	}

	@Override
	public void showFragment(Fragment fragment) {
		FragmentTransaction transaction = this.n2().a();
		transaction.o(R.id.container, fragment);
		transaction.i();
	}

	private boolean injected;
	private HashMap viewCache;

	@Override
	protected void injectComponent() {
		ActorComponent actorComponent = AppComponent.getInstance().actorComponent();
		this.setComponent(actorComponent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a fresh start forwards the intent. After recreation with saved state it is skipped,
		// so the same request is not handled twice.
		if (savedInstanceState == null) {
			Intent intent = this.getIntent();
			if (intent != null) {
				this.presenter.handleIntent(intent);
			}
		}

	}

	@Override
	public View findCachedViewById(int id) {
		// The cache is created lazily and keyed by view id. A lookup that finds nothing stores
		// null, so later calls repeat findViewById for that id.
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	public static final class IntentFactory {
		public final Intent actorDetailIntent(Context context, int ekId) {
			Intent intent = new Intent(context, ActorActivity.class);
			intent.setAction("ACTION_ACTOR_DETAIL");
			intent.putExtra("EXTRA_ACTOR_ID", ekId);
			return intent;
		}

		/**
		 * The id goes under EXTRA_EK_ID here, not EXTRA_ACTOR_ID as in the detail intent, so code
		 * reading these extras must check the action first.
		 */
		public final Intent actorsByTypeIntent(Context context, int ekId, String actorRole, String title) {
			Intent intent = new Intent(context, ActorActivity.class);
			intent.setAction("ACTION_ACTORS_BY_TYPE");
			intent.putExtra("EXTRA_EK_ID", ekId);
			intent.putExtra("EXTRA_ACTOR_ROLE", actorRole);
			intent.putExtra("EXTRA_TITLE", title);
			return intent;
		}

		private IntentFactory() {
		}

		/**
		 * Takes an unused marker and delegates to the private constructor; FACTORY is created this
		 * way.
		 */
		public IntentFactory(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final IntentFactory FACTORY = new IntentFactory(null);
	public ActorComponent component;
}
