// Stand-in for the zbar scanner module's com.znq.zbarcode.CaptureActivity, which is not served and
// needs a camera: here the code is typed in instead of scanned.
package com.znq.zbarcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The QR code screen. Without a camera the code is typed into a field; "确定" returns it to the
 * caller as RESULT_OK with the extra "extra_string", as the scanner did. Back returns
 * RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint("二维码内容");
        layout.addView(codeInput);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("extra_string", codeInput.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }
}
