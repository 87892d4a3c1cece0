package app.episodes.ui

/** The download offer's answer (start the download, don't ask again, close) that AutoDialogDone carries. */
interface EkDialogAction
