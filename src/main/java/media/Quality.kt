package media

/** Download quality; the chosen one is stored by its ordinal (see DownloadSettingsViewModel). */
enum class Quality {
    SD,
    HD,
    FULL_HD,
}
