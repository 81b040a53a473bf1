/*
 * Binds the queued downloads to rows and sends each row's two button taps to the listeners given
 * at construction. The adapter never changes items itself. Removing an entry and notifying the
 * adapter is left to the code that owns the list.
 */
package app.cache.processing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.processing.DownloadRemovedListener
import app.cache.processing.DownloadStatusListener
import app.cache.processing.ProcessingHost
import com.example.savefromNew.R
import com.example.savefromNew.common.db.downloads.DownloadObject

/**
 * The queued downloads, each row able to remove its download or restart it.
 */
class QueueAdapter(
    queue: ArrayList<DownloadObject>?,
    host: ProcessingHost,
    private val removedListener: DownloadRemovedListener,
    private val statusListener: DownloadStatusListener
) : RecyclerView.Adapter<QueueAdapter.Holder>() {

    /**
     * A null queue gives a new empty list. Otherwise this is the caller's own list, so a change
     * made by either side shows in both.
     */
    @JvmField
    val items: ArrayList<DownloadObject> = queue ?: ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.text_view_queue_title)
        val restart: View = view.findViewById(R.id.button_restart)
        val remove: View = view.findViewById(R.id.button_remove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_download_queue, parent, false))

    /**
     * The click listeners are set on every bind, so a recycled row acts on the download it shows
     * now and not on an earlier one.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val download = items[position]
        holder.title.text = download.title
        // Restart reports status 2, which DownloadStatusListener's comment lists as continue.
        holder.restart.setOnClickListener { statusListener.onDownloadStatus(download, 2) }
        holder.remove.setOnClickListener { removedListener.onDownloadRemoved(download) }
    }

    override fun getItemCount() = items.size
}
