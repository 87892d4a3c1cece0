/*
 * Flow that adds withContext, which returns a Flow for a given coroutine context, buffer capacity
 * and overflow policy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FlowWithContext extends Flow {

	Flow withContext(
		CoroutineContext context,
		int capacity,
		BufferOverflow onBufferOverflow
	);
}
