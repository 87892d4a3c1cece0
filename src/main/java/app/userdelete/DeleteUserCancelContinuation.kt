package app.userdelete

/**
 * Only the first DeleteUserRealm is changed; with no row, nothing is written.
 */
internal suspend fun DeleteUserHelper.cancelUserDelete() =
  realmHolder.value.update { realm ->
    realm.objects<DeleteUserRealm>().first()?.apply { status = DeleteUserStatus.USER_CANCELLED }
  }
