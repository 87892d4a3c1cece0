package backui

import android.view.LayoutInflater
import app.ui.binding.ActivityBackBinding

/**
 * Singleton function object, so the binding inflater can be passed wherever a
 * LayoutInflater-to-binding function is expected, without a new lambda at each call.
 */
internal object BackActivityInflater :
    (@JvmSuppressWildcards LayoutInflater) -> @JvmSuppressWildcards ActivityBackBinding {

    override fun invoke(inflater: LayoutInflater): ActivityBackBinding =
        ActivityBackBinding.inflate(inflater)

}
