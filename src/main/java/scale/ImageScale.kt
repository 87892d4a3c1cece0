package scale

/** How the video fits its view: inside it (the first), or filling it (the second). */
enum class ImageScale {
    SCALE_FIT,
    SCALE_CROP,
}
