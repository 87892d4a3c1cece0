/*
 * Coroutine body that syncs the selected tab with the current index and then brings that tab into
 * view. It finds the tab whose range holds the index plus one, stores that position in
 * selectedIndexState, and returns early when it is unchanged. It then looks up the matching entry
 * in listState.g().j. If none is found it launches LoadContentCoroutine. Otherwise it launches
 * SetScaleCoroutine or SetRateCoroutine with a signed distance when item.m lies before
 * listState.g().k or item.m plus item.n passes listState.g().l.
 */
package app.channel;

import F.s_2;
import W.Q0_2;
import W.a0_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ta.e_2;
import ta.g_2;
import tabs.TabItem;
import tabs.TabList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScrollToSelectedCoroutine
extends SuspendLambda
implements Function2 {
    public Object receiver;
    public final TabList tabs;
    public final F.B_2 listState;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final Q0_2 indexState;
    public final a0_2 selectedIndexState;

    public ScrollToSelectedCoroutine(TabList tabs, F.B_2 listState,
                              kotlinx.coroutines.CoroutineScope coroutineScope, Q0_2 indexState,
                              a0_2 selectedIndexState, Continuation continuation) {
        super(2, continuation);
        this.tabs = tabs;
        this.listState = listState;
        this.coroutineScope = coroutineScope;
        this.indexState = indexState;
        this.selectedIndexState = selectedIndexState;
    }

    public final Object invoke(Object object, Object object2) {
        return ((ScrollToSelectedCoroutine)this.create((kotlinx.coroutines.CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Each run gets a fresh copy bound to the new continuation with the same captured state, and
     * receiver holds the scope passed to invoke.
     */
    public final Continuation create(Object object, Continuation continuation) {
        ScrollToSelectedCoroutine lambdaAction = new ScrollToSelectedCoroutine(
                this.tabs, this.listState, this.coroutineScope, this.indexState, this.selectedIndexState, continuation);
        lambdaAction.receiver = object;
        return lambdaAction;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope receiverScope = (kotlinx.coroutines.CoroutineScope) this.receiver;
        Iterable iterable = (Iterable) this.tabs.tabs;
        ArrayList list = new ArrayList<>(ba.q_2.R(iterable));
        for (TabItem tabItem : (Iterable<TabItem>) iterable) {
            list.add(tabItem.range);
        }
        // Find the tab whose range contains the current index + 1.
        Iterator iterator = list.iterator();
        Object tabRange;
        e_2 range;
        int first;
        int target;
        // indexState is read again on every pass. For example, index 4 gives target 5, and with
        // ranges 0..3 and 4..9 the loop stops on the second one.
        do {
            if (!iterator.hasNext()) {
                tabRange = null;
                break;
            }
            tabRange = iterator.next();
            range = (g_2) tabRange;
            first = range.a;
            target = ((Number) this.indexState.getValue()).intValue() + 1;
        } while (first > target || target > range.b);
        // When no range matched, tabRange is null and indexOf yields -1 unless the list holds a
        // null entry, so -1 may be stored as the selection.
        int n = list.indexOf((g_2) tabRange);
        a0_2 selectedIndexState = this.selectedIndexState;
        if (selectedIndexState.g() == n) {
            return Unit.INSTANCE;
        }
        selectedIndexState.h(n);
        F.B_2 listState = this.listState;
        // Searches for the entry whose a field equals the selection just written; the first match
        // wins.
        Iterator iterator2 = ((Iterable) listState.g().j).iterator();
        Object tileItem;
        do {
            if (!iterator2.hasNext()) {
                tileItem = null;
                break;
            }
            tileItem = iterator2.next();
        } while (((s_2) tileItem).a != selectedIndexState.g());
        s_2 item = (s_2) tileItem;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.coroutineScope;
        if (item == null) {
            kotlinx.coroutines.BuildersKt.launch$default(coroutineScope, null, null, new LoadContentCoroutine(listState, selectedIndexState, null), 3, null);
            return Unit.INSTANCE;
        }
        // Scroll the selected item into view when it lies outside the viewport.
        int scrollStart = listState.g().k;
        int offset = item.m;
        int size = item.n;
        // For example, k = 100, m = 40 and n = 20 give f = 40 - 100 - 10 = -70.
        if (scrollStart > offset) {
            float f = offset - listState.g().k - size * 0.5F;
            kotlinx.coroutines.BuildersKt.launch$default(coroutineScope, null, null, new SetScaleCoroutine(listState, f, null), 3, null);
        } else {
            int scrollEnd = listState.g().l;
            int end = item.m + size;
            // For example, l = 500, m = 480 and n = 40 give end 520 and f = 20 + 20 = 40; an item
            // inside both bounds launches nothing.
            if (scrollEnd < end) {
                float f = size * 0.5F + (end - listState.g().l);
                kotlinx.coroutines.BuildersKt.launch$default(coroutineScope, null, null, new SetRateCoroutine(listState, f, null), 3, null);
            }
        }
        return Unit.INSTANCE;
    }
}
