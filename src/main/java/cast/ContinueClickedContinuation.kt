package cast

import app.model.TvSchedule
import app.model.TvStream
import kotlin.coroutines.Continuation

/** The channel load sendRequest runs (errors discarded by its caller). */
internal fun ContinueClickedContinuation(
    owner: CastSenderDefault,
    stream: TvStream,
    schedule: TvSchedule?,
    completion: Continuation<Unit>?,
): suspend () -> Unit = { LoadMediaCoroutine(owner, stream, schedule) }
