/*
 * Robolectric tests take a parking photo through the camera intent and check what is stored. A
 * returned photo is saved on the parking row, shown in the history list and deleted after
 * confirmation, while a cancelled capture stores nothing. setUp parks the car and opens
 * RecordFragment. takePhoto checks the capture intent and writes the file it names only for
 * RESULT_OK, then returns the given result to the activity.
 */
package com.cydavo.car.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cydavo.car.R
import com.cydavo.car.model.LatLng
import com.cydavo.car.openHistory
import com.cydavo.car.parkAt
import com.cydavo.car.startHome
import com.cydavo.car.storedParking
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoTest {
    private lateinit var activity: HomeActivity
    private val car = LatLng(48.1, 11.5, 0f)

    @Before
    fun setUp() {
        activity = startHome()
        parkAt(activity, car)
        activity.showScreen(RecordFragment())
        waitFor { activity.findViewById<View>(R.id.cardTakePhoto) != null }
    }

    /** Takes a photo; the camera app answers with that result. */
    private fun takePhoto(result: Int): File {
        activity.findViewById<View>(R.id.cardTakePhoto).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output Uri must use the app's FileProvider authority.
        assertEquals("com.cydavo.car.fileprovider", output.authority)
        // The Uri's last segment names the file in the external files dir, and that name is the
        // one stored on the parking row.
        val photo = File(activity.getExternalFilesDir(null), output.lastPathSegment!!)
        // Only a RESULT_OK capture writes the file, so a cancelled one leaves nothing on disk.
        if (result == Activity.RESULT_OK) photo.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(activity).receiveResult(camera, result, null)
        return photo
    }

    @Test
    fun returnedPhotoIsStoredShownAndDeleted() {
        val photo = takePhoto(Activity.RESULT_OK)
        // parkingPhoto holds the file name, not the full path.
        waitFor { storedParking(car)?.parkingPhoto == photo.name }

        val row = openHistory(activity, 1).getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imgParking).visibility)
        // The photo icon opens a dialog, and its positive button deletes both the stored name and
        // the file.
        row.findViewById<View>(R.id.imgParking).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { storedParking(car)?.parkingPhoto == null }
        assertFalse(photo.exists())
        // Once the photo is gone, the home screen hides its imgParking view.
        waitFor { activity.findViewById<View>(R.id.imgParking).visibility == View.GONE }
    }

    @Test
    fun cancelledCameraStoresNothing() {
        takePhoto(Activity.RESULT_CANCELED)
        // Nothing changes when the capture is cancelled, so the test sleeps 200 ms and passes
        // waitFor a condition that is already true before it checks.
        Thread.sleep(200)
        waitFor { true }
        assertNull(storedParking(car)!!.parkingPhoto)
    }
}
