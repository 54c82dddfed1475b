/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The privacy consent dialog: agree, disagree, and links to the privacy policy
 * (android.R.id.text1) and the user agreement (android.R.id.text2).
 */
public class PermissionsDialog {
    private final AlertDialog dialog;

    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 24, 48, 0);
        TextView message = new TextView(context);
        message.setText("请阅读并同意以下条款。");
        content.addView(message);
        content.addView(link(context, "《隐私政策》", android.R.id.text1, v -> callback.onYinsi()));
        content.addView(link(context, "《用户协议》", android.R.id.text2, v -> callback.onXieyi()));
        dialog = new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setView(content)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.onYes())
                .setNegativeButton("不同意", (d, which) -> callback.onNo())
                .create();
    }

    private static TextView link(Context context, String text, int id, View.OnClickListener listener) {
        TextView link = new TextView(context);
        link.setId(id);
        link.setText(text);
        link.setTextColor(Color.BLUE);
        link.setPadding(0, 24, 0, 0);
        link.setOnClickListener(listener);
        return link;
    }

    public void show() {
        dialog.show();
    }
}
