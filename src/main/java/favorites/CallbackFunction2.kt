/*
 * Turns a two-argument callback into one of three actions chosen by id, casting the stored fields
 * and arguments to each branch's types, so a wrong type throws ClassCastException.
 */
package favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CallbackFunction2(
	private val id: Int,
	private val fileComparer: Any?,
	private val wrappedRecords: Any?
) : (Any?, Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(o: Any?, o1: Any?): Any? {
		// Id 0 launches the event emit without waiting, id 1 calls both stored functions in order,
		// and any other id compares the arguments with the fields.
		return when (id) {
			0 -> {
				val first = (o as Number).toInt()
				val second = (o1 as Number).toInt()
				val continuation = EmitRangeContinuation(wrappedRecords as ContentViewModel, first, second)
				(fileComparer as CoroutineScope).launch { continuation() }
				Unit
			}
			1 -> {
				(fileComparer as (Int, Int) -> Any?)((o as Number).toInt(), (o1 as Number).toInt())
				(wrappedRecords as () -> Any?)()
				Unit
			}
			else -> o == fileComparer && o1 == wrappedRecords
		}
	}
}
