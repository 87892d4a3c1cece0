package adapter

import app.base.ScopedViewModel

/** The view model of a list screen (app.list.ListFragment). */
abstract class BaseViewModel : ScopedViewModel()
