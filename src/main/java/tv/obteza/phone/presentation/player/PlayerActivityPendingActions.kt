package tv.obteza.phone.presentation.player

import downloaded.DownloadedPlayerFragment

// Branches of PlayerActivity.onCreate's `when (action)` whose fragments are not in the build yet
// (out of the build; moved back one by one as each fragment compiles).

                    "ACTION_DOWNLOADED" -> {
                        val ekIdDownloaded = intent.getIntExtra("EXTRA_EK_ID", -1)
                        val epIdDownloaded = intent.getIntExtra("EXTRA_EP_ID", -1)
                        fragment = DownloadedPlayerFragment()
                        val args = Bundle()
                        args.putInt("ARG_EK_ID", ekIdDownloaded)
                        args.putInt("ARG_EP_ID", epIdDownloaded)
                        fragment.setArguments(args)
                    }

