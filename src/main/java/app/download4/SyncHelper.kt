/*
 * Wraps channel, schedule, favourite-channel and package requests on bookRepository as suspend
 * calls, most of them on IoDispatcher, and turns a date into its day's start as GMT text.
 * fetchPage and removeItem run the same TvChannelRequest, and removeItem also passes the result to
 * statsStore.save. No state is kept between calls.
 */
package app.download4

import android.annotation.SuppressLint
import android.content.Context
import api.AddFavChannelRequest
import api.ChannelPackageRequest
import api.DayRestClient
import api.TvChannelRequest
import api.removeFavChannelCall
import api.tvScheduleShortCall
import app.coroutines.IoDispatcher
import app.model.PackageInfo
import app.downloads.store.DayStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SyncHelper @Inject constructor(
    @ApplicationContext val context: Context,
    val bookRepository: DayRestClient,
    val statsStore: DayStore,

    ) {
  suspend fun fetchPage(bookId: Int) = withContext(IoDispatcher.context) {
    TvChannelRequest(bookRepository, bookId)()
  }

  suspend fun fetchPages(chapters: Array<Int>) = withContext(IoDispatcher.context) {
    bookRepository.tvScheduleShortCall(chapters)
  }

  /**
   * The request runs on IoDispatcher, but the save runs on the caller's dispatcher; a failing
   * request throws before anything is saved.
   */
  suspend fun removeItem(bookId: Int) {
    val db = withContext(IoDispatcher.context) {
      TvChannelRequest(bookRepository, bookId)()
    }
    statsStore.save(db)
  }

  /**
   * Unlike the calls above, this call and removeFavoriteChannel run on the caller's dispatcher
   * rather than IoDispatcher.
   */
  suspend fun addFavoriteChannel(channelId: Int) = AddFavChannelRequest(bookRepository, channelId)()

  suspend fun removeFavoriteChannel(channelId: Int) = bookRepository.removeFavChannelCall(channelId)

  /** The package that sells the channel, with its goods (PlayClickCoroutine's purchase check). */
  suspend fun getPackageInfo(channelId: Int) = withContext(IoDispatcher.context) {
    // The cast throws ClassCastException when the request returns anything other than a
    // PackageInfo.
    ChannelPackageRequest(bookRepository, channelId)() as PackageInfo
  }

  // Start of the given day, formatted in GMT; empty when it can't be formatted.
  fun formatDayStart(date: Date): String {
    // Midnight is taken in the device's default zone, so in a zone three hours ahead of GMT it
    // formats as 21:00 of the previous day.
    val calStart = Calendar.getInstance()
    calStart.time = date
    calStart[Calendar.HOUR_OF_DAY] = 0
    calStart[Calendar.MINUTE] = 0
    calStart[Calendar.SECOND] = 0
    calStart[Calendar.MILLISECOND] = 0
    val startDate = calStart.time
    return startDate?.let {
      @SuppressLint("SimpleDateFormat")
      val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
      format.timeZone = TimeZone.getTimeZone("GMT")
      format.format(it)
    } ?: ""
  }
}
