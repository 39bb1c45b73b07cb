/*
 * Extension helpers shared across the app: short toasts, launching other apps (store, browser,
 * maps, share sheet), bundled PDF documents with a locale fallback, a one-time terms dialog, Play
 * Services and in-app review checks, and file and URI helpers. Most launchers wrap startActivity
 * in try/catch and fall back to a web URL or a toast. The file helpers share one folder:
 * getdefaultFilesFolder resolves it, and getUriFromName and deletFileUsingName resolve plain names
 * against it. The only state touched is the terms flag held by PreferenceManager.
 */
package com.cydavo.car.helper

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog
import com.cydavo.car.R
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.model.LatLng
import com.cydavo.car.ui.PdfViewer
import java.io.File
import java.util.Calendar
import java.util.Locale
import mehdi.sakout.fancybuttons.FancyButton

const val IMAGE_FILE_EXTENTION = ".jpg"

fun Context.showMessege(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.rateApp() {
    val uri = Uri.parse("market://details?id=$packageName")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)

    try {
        startActivity(goToMarket)
    } catch (e: Exception) {
        val packageName = packageName
        val url = "https://play.google.com/store/apps/details?id=$packageName"
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/**
 * The review request runs asynchronously; if either fetching the ReviewInfo or launching the flow
 * fails, the store listing opens through rateApp instead.
 */
fun Activity.requestReview() {
    val manager = ReviewManagerFactory.create(this)
    val task = manager.requestReviewFlow()
    task.addOnCompleteListener { task1 ->
        if (task1.isSuccessful) {
            val reviewInfo = task1.result
            val flow = manager.launchReviewFlow(this, reviewInfo)
            // Nothing to do once the in-app review flow has finished
            flow.addOnSuccessListener {
            }.addOnFailureListener {
                rateApp()
            }
        } else {
            rateApp()
        }
    }
}

fun Context.openWebsite() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.website_url))))
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

fun Context.openBitcoinUrl() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.bitcoin_app_url))))
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Only ActivityNotFoundException triggers the https fallback here, whereas rateApp falls back on
 * any exception.
 */
fun Context.openInPlayStore(appPackageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    }

}

/**
 * Any text that does not parse yields 0.0, so "abc" and "0" give the same result; parseDouble
 * trims surrounding whitespace, so " 2.5 " gives 2.5.
 */
fun String.getDouble(): Double {
    return try {
        java.lang.Double.parseDouble(this)
    } catch (e: Exception) {
        0.0
    }
}

fun Context.navigateUsingGoogle(source: LatLng, destination: LatLng) {
    // Locale.ENGLISH keeps '.' as the decimal separator, so a latitude of 52.5 is written as
    // 52.500000 and not as 52,500000 under a locale like German, which would break the
    // comma-separated coordinate pair.
    val saddr = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
            source.latitude, source.longitude, "Your Current Location",
            destination.latitude, destination.longitude, "Where the Car is")
    val uri = Uri.parse(saddr)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Restricting the intent to the Maps package makes startActivity throw when that app is
    // missing, and the exception message is then shown as a toast.
    intent.setPackage("com.google.android.apps.maps")
    try {
        startActivity(intent)
    } catch (e: Exception) {
        showMessege(e.localizedMessage)
    }
}

fun Context.showPrivacy() {
    // The path uses the language code, so a German locale first tries GDPR/de/GDPR.pdf.
    var file = "GDPR/" + this.resources.configuration.locale.language + "/GDPR.pdf"
    // Fall back to the English document when no localized asset exists
    try {
        // The asset is opened only to probe that it exists, and closed again. A missing asset
        // throws, which triggers the fallback.
        this.assets?.open(file)?.close()
    } catch (e: Exception) {
        file = "GDPR/en/GDPR.pdf"
    }
    PdfViewer.start(this, file)
}

fun Context.showTerms() {
    var file = "GDPR/" + this.resources.configuration.locale.language + "/Terms and Conditions.pdf"
    // Fall back to the English document when no localized asset exists
    try {
        this.assets?.open(file)?.close()
    } catch (e: Exception) {
        file = "GDPR/en/Terms and Conditions.pdf"
    }
    PdfViewer.start(this, file)
}

fun Activity.showDialog(title: String, description: String) {
    BottomSheetMaterialDialog.Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setCancelable(true)
            .setPositiveButton("Okay", R.drawable.ic_done) { dialog, _ ->
                dialog.dismiss()
            }
            .build().show()
}

