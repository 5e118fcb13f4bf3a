/*
 * Shows the captcha from the captcha_image extra beside e-mail and password fields, and on submit
 * sends all three texts as a RegisterAction. The static showCaptcha is shared with the
 * reset-password screen.
 */
package eu.quatelor.x_mobileapp.ui.account.register;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import app.request.RegisterAction;
import app.ui.base.BaseActivity;

import eu.quatelor.gs.installer.R;

public class RegisterActivity extends BaseActivity {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_register, R.string.account_register);
        showCaptcha(this, getIntent().getStringExtra("captcha_image"));
        EditText email = findViewById(R.id.accountEmail);
        EditText password = findViewById(R.id.accountPassword);
        EditText captcha = findViewById(R.id.captchaCode);
        findViewById(R.id.accountSubmit).setOnClickListener(v -> navigator.execute(new RegisterAction(
                email.getText().toString(), password.getText().toString(), captcha.getText().toString()), true));
    }

    /** Shows a reply's captcha (a base64 PNG) in the screen's captchaImage. */
    public static void showCaptcha(BaseActivity screen, String image) {
        // Base64.decode with DEFAULT accepts line breaks; a missing extra (null) makes it throw.
        // The decoded bytes become a bitmap that goes through enlargeBitmap before being shown.
        // The screen's layout must contain captchaImage.
        byte[] png = Base64.decode(image, Base64.DEFAULT);
        ((ImageView) screen.findViewById(R.id.captchaImage))
                .setImageBitmap(enlargeBitmap(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }
}
