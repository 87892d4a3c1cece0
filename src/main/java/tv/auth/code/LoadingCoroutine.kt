package tv.auth.code

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import info.zalvirex.btv.databinding.FragmentTvCodeBinding

// Puts the cursor in the code field and opens the keyboard.
internal suspend fun loadingCoroutine(fragment: TvCodeFragment) {
    val input = (fragment.binding as FragmentTvCodeBinding).codeInput
    input.requestFocus()
    ContextCompat.getSystemService(input.context, InputMethodManager::class.java)
        ?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
}
