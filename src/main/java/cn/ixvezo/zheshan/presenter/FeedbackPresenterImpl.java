/*
 * Checks the feedback form and posts it to the "feedback" endpoint as an url-encoded form. A
 * missing type or blank content gets its own dialog and is never sent; the reply body is ignored,
 * and only success or failure is shown.
 */
package cn.ixvezo.zheshan.presenter;

import android.content.Context;
import android.net.Uri;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.view.MvpView.FeedbackDataView;

public class FeedbackPresenterImpl extends BasePresenter<FeedbackDataView> {

    public FeedbackPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Sends the feedback once a service type (index into R.array.feedback_types, -1 for none) and
     * some content are given.
     */
    public void sendFeedback(int typeIndex, String content) {
        // The type is checked before the content, so an empty form asks for the type first.
        if (typeIndex < 0) {
            getView().chooseDialog();
            return;
        }
        // Whitespace-only text counts as empty, but untrimmed content is what gets sent.
        if (content.trim().isEmpty()) {
            getView().contentNull();
            return;
        }
        // The index must follow the order of R.array.feedback_types, as FeedbackActivity's radio
        // buttons do; the localized label, not the index, is sent.
        String type = mContext.getResources().getStringArray(R.array.feedback_types)[typeIndex];
        // Uri.encode escapes each value, so content "a b&c" goes out as "a%20b%26c" and cannot
        // break the form. A null type means the reply is not parsed.
        request("feedback", "type=" + Uri.encode(type) + "&content=" + Uri.encode(content), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                getView().successDialog();
            }

            @Override
            public void onFailure(String msg) {
                getView().failedDialog();
            }
        });
    }
}
