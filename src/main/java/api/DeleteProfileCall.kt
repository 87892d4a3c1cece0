/*
 * Deletes a profile by id and returns the service result without mapping it.
 */
package api

class DeleteProfileCall(private val repository: ProfileRemote, private val profileId: String) {
    suspend operator fun invoke() = repository.profileService.deleteProfile(profileId)
}
