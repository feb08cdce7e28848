package app.spay

/** The SDK's log screen, opened from the sheet's logs dialog. */
class LoggerFragment : SheetChildFragment()
