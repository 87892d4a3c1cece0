/*
 * Holds a composable call as a function of composer and change flags, with one class serving two
 * composables. The first constructor sets kind 0 for PurchaseOptionCard and the second sets kind 1
 * for IconToggleTab. invoke calls the chosen composable with the stored arguments, casting the
 * Object and aa.c_2 fields back to the types that constructor accepted.
 */
package app.ui2;

import app.melvirel.UiComponentsKt;

import app.ui.util.UiHelpersKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
   public final int flags;
   public final boolean enabled;
   public final aa.c_2 content;
   public final androidx.compose.ui.Modifier host;
   /**
    * first and second hold different types per kind: a label string and an option list for kind 0,
    * and two u0.a_2 values for kind 1.
    */
   public final Object first;
   public final Object second;
   public final String title;
   public final int kind;
    
   public ComposableAction(androidx.compose.ui.Modifier host, String title, ArrayList second, String first, boolean enabled, Function0 content, int flags) {
      this.kind = 0;
      this.host = host;
      this.title = title;
      this.second = second;
      this.first = first;
      this.enabled = enabled;
      this.content = content;
      this.flags = flags;
   }
   
   public ComposableAction(androidx.compose.ui.Modifier host, String title, u0.a_2 first, u0.a_2 second, boolean enabled, Function1 content, int flags) {
      this.kind = 1;
      this.host = host;
      this.title = title;
      this.first = first;
      this.second = second;
      this.enabled = enabled;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.kind){
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         // The lowest bit of the change flags forces recomposition, so it is always set before
         // updateChangedFlags adjusts the caller's flags.
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         ArrayList options = (ArrayList)this.second;
         String label = (String)this.first;
         boolean isEnabled = this.enabled;
         // A kind-0 object holds a Function0 here, set by the first constructor, so this cast
         // matches.
         Function0 onClick = (Function0)this.content;
         UiHelpersKt.PurchaseOptionCard(this.host, this.title, options, label, isEnabled, onClick, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
         boolean isEnabled = this.enabled;
         // Any kind other than 0 lands here; only the second constructor sets such a kind, and it
         // stores a Function1.
         Function1 onChange = (Function1)this.content;
         UiComponentsKt.IconToggleTab(this.host, this.title, (u0.a_2)this.first, (u0.a_2)this.second, isEnabled, onChange, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
    
}
