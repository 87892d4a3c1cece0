/*
 * Records an entered phone number and a user type in an AnalyticsSink. invoke gets a copy from
 * create that holds both captured values and the sink. invokeSuspend writes the number as given,
 * then the type.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class PhoneLineParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final boolean partnerSubscriber;
    public final String phoneNumber;

    /**
     * The number comes first and the partner flag second; create repeats this order.
     */
    public PhoneLineParams(String str, boolean z, Continuation continuation) {
        super(2, continuation);
        this.phoneNumber = str;
        this.partnerSubscriber = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PhoneLineParams phoneLineParams = new PhoneLineParams(this.phoneNumber, this.partnerSubscriber, continuation);
        phoneLineParams.builder = obj;
        return phoneLineParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PhoneLineParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        analyticsSink.put(this.phoneNumber, "введенный_номер");
        // The boolean is turned into one of two fixed strings, so the sink receives text rather
        // than a boolean: true gives PartnerNet and false gives Not_PartnerNet.
        analyticsSink.put(this.partnerSubscriber ? "PartnerNet" : "Not_PartnerNet", "тип_пользователя");
        return Unit.INSTANCE;
    }
}
