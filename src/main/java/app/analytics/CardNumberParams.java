/*
 * Adds a masked card number to an AnalyticsSink as a suspend lambda. invoke calls create, which
 * copies the captured number into a fresh instance bound to the sink, and then runs invokeSuspend
 * on that copy. invokeSuspend masks the number and writes it under a single key. The sink is held
 * only in builder, so create must run before invokeSuspend.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.analytics.core.AnalyticsSink;

public final class CardNumberParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String $cardNumber;
    public Object builder;

    public CardNumberParams(String str, Continuation continuation) {
        super(2, continuation);
        this.$cardNumber = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CardNumberParams cardNumberParams = new CardNumberParams(this.$cardNumber, continuation);
        cardNumberParams.builder = obj;
        return cardNumberParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((CardNumberParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in is a failed Result; invoke passes Unit, which goes
        // through.
        kotlin.ResultKt.throwOnFailure(obj);
        ((AnalyticsSink) this.builder).put(maskCardNumber(this.$cardNumber), "номер_карты");
        return Unit.INSTANCE;
    }

    // Keeps the first six and the last four digits, the rest are shown as '*'.
    private static String maskCardNumber(String cardNumber) {
        // A null number is passed on as null rather than masked.
        if (cardNumber == null) {
            return null;
        }
        // The first pass counts digits only, so spaces or dashes don't shift which digits count as
        // the last four.
        int total = 0;
        for (int k = 0; k < cardNumber.length(); k++) {
            if (Character.isDigit(cardNumber.charAt(k))) {
                total++;
            }
        }
        StringBuilder sb = new StringBuilder(cardNumber.length());
        int seen = 0;
        for (int k = 0; k < cardNumber.length(); k++) {
            char c = cardNumber.charAt(k);
            if (Character.isDigit(c)) {
                // Example: "4111 1111 1111 1234" has 16 digits, so the digits numbered 6 through
                // 11 become '*', giving "4111 11** **** 1234". With ten or fewer digits, total - 4
                // is at most 6, so nothing is masked.
                sb.append(seen >= 6 && seen < total - 4 ? '*' : c);
                seen++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
