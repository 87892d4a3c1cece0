package app.downloads.store

import android.content.Context
import app.cast.CastSettings
import app.composer.ComposerHolder
import app.view.factory.ViewFactory

internal class ContextRealmStore(context: Context, lazyRealm: CastSettings) :
    ComposerHolder(lazyRealm) {
    /**
     * The store value is built on first access, not when this holder is created.
     */
    val store = lazy(ViewFactory(context, 24))
}
