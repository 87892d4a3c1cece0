package payorder

import android.os.Parcelable

/**
 * The order handed to the Yandex Pay checkout (its "com.yandex.pay.OrderDetails" extra).
 */
interface SeasonClickHandler : Parcelable
