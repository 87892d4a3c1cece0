package app.device2

/** Controls playback on a connected device. */
interface PlayerManager
