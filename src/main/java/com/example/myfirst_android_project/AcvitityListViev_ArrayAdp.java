package com.example.myfirst_android_project;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.xmkjbj.sjy.R;

/**
 * Screen opened by LoginResultHandler after a successful login; it only shows its layout and
 * options menu.
 */
public class AcvitityListViev_ArrayAdp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_arrayadp);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_listview_arrayadp, menu);
		return true;
	}

}
