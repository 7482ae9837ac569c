package com.easefun.polyvsdk.ijk;

class LiveStatRunnable implements Runnable {
	final LiveWatchTimeTask this$1;

	LiveStatRunnable(LiveWatchTimeTask task) {
		this$1 = task;
	}

	/**
	 * Sends live statistics using the watch and stay counters as read when this thread runs.
	 */
	public void run() {
		IjkUtil.statLive(this$1.this$0.pid, this$1.this$0.liveUid,
				this$1.this$0.liveCid, 0L, this$1.this$0.watchTimeDuration,
				this$1.this$0.stayTimeDuration,
				this$1.this$0.getViewerId());
	}
}
