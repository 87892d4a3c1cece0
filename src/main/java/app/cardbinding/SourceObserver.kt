/*
 * Passes values from an observed LiveData into an ErrorMediator, choosing the action by
 * observerType. For types 0 to 5, the owner must be a PaymentViewModel; its copy, with one field
 * changed, becomes the mediator's new value. For any other type, the owner is a second observer
 * that receives a value only while the mediator's pending flag is set.
 */
package app.cardbinding

import app.livedata.ErrorMediator
import app.model.Payload
import app.model.Source2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Types 0..5 update one field of the owner's state; any other type forwards a pending value once
class SourceObserver(
    private val source: LiveData<*>,
    private val owner: Any,
    private val observerType: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerType) {
            0 -> (source as ErrorMediator).setValue((owner as PaymentViewModel).copy(isLoading = value as Boolean))
            1 -> (source as ErrorMediator).setValue((owner as PaymentViewModel).copy(isError = value as Boolean))
            // A null source marks the state as empty, and a non-null source clears that mark.
            2 -> (source as ErrorMediator).setValue((owner as PaymentViewModel).copy(isEmpty = value == null, source = value as Source2?))
            3 -> (source as ErrorMediator).setValue((owner as PaymentViewModel).copy(isVisible = value as Boolean))
            4 -> (source as ErrorMediator).setValue((owner as PaymentViewModel).copy(items = value as List<Payload>))
            5 -> (source as ErrorMediator).setValue((owner as PaymentViewModel).copy(count = value as Int))
            else -> {
                val mediatorLiveData = source as ErrorMediator
                val observer = owner as Observer<Any?>
                // The atomic swap from true to false makes sure each pending flag releases at most
                // one value, even if several calls race.
                if (mediatorLiveData.pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        }
    }
}
