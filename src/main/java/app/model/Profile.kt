/*
 * Holds a user's account profile. The birthday may be absent, and isLocalNetwork defaults to null
 * when not given.
 */
package app.model

import java.util.Date

data class Profile(val id: Int, val name: String, val avatarUrl: String, val email: String, val phone: String, val birthday: Date?, val sex: String, val isZalviRex: Boolean, val createdAt: Date, val isDeviceUid: Boolean, val pushPermissions: List<PushPermission>, val isLocalNetwork: Boolean? = null)