/**
 * Nothing is shown once the flag is set. The dialog cannot be cancelled, so the accept button is
 * the only way to close it, and the flag is saved only at that point.
 */
fun Activity.acceptTerms() {
    val preference = PreferenceManager.getInstance(this)
    if (!preference.isTermsAccepted) {
        val dialogView: View = layoutInflater.inflate(R.layout.activity_gdrp, null)
        val tvTerms = dialogView.findViewById<TextView>(R.id.tvTerms)
        val tvPrivacy = dialogView.findViewById<TextView>(R.id.tvPrivacy)
        val btnAccept: FancyButton = dialogView.findViewById(R.id.btnAccept)
        // The listener is attached before the dialog exists; it reads the variable only when
        // clicked, by which time it has been assigned below.
        var dialog: AlertDialog? = null
        tvTerms.setOnClickListener { this.showTerms() }
        tvPrivacy.setOnClickListener { this.showPrivacy() }
        btnAccept.setOnClickListener {
            dialog!!.dismiss()
            preference.isTermsAccepted = true
        }
        dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialog!!.setCancelable(false)
        dialog!!.show()
    }
}

/**
 * Only the hour and minute are replaced; today's date and the current seconds and milliseconds
 * stay. Called at 10:15:42 with (8, 30), it returns today at 08:30:42, which is already in the
 * past.
 */
fun Context.getTime(hour: Int, minute: Int): Long {
    val now = Calendar.getInstance()
    now.set(Calendar.HOUR_OF_DAY, hour)
    now.set(Calendar.MINUTE, minute)
    return now.timeInMillis
}

/**
 * Any status other than SUCCESS returns false; the resolution dialog appears only for
 * user-resolvable errors, with 2404 as its request code.
 */
fun Activity.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
    if (status != ConnectionResult.SUCCESS) {
        if (googleApiAvailability.isUserResolvableError(status)) {
            googleApiAvailability.getErrorDialog(this, status, 2404).show()
        }
        return false
    }
    return true
}

/**
 * Returns null when external storage is unavailable; File with a null parent then treats the name
 * as a plain relative path.
 */
fun Context.getdefaultFilesFolder(): String? {
    val file = this.getExternalFilesDir(null)
    return file?.absolutePath

}

fun generateImageFileName(): String {
    // A millisecond timestamp gives names such as 1700000000000.jpg.
    val timeStamp = System.currentTimeMillis()
    return "$timeStamp$IMAGE_FILE_EXTENTION"
}

fun Context.uriFromFile(file: File): Uri {
    // The authority must match a FileProvider declared as packageName + ".fileprovider", and the
    // file must lie in one of its configured paths, or getUriForFile throws
    // IllegalArgumentException.
    return FileProvider.getUriForFile(this, this.packageName + ".fileprovider", file)
}

fun Context.getUriFromName(fileName: String): Uri {
    val file = File(getdefaultFilesFolder(), fileName)
    return uriFromFile(file)

}

fun Context.deletFileUsingName(fileName: String?) {
    // A null name does nothing, and the boolean result of delete is ignored.
    fileName?.let {
        val file = File(getdefaultFilesFolder(), fileName)
        file.delete()
    }
}

fun Context.shareLocation(latlng: LatLng) {
    try {

        val lat = latlng.latitude
        val lon = latlng.longitude
        // The shared text is a plain Maps link built from the raw coordinates, offered through a
        // chooser.
        val uri = "https://www.google.com/maps/?q=$lat,$lon"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "My parking location")
        intent.putExtra(Intent.EXTRA_TEXT, uri)
        startActivity(Intent.createChooser(intent, "Share location via"))
    } catch (exception: Exception) {
        showMessege(getString(R.string.no_app_to_perform_action))
    }
}

fun Recording?.deleteRecordingFile() {
    // A null recording or null path does nothing; errors from delete are swallowed.
    this?.path?.let {
        try {
            val file = File(it)
            file.delete()
        } catch (exception: Exception) {
        }
    }
}

/**
 * A null recording or null path counts as not existing.
 */
fun Recording?.exists(): Boolean {
    this?.path?.let {
        return File(it).exists()
    }
    return false
}

fun Context.cancelAllNotifications() {
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancelAll()
}
