/*
 * DeviceState variant carrying a PlayerStatus, with data-class value equality and copy.
 */
package app.tv.device

import app.device3.PlayerStatus

data class InitStateActive(val status: PlayerStatus) : DeviceState
