/*
 * Lets the user pick a service type and type feedback, then hands both to FeedbackPresenterImpl.
 * One radio button per entry of R.array.feedback_types is created, so the checked button's
 * position is the index the presenter looks up. Every outcome, including a network failure, ends
 * in a simple OK dialog.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.presenter.FeedbackPresenterImpl;
import cn.ixvezo.zheshan.ui.view.MvpView.FeedbackDataView;

/**
 * Sends the user's feedback, with a chosen service type, to the album server.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackDataView, View.OnClickListener {
    private FeedbackPresenterImpl presenter;
    private RadioGroup mTypeGroup;
    private EditText mContentET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // operateView runs after setContentView because it looks up views in this layout.
        setContentView(R.layout.activity_feedback);
        operateView();
    }

    @Override
    public void operateView() {
        hideNavigation();
        mTypeGroup = findViewById(R.id.id_feedback_types);
        mContentET = findViewById(R.id.id_feedback_content);
        // Buttons are added in array order and the group holds nothing else, so child index equals
        // array index; any other child added to the group would shift them.
        for (String type : getResources().getStringArray(R.array.feedback_types)) {
            RadioButton button = new RadioButton(this);
            button.setText(type);
            mTypeGroup.addView(button);
        }
        findViewById(R.id.id_feedback_back).setOnClickListener(this);
        findViewById(R.id.id_feedback_send).setOnClickListener(this);
        presenter = new FeedbackPresenterImpl(this);
        // The presenter's dialogs reach this screen only while it is attached.
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_feedback_back:
                finish();
                break;
            case R.id.id_feedback_send:
                // -1 when no type is checked.
                int type = mTypeGroup.indexOfChild(mTypeGroup.findViewById(mTypeGroup.getCheckedRadioButtonId()));
                presenter.sendFeedback(type, mContentET.getText().toString());
                break;
        }
    }

    private void showMessage(int messageId) {
        // The OK button has no listener; it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void contentNull() {
        showMessage(R.string.feedback_empty);
    }

    @Override
    public void successDialog() {
        showMessage(R.string.feedback_success);
    }

    @Override
    public void failedDialog() {
        showMessage(R.string.feedback_failed);
    }

    @Override
    public void chooseDialog() {
        showMessage(R.string.feedback_choose);
    }

    /**
     * A network error shows the same failure dialog as a rejected send; the message text is not
     * shown.
     */
    @Override
    public void showError(String msg) {
        failedDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached when the screen is destroyed, so a late reply opens no dialog on it.
        presenter.detachView();
    }
}
