package tv.obteza.phone.presentation.player

import episode.EpisodePlayerFragment

// Branches of PlayerActivity.onCreate's `when (action)` whose fragments are not in the build yet
// (out of the build; moved back one by one as each fragment compiles).

                    "ACTION_EK" -> {
                        val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epId = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = EpisodePlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekId)
                        args.putInt("ARG_EP_ID", epId)
                        fragment.setArguments(args)
                    }

