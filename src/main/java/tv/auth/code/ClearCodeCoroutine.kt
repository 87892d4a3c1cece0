package tv.auth.code

import info.zalvirex.btv.databinding.FragmentTvCodeBinding

// Clears the code input field.
internal suspend fun clearCodeCoroutine(fragment: TvCodeFragment) {
    // binding!! throws if the fragment's view has already been destroyed.
    (fragment.binding as FragmentTvCodeBinding).codeInput.setText("")
}
