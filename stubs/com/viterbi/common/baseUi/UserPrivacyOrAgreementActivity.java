// Stand-in for the maker's common library, which no registry serves: shows the user agreement or
// the privacy policy, named by the "type" extra, for the app and company in the extras.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PageType {agreement, privacy}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String app = getIntent().getStringExtra("replayAppName");
        String company = getIntent().getStringExtra("replayCompanyName");
        boolean privacy = PageType.privacy.name().equals(getIntent().getStringExtra("type"));
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(privacy
                ? "隐私政策\n\n" + company + "不收集你的个人信息，你在" + app + "中写下的内容只保存在本机。"
                : "用户协议\n\n本协议是你与" + company + "之间就使用" + app + "订立的协议。");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
