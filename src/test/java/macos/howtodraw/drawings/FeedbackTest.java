/*
 * Covers the feedback form, from the drawer entry that opens it to the send intent it starts. Each
 * test fills the name, mail and description fields through submit, taps the submit button, and
 * checks the intent that was started, or that none was, along with the toast the form shows. The
 * cases are a valid form, a bad address, an empty description, repeated taps on one screen, and a
 * device with no mail app.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import macos.howtodraw.drawings.activity.Feedback;
import macos.howtodraw.drawings.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackGoesToTheMailApp() {
        Home home = Screens.home().get();
        Screens.open(home, R.id.nav_feedback);
        // The drawer entry starts Feedback as an activity of its own rather than swapping a
        // fragment.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), opened.getComponent().getClassName());
        Feedback feedback = Robolectric.buildActivity(Feedback.class, opened).setup().get();

        // A valid form becomes a send intent aimed at one mail app. The name goes in as the
        // subject and the description as the body, sent to a fixed recipient.
        Intent mail = submit(feedback, "Ann", "ann@mail.example", "More birds, please");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@howtodraw.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Ann", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More birds, please", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        // After sending, the name and description fields are emptied; the mail field is left
        // unchecked.
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_userName)).getText().toString());
        assertEquals("", ((EditText) feedback.findViewById(R.id.et_Description)).getText().toString());

        // btnBack finishes the activity.
        feedback.findViewById(R.id.btnBack).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void invalidInputSendsNothing() {
        Feedback feedback = Robolectric.setupActivity(Feedback.class);
        // A malformed address stops the form with its own toast, and so does an empty description.
        assertNull(submit(feedback, "Ann", "ann@", "Hello"));
        assertTrue(ShadowToast.showedToast("Invalid email address"));
        // A fresh activity is used here, so the state left by the first check does not mix in.
        assertNull(submit(Robolectric.setupActivity(Feedback.class), "Ann", "ann@mail.example", ""));
        assertTrue(ShadowToast.showedToast("enter description"));
    }

    @Test
    public void eachTapChecksTheFieldsAsTheyAreThen() {
        Feedback feedback = Robolectric.setupActivity(Feedback.class);
        // Mixed case, a dot in the local part, a hyphen and several domain labels all pass the
        // address check.
        assertNotNull(submit(feedback, "Ann", "Ann.Lee@mail-2.Example.org", "Hello"));
        // Later taps on the same screen are checked against the fields as they stand, so an
        // earlier success does not carry over.
        assertNull(submit(feedback, "Ann", "ann@", "Hello"));
        assertNull(submit(feedback, "Ann", "ann@mail.example", ""));
    }

    @Test
    public void withoutAMailAppItSaysSo() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, which takes the form down its no-mail-app path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Feedback feedback = Robolectric.setupActivity(Feedback.class);
        assertNull(submit(feedback, "Ann", "ann@mail.example", "Hello"));
        assertEquals("There is no email installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the three fields, taps submit and returns the next started intent, or null if there is
     * none. getNextStartedActivity removes what it returns, so each started intent is seen only
     * once.
     */
    private static Intent submit(Feedback feedback, String name, String mail, String description) {
        ((EditText) feedback.findViewById(R.id.et_userName)).setText(name);
        ((EditText) feedback.findViewById(R.id.et_mail)).setText(mail);
        ((EditText) feedback.findViewById(R.id.et_Description)).setText(description);
        feedback.findViewById(R.id.btn_Submit).performClick();
        return shadowOf(feedback).getNextStartedActivity();
    }
}
