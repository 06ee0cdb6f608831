/*
 * Handles the five lists in the response in a fixed order: birthdays, new employees, new babies,
 * promotions, anniversaries. For each non-empty list it makes the area visible, writes the first
 * person's name plus a count of the others and loads the first person's photo with Picasso. It
 * then sets a click listener that receives this callback and the whole response. The listeners use
 * this callback's fragment field to add the detail fragment. Baby and promotion entries wrap the
 * person in getUserInformation, while the other lists carry the name and photo directly.
 */
package app.celebration;

import android.view.View;

import com.squareup.picasso.Picasso;

import app.celebration.model.cms.CelebrationResponse;
import app.home.ui.Callbacks.ResultCallback;

/**
 * Fills the five summary areas of CelebrationSummaryFragment. Each area is filled only when its
 * list is non-empty, and tapping it opens the full list.
 */
class CelebrationSummaryCallback implements ResultCallback<CelebrationResponse> {

    /**
     * The summary fragment whose views are filled here; click listeners reach it through this
     * field.
     */
    final CelebrationSummaryFragment fragment;

    CelebrationSummaryCallback(CelebrationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CelebrationResponse result) {
        // An area whose list is empty is not touched, so it keeps the visibility it already had.
        // Every list must be non-null, since size() is called on it directly.
        if (result.getUserUsersBirthDaysDto().size() > 0) {

            fragment.birthdayArea.setVisibility(View.VISIBLE);

            String birthdayName = result.getUserUsersBirthDaysDto().get(0).getFullName();
            // Example: three birthdays give "Name ve 2 Kişinin". With a single birthday only the
            // name is shown, because the suffix is used only when the size is above one.
            String rest = " ve " + Integer.toString(result.getUserUsersBirthDaysDto().size() - 1) + " Kişinin";

            if (result.getUserUsersBirthDaysDto().size() > 1) {
                fragment.birthdayText.setText(birthdayName + rest);
            }
            else {
                fragment.birthdayText.setText(birthdayName);
            }

            // Only the first entry's photo is loaded, asynchronously, into the area's image view.
            Picasso.with(fragment.getContext()).load(result.getUserUsersBirthDaysDto().get(0).getPhotoUrl()).into(fragment.birthdayPicture);

            fragment.birthdayArea.setOnClickListener(new BirthdayAreaClickListener(this, result));
        }

        if (result.getNewEmployseeUsers().size() > 0) {

            fragment.newbieArea.setVisibility(View.VISIBLE);

            String newbieName = result.getNewEmployseeUsers().get(0).getFullName();
            // The new-employee suffix ends in "Kişi" rather than "Kişinin"; for example, two
            // entries give "Name ve 1 Kişi".
            String rest = " ve " + Integer.toString(result.getNewEmployseeUsers().size() - 1) + " Kişi";

            if (result.getNewEmployseeUsers().size() > 1) {
                fragment.newbieText.setText(newbieName + rest);
            }
            else {
                fragment.newbieText.setText(newbieName);
            }


            Picasso.with(fragment.getContext()).load(result.getNewEmployseeUsers().get(0).getPhotoUrl()).into(fragment.newbiePicture);

            fragment.newbieArea.setOnClickListener(new NewbieAreaClickListener(this, result));
        }

        if (result.getNewBabiesDto().size() > 0) {

            fragment.babyArea.setVisibility(View.VISIBLE);

            // Name and photo come from the first baby entry's user information, not from the entry
            // itself.
            String babyName = result.getNewBabiesDto().get(0).getUserInformation().getFullName();
            String rest = " ve " + Integer.toString(result.getNewBabiesDto().size() - 1) + " Kişinin";

            if (result.getNewBabiesDto().size() > 1) {
                fragment.babyText.setText(babyName + rest);
            }
            else {
                fragment.babyText.setText(babyName);
            }

            Picasso.with(fragment.getContext()).load(result.getNewBabiesDto().get(0).getUserInformation().getPhotoUrl()).into(fragment.babyPicture);

            fragment.babyArea.setOnClickListener(new BabyAreaClickListener(this, result));
        }

        if (result.getPromotionsDto().size() > 0) {

            fragment.promotionArea.setVisibility(View.VISIBLE);

            String promotionName = result.getPromotionsDto().get(0).getUserInformation().getFullName();
            // Promotion text follows the new-employee form; for example, four promotions give
            // "Name ve 3 Kişi".
            String rest = " ve " + Integer.toString(result.getPromotionsDto().size() - 1) + " Kişi";

            if (result.getPromotionsDto().size() > 1) {
                fragment.promotionText.setText(promotionName + rest);
            }
            else {
                fragment.promotionText.setText(promotionName);
            }


            Picasso.with(fragment.getContext()).load(result.getPromotionsDto().get(0).getUserInformation().getPhotoUrl()).into(fragment.promotionPicture);

            fragment.promotionArea.setOnClickListener(new PromotionAreaClickListener(this, result));
        }

        if (result.getUsersAnniversariesDto().size() > 0) {

            fragment.anniversaryArea.setVisibility(View.VISIBLE);

            String anniversaryName = result.getUsersAnniversariesDto().get(0).getFullName();
            String rest = " ve " + Integer.toString(result.getUsersAnniversariesDto().size() - 1) + " Kişi";

            fragment.anniversaryText.setText(rest);

            if (result.getUsersAnniversariesDto().size() > 1) {
                fragment.anniversaryText.setText(anniversaryName + rest);
            }
            else {
                fragment.anniversaryText.setText(anniversaryName);
            }

            Picasso.with(fragment.getContext()).load(result.getUsersAnniversariesDto().get(0).getPhotoUrl()).into(fragment.anniversaryPicture);

            // As in the other areas, the listener gets the whole response, not only the
            // anniversary list.
            fragment.anniversaryArea.setOnClickListener(new AnniversaryAreaClickListener(this, result));
        }
    }
}
