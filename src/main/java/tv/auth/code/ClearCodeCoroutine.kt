package tv.auth.code

// Clears the code input field.
internal suspend fun clearCodeCoroutine(fragment: TvCodeFragment) {
    // binding!! throws if the fragment's view has already been destroyed.
    fragment.binding!!.codeInput.setText("")
}
