package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// One string of a stored string list (an episode's studios and devTypes).
open class RealmString(var value: String = "") : RealmObject
