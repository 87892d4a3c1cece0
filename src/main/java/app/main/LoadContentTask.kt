package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.main.MainActivity

class LoadContentTask(private val activity: MainActivity) {

    /**
     * Suspends until getAdInfo finishes on IO, then resumes on the caller's dispatcher.
     */
    suspend operator fun invoke() {
        val profileRepository = activity.profileRepository
        // The repository is read on the caller's thread; the loading itself runs on IO.
        withContext(Dispatchers.IO) {
            profileRepository.getAdInfo()
        }
    }
}
