package tv.auth.code

// The TV is signed in: the screen closes.
internal suspend fun successCoroutine(fragment: TvCodeFragment) {
    fragment.requireActivity().finish()
}
