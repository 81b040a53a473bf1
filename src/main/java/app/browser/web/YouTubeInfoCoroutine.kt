/*
 * Turns the callback-based YouTubeExtractor into a channel producer. The extractor is started on
 * url, and its completion callback sends the video metadata and stream map together as one pair.
 * awaitClose keeps the producer open until the channel closes, then cancels the extraction.
 */
package app.browser.web

import android.content.Context
import android.util.SparseArray
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

class YouTubeInfoCoroutine(
  private val presenter: BrowserPresenter,
  private val url: String
) : suspend (ProducerScope<Pair<VideoMeta?, SparseArray<YtFile>?>>) -> Unit {
  override suspend fun invoke(
    scope: ProducerScope<Pair<VideoMeta?, SparseArray<YtFile>?>>
  ) = with(scope) {
    ChannelExtractor(this, presenter.context).run {
      this.B = false
      execute(url)
      awaitClose { cancel(false) }
    }
  }

  private class ChannelExtractor(
    val channel: ProducerScope<Pair<VideoMeta?, SparseArray<YtFile>?>>,
    context: Context
  ) : YouTubeExtractor(context) {
    override fun onExtractionComplete(
      ytFiles: SparseArray<YtFile>?,
      videoMeta: VideoMeta?
    ) {
      // trySendBlocking blocks the callback thread until the pair fits in the channel; either
      // value may be null.
      channel.trySendBlocking(Pair(videoMeta, ytFiles))
    }
  }
}
