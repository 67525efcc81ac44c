/*
 * Fills in the subscription price texts of InappActivity when run. The yearly price view gets the
 * price followed by the string in priceDetails. The price_des view gets one of two sentences built
 * from string resources and the activity's extra values, chosen by whether getExtraOne() is empty.
 */
package app.listeners2;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R;
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity;

public final class PriceTextUpdater implements Runnable {
    public final TextView yearlyPriceView;
    public final String price;
    /**
     * Held as a Ref.ObjectRef, so run reads whatever element holds at that moment rather than at
     * construction; the element is cast to String.
     */
    public final Ref.ObjectRef priceDetails;
    public final InappActivity activity;

    public PriceTextUpdater(TextView yearlyPriceView, String str, Ref.ObjectRef priceDetails, InappActivity activity) {
        this.yearlyPriceView = yearlyPriceView;
        this.price = str;
        this.priceDetails = priceDetails;
        this.activity = activity;
    }

    @Override
    public final void run() {
            TextView yearlyprice = this.yearlyPriceView;
        Intrinsics.checkNotNullParameter(yearlyprice, "$yearlyprice");
        String price = this.price;
        Intrinsics.checkNotNullParameter(price, "$price");
        Ref.ObjectRef priceDetails = this.priceDetails;
        Intrinsics.checkNotNullParameter(priceDetails, "$priceDetails");
        InappActivity inappActivity = this.activity;
        Intrinsics.checkNotNullParameter(inappActivity, "this$0");
        yearlyprice.setText(price + ((String) priceDetails.element));
        // price_des must be in the activity's current layout, or findViewById returns null and the
        // later setText throws.
        TextView textView = (TextView) inappActivity.findViewById(R.id.price_des);
        boolean noTrial = false;
        // An empty first extra chooses the no-trial sentence; any non-empty value is shown as the
        // free-days part of the trial sentence.
        if (inappActivity.getExtraOne().length() == 0) {
            noTrial = true;
        }
        if (noTrial) { // if trial period is not there
            // With price "9.99" the text is notrialperiod, "9.99", notrialperiod2, getExtraFour()
            // and notrialperiod3, each joined by one space.
            StringBuilder sb = new StringBuilder();
                sb.append(inappActivity.getString(R.string.notrialperiod)).append(' ').append(price).append(' ');
                sb.append(inappActivity.getString(R.string.notrialperiod2)).append(' ').append(inappActivity.getExtraFour()).append(' ');
                sb.append(inappActivity.getString(R.string.notrialperiod3));
            String text = sb.toString();

            textView.setText(text);
        } else {
            StringBuilder sb2 = new StringBuilder();
                // In the trial sentence the price appears twice, after pri1 and after pri2,
                // followed by getExtraThree(), ". " and pri3.
                sb2.append(inappActivity.getString(R.string.fre_days)).append(' ').append(inappActivity.getExtraOne()).append(' ');
                sb2.append(inappActivity.getString(R.string.pri1)).append(' ').append(price).append(' ').append(inappActivity.getString(R.string.pri2)).append(' ');
                sb2.append(price).append(' ');
                sb2.append(inappActivity.getExtraThree()).append(". ").append(inappActivity.getString(R.string.pri3));
            textView.setText(sb2.toString());
        }

    }
}
