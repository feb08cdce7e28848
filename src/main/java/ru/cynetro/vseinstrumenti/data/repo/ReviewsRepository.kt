/*
 * Wraps the review and media endpoints of the API, returning the data field of each response.
 * Reads come back as Singles or suspend results, and writes are built as multipart form parts.
 * Product reviews and the user's own reviews are also exposed as Paging flows. Media is uploaded
 * in pieces: createMediaUpload starts an upload, uploadMediaPart sends numbered parts under an
 * uploadId, and completeMediaUpload finishes it with the list of completed parts.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import androidx.paging.Pager
import androidx.paging.PagingConfig
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.CompletedMediaPart
import ru.cynetro.vseinstrumenti.data.model.MyReview
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.CompleteMediaUploadRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CreateMediaUploadRequest
import ru.cynetro.vseinstrumenti.data.remote.request.CustomMediaRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.PostLikeReviewRequest
import ru.cynetro.vseinstrumenti.data.remote.request.ReviewSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendReviewRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CreateMediaUploadResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductsForReviewResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ReviewSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendReviewResponse
import ru.cynetro.vseinstrumenti.extensions.getMimeType
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingResponse
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingSourceFactory
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewWrapper
import ru.cynetro.vseinstrumenti.ui.product.review.ReviewsPagingSource
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews.MyReviewsDataSource

class ReviewsRepository(private val apiService: ApiService,
                        private val remoteConfigManager: RemoteConfigManager) {

    private companion object {
        const val defaultPageSize = 8
    }

    /**
     * Photo parts are always labelled image/jpeg, whatever the file holds, and plain fields are
     * labelled text/plain.
     */
    private fun File.createImageBody() =
        RequestBody.create("image/jpeg".toMediaTypeOrNull(), this)

    private fun String.createTextBody() =
        RequestBody.create("text/plain".toMediaTypeOrNull(), this)

    /**
     * The media type comes from the file's MIME type; when that is null, OkHttp sends the part
     * without a Content-Type.
     */
    private fun File.createFileBody() = RequestBody.create(getMimeType()?.toMediaTypeOrNull(), this)

    /**
     * Keeps order and count, and the second argument is always null here.
     */
    private fun mapReviews(reviews: List<Review>) = reviews.map { ReviewWrapper.createReview(it, null) }

    fun createMediaUpload(productId: String, fileSize: Long, contentType: Int, fileName: String, mimeType: String): Single<CreateMediaUploadResponse> =
        apiService.createMediaUpload(productId, CreateMediaUploadRequest(fileSize, contentType, fileName, mimeType))
            .map { it.data }

    /**
     * The API call takes pageSize before page, and the page's total and items become a
     * PagingResponse.
     */
    suspend fun getMyReviews(page: Int, pageSize: Int): PagingResponse<MyReview> =
        apiService.getMyReviews(pageSize, page).data
            .let { PagingResponse(it.total, it.items) }

    /**
     * Pages hold 5 items, with a prefetch distance of 20, placeholders on and a first load of 20;
     * the factory returns the dataSource passed in.
     */
    fun pagedMyReviews(dataSource: MyReviewsDataSource) = Pager(
        PagingConfig(5, 20, true, 20),
        pagingSourceFactory = PagingSourceFactory { dataSource }
    )
        .flow

    fun getProductsForReview(): Single<ProductsForReviewResponse> = apiService.getProductsForReview().map { it.data }

    fun getReviewSettings(productId: String): Single<ReviewSettingsResponse> = apiService.getReviewSettings(ReviewSettingsRequest(productId)).map { it.data }

    /**
     * A page of 8 reviews yields 8 ReviewWrapper items, and the server's total is kept unchanged.
     */
    suspend fun getReviews(productId: String, request: GetReviewsRequest): PagingResponse<ReviewWrapper> =
        apiService.getReviewsByProduct(productId, request).data.let {
            PagingResponse(it.total, mapReviews(it.items))
        }

    fun getReviewsFiltersSettings(productId: String, request: GetReviewsSettingsRequest): Single<CatalogSettingsResponse> =
         apiService.getReviewsFiltersSettings(productId, request).map { it.data }

    /**
     * Pages hold 20 items, with a prefetch of 10 and a first load of 20. Each time Paging needs a
     * source, a new ReviewsPagingSource is built from this repository, the product and these
     * settings.
     */
    fun pagedReviews(productId: String, reviewsSettings: ReviewsSettings) = Pager(
        PagingConfig(20, 10, true, 20),
        pagingSourceFactory = PagingSourceFactory {
        ReviewsPagingSource(this, productId, reviewsSettings) }
    )
        .flow

    fun getReviewsSettingsByProduct(productId: String, getReviewsSettingsRequest: GetReviewsSettingsRequest): Single<ReviewsSettings> =
        apiService.getReviewsSettingsByProduct(productId,
            getReviewsSettingsRequest
        )
            .map { it.data }

    fun postLikeReview(reviewId: String, isReviewLiked: Boolean): Single<Review> {
        return apiService.postLikeReview(reviewId, PostLikeReviewRequest(isReviewLiked)).map { it.data }
    }

    /**
     * Required fields (comment, rating, email, experience) are always set in bracket-named parts
     * such as review[rating], and optional fields are left out when null.
     */
    fun sendReview(request: SendReviewRequest): Single<SendReviewResponse> {

        // The product id goes as its own part with the form-data media type, not inside the review
        // map.
        val productId = RequestBody.create("form-data".toMediaTypeOrNull(), request.productId)
        val review = HashMap<String, RequestBody>()
        request.username?.let { review["review[user_name]"] = it.createTextBody() }
        review["review[comment]"] = request.comment.createTextBody()
        review["review[rating]"] = request.rating.toString().createTextBody()
        review["review[email]"] = request.email.createTextBody()
        request.advantages?.let { review["review[advantages]"] = it.createTextBody() }
        request.disadvantages?.let { review["review[limitations]"] = it.createTextBody() }
        review["review[experience]"] = request.experience.createTextBody()
        // Ids are sent only when the list has entries: ids a and b become the text a;b.
        request.mediaIds?.takeIf { it.isNotEmpty() }?.let {
            review["review[media_ids]"] = it.joinToString(";").createTextBody()
        }
        // Each criterion gets two parts under its list index, so the first fills
        // review[criterions][0][id] and review[criterions][0][rating].
        request.criteria?.forEachIndexed { n, criterion ->
            review["review[criterions][$n][id]"] = criterion.id.createTextBody()
            review["review[criterions][$n][rating]"] = criterion.rating.toString().createTextBody()
        }

        // Images with a null or blank path are skipped but still use up an index, so names can
        // have gaps such as image_0 and image_2.
        request.images?.forEachIndexed { n, image ->
            image.path?.takeIf { it.isNotBlank() }?.let {
                val file = File(it)
                // The part name also carries the file name for the multipart header
                review["image_$n\"; filename=\"${file.name}"] = file.createImageBody()
            }
        }

        return apiService.postReview(productId, review).map { it.data }
    }

    /**
     * The content type, upload id and part number go as text parts, and the file goes as a data
     * part named after the file.
     */
    fun uploadMediaPart(productId: String, contentType: String, uploadId: String, partNo: Int, data: File) =
        apiService.uploadMediaPart(
            productId,
            contentType.createTextBody(),
            uploadId.createTextBody(),
            partNo.toString().createTextBody(),
            MultipartBody.Part.createFormData("data", data.name, data.createFileBody())
        ).map { it.data }

    fun addCustomMedia(request: CustomMediaRequest): Single<Empty> {
        val data = HashMap<String, RequestBody>()
        // Parts are named image_0, image_1 and so on, in list order, and each image's path is
        // required here.
        request.images?.forEachIndexed { index, media ->
            val file = File(media.path!!)
            // The part name also carries the file name for the multipart header
            data["image_$index\"; filename=\"${file.name}"] = file.createImageBody()
        }
        // A null or empty id list sends null in place of the joined text part.
        return apiService.addCustomMedia(request.productId, data, request.mediaIds?.takeIf { it.isNotEmpty() }?.joinToString(";")?.createTextBody())
            .map { it.data }
    }

    fun completeMediaUpload(productId: String, videoGuid: String, uploadId: String, completedParts: List<CompletedMediaPart>) =
        apiService.completeMediaUpload(productId, CompleteMediaUploadRequest(videoGuid, uploadId, completedParts))
            .map { it.data }

}
