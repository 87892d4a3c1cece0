/*
 * Sends one Unit through the activity's remote-open flow, which must be assigned first.
 */
package app.drawer

suspend fun RemoteOpenEmitter(activity: BaseDrawerActivity) {
    activity.onRemoteOpenFlow.emit(Unit)
}
