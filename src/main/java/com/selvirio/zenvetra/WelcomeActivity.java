/*
 * Sets up the welcome screen. On a fresh start it calls main.report_dialog_display, then inflates
 * activity_welcome and hides the action bar. It gives the text views one of two font assets and
 * attaches five WelcomeClickListener instances that differ only by their index, 0 to 4.
 */
package com.selvirio.zenvetra;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvirio.zenvetra.infra.main;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Static and volatile, so one value is shared by every instance of this activity in the
     * process, and a write on one thread is seen by reads on another.
     */
    static volatile boolean reportShown = false;

    TextView txtMain1;
    TextView txtMain2;
    TextView txtMain3;
    TextView txtMain4;
    TextView middleTitle;
    TextView welcomeMiddleMore1;
    TextView welcomeMiddleMore2;
    TextView welcomeMiddleMore3;
    TextView agreeButton;
    TextView termsOfService;
    TextView idleText;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on a fresh creation. A recreation that restores state,
        // such as after rotation, does not call report_dialog_display again.
        if(savedInstanceState == null)
            main.report_dialog_display();
        setContentView(R.layout.activity_welcome);
        try {
            // getSupportActionBar returns null when the theme has no action bar. The catch ignores
            // that and any other failure, so setup continues.
            this.getSupportActionBar().hide();
        }
        catch (Exception e)
        {

        }

        // Lookups must follow setContentView. Each field assumes that id is a TextView in
        // activity_welcome.
        txtMain1 = findViewById(R.id.txt_main_1);
        txtMain2 = findViewById(R.id.txt_main_2);
        txtMain3 = findViewById(R.id.txt_main_3);
        txtMain4 = findViewById(R.id.txt_main_4);
        welcomeMiddleMore1 = findViewById(R.id.welcome_middle_more_1);
        welcomeMiddleMore2 = findViewById(R.id.welcome_middle_more_2);
        welcomeMiddleMore3 = findViewById(R.id.welcome_middle_more_3);
        middleTitle = findViewById(R.id.middletitle);
        agreeButton = findViewById(R.id.agreebutton);
        termsOfService = findViewById(R.id.termsofservice);
        idleText = findViewById(R.id.idle);

        AssetManager am = getAssets();
        // Each call loads a font file from the app's assets, and a missing file throws, which ends
        // onCreate here. Regular goes to the four main texts and the middle title, and medium goes
        // to the rest.
        Typeface font_m = Typeface.createFromAsset(am,"gordita_medium.otf");
        Typeface font_r = Typeface.createFromAsset(am,"gordita_regular.otf");

        txtMain1.setTypeface(font_r);
        txtMain2.setTypeface(font_r);
        txtMain3.setTypeface(font_r);
        txtMain4.setTypeface(font_r);
        welcomeMiddleMore1.setTypeface(font_m);
        welcomeMiddleMore2.setTypeface(font_m);
        welcomeMiddleMore3.setTypeface(font_m);
        termsOfService.setTypeface(font_m);
        agreeButton.setTypeface(font_m);
        idleText.setTypeface(font_m);
        middleTitle.setTypeface(font_r);

        // The index selects which action the shared listener performs
        findViewById(R.id.welcome_middle_more_1).setOnClickListener(new WelcomeClickListener(this, 0));
        findViewById(R.id.welcome_middle_more_2).setOnClickListener(new WelcomeClickListener(this, 1));
        findViewById(R.id.welcome_middle_more_3).setOnClickListener(new WelcomeClickListener(this, 2));
        // Each listener keeps a reference to this activity. The agree view gets index 3 and the
        // terms view gets 4, after 0 to 2 for the three middle views.
        agreeButton.setOnClickListener(new WelcomeClickListener(this, 3));
        termsOfService.setOnClickListener(new WelcomeClickListener(this, 4));
    }
}
