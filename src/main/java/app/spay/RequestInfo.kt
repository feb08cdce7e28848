package app.spay

/** The request an analytics event of a server call belongs to (ResponseHandler). */
class RequestInfo
