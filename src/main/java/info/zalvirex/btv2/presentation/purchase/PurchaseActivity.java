/*
 * Hosts the payments screen. initComponent stores this screen's dependency component, taken from
 * the application component, for getComponent. onCreate sets the toolbar title and, on a fresh
 * start only, places a new PurchaseFragment in the container. The nested companion builds the
 * explicit Intent that opens this activity.
 */
package info.zalvirex.btv2.presentation.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import core.app.ui.base.common.HasComponent;
import core.app.ui.base.common.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.purchase.di.PurchaseComponent;
import info.zalvirex.btv2.presentation.purchase.fragment.PurchaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class PurchaseActivity
extends BaseActivity
implements HasComponent<PurchaseComponent> {

   /**
    * Shared instance, so callers can reach createIntent without holding an activity.
    */
   public static final PurchaseActivity.Companion companion = new PurchaseActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Nothing in this class assigns it, so isAllowed returns the default false.
    */
   private boolean allowed;
   public PurchaseComponent component;
   private HashMap viewCache;


   @Override
   protected void initComponent() {
      PurchaseComponent purchaseComponent = AppComponent.get().purchaseComponent();
      this.setComponent(purchaseComponent);
   }

   /**
    * Same caching as the field view: each id is looked up once, and null results are looked up
    * again.
    */
   @Override
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public boolean isAllowed() {
      return this.allowed;
   }

   @Override
   public PurchaseComponent getComponent() {
      return this.component;
   }

   public void setComponent(PurchaseComponent component) {
      this.component = component;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setToolbarTitle(R.string.payments);
      // On recreation the fragment manager restores its fragments from the saved state, so the
      // transaction runs only on a fresh start.
      if(savedInstanceState == null) {
         FragmentTransaction transaction = this.n2().a();
         transaction.o(R.id.container, PurchaseFragment.companion.newInstance());
         transaction.h();
      }

   }

   public static final class Companion {

      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The intent carries no action and no extras; the activity needs neither.
       */
      public final Intent createIntent(Context context) {
         return new Intent(context, PurchaseActivity.class);
      }
   }
}
