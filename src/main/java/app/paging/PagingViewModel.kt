package app.paging

/** The name the recommendations tab gives the list screens' view model base. */
typealias PagingViewModel = adapter.BaseViewModel
