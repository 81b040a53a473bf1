package app.browser.web

import com.example.savefromNew.common.db.downloads.DownloadObject
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses the link data (a JSON list of groups of files) into download groups; data that is not
 * such a list throws.
 */
internal class ParsedLinkFlow(
  private val source: Flow<String>,
  private val gson: Gson,
  private val data: String
) : Flow<List<List<DownloadObject>>> {
  override suspend fun collect(collector: FlowCollector<List<List<DownloadObject>>>) {
    source.collect {
      val groups: List<List<DownloadObject>>? =
        gson.fromJson(it, object : TypeToken<List<List<DownloadObject>>>() {}.type)
      collector.emit(groups ?: throw JsonParseException("No link data in: $data"))
    }
  }
}
