package app.browser.web

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the link data that the served page handed back.
 */
internal class LinkSource(private val data: String) : suspend (FlowCollector<String>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<String>) = collector.emit(data)
}
