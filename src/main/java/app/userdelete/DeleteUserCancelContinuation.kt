/*
 * Sets the first stored DeleteUserRealm to USER_CANCELLED, doing nothing when none exists.
 */
package app.userdelete

internal suspend fun DeleteUserHelper.cancelUserDelete() =
  realmHolder.value.write {
    query(DeleteUserRealm::class).first().find()?.apply { status = DeleteUserStatus.USER_CANCELLED }
  }
