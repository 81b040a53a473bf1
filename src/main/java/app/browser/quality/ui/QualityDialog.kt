/*
 * Shows a bottom sheet where the user picks high quality, low quality or audio and confirms a
 * download. A Moxy presenter obtained from Koin, with this dialog as its parameter, drives the
 * view through QualityView calls, and clicks are passed to listener objects that receive the
 * dialog. Chosen downloads are handed to the hosting MainActivity.
 */
package app.browser.quality.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.common.db.downloads.DownloadObject
import com.example.savefromNew.main.MainActivity
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class QualityDialog : MvpBottomSheetDialogFragment(), QualityView {

    val binding by viewBinding(QualityBindingFactory())

    val presenter by moxyPresenter {
        get<QualityPresenter>(parameters = DialogParametersProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which happens after onCreate, so the
        // transparent bottom sheet theme takes effect.
        setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetTransparentDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_quality, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.highQualityOption.setOnClickListener(HighQualityTabListener(this))
        binding.lowQualityOption.setOnClickListener(LowQualityTabListener(this))
        binding.audioOption.setOnClickListener(AudioTabListener(this))
        binding.confirmButton.setOnClickListener(DownloadButtonListener(this))
    }

    override fun showAudioOnly() {
        binding.optionsContainer.visibility = View.GONE
        binding.titleText.visibility = View.INVISIBLE
        binding.audioOption.isChecked = true
        // Audio is forced as the only choice and made unclickable so the user cannot uncheck it.
        binding.audioOption.isClickable = false
    }

    override fun resetQualitySelection() {
        binding.highQualityOption.isChecked = false
        binding.lowQualityOption.isChecked = false
        binding.audioOption.isChecked = false
    }

    override fun selectQuality(id: Int) {
        // Only the three radio ids are accepted; any other id throws IllegalArgumentException.
        val button = when (id) {
            R.id.rb_audio -> binding.audioOption
            R.id.rb_quality_high -> binding.highQualityOption
            R.id.rb_quality_low -> binding.lowQualityOption
            else -> throw IllegalArgumentException()
        }
        button.isChecked = true
    }

    override fun addDownloads(downloads: List<DownloadObject>) {
        // The first download becomes the activity's pending one and triggers a write storage
        // permission request with code 1; the rest are queued. For three downloads: one pending,
        // two queued, three refreshes. An empty list or a host that is not MainActivity does
        // nothing.
        downloads.getOrNull(0)?.let { download ->
            (activity as? MainActivity)?.let {
                it.pendingDownload = download
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                it.refreshDownloads()
            }
        }
        if (downloads.size > 1)
            downloads.drop(1).forEach { download ->
                (activity as? MainActivity)?.also {
                    it.downloadQueue.add(download)
                    it.refreshDownloads()
                }
            }
    }

    override fun close() = dismiss()

    companion object
}
