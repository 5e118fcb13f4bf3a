/*
 * Edits the security question and answer. A GetSecurityQuestionResponse passed as an extra
 * prefills the question, submit sends both texts as a SetSecurityQuestionAction, and the finished
 * request closes the screen.
 */
package eu.quatelor.x_mobileapp.ui.account.security;

import android.os.Bundle;
import android.widget.EditText;

import app.request.BaseRequest;
import app.request.ResultTransformer;
import app.request.SetSecurityQuestionAction;
import app.ui.base.BaseActivity;

import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.gs.installer.R;

public class SecurityQuestionActivity extends BaseActivity implements ResultTransformer {

    @Override
    public void initialize(Bundle bundle) {
        setupHeaderRes(R.layout.account_security_question, R.string.account_question);
        EditText question = findViewById(R.id.accountQuestion);
        EditText answer = findViewById(R.id.accountAnswer);
        GetSecurityQuestionResponse current = getIntent().getParcelableExtra("GetSecurityQuestionResponse");
        // Without the extra the question starts empty; the answer is never prefilled.
        if (current != null) {
            question.setText(current.getQuestion());
        }
        findViewById(R.id.accountSubmit).setOnClickListener(v -> navigator.execute(new SetSecurityQuestionAction(
                question.getText().toString(), answer.getText().toString()), true));
    }

    @Override
    public BaseRequest transform(BaseRequest request) {
        // Closes with no toast and chains nothing.
        finish();
        return null;
    }
}
