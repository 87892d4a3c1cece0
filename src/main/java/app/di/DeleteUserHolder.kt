package app.di

import app.userdelete.DeleteUserHelper

/** Держит хелпер удаления аккаунта. */
class DeleteUserHolder(
    @JvmField val deleteUserHelper: DeleteUserHelper,
)
