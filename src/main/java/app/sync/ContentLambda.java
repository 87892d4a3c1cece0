/*
 * Builds the search results content in Compose. Kind 0 shows the fragment's items with
 * StringResources.ItemList, using a remembered click callback tied to the fragment. Any other kind
 * wraps a kind-0 copy in AppTheme.ProvideTheme.
 */
package app.sync;

import app.core3.StringResources;

import theme.AppTheme;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
   public final int kind;
   public final ArrayList items;
   public final SearchFragment state;
    
   public ContentLambda(ArrayList items, SearchFragment fragment, int kind) {
      this.kind = kind;
      this.items = items;
      this.state = fragment;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch(kind){
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         // Skip recomposition when nothing changed and the composer allows skipping
         if ((((Number)changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            composer.startReplaceGroup(-1415179929);
            SearchFragment fragment = this.state;
            // The callback is rebuilt only when the fragment instance changed or no value is
            // remembered yet, so ItemList receives the same SearchCallback across recompositions
            // and need not recompose for a new lambda.
            boolean changed = composer.changedInstance(fragment);
            Object callback = composer.rememberedValue();
            if (changed || callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
               callback = new SearchCallback(fragment, 1);
               composer.updateRememberedValue(callback);
            }

            Function1 onItemClick = (Function1)callback;
            composer.endReplaceGroup();
            StringResources.ItemList(null, this.items, onItemClick, composer, 0);
         }

         return Unit.INSTANCE;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         if ((((Number)changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // rememberComposableLambda keeps one lambda for this group and updates its content, so
            // the themed subtree sees a stable content function; the kind-0 copy shares this
            // object's items and fragment.
            Function2 themedContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(741800035, true, new ContentLambda(this.items, this.state, 0), composer, 54);
            AppTheme.ProvideTheme(null, null, null, null, themedContent, composer, 24576);
         }
         return Unit.INSTANCE;
      }
      }
   }
    
}
