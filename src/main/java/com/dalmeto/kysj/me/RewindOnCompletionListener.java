package com.dalmeto.kysj.me;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

	final MipcaActivityCapture capture;

	RewindOnCompletionListener(MipcaActivityCapture capture) {
		this.capture = capture;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewinds so the next start() replays the beep from the beginning.
		mediaPlayer.seekTo(0);
	}
}
