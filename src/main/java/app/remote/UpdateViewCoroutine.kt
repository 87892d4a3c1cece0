/*
 * Renders one ViewState onto the player fragment's views, with one branch for each state type.
 * Idle and InitStateActive disable or enable the transport and volume controls. UpdateDeviceState
 * derives a player mode from the device and sets the caption, poster, progress and play, pause and
 * buffering indicators to match. The other states update progress, hide the time controls, toggle
 * the power button or launch requestPermissionLauncher. Because it writes to views, it belongs on
 * the main thread.
 */
package app.remote

import android.view.View
import app.device3.DeviceMode
import app.device3.MediaType
import app.tv.device.CloseRequest
import app.tv.device.ControlsVisibility
import app.tv.device.HideControls
import app.tv.device.Idle
import app.tv.device.InitStateActive
import app.tv.device.UpdateDeviceState
import app.tv.device.UpdateProgress
import app.tv.device.ViewState

suspend fun PlayerFragment.UpdateViewCoroutine(state: ViewState) {
    when (state) {
        // With no active device, the transport and volume buttons are disabled and the volume
        // readout is blanked.
        Idle -> {
            binding.remoteControlButtons.rewindButton.isEnabled = false
            binding.remoteControlButtons.fastForwardButton.isEnabled = false
            binding.remoteControlButtons.volumeUpButton.isEnabled = false
            binding.remoteControlButtons.volumeDownButton.isEnabled = false
            binding.remoteControlButtons.muteButton.isEnabled = false
            binding.remoteControlButtons.stopButton.isEnabled = false
            binding.remoteControlButtons.volumeNumberText.text = ""
        }

        is InitStateActive -> {
            // The readout shows volumeNumber as plain text, so a volume of 35 displays as "35".
            val status = state.status
            binding.remoteControlButtons.rewindButton.isEnabled = true
            binding.remoteControlButtons.fastForwardButton.isEnabled = true
            binding.remoteControlButtons.volumeUpButton.isEnabled = true
            binding.remoteControlButtons.volumeDownButton.isEnabled = true
            binding.remoteControlButtons.muteButton.isEnabled = true
            binding.remoteControlButtons.stopButton.isEnabled = true
            binding.remoteControlButtons.volumeNumberText.text = status.volumeNumber.toString()
        }

        is UpdateDeviceState -> {
            val device = state.device
            val knownDevice = state.knownDevice
            // A missing device and a missing player status both map to NONE. Otherwise the
            // player's own state is used; it may still be null, and then it falls into the NONE
            // branch as well.
            val mode = when {
                device == null || device.playerStatus == null -> DeviceMode.NONE
                else -> device.playerStatus?.playerState
            }
            when (mode) {
                // The branches other than NONE are reached only when device and its playerStatus
                // were non-null above, which the !! relies on.
                DeviceMode.PLAYING -> {
                    val playerStatus = device!!.playerStatus
                    binding.contentCaption.text = playerStatus.title
                    imageUtils.loadImage(binding.posterImage, playerStatus.posterUrl)
                    // Progress is shown only for non-stream media with a nonzero duration. A
                    // STREAM item, or any item with duration 0, hides it; a non-stream item with
                    // duration 5400 shows it.
                    if (playerStatus.mediaType != MediaType.STREAM && playerStatus.duration != 0) showProgress() else hideProgress()
                    binding.playButton.visibility = View.GONE
                    binding.pauseButton.visibility = View.VISIBLE
                    binding.bufferingProgress.visibility = View.GONE
                }

                // While loading, pause is offered only when progress is shown; play and the
                // buffering indicator stay hidden.
                DeviceMode.LOADING -> {
                    val playerStatus = device!!.playerStatus
                    binding.contentCaption.text = playerStatus.title
                    imageUtils.loadImage(binding.posterImage, playerStatus.posterUrl)
                    if (playerStatus.mediaType != MediaType.STREAM && playerStatus.duration != 0) {
                        binding.pauseButton.visibility = View.VISIBLE
                        showProgress()
                    } else {
                        binding.pauseButton.visibility = View.GONE
                        hideProgress()
                    }
                    binding.playButton.visibility = View.GONE
                    binding.bufferingProgress.visibility = View.GONE
                }

                // The buffering indicator appears only together with progress, and both play and
                // pause are hidden.
                DeviceMode.BUFFERING -> {
                    val playerStatus = device!!.playerStatus
                    binding.contentCaption.text = playerStatus.title
                    imageUtils.loadImage(binding.posterImage, playerStatus.posterUrl)
                    if (playerStatus.mediaType != MediaType.STREAM && playerStatus.duration != 0) {
                        binding.bufferingProgress.visibility = View.VISIBLE
                        showProgress()
                    } else {
                        binding.bufferingProgress.visibility = View.GONE
                        hideProgress()
                    }
                    binding.playButton.visibility = View.GONE
                    binding.pauseButton.visibility = View.GONE
                }

                // READY and PAUSED render the same way: play appears only when progress is shown,
                // and pause and buffering stay hidden.
                DeviceMode.READY -> {
                    val playerStatus = device!!.playerStatus
                    binding.contentCaption.text = playerStatus.title
                    imageUtils.loadImage(binding.posterImage, playerStatus.posterUrl)
                    if (playerStatus.mediaType != MediaType.STREAM && playerStatus.duration != 0) {
                        binding.playButton.visibility = View.VISIBLE
                        showProgress()
                    } else {
                        binding.playButton.visibility = View.GONE
                        hideProgress()
                    }
                    binding.bufferingProgress.visibility = View.GONE
                    binding.pauseButton.visibility = View.GONE
                }

                DeviceMode.PAUSED -> {
                    val playerStatus = device!!.playerStatus
                    binding.contentCaption.text = playerStatus.title
                    imageUtils.loadImage(binding.posterImage, playerStatus.posterUrl)
                    if (playerStatus.mediaType != MediaType.STREAM && playerStatus.duration != 0) {
                        binding.playButton.visibility = View.VISIBLE
                        showProgress()
                    } else {
                        binding.playButton.visibility = View.GONE
                        hideProgress()
                    }
                    binding.bufferingProgress.visibility = View.GONE
                    binding.pauseButton.visibility = View.GONE
                }

                DeviceMode.NONE, null -> {
                    // The caption prefers the known device's name, then the live device's name,
                    // then an empty string. The poster is set to transparent so no old artwork
                    // stays on screen.
                    binding.contentCaption.text = knownDevice?.name ?: device?.name ?: ""
                    binding.posterImage.setImageResource(android.R.color.transparent)
                    binding.playButton.visibility = View.GONE
                    binding.pauseButton.visibility = View.GONE
                    binding.bufferingProgress.visibility = View.GONE
                }
            }
        }

        is UpdateProgress -> {
            // Ignore progress updates while the user drags the seek bar
            if (isSeekBarMoving) return
            updateProgress(state.position, state.duration)
        }

        // Hides both time labels and the position bar; the caption, poster and buttons are left
        // unchanged.
        HideControls -> {
            binding.allShowTime.visibility = View.GONE
            binding.positionProgress.visibility = View.GONE
            binding.currentShowTime.visibility = View.GONE
        }

        is ControlsVisibility -> {
            // When isVisible is false, the power button is removed from the layout with GONE, not
            // just made invisible.
            binding.powerButton.visibility = if (!state.isVisible) View.GONE else View.VISIBLE
        }

        // A close request starts requestPermissionLauncher; its input type is Unit, so Unit is the
        // only argument.
        CloseRequest -> requestPermissionLauncher.launch(Unit)
    }
}
