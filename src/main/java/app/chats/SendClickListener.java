/*
 * On click, reads the number, country code, note and two flags from shared holders and, if the
 * number is not blank, saves it to the recovery database, opens a wa.me chat link limited to
 * DirectChatFragment.whatsAppPackage, or both. Each save refreshes the fragment through onResume
 * and dismisses the dialog before the link is opened. A failed launch shows an "App not found."
 * toast.
 */
package app.chats;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;

import kotlin.jvm.internal.Ref;
import storage.db.RecoveryDatabase;

public final class SendClickListener implements View.OnClickListener {
    public final Ref.BooleanRef addnote;
    public final Ref.ObjectRef etCountrycode;
    public final Ref.ObjectRef etNumber;
    public final Ref.ObjectRef etText;
    public final DirectChatFragment fragment;
    public final Dialog dialog;
    public final Ref.BooleanRef saveforLater;

    /**
     * The ObjectRefs are untyped; onClick casts etNumber and etText elements to EditText and
     * etCountrycode to CountryCodePicker, so they must hold those types.
     */
    public SendClickListener(Ref.ObjectRef etNumber, Ref.BooleanRef saveforLater, Ref.BooleanRef addnote, DirectChatFragment directChatFragment, Ref.ObjectRef etCountrycode, Dialog dialog, Ref.ObjectRef etText) {
        this.etNumber = etNumber;
        this.saveforLater = saveforLater;
        this.addnote = addnote;
        this.fragment = directChatFragment;
        this.etCountrycode = etCountrycode;
        this.dialog = dialog;
        this.etText = etText;
    }

    @Override
    public final void onClick(View view) {
        String whatsAppPackage = DirectChatFragment.whatsAppPackage;
        Ref.ObjectRef etNumber = this.etNumber;
        Ref.BooleanRef saveforLater = this.saveforLater;
        Ref.BooleanRef addnote = this.addnote;
        DirectChatFragment directChatFragment = this.fragment;
        Ref.ObjectRef etCountrycode = this.etCountrycode;
        Dialog dialog = this.dialog;
        Ref.ObjectRef etText = this.etText;
        CharSequence text = ((EditText) etNumber.element).getText();
        // Text made only of whitespace or space characters, such as a non-breaking space, counts
        // as blank; then nothing happens and the dialog stays open.
        boolean numberBlank = true;
        if (!(text == null || text.length() == 0)) {
            // the number only counts when it holds something besides whitespace
            for (int i = 0; i < text.length(); i++) {
                char charAt = text.charAt(i);
                if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                    numberBlank = false;
                    break;
                }
            }
        }
        if (!numberBlank) {
            // Cases: save only goes to the final else branch; neither flag opens the link; note
            // only opens the link without saving; both flags save with the note and then open the
            // link.
            if (!saveforLater.element || addnote.element) {
                if (saveforLater.element || addnote.element) {
                    if (addnote.element && saveforLater.element) {
                        // Both flags set: stores the note text with the country code and number,
                        // then control leaves these branches and opens the link at the end.
                        RecoveryDatabase recoveryDatabase = directChatFragment.dbHelper;
                        if (recoveryDatabase != null) {
                            recoveryDatabase.insertNumber(((EditText) etText.element).getText().toString(), ((CountryCodePicker) etCountrycode.element).getSelectedCountryCodeWithPlus() + ((EditText) etNumber.element).getText());
                        }
                        directChatFragment.onResume();
                        dialog.dismiss();
                    } else if (addnote.element && !saveforLater.element) {
                        // Note only: the note text is neither stored nor sent, and the dialog is
                        // not dismissed.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + (((CountryCodePicker) etCountrycode.element).getSelectedCountryCodeWithPlus() + ((EditText) etNumber.element).getText()) + "?text="));
                        try {
                            intent.setPackage(DirectChatFragment.whatsAppPackage);
                            directChatFragment.requireContext().startActivity(intent);
                        }
                        catch (Exception e) {
                            Toast.makeText(directChatFragment.requireContext(), "App not found.", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Neither flag: opens the chat directly and leaves the dialog open.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + (((CountryCodePicker) etCountrycode.element).getSelectedCountryCodeWithPlus() + ((EditText) etNumber.element).getText()) + "?text="));
                    try {
                        intent2.setPackage(DirectChatFragment.whatsAppPackage);
                        directChatFragment.requireContext().startActivity(intent2);
                        return;
                    }
                    catch (Exception e2) {
                        Toast.makeText(directChatFragment.requireContext(), "App not found.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                RecoveryDatabase recoveryDatabase2 = directChatFragment.dbHelper;
                if (recoveryDatabase2 != null) {
                    // Save only: the note is stored as a single space, and control continues to
                    // the link at the end.
                    recoveryDatabase2.insertNumber(" ", ((CountryCodePicker) etCountrycode.element).getSelectedCountryCodeWithPlus() + ((EditText) etNumber.element).getText());
                }
                directChatFragment.onResume();
                dialog.dismiss();
            }
            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append(((CountryCodePicker) etCountrycode.element).getSelectedCountryCodeWithPlus());
            stringBuilder.append((Object) ((EditText) etNumber.element).getText());
            String num = stringBuilder.toString();
            Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + num + "?text="));
            try {
                // setPackage limits the intent to that one package, so if it is not installed
                // startActivity throws and the toast is shown.
                intent3.setPackage(DirectChatFragment.whatsAppPackage);
                directChatFragment.requireContext().startActivity(intent3);
            }
            catch (Exception e3) {
                Toast.makeText(directChatFragment.requireContext(), "App not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
