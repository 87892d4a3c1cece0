/*
 * Composable body of a filter panel that draws a DecoratedTextField bound to filterState. It reads
 * the current CardTextState, makes a SolidColor from the theme accent, and remembers two handlers:
 * one wrapped in a MenuConfig and one passed straight to the field. Each handler is rebuilt only
 * when its inputs change. A remembered ClearableField lambda supplies extra field content.
 * filterState is handed to both handlers and the clear lambda, so all of them act on one shared
 * selection.
 */
package app.filter;

import app.ui.KeyboardActionHandler;

import app.ui.ResultLaunchHandler;

import app.functional.Modifier2;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import focus.FocusControl;
import focus.FocusTarget;

import M.ContentConfig;
import M.MenuConfig;
import M.PlayerSlider;

import Q0.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import W0.CardTextState;
import W0.ShapeDefaults;
import W0.ShapeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p0.SolidColor;

import scheduling.CoroutineScopeHolder;

import theme.AppColors;
import theme.CompositionLocals;

public final class FilterPanelContent implements Function2 {
    public final Modifier2 modifier;
    public final FocusTarget shape;
    public final boolean enabled;
    public final FocusControl colors;
    public final boolean showClear;
    public final Function0 onClear;
    public final CoroutineScopeHolder scopeHolder;
    public final Function1 onResult;
    public final boolean dismissable;
    public final TextStyle layout;
    public final ContentConfig fieldState;
    public final MutableState filterState;
    public final String query;

    public FilterPanelContent(
            Modifier2 modifier2,
            FocusTarget shape,
            boolean enabled,
            FocusControl colors,
            boolean showClear,
            Function0 onClear,
            CoroutineScopeHolder scopeHolder,
            Function1 onResult,
            boolean dismissable,
            TextStyle layout,
            ContentConfig fieldState,
            MutableState filterState,
            String query
    ) {
        this.modifier = modifier2;
        this.shape = shape;
        this.enabled = enabled;
        this.colors = colors;
        this.showClear = showClear;
        this.onClear = onClear;
        this.scopeHolder = scopeHolder;
        this.onResult = onResult;
        this.dismissable = dismissable;
        this.layout = layout;
        this.fieldState = fieldState;
        this.filterState = filterState;
        this.query = query;
    }

    @Override
    public Object invoke(Object o,Object o_) {
        Composer composer=(Composer)o;
        // The body is skipped, and the last output kept, when the low two bits of the flags equal
        // 2 and the composer allows skipping. For example, flags 6 (binary 110) give 2 and may
        // skip, while flags 5 give 1 and always run.
        if((((Number)o_).intValue()&3)==2&&composer.getSkipping()){
            composer.skipToGroupEnd();
        }
        else{
            FillElement fillElement=androidx.compose.foundation.layout.c_2.a;
            Modifier2 modifier=androidx.compose.ui.focus.a_2.a(this.modifier.then(fillElement),this.shape);
            MutableState filterState=this.filterState;
            // Reading the state during composition makes this body recompose when filterState
            // changes.
            CardTextState selection=(CardTextState)filterState.getValue();
            // The theme colours are read inside a replaceable group with a fixed key, which keeps
            // the composer's group structure the same on every pass.
            composer.startReplaceableGroup(1957589226);
            AppColors appColors=(AppColors)composer.consume(CompositionLocals.localColors);
            composer.endReplaceableGroup(false);
            long accent=appColors.accent;
            SolidColor solidColor=new SolidColor(accent);
            FocusControl colors=this.colors;
            boolean showClear=this.showClear;
            Function0 onClear=this.onClear;
            composer.startReplaceableGroup(-91381044);
            // Non-short-circuit | makes every changed call run, so each input's comparison is
            // recorded on every pass; with || a later input would be skipped whenever an earlier
            // one changed.
            boolean changed=composer.changed(this.enabled)|composer.changed(colors)|composer.changed(showClear)|composer.changedInstance(onClear);
            Object rememberedValue=composer.rememberedValue();
            Object composerKey=Composer.Companion.getEmpty();
            // The handler is built when any input differs or when nothing is stored yet, since the
            // Empty marker is returned on first composition. Otherwise the stored instance is
            // reused and keeps its identity.
            if(changed||rememberedValue==composerKey){
                rememberedValue=new KeyboardActionHandler(this.enabled,colors,showClear,onClear,filterState,1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1=(Function1)rememberedValue;
            composer.endReplaceableGroup(false);
            MenuConfig cfg=new MenuConfig(function1,null,62);
            ShapeSet shapeSet=ShapeDefaults.defaultShapeSet;
            composer.startReplaceableGroup(-91388194);
            CoroutineScopeHolder coroutineScopeHolder=this.scopeHolder;
            Function1 function12=this.onResult;
            // scopeHolder is compared with changed and onResult by instance, so a new onResult
            // object forces a new handler even if it behaves the same.
            boolean changed2=composer.changed(coroutineScopeHolder)|composer.changedInstance(function12);
            Object rememberedValue2=composer.rememberedValue();
            if(changed2||rememberedValue2==composerKey){
                rememberedValue2=new ResultLaunchHandler(coroutineScopeHolder,function12,filterState,2);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 function13=(Function1)rememberedValue2;
            composer.endReplaceableGroup(false);
            String str=this.query;
            boolean dismissable=this.dismissable;
            // The ClearableField lambda is remembered under a fixed key, so its identity holds
            // across recompositions while it captures dismissable, query, onResult and
            // filterState.
            ComposableLambda composableLambda=ComposableLambdaKt.rememberComposableLambda(-281833960, true,new ClearableField(dismissable,str,function12,filterState),composer, 54);
            // The field gets the selection read above, both remembered handlers, the accent brush
            // and the clear lambda, all tied to the same filterState.
            PlayerSlider.DecoratedTextField(selection,function13,modifier,dismissable,false,this.layout,this.fieldState,cfg,true,0,0,shapeSet,null,null,solidColor,composableLambda,composer,100663296,196656,13840);
        }
        return Unit.INSTANCE;
    }
}
