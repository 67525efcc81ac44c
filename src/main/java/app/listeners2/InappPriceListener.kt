/*
 * Turns subscription product details into the text shown with the price. For each returned product
 * it reads the raw JSON, derives a period suffix and trial wording, and stores label strings in
 * the activity's extra fields. The product whose id equals the activity's languageCode then gets
 * its price text set through PriceTextUpdater on the UI thread. Nothing happens unless the
 * response code is 0 and the list is non-null.
 */
package app.listeners2

import android.util.Log
import android.widget.TextView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.InappActivity

class InappPriceListener(
    private val activity: InappActivity,
    private val yearlyprice: TextView
) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        val responseCode = billingResult.responseCode
        // Check the response code and process results
        if (responseCode == 0) {
            if (skuDetailsList != null) {
                for (item in skuDetailsList) {
                    // pd collects the suffix text for this product and is handed as a reference to
                    // PriceTextUpdater, which reads the finished value.
                    val pd = Ref.ObjectRef<String>()
                    pd.element = ""
                    val skuDetails = item as SkuDetails
                    val json = JSONObject(skuDetails.originalJson)
                    // Despite the name, this holds the product id, compared with languageCode at
                    // the end of the loop.
                    val priceCurrencyCode = json.optString("productId")
                    val price = json.optString("price")
                    val subs_period = json.optString("subscriptionPeriod")
                    val trial_period = json.optString("freeTrialPeriod")
                    // Periods are ISO 8601 durations: "P1Y" picks the yearly labels, "P1M" or
                    // "P3M" the monthly ones, and anything else with a period, such as "P1W", the
                    // weekly ones. Every product that has a period overwrites the same activity
                    // fields, so after the loop they hold the last such product's values.
                    if (subs_period.isNotEmpty()) {
                        if (subs_period.contains("P") && subs_period.contains("Y")) {
                            pd.element += activity.getString(R.string.per_year)
                            activity.extraFour = activity.getString(R.string.per_year)
                            activity.extraTwo = activity.getString(R.string.billed_yearly)
                            activity.extraThree = activity.getString(R.string.per_year)
                        } else if (subs_period.contains("P") && subs_period.contains("M")) {
                            pd.element += activity.getString(R.string.per_month)
                            activity.extraFour = activity.getString(R.string.per_month)
                            activity.extraTwo = activity.getString(R.string.billed_monthly)
                            activity.extraThree = activity.getString(R.string.per_month)
                        } else {
                            pd.element += activity.getString(R.string.per_week)
                            activity.extraFour = activity.getString(R.string.per_week)
                            activity.extraTwo = activity.getString(R.string.billed_weekly)
                            activity.extraThree = activity.getString(R.string.per_week)
                        }
                    }
                    // The "3" test comes first, so "P3D" sets extraOne to "3" and "P7D" sets "7";
                    // a trial such as "P14D" contains neither and adds nothing.
                    if (trial_period.isNotEmpty()) {
                        if (trial_period.contains("3")) {
                            activity.extraOne = "3"
                            // extraTwo here is whatever the period block set; with an empty period
                            // it keeps the value the activity already held.
                            pd.element += activity.getString(R.string.after_free_3_day_trial_billed_yearly) + activity.extraTwo
                        } else if (trial_period.contains("7")) {
                            activity.extraOne = "7"
                            pd.element += activity.getString(R.string.after_free_7_day_trial_billed_yearly) + activity.extraTwo
                        }
                    } else {
                        if (subs_period.isNotEmpty()) {
                            if (subs_period.contains("P") && subs_period.contains("Y")) {
                            } else if (subs_period.contains("P") && subs_period.contains("M")) {
                            }
                            pd.element += ""
                        }
                        // With no trial, the activity's tv_text view is set to "Continue"; the !!
                        // throws if that view is missing.
                        activity.findViewById<TextView>(R.id.tv_text)!!.text =
                            "Continue"
                    }

                    Log.d(
                        "inappdata", "Des = " + json.optString("description") +
                                " , Trial Period = " + json.optString(
                            "freeTrialPeriod"
                        ) + ", Subscription Period = " + json.optString("subscriptionPeriod")
                    )

                    // Only the product matching languageCode updates the price view, and the
                    // update is posted to the UI thread because this callback can arrive on
                    // another thread.
                    if (activity.languageCode == priceCurrencyCode) {
                        activity.runOnUiThread(
                            PriceTextUpdater(
                                yearlyprice,
                                price,
                                pd,
                                activity
                            )
                        )
                    }
                }
            }
        }
    }

}
