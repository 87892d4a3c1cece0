package app.download4

import android.content.Context
import app.state.IntroState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import preferences.SharedHelpers

/** The intro's progress, kept in the app's preferences: whether it was seen and its current screen. */
class IntroRepository @Inject constructor(@ApplicationContext val context: Context) {
    /** False until the intro's posters were shown once (IS_POSTERS_SHOWED). */
    suspend fun isIntroShown(): Boolean = LoadPostersShownJob(this)()

    /** Marks the intro as seen, so the next launch skips it. */
    suspend fun markNextLaunch() = SharedHelpers.runInBackgroundUnit(context, true, "IS_POSTERS_SHOWED")

    /** The saved intro screen; START when none was saved. */
    suspend fun loadState(): IntroState = LoadIntroScreenJob(this)()

    suspend fun setIntroState(state: IntroState) = SaveIntroScreenJob(this, state)()

    suspend fun setState(state: IntroState) = SaveIntroScreenJob(this, state)()
}
