/*
 * Builds request bodies for three kinds of user reports and sends them through ApiService. Each
 * method copies the text and email of ReportParams into the comment and email fields and adds the
 * ids of the reported item. It then maps the reply's data to Empty, so the caller only learns
 * whether the report succeeded or failed.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.FiltersReportRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductDescriptionReportRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ProductSpecsReportRequest
import ru.cynetro.vseinstrumenti.ui.report.ReportParams

class ReportRepository(
    private val apiService: ApiService
) {

    /**
     * Reports a problem with catalog filters. Two ids take new names in the request:
     * groupRubricatorId goes out as makeId and parameterId as tagId, while categoryId keeps its
     * name.
     */
    fun sendFiltersReport(
        reportParams: ReportParams,
        categoryId: String,
        groupRubricatorId: String,
        parameterId: String
    ): Single<Empty> {
        // If the reply's data is not an Empty, the cast throws inside map, and the Single ends
        // with that error instead of a value.
        return apiService.sendFiltersReport(
            FiltersReportRequest(
                categoryId = categoryId,
                makeId = groupRubricatorId,
                tagId = parameterId,
                comment = reportParams.text,
                email = reportParams.email
            )
        ).map { it.data as Empty }
    }

    fun sendProductDescriptionReport(
        reportParams: ReportParams,
        productId: String
    ): Single<Empty> {
        return apiService.sendProductDescriptionReport(
            ProductDescriptionReportRequest(
                productId = productId,
                comment = reportParams.text,
                email = reportParams.email
            )
        ).map { it.data as Empty }
    }

    fun sendProductSpecsReport(
        reportParams: ReportParams,
        productId: String
    ): Single<Empty> {
        return apiService.sendProductSpecsReport(
            ProductSpecsReportRequest(
                productId = productId,
                comment = reportParams.text,
                email = reportParams.email
            )
        ).map { it.data as Empty }
    }
}
