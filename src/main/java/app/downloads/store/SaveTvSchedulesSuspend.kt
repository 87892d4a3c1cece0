/*
 * Replaces all stored tv schedules with the given list in one realm write, through RealmSaveAction
 * kind 3.
 */
package app.downloads.store

import app.model.TvSchedule

internal class SaveTvSchedulesSuspend(private val repository: RealmRepository, private val schedules: List<TvSchedule>) {
    suspend operator fun invoke() {
        repository.realm().write(RealmSaveAction(schedules, 3))
    }
}
