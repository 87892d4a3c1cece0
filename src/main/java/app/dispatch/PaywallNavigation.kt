package app.dispatch

import androidx.navigation.NavController
import info.zalvirex.btv.R

/** The package selector's routes in its host's navigation graph: the paid features after a purchase, and the profile. */
fun NavController.openFeatures() = navigate(R.id.features)

fun NavController.openProfile() = navigate(R.id.profile)
