/*
 * Declares four constants; RequestsFragmentArgs carries one as its required type argument.
 */
package ru.cynetro.vseinstrumenti.ui.requests

enum class RequestType {
    ANALOG, REPORT_ADMISSION, SUBSCRIBE_TO_PRODUCT, REQUEST_CALL;
}
