package app.bravorio

data class ItemsScreen(val items: List<Any>) : ScreenState() {
    /**
     * Replaces the generated toString; output is labelled Data, not ItemsScreen.
     */
    override fun toString(): String {
        return "Data(items=$items)"
    }
}
