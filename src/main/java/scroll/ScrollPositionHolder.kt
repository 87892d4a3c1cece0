package scroll

/** Keeps the first visible position of a list (app.list.ListScrollListener's kind 2). */
interface ScrollPositionHolder {
    var position: Int
}
