package logging

/** The SDK's logger under the name some of its files use. */
typealias SdkLogger = Logger
