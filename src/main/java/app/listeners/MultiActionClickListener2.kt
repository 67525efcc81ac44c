/*
 * Runs one of three click behaviours picked by the action code given at construction, casting the
 * shared target to the host that code expects: 0 expects MainActivity, 1 expects
 * ActivityNotificationPermission, and any other value expects DirectChatFragment, so a mismatched
 * pair throws ClassCastException only when clicked. Action 1 checks, in order, the runtime
 * notification permission and then notification listener access, and it routes the user to
 * whichever step is still missing. The default branch builds an add-number dialog and presets its
 * country picker from SIM, network or locale data. It then hands the dialog's views to separate
 * listeners that share flags and views through Ref holders.
 */
package app.listeners

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.ads.aj
import com.hbb20.CountryCodePicker
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.chats.DirectChatFragment
import app.chats.DismissClickListener
import app.chats.FlagCheckListener
import app.chats.CheckVisibilityListener
import app.chats.SendClickListener
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.MainActivity
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.R
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityNotificationPermission
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.services.MyService

class MultiActionClickListener2(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Handler from MainActivity
                val activity = target as MainActivity

                // The label's current text decides the route: when it equals the remove_ads string
                // the in-app purchase screen opens, and any other text opens the store
                // subscriptions page.
                val text = activity.binding.customDrawer.tvIvRemove.text.toString()
                val expected = activity.getString(R.string.remove_ads)

                if (text == expected) {
                    activity.openInappScreen()
                } else {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                    )
                }
            }
            1 -> {
                // Handler from ActivityNotificationPermission
                val activity = target as ActivityNotificationPermission

                // Set before any early return, so it is true on every path out of this branch,
                // including the permission prompt below.
                activity.awaitingSettings = true

                // On API 33 and above the runtime permission comes first; when it is missing the
                // launcher starts and the method returns, so listener access is only checked on a
                // later click.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        // Already granted
                    } else {
                        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        return
                    }
                }

                val component = ComponentName(activity, MyService::class.java)
                // The secure setting holds the enabled listener components as flattened names; it
                // is null when nothing is enabled, and the match below is a plain substring test
                // against this service's flattened name.
                val flat = Settings.Secure.getString(
                    activity.contentResolver,
                    "enabled_notification_listeners"
                )
                val isGranted = flat != null && flat.contains(component.flattenToString(), false)

                // With access already granted the user goes straight to MainActivity, and
                // finishing this activity keeps it off the back stack.
                if (isGranted) {
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                    return
                }

                // Above API 29 the detail screen for this exact component opens; a failed launch
                // is swallowed, and the return keeps the generic list screen from also opening.
                if (Build.VERSION.SDK_INT > 29) {
                    val componentName =
                        ComponentName(activity.packageName, MyService::class.java.name)
                    val intent =
                        Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                            .putExtra(
                                "android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                                componentName.flattenToString()
                            )
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // The settings screen may be missing on this device
                    }
                    return
                }

                // Older releases get the general listener list instead, with a toast naming the
                // app so the user can pick the right entry.
                val targetName = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                Toast.makeText(
                    activity,
                    "Enable notification access for " + activity.resources.getString(R.string.app_name),
                    Toast.LENGTH_LONG
                ).show()
                try {
                    activity.startActivity(targetName)
                } catch (e: Exception) {
                    // The settings screen may be missing on this device
                }
            }
            else -> {
                // Handler from DirectChatFragment Add Number dialog
                val fragment = target as DirectChatFragment
                aj.B++
                val checkBok = Ref.BooleanRef()
                // checkBok and save are Ref holders so that the checkbox listeners below can flip
                // them while SendClickListener reads the same instances; checkBok follows the
                // save-for-later box and save follows the add-note box.
                val save = Ref.BooleanRef()

                val add_C_no = Dialog(fragment.requireContext())
                add_C_no.requestWindowFeature(Window.FEATURE_NO_TITLE)
                add_C_no.setContentView(R.layout.add_number)
                // Not cancelable, so only btn_cancel or the send listener can close the dialog;
                // the transparent background below lets the layout's own shape show.
                add_C_no.setCancelable(false)
                add_C_no.window?.setBackgroundDrawable(ColorDrawable(0))

                // The views are wrapped in ObjectRef holders because SendClickListener receives
                // the holders, not the views.
                val et_countrycode = Ref.ObjectRef<CountryCodePicker>()
                et_countrycode.element = add_C_no.findViewById(R.id.et_countrycode)
                // The !! lookups fail at once with an exception if the layout lacks one of these
                // ids.
                val btn_send = add_C_no.findViewById<CardView>(R.id.btn_send)!!
                val et_Number = Ref.ObjectRef<EditText>()
                et_Number.element = add_C_no.findViewById(R.id.et_number)
                val et_text = Ref.ObjectRef<EditText>()
                et_text.element = add_C_no.findViewById(R.id.et_text)
                val cb_saveForLater: CheckBox = add_C_no.findViewById(R.id.cb_saveforlater)!!
                val cb_addNote: CheckBox = add_C_no.findViewById(R.id.cb_addnote)!!
                val btn_cancel = add_C_no.findViewById<ImageView>(R.id.btn_cancel)!!

                val context = fragment.requireContext()
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountryIso = telephonyManager.simCountryIso
                val countryCodeValue: String

                // Country lookup order: SIM ISO, then either the CDMA operator property or the
                // network ISO, then the first configured locale, then empty; each source is
                // accepted only when it is exactly two characters.
                if (simCountryIso != null && simCountryIso.length == 2) {
                    countryCodeValue = simCountryIso.lowercase(Locale.ROOT)
                } else {
                    val detectedCountry: String? = if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                        try {
                            // SystemProperties is reached by reflection. Example: a value of
                            // "310004" gives prefix "310", so mcc 310, which maps to "US". A value
                            // of three characters or fewer gives -1 and so "", which then fails
                            // the length check, and a code missing from the table gives null.
                            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                            val operatorNumeric =
                                systemPropertiesClass.getMethod("get", String::class.java)
                                    .invoke(systemPropertiesClass, "ro.cdma.home.operator.numeric") as String
                            // The first three digits are the mobile country code
                            val mcc = if (operatorNumeric.length > 3) operatorNumeric.substring(0, 3).toInt() else -1
                            when (mcc) {
                                -1 -> ""
                                204 -> "NL"
                                232 -> "AT"
                                247 -> "LV"
                                255 -> "UA"
                                262 -> "DE"
                                283 -> "AM"
                                310, 311, 312, 316 -> "US"
                                330 -> "PR"
                                414 -> "MM"
                                434 -> "UZ"
                                450 -> "KR"
                                455 -> "MO"
                                460 -> "CN"
                                619 -> "SL"
                                634 -> "SD"
                                else -> null
                            }
                        } catch (e: ClassNotFoundException) {
                            // Any reflection failure yields null, which falls through to the
                            // locale lookup.
                            null
                        } catch (e: NoSuchMethodException) {
                            null
                        } catch (e: IllegalAccessException) {
                            null
                        } catch (e: InvocationTargetException) {
                            null
                        } catch (e: NullPointerException) {
                            null
                        }
                    } else {
                        // Non-CDMA phones use the network ISO directly; it may be empty when no
                        // network is registered.
                        telephonyManager.networkCountryIso
                    }

                    if (detectedCountry == null || detectedCountry.length != 2) {
                        val config = context.resources.configuration
                        // From API 24 the first entry of the locale list is used; older releases
                        // only expose the single deprecated locale field.
                        val locale = if (Build.VERSION.SDK_INT >= 24) {
                            config.locales.get(0)
                        } else {
                            config.locale
                        }
                        val country = locale.country
                        if (country != null && country.length == 2) {
                            countryCodeValue = country.lowercase(Locale.ROOT)
                        } else {
                            // No usable source leaves an empty code, which is still passed to the
                            // picker below.
                            countryCodeValue = ""
                        }
                    } else {
                        countryCodeValue = detectedCountry.lowercase(Locale.ROOT)
                    }
                }

                // Every source was lowercased, so this uppercases the result for the picker, for
                // example "de" becomes "DE".
                val upperCountry = countryCodeValue.uppercase(Locale.ROOT)
                et_countrycode.element.setCountryForNameCode(upperCountry)

                // The send listener receives every holder plus the dialog, so it can read the
                // number, message, country and both flags at send time.
                val sendListener = SendClickListener(
                    et_Number,
                    checkBok,
                    save,
                    fragment,
                    et_countrycode,
                    add_C_no,
                    et_text
                )
                btn_send.setOnClickListener(sendListener)
                // Each checkbox writes only its own holder; the add-note listener also receives
                // et_text.
                cb_saveForLater.setOnCheckedChangeListener(FlagCheckListener(checkBok))
                cb_addNote.setOnCheckedChangeListener(CheckVisibilityListener(save, et_text))
                btn_cancel.setOnClickListener(DismissClickListener(add_C_no, 0))
                // The counter is incremented both before the dialog is built and after it is
                // shown.
                add_C_no.show()
                aj.B++

                MainActivity.showAdThenStart(fragment.requireActivity(), null)
            }
        }
    }
}
