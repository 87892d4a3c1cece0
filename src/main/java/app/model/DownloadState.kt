package app.model

/**
 * State of one episode download. Stored by name.
 */
enum class DownloadState {
    QUEUE,
    PREPARING,
    LOADING,
    PAUSED,
    DOWNLOADED,
    REMOVE,
}
