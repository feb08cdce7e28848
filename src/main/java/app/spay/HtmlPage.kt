package app.spay

import org.jsoup.nodes.Document

/** A page the SDK's server answers with HTML, parsed (DocumentConverter builds it). */
class HtmlPage(val document: Document)
