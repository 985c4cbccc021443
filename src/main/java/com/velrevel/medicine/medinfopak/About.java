package com.velrevel.medicine.medinfopak;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * What the app shows, and that its bundled data is a made-up sample. Disclaimer shows its own
 * text the same way.
 */
public class About extends AppCompatActivity {

    /**
     * Resource id of the text this screen shows. Disclaimer overrides only this to reuse the
     * screen.
     */
    int textId() {
        return R.string.about_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The padding is in pixels, not dp.
        text.setPadding(48, 48, 48, 48);
        text.setText(textId());
        setContentView(text);
    }
}
