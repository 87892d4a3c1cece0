/*
 * Holds the body of a profile write transaction, passed to realm.write by replaceProfile and
 * replaceProfileOnly. mode picks the path. With 0, a new ProfileRealm marked current is copied
 * into the realm and returned mapped back to a Profile. With any other value, the first row marked
 * current is deleted, then the new row is written with UpdatePolicy.ALL and Unit is returned. Both
 * paths fill the row from the same Profile fields and set isCurrent to true.
 */
package app.downloads.store

import app.compose.toSmartList
import app.data.mapper.toProfileModel
import app.data.mapper.toPushPermissionRealm
import app.model.Profile
import io.realm.kotlin.MutableRealm
import app.realm.objects.asDeleteable
import app.realm.writes.copyToRealm
import io.realm.kotlin.UpdatePolicy
import tv.obteza.data.models.localstorage.ProfileRealm

class ProfileWriteAction(
    private val profileData: Profile,
    private val mode: Int,
) : ((MutableRealm) -> Any) {
    override fun invoke(transaction: MutableRealm): Any {
        return when (mode) {
            0 -> {
                val managedProfile =
                    transaction.copyToRealm(
                        ProfileRealm().apply {
                            isCurrent = true
                            id = profileData.id
                            name = profileData.name
                            avatarUrl = profileData.avatarUrl
                            email = profileData.email
                            phone = profileData.phone
                            // A null birthday is stored as null, while createdAt is read without a
                            // null check.
                            birthday = profileData.birthday?.time
                            sex = profileData.sex
                            isZalviRex = profileData.isZalviRex
                            createdAt = profileData.createdAt.time
                            isDeviceUid = profileData.isDeviceUid
                            // Each push permission is converted to its stored form before the list
                            // is assigned.
                            pushPermissions =
                                profileData.pushPermissions.map { permission ->
                                    permission.toPushPermissionRealm()
                                }.toSmartList()
                        },
                    )
                managedProfile.toProfileModel()
            }

            else -> {
                // Only the first current row is removed, before the replacement is written.
                val existingProfile =
                    transaction.query(ProfileRealm::class, "isCurrent == true").first().find()

                // Удаляем существующий профиль если он есть
                existingProfile?.asDeleteable()?.delete()

                val profile =
                    ProfileRealm().apply {
                        id = profileData.id
                        name = profileData.name
                        avatarUrl = profileData.avatarUrl
                        email = profileData.email
                        phone = profileData.phone
                        birthday = profileData.birthday?.time
                        sex = profileData.sex
                        isCurrent = true
                        isZalviRex = profileData.isZalviRex
                        createdAt = profileData.createdAt.time
                        isDeviceUid = profileData.isDeviceUid
                        pushPermissions =
                            profileData.pushPermissions.map { permission ->
                                permission.toPushPermissionRealm()
                            }.toSmartList()
                    }
                // UpdatePolicy.ALL overwrites an existing row with the same primary key instead of
                // failing.
                transaction.copyToRealm(profile, UpdatePolicy.ALL)
                // Unit makes realm.write return Unit here, which replaceProfileOnly discards.
                Unit
            }
        }
    }
}
