/*
 * Emits the section into the shared allClickedFlow; emit may suspend, so it must run inside a
 * coroutine.
 */
package app.tv.episodes

suspend fun EpisodeSectionView.emitAllClicked(sectionModel : SectionModel) {
    this.allClickedFlow.emit(sectionModel)
}
