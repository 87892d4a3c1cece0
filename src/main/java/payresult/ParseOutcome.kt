package payresult

import android.os.Parcelable

/**
 * The Yandex Pay checkout's answer as read from its result intent.
 */
interface ParseOutcome : Parcelable
