/*
 * Rewinds a finished MediaPlayer to the start so the next start() plays it again.
 */
package com.dalmeto.kysj.me;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
