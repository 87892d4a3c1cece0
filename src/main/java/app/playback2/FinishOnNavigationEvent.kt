package app.playback2

import app.playerstate.NavigationEvent

fun finishOnNavigationEvent(
  host: EpisodeFragment
): suspend (NavigationEvent) -> Unit = { event ->
  when (event) {
    NavigationEvent.Finish -> {
      // A detached fragment has no activity, so the event is then ignored.
      host.activity?.finish()
    }
  }
}
