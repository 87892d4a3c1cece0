package app.player2

// Runs the view model's save for the ids set by the fragment.
internal suspend fun TopicModel.savePlayback() {
    // Uses the ids that PlayerFragment assigns in onViewCreated, so call this only after that.
    savePlayback(seasonId, episodeId)
}
