package com.easefun.polyvsdk.ijk;

class IjkVideoView$15$1 implements Runnable {
	final IjkVideoView$15 this$1;

	IjkVideoView$15$1(IjkVideoView$15 task) {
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
