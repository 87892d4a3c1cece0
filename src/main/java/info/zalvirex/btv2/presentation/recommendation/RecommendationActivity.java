/*
 * Hosts the recommendations screen. On a fresh start, the intent action picks its content: the
 * full recommendations list, or one recommendation block built from the intent's block id and
 * title. createIntent sets ACTION_RECOMMENDATION, which selects the list. The block view needs an
 * intent carrying ACTION_RECOMMENDATION_REC_BLOCK together with EXTRA_RB_ID and EXTRA_TITLE. The
 * dependency component comes from the application component and is exposed through getComponent.
 */
package info.zalvirex.btv2.presentation.recommendation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import core.app.ui.base.common.HasComponent;
import core.app.ui.base.common.activity.BaseActivity;

import info.zalvirex.btv.R;
import info.zalvirex.btv2.app.di.AppComponent;
import info.zalvirex.btv2.presentation.main.recommendation.RecommendationsFragment;
import info.zalvirex.btv2.presentation.recommendation.di.RecommendationComponent;
import info.zalvirex.btv2.presentation.recommendation.fragment.RecommendationBlockFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class RecommendationActivity
extends BaseActivity
implements HasComponent<RecommendationComponent> {

   public static final RecommendationActivity.Companion companion = new RecommendationActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Nothing in this class assigns it, so isAllowed reports false.
    */
   private boolean allowed;
   public RecommendationComponent component;
   private HashMap viewCache;


   @Override
   protected void initComponent() {
      // Stores the component that getComponent hands out.
      RecommendationComponent recommendationComponent = AppComponent.get().recommendationComponent();
      this.setComponent(recommendationComponent);
   }

   /**
    * Each id is looked up once and cached; a null result is looked up again on the next call.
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
   public RecommendationComponent getComponent() {
      return this.component;
   }

   public void setComponent(RecommendationComponent component) {
      this.component = component;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setToolbarTitle(R.string.recommendation);
      // After recreation the fragment manager restores the shown fragment, so the choice below
      // runs only on a fresh start.
      if(savedInstanceState == null) {
         Intent intent = this.getIntent();
         String action = intent.getAction();
         Fragment fragment;
         // A single recommendation block is shown only for its own action, the full list otherwise
         if(action == null || !action.equals("ACTION_RECOMMENDATION_REC_BLOCK")) {
            // Reached for a null action, for ACTION_RECOMMENDATION from createIntent and for any
            // other action.
            fragment = RecommendationsFragment.companion.newInstance();
         } else {
            // A missing EXTRA_RB_ID yields 0 and a missing EXTRA_TITLE yields null; both are
            // passed to the block fragment as they are.
            int blockId = this.getIntent().getIntExtra("EXTRA_RB_ID", 0);
            String title = this.getIntent().getStringExtra("EXTRA_TITLE");
            fragment = RecommendationBlockFragment.companion.newInstance(blockId, title);
         }

         FragmentTransaction transaction = this.n2().a();
         transaction.o(R.id.container, fragment);
         transaction.h();
      }

   }

   public static final class Companion {

      private Companion() {}

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent createIntent(Context context) {
         // The action set here does not match the block action, so this intent always opens the
         // full list.
         Intent intent = new Intent(context, RecommendationActivity.class);
         intent.setAction("ACTION_RECOMMENDATION");
         return intent;
      }
   }
}
