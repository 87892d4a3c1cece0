package app.packages2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Odd modes below 18 yield the owner's ViewModelStore, all others its default creation extras.
class ViewModelAccessor(
    private val lazy: Lazy<ViewModelStoreOwner>,
    private val modus: Int
) : () -> Any {
    /**
     * Owners without a default factory yield CreationExtras.Empty.
     */
    override fun invoke(): Any {
        val owner = lazy.value
        // Mode 17 gives the store; 16, 19 and -1 give extras, since -1 % 2 is -1.
        return if (modus < 18 && modus % 2 == 1) {
            owner.viewModelStore
        } else {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
