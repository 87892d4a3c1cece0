package app.userdelete

import app.files.FileCleaner

/** Updates the realm first, then hands the user's files from the application context to [FileCleaner]. */
internal suspend fun DeleteUserHelper.collectUserFiles(): Any? {
  // Every Realm object is removed before file cleanup; if this update throws, no files are
  // deleted.
  realmHolder.value.update { realm -> realm.deleteAll() }
  return FileCleaner.delete(UserDataFiles.find(applicationContext))
}
