package app.drawer

/** An activity with the app's drawer (BaseDrawerActivity), which list screens register with. */
interface DrawerHost
