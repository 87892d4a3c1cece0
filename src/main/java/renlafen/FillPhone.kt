/*
 * Phone form state kept as begin and end text, plus an error resource id.
 */
package renlafen

data class FillPhone(
    val beginText: String,
    val endText: String,
    val errorResId: Int,
) : ContentState
