/*
 * Resets the first DeleteUserRealm to USER_RETRY and sets tries back to 0.
 */
package app.userdelete

internal suspend fun DeleteUserHelper.retryUserDelete() =
  realmHolder.value.update { realm ->
    realm.objects<DeleteUserRealm>().first()?.apply {
      status = DeleteUserStatus.USER_RETRY
      tries = 0
    }
  }
