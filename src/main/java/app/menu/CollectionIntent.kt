package app.menu

import android.content.Context
import android.content.Intent
import items.ParcelableToken
import tv.obteza.phone.presentation.menu.MenuActivity

/** The collection screen for the given collection type. */
fun collectionIntent(context: Context, type: ParcelableToken): Intent = MenuActivity.collectionIntent(context, type)
