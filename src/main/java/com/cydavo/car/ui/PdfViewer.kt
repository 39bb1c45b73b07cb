/*
 * Started through start with an asset path, it copies that asset into the cache directory and
 * opens the copy with PdfRenderer. Each page is rendered into a white bitmap at twice its size,
 * and the bitmaps are stacked in a vertical list inside a ScrollView. All pages render on the main
 * thread in onCreate, and the title is the file name without its extension.
 */
package com.cydavo.car.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * Shows a PDF from the app's assets, one image per page.
 */
class PdfViewer : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pages = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(pages) })
        // A missing extra throws here; start supplies it.
        val assetPath = intent.getStringExtra(ASSET_PATH)!!
        title = File(assetPath).nameWithoutExtension
        // PdfRenderer reads a seekable file, so the asset is copied out first.
        val file = File(cacheDir, File(assetPath).name)
        assets.open(assetPath).use { input -> file.outputStream().use { input.copyTo(it) } }
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                // Page sizes are in points, so a 612 by 792 page becomes a 1224 by 1584 bitmap.
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // New bitmaps are transparent and rendering draws only the page content, so
                    // the white fill gives the paper background.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(this).apply { setImageBitmap(bitmap); adjustViewBounds = true })
                }
            }
        }
    }

    companion object {
        const val ASSET_PATH = "ASSET_PATH"
        fun start(context: Context, assetPath: String) {
            context.startActivity(Intent(context, PdfViewer::class.java).putExtra(ASSET_PATH, assetPath))
        }
    }
}
