/*
 * Loads one channel's schedule and publishes it as a ScheduleState: Loading at first, then
 * ScheduleData or ScheduleError. Each resume calls loadData, which fetches the channel page and
 * every program from the archive start to next Monday in one request. It then splits the programs
 * into day sections, each shown under a header row, and works out where the live program sits in
 * that flat list. start must run before row clicks in actions or events in eventChannel are
 * handled. tvId has to be set before resume.
 */
package app.channel

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import cast.CastSender
import app.device.DeviceConnectHelper
import app.download4.DataRepository
import app.download4.SaveDateRangeJob
import app.billing.BillingResult2
import app.billing.BillingStatus
import app.episodes.ui.ApiDisabledDialogData
import app.download4.SyncHelper
import app.episodes2.SendTvUseCase
import app.events.ChannelAction
import action.TvScheduleItem
import app.model.TvSchedule
import app.model.TvStream
import app.schedule.HeaderRowTv
import app.schedule.ScheduleData
import app.schedule.ScheduleError
import app.schedule.ScheduleLoading
import app.schedule.ScheduleState
import app.ui.common2.AppHelpers
import app.ui.common2.DurationChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class ChannelViewModel(val profileRepository: DataRepository,
                            val tvRepository: SyncHelper,
                            val rateAppHelper: DurationChecker,
                            val castSender: CastSender,
                            val sendVideoHelper: SendTvUseCase,
                            val deviceConnectHelper: DeviceConnectHelper) : ScopedViewModel() {

  var selectedItem: TvSchedule? = null
  /**
   * Channel whose schedule loadData fetches; it stays 0 until a caller sets it.
   */
  var tvId: Int = 0

  val selectedItemFlow = MutableStateFlow<ApiDisabledDialogData?>(null)
  private val _uiState = MutableStateFlow<ScheduleState>(ScheduleLoading)
  val uiState = _uiState
  private val eventChannel = MutableSharedFlow<TvSchedule>()
  val messageChannel = MutableSharedFlow<NavigationEvent>()
  val messages = messageChannel
  /** The rows' clicks, handled one at a time by PlayClickCoroutine. */
  val actions = MutableSharedFlow<ChannelAction>()


  override fun start() {
    // Each schedule emitted here becomes selectedItem.
    eventChannel.onEach { episode -> selectedItem = episode }.launchIn(scope)
    actions.onEach { PlayClickCoroutine(it) }.launchIn(scope)
  }

  override fun resume() {
    super.resume()
    // Reloads on every resume, so the schedule and live position are rebuilt each time the screen
    // returns.
    viewModelScope.launch {
      loadData()
    }
  }

  /**
   * Runs on the Default dispatcher; loadData calls it once per program when it builds a day's
   * rows.
   */
  private suspend fun toItem(tv: TvSchedule, tvPage: TvStream) = withContext(Dispatchers.Default) {
    ProgramInfoCoroutine(tv, tvPage)
  }

  /**
   * Any failure here but cancellation replaces the state with ScheduleError.
   */
  suspend fun loadData() = withContext(Dispatchers.Default) {
    try {
      tvRepository.removeItem(tvId)

      val tvPage = tvRepository.fetchPage(tvId)
      // Channels without archive get 0, so startArchive equals today's midnight.
      val archiveHours = if (tvPage.hasArchive) tvPage.archiveHours else 0

      val days = AppHelpers.buildDayItems(archiveHours)

      val today = Calendar.getInstance().apply {
        time = Date()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }

      val startArchive = Calendar.getInstance().apply {
        time = today.time
        // Moves back by whole hours, e.g. 48 archive hours gives midnight two days ago.
        add(Calendar.HOUR, -archiveHours)
      }

      // end date (exclusive): start of the next Monday
      val daysUntilMonday = (Calendar.MONDAY - today.get(Calendar.DAY_OF_WEEK) + 7) % 7
      // On a Monday the result is 0, so a full week is added and the range never ends at today.
      val daysToAdd = if (daysUntilMonday == 0) 7 else daysUntilMonday
      val endMonday = Calendar.getInstance().apply {
        time = today.time
        add(Calendar.DAY_OF_MONTH, daysToAdd)
      }

      // One fetch covers the whole range; the loop below filters it per day.
      val allTvs = SaveDateRangeJob(tvRepository, tvId, startArchive.time, endMonday.time)()

      var listItems = mutableListOf<HeaderRowTv<TvScheduleItem>>()
      val dateTimeDate = Calendar.getInstance()
      var itemPosition = 0

      for (day in days) {
        dateTimeDate.time = Date(day.date)

        val dayStart = dateTimeDate.timeInMillis
        // Each day's window spans 24 elapsed hours, [dayStart, dayEnd).
        dateTimeDate.add(Calendar.HOUR, 24)
        val dayEnd = dateTimeDate.timeInMillis

        val dayTvs = allTvs.filter { tv ->
          val time = tv.tvAirDateStart.time
          time in dayStart until dayEnd
        }

        val dayItems = dayTvs.map { tv -> toItem(tv, tvPage) }

        // The flag is set when today's midnight falls inside this day.
        val isCurrentDay = today.timeInMillis in dayStart until dayEnd
        // Range counts the header plus its items: a first day with 3 programs gets 0..4, and the
        // next header starts at 4.
        listItems.add(
          HeaderRowTv(
            day.name,
            isCurrentDay,
            dayItems,
            itemPosition..itemPosition + 1 + dayItems.size
          )
        )

        // Moves past this day's header and its items.
        itemPosition += dayItems.size + 1
      }

      // Reset so the no-archive branch can renumber ranges from 0.
      itemPosition = 0
      var selectedPosition = 0
      if (tvPage.hasArchive) {
        // position of the current program in the flat list (each day header takes one row)
        var offset = 0
        // A later day with a live item overwrites an earlier match; offset only grows for days
        // without one.
        for (header in listItems) {
          if (header.items.find { it.isLive } != null) {
            var index = header.items.indexOf(header.items.find { it.isLive })
            if (index == -1) index = 0
            // Example: day one has 3 items and no live one, so offset is 4; live item at index 2
            // of day two gives 2 + 4 + 1 = 7.
            selectedPosition = index + offset + 1
          } else {
            offset += header.items.size + 1
          }
        }
      } else {
        // without archive only upcoming programs are shown
        listItems = listItems.map { header ->
          header.copy(header.dayTitle, false, header.items.filter { !it.isPassed }, header.range)
        }.filter { it.items.isNotEmpty() }.mapTo(mutableListOf()) { header ->
          val range = itemPosition..itemPosition + 1 + header.items.size
          itemPosition += header.items.size + 1
          header.copy(header.dayTitle, false, header.items, range)
        }
      }

      // The first header whose range holds selectedPosition wins, so on a shared end point the
      // earlier day is picked; with no match, indexOf(null) yields -1.
      val itemListIndex = listItems.indexOf(
        listItems.find { it.range.first <= selectedPosition && selectedPosition <= it.range.last }
      )

      _uiState.emit(
        ScheduleData(
          itemPosition = selectedPosition,
          itemListIndex = itemListIndex,
          list = listItems
        )
      )
    } catch (e: Throwable) {
      // Cancellation is rethrown so the coroutine still stops.
      if (e is kotlinx.coroutines.CancellationException) throw e
      io.sentry.android.core.SentryLogcatAdapter.e(tag, "updateData: error", e)
      _uiState.emit(ScheduleError)
    }
  }

  /** A purchase from the schedule that went through opens the channel's player (PurchaseCoroutine). */
  suspend fun handleBillingResult(result: BillingResult2) {
    // Any status other than SUCCESS is ignored.
    if (result.status == BillingStatus.SUCCESS) purchase()
  }
}
