package menu.state

/** The signed-in user's e-mail and formatted phone. */
data class ProfileData(val email: String?, val phone: String?) : ProfileState
