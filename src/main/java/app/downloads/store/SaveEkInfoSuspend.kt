/*
 * Writes one title in a single realm write, using as the block a TaskLambda built from 15, the
 * title and the repository.
 */
package app.downloads.store

import app.device2.TaskLambda
import app.model.EkInfo

class SaveEkInfoSuspend(private val repository: EkInfoMapper, private val ekInfo: EkInfo) {
    suspend operator fun invoke() {
        val h = repository.realm()
        h.write(TaskLambda(15, ekInfo, repository))
    }
}
