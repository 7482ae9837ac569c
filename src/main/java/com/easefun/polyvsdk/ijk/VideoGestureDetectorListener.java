/*
 * Turns touch gestures on the video into the view's callbacks. A scroll step long enough is
 * classed as vertical or horizontal: vertical steps pick a callback by screen half and direction,
 * and horizontal steps pick one by direction. Each step sets view.eventType before calling back,
 * and a single tap reports an ad click or calls mClick, depending on the play stage.
 */
package com.easefun.polyvsdk.ijk;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.easefun.polyvsdk.Video;

class VideoGestureDetectorListener implements GestureDetector.OnGestureListener {
	final IjkVideoView view;
	private float lastX = 0.0F;
	private float lastY = 0.0F;

	VideoGestureDetectorListener(IjkVideoView view) {
		this.view = view;
	}

	public boolean onDown(MotionEvent event) {
		// Each gesture is measured from its own down point, not the last one's end.
		this.lastX = 0.0F;
		this.lastY = 0.0F;
		return false;
	}

	public boolean onFling(MotionEvent downEvent,
			MotionEvent moveEvent, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent event) {
	}

	public boolean onScroll(MotionEvent downEvent,
			MotionEvent moveEvent, float distanceX, float distanceY) {
		if ((downEvent != null) && (moveEvent != null)) {
			// A stored coordinate of exactly 0, as after onDown, reseeds from the down point, so
			// the first step is judged from where the finger landed.
			if ((this.lastX == 0.0F) || (this.lastY == 0.0F)) {
				this.lastX = downEvent.getX();
				this.lastY = downEvent.getY();
			}
			// The threshold is 0.5% of the view width, truncated: a width of 1080 gives (int) 5.4
			// = 5 pixels of movement since the previous scroll call.
			int baseDistance = view.getMeasuredWidth();
			double travelDistance = Math.sqrt( Math.pow(distanceX, 2.0D) + Math.pow(distanceY, 2.0D));
			if (travelDistance >= (int) (0.5F * baseDistance / 100.0D)) {
				// A step counts as vertical when its vertical share exceeds pi/4 (about 0.785). A
				// step of 3 across and 4 down gives 4 / 5 = 0.8, so it is vertical.
				if (Math.abs(distanceY / travelDistance) > Math.PI / 4){
					// It is the right half when the last x is past half the width, and a falling y
					// means the finger moved up.
					if (this.lastX > baseDistance / 2) {
						if (this.lastY > moveEvent.getY()) {
							if (null != view.mRightUp) {
								view.eventType = 2;
								view.mRightUp.callback(true, false);
							}
						} else if (null != view.mRightDown) {
							view.eventType = 1;
							view.mRightDown.callback(true, false);
						}
					} else if (this.lastY > moveEvent.getY()) {
						if (null != view.mLeftUp) {
							view.eventType = 4;
							view.mLeftUp.callback(true, false);
						}
					} else if (null != view.mLeftDown) {
						view.eventType = 3;
						view.mLeftDown.callback(true, false);
					}
				}
				else if (this.lastX > moveEvent.getX()) {
					if (null != view.mSwipeLeft) {
						view.eventType = 5;
						view.mSwipeLeft.callback(true, false);
					}
				} else if (null != view.mSwipeRight) {
					view.eventType = 6;
					view.mSwipeRight.callback(true, false);
				}
				// Only steps that pass the threshold move the reference point, so direction is
				// judged from the last accepted step.
				this.lastX = moveEvent.getX();
				this.lastY = moveEvent.getY();
			}
		}
		return false;
	}

	public void onShowPress(MotionEvent event) {
	}

	public boolean onSingleTapUp(MotionEvent event) {
		Video.ADMatter adMatter;
		switch (view.mPlayStage) {
		case 3:
			if (view.isVideoAd) {
				if (view.playType == PolyvPlayType.LIVE_PLAY) {
					adMatter = new Video.ADMatter(view.channelVO.getAdvertHref(),
							view.channelVO.getAdvertHeight(), "", 0,
							view.channelVO.getAdvertWidth(), 0L, "1",
							view.channelVO.getAdvertImage(),
							view.channelVO.getAdvertDuration());
					adMatter.setHeadAdvertClickUrl(view.channelVO
							.getHeadAdvertClicUrl());
					adMatter.setHeadAdvertShowUrl(view.channelVO
							.getHeadAdvertShowUrl());
				} else {
					adMatter = view.video.getAdMatterMap()
							.get("1").get(view.currVideoADFirstIndex);
				}
				if (view.onAdvertisementEventListener != null)
					view.onAdvertisementEventListener.onClick(adMatter);
			}
			break;
		case 4:
			if (view.mClick != null)
				view.mClick.callback(true, true);
			break;
		case 5:
			if (view.isVideoAd) {
				adMatter = view.video.getAdMatterMap()
						.get("3").get(view.currVideoADLastIndex);
				if (view.onAdvertisementEventListener != null)
					view.onAdvertisementEventListener.onClick(adMatter);
			}
			break;
		default:
			break;
		}
		// eventType is reset to 0 after every tap, whatever the stage.
		view.eventType = 0;
		return false;
	}
}
