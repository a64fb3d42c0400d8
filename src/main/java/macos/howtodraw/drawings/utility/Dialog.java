package macos.howtodraw.drawings.utility;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks the user to rate the app: a rating bar and a submit button that hands the rating over and
 * closes.
 */
public class Dialog extends DialogFragment {

    public interface onHighRating {
        void onRatedGood(float rating);
    }

    private final onHighRating onHighRating;

    public Dialog(onHighRating onHighRating) {
        this.onHighRating = onHighRating;
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        final RatingBar ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Rate us")
                .setView(ratingBar)
                .setPositiveButton("Submit", (dialog, which) -> onHighRating.onRatedGood(ratingBar.getRating()))
                .create();
    }
}
