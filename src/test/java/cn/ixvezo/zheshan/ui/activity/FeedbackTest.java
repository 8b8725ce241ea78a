/*
 * Drives the feedback screen against the test server from ServerTestBase. Each step sets the type
 * radio group and content field, taps send, and reads the message of the dialog the activity opens
 * in reply. The first test fixes the order of checks: a missing type first, then blank content. It
 * also checks that only a valid send reaches the server's feedback file. The second test stops the
 * server to get the failure message, then expects the back button to finish the activity.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ServerTestBase {

    private static String sendAndWaitForMessage(final FeedbackActivity activity) throws Exception {
        // Remembers the latest dialog so the wait ends only when a new one appears; reading the
        // latest dialog at once could return the message from the previous step.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(activity.findViewById(R.id.id_feedback_send));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void feedbackNeedsATypeAndContentAndReachesTheServer() throws Exception {
        startServer(DATA);
        FeedbackActivity activity = open();
        EditText content = activity.findViewById(R.id.id_feedback_content);
        RadioGroup types = activity.findViewById(R.id.id_feedback_types);
        assertEquals(3, types.getChildCount());
        content.setText("扇骨很好");
        assertEquals(activity.getString(R.string.feedback_choose), sendAndWaitForMessage(activity));

        types.getChildAt(1).performClick();
        content.setText("  ");
        assertEquals(activity.getString(R.string.feedback_empty), sendAndWaitForMessage(activity));
        // Neither rejected attempt may reach the server: the feedback file is still empty.
        assertEquals(0, feedback.length());

        content.setText("扇骨很好");
        assertEquals(activity.getString(R.string.feedback_success), sendAndWaitForMessage(activity));
        // The second radio button is expected to be sent as "Problem report", and the file holds
        // type, tab, content and newline.
        assertEquals("Problem report\t扇骨很好\n", new String(Files.readAllBytes(feedback.toPath()), "UTF-8"));
    }

    @Test
    public void serverDownFailsAndBackReturns() throws Exception {
        startServer(DATA);
        server.stop();
        FeedbackActivity activity = open();
        ((RadioGroup) activity.findViewById(R.id.id_feedback_types)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.id_feedback_content)).setText("hello");
        assertEquals(activity.getString(R.string.feedback_failed), sendAndWaitForMessage(activity));
        click(activity.findViewById(R.id.id_feedback_back));
        assertTrue(activity.isFinishing());
    }
}
