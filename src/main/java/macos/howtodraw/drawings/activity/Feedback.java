/*
 * Collects a name, an email address and a description, checks them on each Submit tap and, when
 * all three pass, opens a compose screen in the Gmail app addressed to the app's support mailbox.
 * Errors are reported only as toasts, and the three text fields are cleared once the compose
 * screen has opened.
 */
package macos.howtodraw.drawings.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.utility.LocaleHelper;

public class Feedback extends AppCompatActivity {

    private TextView txtReq;
    private EditText et_Description;
    private Button btn_Submit;
    private ProgressBar progressbar;
    private TextView txtUserTit;
    private TextView txtUserMail;
    private TextView txtContent;
    private Button btnBack;
    private EditText et_userName, et_mail;
    private String strName;
    private String strMail;
    private String strDesc;

    /**
     * Needs letters, digits, dots, underscores or dashes before the @, then a domain label and at
     * least one more dot-separated part, so text with no dot after the @ is rejected.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The built-in action bar is hidden; btnBack in the layout does its job instead.
        getSupportActionBar().hide();
        init();
    }
    private void init() {
        progressbar = findViewById(R.id.progressbar);
        txtReq = findViewById(R.id.txtReq);
        et_Description = findViewById(R.id.et_Description);
        btn_Submit = findViewById(R.id.btn_Submit);

        txtUserTit = findViewById(R.id.txtUserTit);
        txtUserMail = findViewById(R.id.txtUserMail);
        txtContent = findViewById(R.id.txtContent);
        btnBack = findViewById(R.id.btnBack);

        et_userName = findViewById(R.id.et_userName);
        et_mail = findViewById(R.id.et_mail);
        et_Description = findViewById(R.id.et_Description);

        //Typeface

        txtUserTit.setTypeface(Home.tf_medium);
        // Fonts come from static fields on Home, which must be set before this screen opens or the
        // views keep their default font.
        txtUserMail.setTypeface(Home.tf_medium);
        txtContent.setTypeface(Home.tf_medium);
        txtReq.setTypeface(Home.tf_medium_nav);
        et_userName.setTypeface(Home.tf_medium);
        et_mail.setTypeface(Home.tf_medium);
        et_Description.setTypeface(Home.tf_medium);
        btn_Submit.setTypeface(Home.tf_medium_nav);

        //Others

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap takes the values as the boxes hold them now.
                strName = null;
                strMail = null;
                strDesc = null;
                if (!et_userName.getText().toString().isEmpty()) {
                    strName = et_userName.getText().toString();
                }

                if (!et_mail.getText().toString().isEmpty()) {
                    // The check runs on the trimmed text, but the untrimmed text is what gets
                    // stored.
                    if (et_mail.getText().toString().trim().matches(emailPattern)) {
                        strMail = et_mail.getText().toString();
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                    }
                }

                if (!et_Description.getText().toString().isEmpty()) {

                    strDesc = et_Description.getText().toString();

                } else {
                    Toast.makeText(getApplicationContext(), "enter description", Toast.LENGTH_SHORT).show();
                }

                // All three values must be accepted in this tap. One tap can show several toasts.
                if (strName != null && strMail != null && strDesc != null) {
                    // Only the name and description reach the message, as the subject and the
                    // body.
                    sendMail(strName, strMail, strDesc);
                } else {
                    Toast.makeText(Feedback.this, "Please fill the all field proper", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void sendMail(String strName, String strMail, String strDesc) {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // The intent targets only the Gmail app, so without it startActivity throws and the catch
        // below reports that no email app is installed.
        emailIntent.setPackage("com.google.android.gm");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{getString(R.string.mail_id)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, strName);
        emailIntent.putExtra(Intent.EXTRA_TEXT, strDesc);
        emailIntent.setType("message/rfc822");

        try {
            startActivity(emailIntent);
            // The fields are cleared only after the compose screen has launched, so a failed
            // launch keeps the user's input.
            et_userName.setText("");
            et_mail.setText("");
            et_Description.setText("");
            Log.i("Finished sending email", "");
            Toast.makeText(this, "Thank you", Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email installed.", Toast.LENGTH_SHORT).show();
        }


    }
}
