package tv.obteza.phone.presentation.player

import downloaded.DownloadedPlayerFragment
import ekbrowser.EkBrowserPlayerFragment
import episode.EpisodePlayerFragment

// Branches of PlayerActivity.onCreate's `when (action)` whose fragments are not in the build yet
// (out of the build; moved back one by one as each fragment compiles).

                    "ACTION_EK_BROWSER" -> {
                        // In this and the trailer, episode and downloaded branches, a missing ek
                        // or ep id becomes -1 in the arguments.
                        val ekIdBrowser = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epIdBrowser = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = EkBrowserPlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekIdBrowser)
                        args.putInt("ARG_EP_ID", epIdBrowser)
                        fragment.setArguments(args)
                    }

                    "ACTION_EK" -> {
                        val ekId = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epId = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = EpisodePlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekId)
                        args.putInt("ARG_EP_ID", epId)
                        fragment.setArguments(args)
                    }

                    "ACTION_DOWNLOADED" -> {
                        val ekIdDownloaded = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epIdDownloaded = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = DownloadedPlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekIdDownloaded)
                        args.putInt("ARG_EP_ID", epIdDownloaded)
                        fragment.setArguments(args)
                    }

