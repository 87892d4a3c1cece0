package app.menu

import android.content.Context
import android.content.Intent
import items.ParcelableToken

/** The collection screen for the given collection type. */
fun collectionIntent(context: Context, type: ParcelableToken): Intent = Intent().setClassName(context, "tv.obteza.phone.presentation.menu.MenuActivity")
    .setAction("ACTION_COLLECTION").putExtra("EXTRA_COLLECTION_TYPE", type)
