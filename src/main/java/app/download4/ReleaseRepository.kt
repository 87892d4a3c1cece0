package app.download4

/**
 * The releases repository. Written by the main-shell part with no members, so that the tab
 * loader's dependencies compile; its callers' members (device records, download analytics) belong
 * to the data layer.
 */
class ReleaseRepository
