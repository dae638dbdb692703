// Stand-in for the cocos2d-x engine's activity: no engine runs here; it shows the view that
// onCreateView() gives, and the game runs in the native stand-in cocos2dcpp (stubs/cocos2dcpp.c).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
