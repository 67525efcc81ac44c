/*
 * Drives the direct-chat fragment through its add-number dialog. The app tabs set a static package
 * field, and a blank number neither starts an activity nor stores a row. A saved number is stored,
 * listed and opened as a view intent aimed at the chosen package, and a missing app ends in a
 * toast. addNumber is the shared step that opens and fills the dialog; each test then taps send
 * and reads the started intent, the toast or DirectChatNumbersTest's row count.
 */
package app.chats;

import static app.chats.MediaTestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {

    /** Opens the add-number dialog with the "+" button and types the number. */
    static Dialog addNumber(DirectChatFragment fragment, String number, boolean save) {
        fragment.getBinding().btnAddContact.performClick();
        // The latest dialog is the one the + button just showed, so its fields are looked up there
        // and not in the fragment's layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_number)).setText(number);
        // The save checkbox is toggled by a click, so ticking it relies on it starting unchecked;
        // with save false the number is only sent.
        if (save) {
            ((CheckBox) dialog.findViewById(R.id.cb_saveforlater)).performClick();
        }
        return dialog;
    }

    @Test
    public void tabsChooseThePackage() {
        DirectChatFragment fragment = new DirectChatFragment();
        host(fragment);
        fragment.getBinding().whatsappbussines.performClick();
        // whatsAppPackage is static, so every instance shares the last tab chosen; the test checks
        // the switch in both directions.
        assertEquals("com.whatsapp.w4b", DirectChatFragment.whatsAppPackage);
        fragment.getBinding().whatsapp.performClick();
        assertEquals("com.whatsapp", DirectChatFragment.whatsAppPackage);
    }

    @Test
    public void anEmptyNumberDoesNothing() {
        DirectChatFragment fragment = new DirectChatFragment();
        host(fragment);
        // A single space is expected to count as empty. Save is ticked to show that nothing is
        // stored even then.
        Dialog dialog = addNumber(fragment, " ", true);
        dialog.findViewById(R.id.btn_send).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, DirectChatNumbersTest.numberRows());
    }

    @Test
    public void aSavedNumberIsStoredAndOpensTheChatInTheChosenApp() {
        DirectChatFragment fragment = new DirectChatFragment();
        host(fragment);
        fragment.getBinding().whatsappbussines.performClick();
        Dialog dialog = addNumber(fragment, "5550100", true);
        // The code is read from the picker, so the expected data follows whatever code it has
        // selected.
        String code = ((CountryCodePicker) dialog.findViewById(R.id.et_countrycode)).getSelectedCountryCodeWithPlus();
        dialog.findViewById(R.id.btn_send).performClick();

        assertEquals(1, DirectChatNumbersTest.numberRows());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The data is the code with its plus, then the number, then an empty text parameter. With
        // +1 selected, for example, it ends in +15550100?text=.
        assertEquals("https://wa.me/" + code + "5550100?text=", chat.getDataString());
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        // the saved number is listed
        assertEquals(1, fragment.getBinding().numbersRecyclerview.getAdapter().getItemCount());
    }

    @Test
    public void aMissingAppSaysAppNotFound() {
        DirectChatFragment fragment = new DirectChatFragment();
        host(fragment);
        // checkActivities(true) makes starting an activity fail when nothing resolves the intent,
        // which is how a missing app is simulated here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dialog dialog = addNumber(fragment, "5550100", false);
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("App not found.", ShadowToast.getTextOfLatestToast());
        // Save was not ticked, so no row is expected whatever the send did.
        assertEquals(0, DirectChatNumbersTest.numberRows());
    }
}
