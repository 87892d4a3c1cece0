package tv.obteza.phone.presentation.player

import downloaded.DownloadedPlayerFragment
import episode.EpisodePlayerFragment
import playback.PlayerFragment

// Branches of PlayerActivity.onCreate's `when (action)` whose fragments are not in the build yet
// (out of the build; moved back one by one as each fragment compiles).

                    "ACTION_URL" -> {
                        // A missing URL or title becomes an empty string, so the fragment always
                        // receives non-null strings.
                        var url = intent.getStringExtra("EXTRA_URL")
                        if (url == null) {
                            url = ""
                        }
                        var title = intent.getStringExtra("EXTRA_TITLE")
                        if (title == null) {
                            title = ""
                        }
                        fragment = PlayerFragment()
                        val args = Bundle()
                        args.putString("ARG_CONTENT_URL", url)
                        args.putString("ARG_TITLE", title)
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

