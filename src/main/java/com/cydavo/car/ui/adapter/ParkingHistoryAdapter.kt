/*
 * Shows saved parking records in a RecyclerView list, one row per Parking, and sends each row's
 * taps to the OnItemClickListener given at construction. ListAdapter diffs each submitted list
 * with DIFF_CALLBACK, so only changed rows are rebound through onBindViewHolder. Binding sets the
 * title, favourite state, photo, audio icon and title colour. savedLocation is state shared with
 * callers: the row whose coordinates match it gets a red title.
 */
package com.cydavo.car.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cydavo.car.R
import com.cydavo.car.helper.exists
import com.cydavo.car.helper.getUriFromName
import com.cydavo.car.model.LatLng
import com.cydavo.car.room.entries.Parking

class ParkingHistoryAdapter(context: Context, listener: OnItemClickListener) :
    ListAdapter<Parking, ParkingHistoryAdapter.MyViewHolder>(DIFF_CALLBACK) {
    /**
     * Set once in init from the constructor argument, and every click handler in onBindViewHolder
     * calls through it.
     */
    private var listener: OnItemClickListener
    /**
     * Compared with each row's coordinates during binding. Setting it does not rebind rows by
     * itself, so only rows bound afterwards show a new value.
     */
    var savedLocation: LatLng? = null
    /**
     * Used for colour lookups, Glide loading and turning photo names into Uris.
     */
    var context: Context

    /**
     * Looks up each child view once, when the row is inflated, so binding reuses these references
     * instead of searching the view tree each time.
     */
    inner class MyViewHolder(@NonNull main: View) : RecyclerView.ViewHolder(main) {
        var main: View
        var tvTitle: TextView
        var chkFav: ToggleButton
        var imgParking: ImageView
        var imgPin: ImageView
        var imgDelete: ImageView
        var imgAudio: ImageView

        init {
            tvTitle = main.findViewById<TextView>(R.id.tvTitle)
            chkFav = main.findViewById<ToggleButton>(R.id.chkFav)
            imgParking = main.findViewById<ImageView>(R.id.imgParking)
            imgPin = main.findViewById<ImageView>(R.id.imgPin)
            imgDelete = main.findViewById<ImageView>(R.id.imgDelete)
            imgAudio = main.findViewById<ImageView>(R.id.imgAudio)

            this.main = main
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.parking_row, parent, false)
        )
    }

    /**
     * A recycled holder still carries the previous row's visibility, colour and listeners, so each
     * property that varies between rows is set again on every bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val current = getItem(position)

        holder.tvTitle.text = current.title
        holder.chkFav.isChecked = current.favourite

        this.listener?.let { listener ->

            holder.itemView.setOnClickListener {
                listener.OnItemClicked(current)
            }

            holder.chkFav.setOnClickListener {
                listener.OnFavStatusChanged(current.id, holder.chkFav.isChecked)
            }

            // Hidden first so a recycled row without a photo does not keep the previous row's
            // image; the photo block below makes it visible again when a photo exists.
            holder.imgParking.visibility = View.GONE
            holder.imgPin.setOnClickListener {
                // A row without coordinates ignores the pin tap.
                current.coordinates?.let { latLng ->
                    listener.onMapClicked(latLng)
                }
            }

            holder.imgParking.setOnClickListener {
                // The tap is forwarded only when a photo name is stored.
                if (current.parkingPhoto != null)
                    listener.onImageClicked(current)
            }

            holder.imgDelete.setOnClickListener {
                listener.onItemDelete(current)
            }
        }

        // The stored value is a name, which getUriFromName resolves to a Uri before Glide loads it
        // into the row.
        current.parkingPhoto?.let {
            val photoUri: Uri = context.getUriFromName(it)
            Glide.with(context).load(photoUri).into(holder.imgParking)
            holder.imgParking.visibility = View.VISIBLE
        }

        // Reset to black first so a recycled row that was highlighted loses the red colour.
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
        // All three values must match. For example, savedLocation 10.0, 20.0 with bearing 90 and a
        // row with the same three values turns red; the same row with bearing 0 stays black.
        savedLocation?.let { sLocation ->
            if (sLocation.latitude == current.coordinates?.latitude &&
                sLocation.longitude == current.coordinates?.longitude
                && sLocation.bearing == current.coordinates?.bearing
            ) {
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
        }

        // The icon's visibility is set in both branches so a recycled row never shows a stale
        // icon.
        if (current.recording.exists()) {
            holder.imgAudio.visibility = View.VISIBLE
        } else {
            holder.imgAudio.visibility = View.GONE
        }

        holder.imgAudio.setOnClickListener {
            this.listener?.let { listener ->
                listener.onPlayAudioNote(current)
            }
        }
    }

    /**
     * Maps an adapter position to the Parking's database id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Parking> =
            object : DiffUtil.ItemCallback<Parking>() {
                // Matching on id alone lets DiffUtil treat an edited record as the same row, so it
                // is updated in place instead of being removed and inserted.
                override fun areItemsTheSame(oldItem: Parking, newItem: Parking): Boolean {
                    return oldItem.id == newItem.id
                }

                // A change in any field that the row shows or acts on rebinds the row.
                override fun areContentsTheSame(oldItem: Parking, newItem: Parking): Boolean {
                    return oldItem.favourite == newItem.favourite && oldItem.title == newItem.title
                            && oldItem.parkingPhoto == newItem.parkingPhoto && oldItem.recording == newItem.recording
                            && oldItem.coordinates == newItem.coordinates
                }
            }
    }

    /**
     * Callbacks the host implements; each is called from a row's click handlers with the bound
     * Parking or one of its fields.
     */
    interface OnItemClickListener {
        fun OnItemClicked(parking: Parking)
        fun OnFavStatusChanged(id: Long, fav: Boolean)
        fun onImageClicked(parking: Parking)
        fun onItemDelete(parking: Parking)
        fun onMapClicked(latLng: LatLng)
        fun onPlayAudioNote(parking: Parking)
    }

    init {
        this.listener = listener
        this.context = context
    }
}
