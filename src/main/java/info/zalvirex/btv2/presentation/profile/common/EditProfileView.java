/*
 * A compound field that configures its hint label, value field, arrow image and spinner from
 * styled attributes when it is constructed. A boolean attribute picks one of two modes: a
 * free-text edit field, or an arrow plus a spinner of choices. All child views are reached through
 * a lazily built, id-keyed cache. Callers then read or write the text, or fill the spinner with
 * setSpinnerItems before calling setCurrentItem or getCurrentItem, since both work through the
 * spinner's adapter and selection.
 */
package info.zalvirex.btv2.presentation.profile.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import core.app.res.Styleables;
import core.app.res.ViewIds;

import core.app.ui.base.common.AttrLayoutRes;
import core.app.ui.base.common.view.BaseView;

import info.zalvirex.btv.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@AttrLayoutRes(R.layout.item_edit_profile_normal)
public final class EditProfileView
extends BaseView {

   /**
    * Maps view ids to child views found by findCachedView; it is created on first use and never
    * cleared.
    */
   private HashMap viewCache;

   public EditProfileView(Context context, AttributeSet set) {
      // Mask 4 has bit 2 clear and bit 4 set, so the synthetic constructor keeps set and replaces
      // defStyleAttr with 0.
      this(context, set, 0, 4, null);
   }

   public EditProfileView(Context context, AttributeSet set, int defStyleAttr) {
      super(context, set, defStyleAttr);
      // Attributes are applied after the superclass constructor because every apply step looks up
      // child views through findCachedView.
      this.applyAttributes(set, defStyleAttr);
   }

   // Fills in the default values for the arguments flagged in mask
   public EditProfileView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // For example, mask 6 passes a null set and 0, while mask 0 passes both arguments through
      // unchanged.
      this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * One TypedArray feeds every step and is recycled only after the last read. Because
    * applyInputType runs after applyEditableFlags, an explicit inputType attribute replaces the 0
    * that a non-editable field receives.
    */
   private final void applyAttributes(AttributeSet set, int defStyleAttr) {
      TypedArray typedArray = this.getContext().obtainStyledAttributes(set, Styleables.EditProfileView, defStyleAttr, 0);
      this.applyHint(typedArray);
      this.applyText(typedArray);
      this.applyArrowVisibility(typedArray);
      this.applyEditableFlags(typedArray);
      this.applyInputType(typedArray);
      typedArray.recycle();
   }

   /**
    * Index 3 defaults to true. When it is false, the value field takes no focus, shows no cursor
    * and gets input type 0, so it accepts no typed input.
    */
   private final void applyEditableFlags(TypedArray typedArray) {
      boolean editable = typedArray.getBoolean(3, true);
      EditText editText = (EditText)this.findCachedView(ViewIds.etValue);
      editText.setFocusable(editable);
      editText = (EditText)this.findCachedView(ViewIds.etValue);
      editText.setCursorVisible(editable);
      editText = (EditText)this.findCachedView(ViewIds.etValue);
      editText.setFocusableInTouchMode(editable);
      if(!editable) {
         editText = (EditText)this.findCachedView(ViewIds.etValue);
         editText.setInputType(0);
      }

   }

   /**
    * getString returns null when index 1 is absent; in that case the R.string.empty default id is
    * set as the hint.
    */
   private final void applyHint(TypedArray typedArray) {
      int resourceId = typedArray.getResourceId(1, R.string.empty);
      String hint = typedArray.getString(1);
      if(hint != null) {
         this.setHint(hint);
      } else {
         this.setHint(resourceId);
      }
   }

   private final void applyInputType(TypedArray typedArray) {
      // A value of -1 marks the attribute as absent, so the field keeps the input type from its
      // layout.
      int inputType = typedArray.getInt(2, -1);
      if(inputType != -1) {
         this.setInputType(inputType);
      }

   }

   /**
    * Works the same way as applyHint, but uses index 0 and writes to the value field.
    */
   private final void applyText(TypedArray typedArray) {
      int resourceId = typedArray.getResourceId(0, R.string.empty);
      String text = typedArray.getString(0);
      if(text != null) {
         this.setText(text);
      } else {
         this.setText(resourceId);
      }

   }

   private final void setInputType(int inputType) {
      EditText editText = (EditText)this.findCachedView(ViewIds.etValue);
      editText.setInputType(inputType);
   }

   /**
    * Index 4 defaults to false. True shows the arrow and spinner and hides the edit field; false
    * shows only the edit field.
    */
   private final void applyArrowVisibility(TypedArray typedArray) {
      boolean arrowVisibility = typedArray.getBoolean(4, false);
      ImageView imageView = (ImageView) findCachedView(ViewIds.ivArrow);
      int viewVisibility;
      if (arrowVisibility) {
         viewVisibility = View.VISIBLE;
      } else {
         viewVisibility = View.GONE;
      }
      imageView.setVisibility(viewVisibility);
      EditText editText = (EditText) findCachedView(ViewIds.etValue);

      if (arrowVisibility) {
         viewVisibility = View.GONE;
      } else {
         viewVisibility = View.VISIBLE;
      }
      editText.setVisibility(viewVisibility);
      Spinner spinner = (Spinner) findCachedView(ViewIds.spValue);

      if (arrowVisibility) {
         viewVisibility = View.VISIBLE;
      } else {
         viewVisibility = View.GONE;
      }
      spinner.setVisibility(viewVisibility);
   }

   /**
    * Reads the spinner, so it only has meaning in arrow mode after setSpinnerItems has supplied
    * items.
    */
   public final String getCurrentItem() {
      Spinner spinner = (Spinner)this.findCachedView(ViewIds.spValue);
      return spinner.getSelectedItem().toString();
   }

   // Returns the entered text without leading and trailing whitespace or control characters
   public final String getText() {
      EditText editText = (EditText)this.findCachedView(ViewIds.etValue);
      String value = editText.getText().toString();
      // The scan has two phases. First, start moves past characters until a visible one is found;
      // then end moves back until it meets one. For "  ab " this gives start 2 and end 3, so the
      // result is "ab". All-blank or empty input finishes with start past end and returns "".
      int end = value.length() - 1;
      int start = 0;
      int startFound = 0;

      while(start <= end) {
         int index;
         if(startFound == 0) {
            index = start;
         } else {
            index = end;
         }

         boolean whitespace;
         // Any char at or below 32 (space and control characters) counts as whitespace, the same
         // rule String.trim uses.
         if(value.charAt(index) <= 32) {
            whitespace = true;
         } else {
            whitespace = false;
         }

         if(startFound == 0) {
            if(!whitespace) {
               startFound = 1;
            } else {
               ++start;
            }
         } else {
            if(!whitespace) {
               break;
            }

            --end;
         }
      }

      return value.subSequence(start, end + 1).toString();
   }

   /**
    * Each id is searched once and the view is then reused. A null result is stored but treated as
    * a miss, so that id is searched again on the next call.
    */
   public View findCachedView(int id) {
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

   // Selects the matching item, or the first one if none matches
   public final void setCurrentItem(String item) {
      Spinner spinner = (Spinner)this.findCachedView(ViewIds.spValue);
      SpinnerAdapter adapter = spinner.getAdapter();
      int count = adapter.getCount();
      int position = 0;

      // Items are compared with Objects.equals. Passing the end resets position to 0, so with
      // items [a, b] and item "c" the first entry is selected; an empty adapter also gives
      // position 0.
      while(true) {
         if(position >= count) {
            position = 0;
            break;
         }

         Spinner currentSpinner = (Spinner)this.findCachedView(ViewIds.spValue);
         if(Objects.equals(currentSpinner.getAdapter().getItem(position), item)) {
            break;
         }

         ++position;
      }

      ((Spinner)this.findCachedView(ViewIds.spValue)).setSelection(position);
   }

   public final void setHint(int resId) {
      ((TextView)this.findCachedView(ViewIds.tvHint)).setText(resId);
   }

   public final void setHint(String hint) {
      TextView hintView = (TextView)this.findCachedView(ViewIds.tvHint);
      hintView.setText(hint);
   }

   /**
    * Replaces any earlier adapter, so later setCurrentItem calls search only the new list.
    */
   public final void setSpinnerItems(List<String> spinnerItems) {
      ArrayAdapter adapter = new ArrayAdapter(this.getContext(), android.R.layout.simple_spinner_item, spinnerItems);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      Spinner spinner = (Spinner)this.findCachedView(ViewIds.spValue);
      spinner.setAdapter(adapter);
   }

   /**
    * Sets the value field from a string resource rather than from a literal.
    */
   public final void setText(int resId) {
      ((EditText)this.findCachedView(ViewIds.etValue)).setText(resId);
   }

   public final void setText(String text) {
      ((EditText)this.findCachedView(ViewIds.etValue)).setText(text);
   }
}
