package app.spay

/** The result an analytics event reports (ResponseHandler: a server call that answered or failed). */
enum class ResultStatus {
    RS_GOOD,
    RS_FAIL,
}
