/*
 * Turns the yes-or-no step of a language switch into a DialogFragment. The host passes its
 * onConfirm callback to the constructor, the fragment keeps it in a final field, and
 * onCreateDialog wires it to the positive button of an AlertDialog built on the host's context.
 */
package macos.howtodraw.drawings.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm a change of language: yes hands over to confirmed(), no only closes.
 */
public class LanguageDialog extends DialogFragment {

    public interface onConfirm {
        void confirmed();
    }

    private final onConfirm onConfirm;

    public LanguageDialog(onConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("Change the language? The app will restart.")
                .setPositiveButton("Yes", (dialog, which) -> onConfirm.confirmed())
                .setNegativeButton("No", null)
                .create();
    }
}
