/*
 * Fetches promo codes through an ItemService. loadEpg gets one code by its integer id, and
 * getPromoCodes gets the whole list.
 */
package app.download4;

import api.GetPromoCodesCall;
import api.ItemService;

import api.GetPromoCodeCall;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class EpgRepository {
    public final ItemService api;

    public EpgRepository(ItemService itemService) {
        this.api = itemService;
    }

    public final Object loadEpg(int i, Continuation<? super app.model.PromoCode> continuation2) {
        // withContext runs the GetPromoCodeCall on the IO dispatcher and suspends the caller until
        // it finishes, so the calling thread is not blocked.
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<Object>, Object>) (scope, c) -> new GetPromoCodeCall(api, i).invoke(c), (Continuation) continuation2);
    }

    public final Object getPromoCodes(Continuation<? super java.util.List<app.model.PromoCode>> continuation) {
        // Unlike loadEpg, this call runs in the caller's context and does not switch dispatcher.
        return new GetPromoCodesCall(api).invoke(continuation);
    }
}
