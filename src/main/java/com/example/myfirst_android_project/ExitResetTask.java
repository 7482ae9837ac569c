/*
 * Timer task that clears Show_web's static back-press flag, which closes the window for a
 * double-press exit.
 */
package com.example.myfirst_android_project;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final Show_web showWeb;

	ExitResetTask(Show_web showWeb) {
		this.showWeb = showWeb;
	}

	@Override
	public void run() {
		Show_web.backPressedOnce = false;
	}
}
