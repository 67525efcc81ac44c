/*
 * Builds the language picker and, for users without a purchase, a native ad above it. onCreate
 * chooses one of two ad slots in turn, using aj.A, which switches between 1 and 2. It places the
 * chosen ad in the banner container and then launches LanguageCollectBlock on the main dispatcher.
 * The list is made from three parallel lists: names, codes and flags. The pre-selected language is
 * the one stored under "app_lang" in the "settings" preferences. The Continue button receives
 * those preferences, wrapped in a Ref.ObjectRef.
 */
package wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites

import kotlinx.coroutines.Dispatchers

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.recyclerview.widget.RecyclerView

import app.adapter.LanguageListAdapter
import app.consent.PreferenceStore
import app.listeners2.LanguageContinueClickListener
import app.splash.BaseActivity

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.aj
import com.google.android.gms.internal.ads.i_2

import kotlin.jvm.internal.Ref

import tasks.LanguageCollectBlock

import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.App
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.LangauageModel

class LanguagesActivity : BaseActivity() {
    var bannerContainer: FrameLayout? = null
    /**
     * Holds one default selection flag per language, by index. It must have the same length as the
     * three language lists below (11 entries) or the lookup in the loop throws.
     */
    var conditons = arrayListOf(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    )
    var filePath=""
    var navigated = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages)
        aj.m(this, "Language_Screen")
        filePath = intent.getStringExtra("path").toString()
        val languageCode=App.subscriptionProductId
        App.AppUtils.trackEventOnce(this, "LanguageScreen_OncreateEvent")
        bannerContainer=findViewById(R.id.banner)
        val prefs = PreferenceStore.getInstance(this)
        // The banner is hidden when a purchase is recorded, and also when i_2.f returns false.
        if (!prefs.getBoolean("purchase", false)) {
            if (i_2.f(this)){
                // The labelled run block allows return@loadAd to skip both the ad placement and
                // the coroutine launch while onCreate continues with the list.
                run loadAd@{
                    // Load NativeAd1 and NativeAd2 in ABAB pattern
                    if (aj.A == 1) {
                        if (aj.y == null) {
                            Log.d("wsxzaqedc", "nativeAd1 is null 1209")
                            return@loadAd
                        }
                        val adView = layoutInflater.inflate(
                            R.layout.language_native, null
                        ) as NativeAdView
                        aj.q(aj.y!!, adView)
                        bannerContainer?.removeAllViews()
                        bannerContainer?.addView(adView)
                        aj.A = 2 // Switch to next ad slot
                    } else {
                        // Check if nativeAd2 is null
                        if (aj.z_2 == null) {
                            Log.d("wsxzaqedc", "nativeAd2 is null 1228")
                            return@loadAd
                        }
                        val adView = layoutInflater.inflate(
                            R.layout.language_native, null
                        ) as NativeAdView
                        aj.q(aj.z_2!!, adView)
                        bannerContainer?.removeAllViews()
                        bannerContainer?.addView(adView)
                        aj.A = 1 // Switch to next ad slot
                    }

                    // Launched only after an ad view has been added. Because the scope is created
                    // here and not kept, nothing in this class cancels the coroutine.
                    CoroutineScope(Dispatchers.Main).launch(block = LanguageCollectBlock(this, null) as suspend CoroutineScope.() -> Unit)
                }
            }else{
                if (this.bannerContainer != null) {
                    this.bannerContainer!!.visibility = View.GONE
                }
            }

        } else {
            if (this.bannerContainer != null) {
                this.bannerContainer!!.visibility = View.GONE
            }
        }


        // The name, code and flag lists are matched by position, so adding a language needs an
        // entry at the same index in all three lists and in conditons.
        val listOfLanguages = ArrayList<LangauageModel>()
        val languageRecyclerView = findViewById<RecyclerView>(R.id.language_recyclerview)!!
        val languages = arrayListOf(
            "English",
            "French",
            "Spanish",
            "German",
            "Japanese",
            "Russian",
            "Portuguese",
            "Hungarian",
            "Turkish",
            "Italian",
            "Korean"
        )
        val languageDes = arrayListOf(
            "en",
            "fr",
            "es",
            "de",
            "ja",
            "ru",
            "pt",
            "hu",
            "tr",
            "it",
            "ko"
        )

        val flags = arrayListOf(
            R.drawable.us,
            R.drawable.france,
            R.drawable.spain,
            R.drawable.german,
            R.drawable.japan,
            R.drawable.russia,
            R.drawable.portugal,
            R.drawable.hungary,
            R.drawable.turkey,
            R.drawable.italy,
            R.drawable.korea
        )

        val sharedPreferenceManager = Ref.ObjectRef<SharedPreferences>()
        val preferences = getSharedPreferences("settings", MODE_PRIVATE)
        sharedPreferenceManager.element = preferences
        // If nothing is stored, the default is "en".
        val alreadySelectedLanguage: String? = preferences.getString("app_lang", "en")
        Log.d("languagelanguage", " : $alreadySelectedLanguage")
        // The comparison is case-sensitive, so "EN" does not match. An empty stored value is
        // treated like English.
        if (alreadySelectedLanguage.equals("en", false) || alreadySelectedLanguage.equals("", false)) {
            conditons = arrayListOf(
                true,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
        }


        // A stored code overrides conditons. For example, "fr" marks index 1 as selected and every
        // other entry uses conditons, which is all false by default. With "", no code matches, but
        // conditons[0] is true, so English is shown as selected.
        for (i in languages.indices) {
            if (alreadySelectedLanguage == languageDes[i]) {
                val languageModel = LangauageModel(
                    i,
                    languages[i],
                    flags[i],
                    true,
                    languageDes[i]
                )
                listOfLanguages.add(languageModel)
            } else {
                val languageModel = LangauageModel(
                    i,
                    languages[i],
                    flags[i],
                    conditons[i],
                    languageDes[i]
                )
                listOfLanguages.add(languageModel)
            }
        }

        // The adapter receives the list with exactly one pre-selected entry in the cases above, or
        // none if the stored code is not among the 11 codes.
        languageRecyclerView.adapter = LanguageListAdapter(this, listOfLanguages)
        val btnContinue = findViewById<TextView>(R.id.btn_selected_language)!!
        // The listener receives the Ref that wraps the "settings" preferences, not the preferences
        // object itself.
        btnContinue.setOnClickListener(
            LanguageContinueClickListener(
                this,
                sharedPreferenceManager
            )
        )

    }

}
