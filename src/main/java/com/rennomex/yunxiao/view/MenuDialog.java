package com.rennomex.yunxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.activity.WwwAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second-level menu of a public account's custom menu, shown over the bottom menu bar above
 * the item that opened it. Each sub item ("name", "andrUrl", "openType") with openType 2 opens
 * its page in WwwAct, as the first-level items do.
 */
public class MenuDialog extends Dialog {

    /**
     * @param width        the dialog's width in px
     * @param y            offset from the bottom of the screen in px
     * @param x            offset from the left of the screen in px
     * @param subMenu      the sub items
     * @param accountId    the public account the menu belongs to
     * @param subAccountId its id
     */
    public MenuDialog(final Context context, int width, int y, int x, JSONArray subMenu,
                      String accountId, String subAccountId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < subMenu.length(); i++) {
            final JSONObject item = subMenu.optJSONObject(i);
            if (item == null) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(item.optString("name"));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.DKGRAY);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String andrUrl = item.getString("andrUrl");
                        if (item.getInt("openType") == 2 && andrUrl.length() > 0) {
                            Intent intent = new Intent(context, WwwAct.class);
                            intent.putExtra("titlename", item.getString("name"));
                            intent.putExtra("pagerUrl", andrUrl);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
            layout.addView(textView);
        }
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.x = x;
        params.y = y + (int) (50 * context.getResources().getDisplayMetrics().density);
        params.dimAmount = 0f;
        window.setAttributes(params);
    }
}
