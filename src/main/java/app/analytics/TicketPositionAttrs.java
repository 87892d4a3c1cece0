/*
 * Writes the title from ekInfo and three optional numbers to an AnalyticsSink: season number,
 * episode order number and episode position, each boxed or null. invoke runs a copy made by create
 * with the sink bound, and invokeSuspend returns Unit without suspending.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.Episode;
import app.model.EkInfo;
import app.model.Season;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TicketPositionAttrs extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EkInfo ekInfo;
    public final Season season;

    public final Episode episode;

    public Object sink;

    /**
     * ekInfo is required; season and episode are optional.
     */
    public TicketPositionAttrs(EkInfo ekInfo, Season season, Episode episode, Continuation continuation) {
        super(2, continuation);
        this.ekInfo = ekInfo;
        this.season = season;
        this.episode = episode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy, so this instance never holds a sink and can be reused.
        return ((TicketPositionAttrs) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TicketPositionAttrs ticketPositionAttrs = new TicketPositionAttrs(this.ekInfo, this.season, this.episode, continuation);
        ticketPositionAttrs.sink = obj;
        return ticketPositionAttrs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer integerValNumber;
        Integer integerValNumber2;
        Integer integerValNumber3;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        // getTitle is called with no null check, so ekInfo must be present.
        analyticsSink.putString(this.ekInfo.getTitle(), "название_ек");
        Season season = this.season;
        if (season != null) {
            // A missing season yields null here rather than 0, and that null is what putNumber
            // receives.
            integerValNumber = new Integer(season.getNumber());
        } else {
            integerValNumber = null;
        }
        analyticsSink.putNumber(integerValNumber, "номер_сезона");
        Episode episode = this.episode;
        // Order number and position both come from the same episode: with an episode of order
        // number 3 at position 7 and no season, the keys get null, 3 and 7 in that order.
        if (episode != null) {
            integerValNumber2 = new Integer(episode.getOrderNumber());
        } else {
            integerValNumber2 = null;
        }
        analyticsSink.putNumber(integerValNumber2, "номер_серии");
        if (episode != null) {
            integerValNumber3 = new Integer(episode.getPosition());
        } else {
            integerValNumber3 = null;
        }
        analyticsSink.putNumber(integerValNumber3, "позиция");
        return Unit.INSTANCE;
    }
}
