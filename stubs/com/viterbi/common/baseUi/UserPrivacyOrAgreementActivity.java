/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy or the user agreement, picked by the "type" extra (a PRIVACY name),
 * naming the "replayCompanyName" and "replayAppName" extras.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(privacy
                ? String.format("%s由%s提供。相机和存储权限只在您同意后使用，照片只用于识别植物。", app, company)
                : String.format("欢迎使用%s。%s提供的识别结果仅供参考。", app, company));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
