/*
 * Face-capture screen, started with a uid extra. Pictures are uploaded by uploadVerifyImage with
 * the uid, or by uploadIdentifyImage with the current action code. Their replies are parsed by
 * handleUserInfo (message 9999) and handleIdentifyResult (message 7777) and handled by
 * TakePictureHandler on the UI thread. That handler, the click listener and the capture runnables
 * read and change this activity's package-visible fields directly.
 */
package com.example.myfirst_android_project;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.widget.Button;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sjy.bean.IdetifyInfo;
import com.sjy.bean.UserInfo;
import com.xmkjbj.sjy.R;

import java.io.InputStream;

public class TakePictureAct extends Activity {
	
	public static String lastUid;
	private SurfaceView surfaceView;
	
	//动态识别功能
	int randomAction; // 动态识别随机码
	Button identifyButton;
	Camera camera;
	String randomCode; // 动作码
	InputStream imageStream;
	/**
	 * Guards the identify button: it is cleared on click and set again after five failed rounds.
	 */
	boolean canStart = true;
	boolean firstRound = true;
	int actionIndex = 0;
	/**
	 * Starts at 1 and rises with each failed identification; at 6, after five failures, retrying
	 * stops.
	 */
	int attemptCount = 1;
	private int displayRotation = 0;
	boolean readyForCapture = true;
	Camera.Parameters cameraParameters = null;
	int cameraIndex = 1;
	String resultBt;
	String img;
	String imagePath; // 图片路径
	String imageBt;
    private String uid;
    
	/**
	 * Built on the main thread while the activity is created, so the upload reply parsers can post
	 * here and have their results handled on the UI thread.
	 */
	Handler resultHandler = new TakePictureHandler(this);

	/**
	 * Maps display rotation to degrees: ROTATION_0 gives 90, ROTATION_90 gives 0, ROTATION_180
	 * gives 270 and ROTATION_270 gives 180. Any other value gives 0.
	 */
	public static int getScreenRotationDegrees(Activity activity) {
		int rotation = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_0:
			rotation = 90;
			break;

		case Surface.ROTATION_90:
			rotation = 0;
			break;

		case Surface.ROTATION_180:
			rotation = 270;
			break;

		case Surface.ROTATION_270:
			rotation = 180;
			break;
		}
		return rotation;
	}

	/**
	 * Math.random()*4 is below 4, so the cast gives 0 to 3 and adding 1 gives 1 to 4, matching the
	 * action name indexes. The loop draws again until the value differs from the last pick, so the
	 * same action never comes twice in a row; the starting 0 lets the first draw be any of them.
	 */
	final int pickRandomAction() {
		boolean repeat = true;
		while (repeat) {
			int result = 1 + (int) (Math.random() * 4.0D);
			if (randomAction != result) {
				repeat = false;
				randomAction = result;
			}
		}
		return randomAction;
	}

	/**
	 * Scales each axis on its own to exactly w by h, so the aspect ratio is not kept; for example,
	 * 640x480 to 320x320 scales by 0.5 and by about 0.667.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double w, double h) {
		int sourceWidth;
		int sourceHeight;
		float newWidth;
		float newHeight;
		float scaleWidth;
		float scaleHeight;
		Matrix mtx;

		// 获得图片的宽，高
		sourceWidth = bitmap.getWidth();
		sourceHeight = bitmap.getHeight();

		// 设置宽高
		newWidth = (float) w;
		newHeight = (float) h;

		// 计算缩放比例
		scaleWidth = newWidth / sourceWidth;
		scaleHeight = newHeight / sourceHeight;

		// 取得想要缩放的matrix参数
		mtx = new Matrix();
		mtx.postScale(scaleWidth, scaleHeight);

		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight,
				mtx, true);

		return bitmap;
	}

	// 图片上传
	void uploadVerifyImage(InputStream inputStream) {
		// Posts the picture with the uid from the launching intent as field u; the reply goes to
		// VerifyImageResponseHandler.
		AsyncHttpClient mAsyncHttpClient= HttpClientProvider.getClient(getApplicationContext());
		RequestParams requestParams = new RequestParams();
		requestParams.put("u", uid);
		requestParams.put("Fileinput", inputStream);
		// The base URL comes from the api.url system property, with a default.
		mAsyncHttpClient.post(System.getProperty("api.url", "http://api.example") + "/adroid/ReceiveCheckImgMobile.ashx", requestParams,new VerifyImageResponseHandler(this));
	}

	//处理result返回值是否通过
	void handleUserInfo(String result) {
		// Parses the JSON reply and forwards flag, bt and img to the handler as message 9999.
		UserInfo userInfo = new Gson().fromJson(
				result, UserInfo.class);
		Message msg = new Message();
		String loginFlag = userInfo.getFlag();
		String bt = userInfo.getBt();
		String image = userInfo.getImg();
		// getData creates the message's bundle on first use, so values put here go with the
		// message without setData.
		Bundle data = msg.getData();
		data.putString("flag", loginFlag);
		data.putString("bt", bt);
		data.putString("img", image);
		msg.what = 9999;
		resultHandler.sendMessage(msg);
	}
	
	//人脸动态识别图片上传
		public void uploadIdentifyImage(InputStream inputStream) {
			Log.i("TAG", "动态识别中。。。。。。。。。。"+randomCode);
			AsyncHttpClient mAsyncHttpClient = HttpClientProvider.getClient(getApplicationContext());
			RequestParams requestParams = new RequestParams();
			// Random carries the current action code, 1 to 4 as text, which TakePictureHandler
			// sets.
			requestParams.put("Random", randomCode);
			requestParams.put("Fileinput", inputStream);
			mAsyncHttpClient.post(System.getProperty("api.url", "http://api.example") + "/adroid/DTCheckImgMobile.ashx", requestParams,
			        new IdentifyImageResponseHandler(this));
		}
		
	//处理动态识别结果
		protected void handleIdentifyResult(String result) {
			IdetifyInfo idetifyInfo = new Gson()
					.fromJson(result, IdetifyInfo.class);
			
			// Gson returns null for an empty reply, and then no message is sent.
			if (idetifyInfo != null) {
				String idetifyFlag = idetifyInfo.getFlag();
				String idetifyBt = idetifyInfo.getBt();
	
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				data.putString("idetifyFlag", idetifyFlag);
				data.putString("idetifyBt", idetifyBt);
				msg.setData(data);
				msg.what = 7777;
				resultHandler.sendMessage(msg);
			}
		}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_take_picture);

		// ShowWebHandler supplies this value: the text between the first and the second = of the
		// link.
		uid = getIntent().getStringExtra("uid");
		Log.i("TAG", "uid:"+uid);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceView.getHolder().setFixedSize(110, 100); // 设置Surface分辨率
		surfaceView.getHolder().setKeepScreenOn(true);// 屏幕常亮
		surfaceView.getHolder().addCallback(new SurfaceCallback(this));
		// 显示区域
		surfaceView.setZOrderOnTop(true);
		surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);// 让载入特效时的背景为透明的
		identifyButton = (Button) findViewById(R.id.btn_dentify);
		
		//按钮重新识别事件
		identifyButton.setOnClickListener(new IdentifyClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		boolean flag = true;
		// Back and call return true with no default handling, so neither key leaves this screen;
		// other keys get the default handling.
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:// "返回键"
		case KeyEvent.KEYCODE_CALL:
			break;
		default:
			flag = super.onKeyDown(keycode, event);
		}
		return flag;
	}
}
