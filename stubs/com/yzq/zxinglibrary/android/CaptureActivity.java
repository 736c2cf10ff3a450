package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/*
 * Stand-in for the yzq zxing library's scanner screen (the library is not served, and there is no
 * camera here). It is only the screen the app starts for a result: the camera preview and the
 * decoder are not rebuilt, so it shows a prompt and, like the real screen closed with back, gives
 * RESULT_CANCELED. A decoded code comes back as the real screen returns it: RESULT_OK with the text
 * in the "codedContent" extra (a test hands that result to the app as the device would).
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView prompt = new TextView(this);
        prompt.setGravity(Gravity.CENTER);
        prompt.setText("将二维码放入框内，即可自动扫描");
        setContentView(prompt);
        setResult(RESULT_CANCELED);
    }
}
