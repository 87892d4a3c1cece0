package app.channel

// Scrolls to the view model's current index with default priority.
internal suspend fun F.B_2.loadContent(packageViewModel: PackageViewModel) {
    val index = packageViewModel.currentIndex()
    // The cast throws if f.value holds anything other than F.r_2.
    val density = (f.value as F.r_2).h
    val scrollScope = e
    (scrollScope.b as F.B_2).e(z.i0_2.Default, H.j_2(index, density, scrollScope, 0, null))
}
