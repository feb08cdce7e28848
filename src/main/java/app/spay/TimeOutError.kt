package app.spay

/** Error stage: the server did not answer in time. */
class TimeOutError : Stage()
