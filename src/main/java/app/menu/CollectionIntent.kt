package app.menu

import android.content.Context
import android.content.Intent
import items.ParcelableToken
import tv.obteza.phone.presentation.menu.MenuActivity

/**
 * Opens the menu activity on the collection of the given type.
 */
fun collectionIntent(context: Context, collectionType: ParcelableToken): Intent =
    Intent(context, MenuActivity::class.java).setAction("ACTION_COLLECTION")
        .putExtra("EXTRA_COLLECTION_TYPE", collectionType)
