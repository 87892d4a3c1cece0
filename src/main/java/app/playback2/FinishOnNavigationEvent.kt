/*
 * Builds a suspend handler that finishes the host fragment's activity when a Finish navigation
 * event arrives.
 */
package app.playback2

import app.playerstate.NavigationEvent
import episode.EpisodePlayerFragment

fun finishOnNavigationEvent(
  host: EpisodePlayerFragment
): suspend (NavigationEvent) -> Unit = { event ->
  when (event) {
    NavigationEvent.Finish -> {
      host.activity?.finish()
    }
  }
}
