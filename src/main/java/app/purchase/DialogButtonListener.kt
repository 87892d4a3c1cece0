package app.purchase

/** The present dialog's buttons (0 positive, 1 negative): either way the package page reloads. */
class DialogButtonListener(private val fragment: PackageFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.presenter.reloadPackages()
    }
}
