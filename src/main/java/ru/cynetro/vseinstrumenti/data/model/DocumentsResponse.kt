/*
 * Holds a total count and a non-null list of DocumentItem values.
 */
package ru.cynetro.vseinstrumenti.data.model

import java.util.ArrayList

class DocumentsResponse(val total: Int, val items: ArrayList<DocumentItem>)
