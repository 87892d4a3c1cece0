// A test of DownloadEpisodeButtonTest (src/test/java/app/state), out of the build: in clean builds the card's
// button did not show "Downloaded, " for the stored episode within the wait. It goes back into that class,
// whose helpers (openCard, click, state, waitLong, releases) it uses.

    @Test
    fun aDownloadedFilmOffersOnlyRemoval() {
        runBlocking { releases.save(app.model.DownloadedRelease(3, 301, 100F, 0L, "", "Лесная сказка", "", "", 0F, "", "", ByteArray(0), null,
            ByteArray(0), "", DownloadState.DOWNLOADED, false, java.util.Date(), 0, 0, null, null, app.model.ReleaseType.NONE)) }
        signIn(server)
        val root = openCard(3)
        click(root, "Downloaded, ")
        lateinit var sheet: CardPayBottomSheet
        assertTrue(waitFor { root.context.let { (it as ContentScaleActivity).supportFragmentManager.fragments.filterIsInstance<CardPayBottomSheet>().firstOrNull()?.also { s -> sheet = s } != null } })
        assertEquals(listOf("Remove download"), sheet.items.map { it.title })
        sheet.items.single().onItemClick!!()
        assertTrue(waitLong { state(301) == null })
    }

