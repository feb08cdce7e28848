/*
 * Holds the edit-organization screen's state and sends the submitted form with a photo to
 * UserRepository. The screen calls setOrganization with the loaded organization, then
 * updateOrganization as fields change, and setPhoto when an image is picked. save validates the
 * form, requires an existing photo file with a non-blank caption, and then publishes either an
 * error or the upload's state through saveResult. Errors are integer codes that
 * Errors.createCustomErrors builds and BadDataException wraps. hasChanges compares the edited copy
 * with the original field by field.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import io.reactivex.Single
import java.io.File
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.extensions.deleteFile
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class EditOrganizationViewModel(
    private val repository: UserRepository
) : BaseViewModel() {

    companion object

    /**
     * save reads only file and caption; fileName is not read in this class.
     */
    class PendingPhoto(val file: File, val fileName: String, val caption: String)

    /**
     * This is reassigned on every save that passes the checks; nothing in this class cancels the
     * previous task.
     */
    private var saveDisposable: LifecycleSingleTask? = null
    private val resultLiveData: MutableLiveData<LoadState<Any>> = MutableLiveData()
    /**
     * This returns the same MutableLiveData object, so callers can observe it and also write to
     * it.
     */
    val saveResult: MutableLiveData<LoadState<Any>>
        get() = resultLiveData

    var originalOrganization: JuridicalPerson? = null
        private set
    var editedOrganization: JuridicalPerson? = null
        private set
    /**
     * In hasChanges, true makes the original postal address compare against the edited legal
     * address; false or null makes it compare against the edited postal address.
     */
    var legalEntity: Boolean? = null
    var photo: PendingPhoto? = null
        private set
    var photoUri: Uri? = null
        private set
    var tabPosition: Int? = null

    fun save(form: JuridicalPersonForm) {
        // Validation runs first, so a form with field errors never reaches the photo checks.
        val errors = validateOrganization(form)
        if (errors.isNotEmpty()) {
            resultLiveData.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
            return
        }
        val file = photo?.file
        val fname = photo?.caption
        // 998: no photo attached, 999: photo file missing or unnamed
        val errorCode: Int? = when {
            file == null -> 998
            file.exists() && !fname.isNullOrBlank() -> {
                val uploadSingle = repository.editOrganization(form, file, fname)
                // The task delivers the upload's state to resultLiveData. The branch yields null,
                // so no error is posted below.
                saveDisposable = LifecycleSingleTask(uploadSingle as Single<Any> to resultLiveData).also { it.trackDisposable() }
                null
            }
            else -> 999
        }
        if (errorCode != null) {
            val error = BadDataException(Errors.createCustomErrors(errorCode))
            resultLiveData.value = LoadState.error(error)
        }
    }

    private fun validateOrganization(form: JuridicalPersonForm): kotlin.collections.List<kotlin.Int> {
        val errors = mutableListOf<Int>()
        // When nothing changed, 997 is returned alone and the field checks are skipped. hasChanges
        // looks at editedOrganization, not at the form, so edits count only if updateOrganization
        // has recorded them.
        if (!hasChanges()) {
            errors.add(997)
            return errors
        }
        if (form.name.isBlank()) errors.add(-100)

        if (form.legalAddress.isBlank()) errors.add(-101)

        if (!form.isPostalAddressSameAsLegal && form.postalAddress.isBlank()) errors.add(-102)

        // KPP is checked only when the original had a non-blank KPP. A blank value adds -104, and
        // one longer than 9 characters adds -107; a 10-character value gives only -107.
        val kpp = originalOrganization?.kpp
        if (kpp != null && !kpp.isBlank()) {
            if (form.kpp.isBlank()) errors.add(-104)
            if (form.kpp.length > 9) errors.add(-107)
        }
        return errors
    }

    fun updateOrganization(
        name: String? = null,
        legalAddress: String? = null,
        postalAddress: String? = null,
        kpp: String? = null,
        ogrn: String? = null,
        payAcct: String? = null,
        corAcct: String? = null,
        bicBank: String? = null,
        bankName: String? = null
    ) {
        // Each non-null argument replaces one field through copy, and an empty string counts as a
        // value. Nothing happens while editedOrganization is still null, that is, before
        // setOrganization.
        name?.let { editedOrganization = editedOrganization?.copy(name = it) }
        legalAddress?.let { editedOrganization = editedOrganization?.copy(legalAddress = it) }
        postalAddress?.let { editedOrganization = editedOrganization?.copy(postalAddress = it) }
        kpp?.let { editedOrganization = editedOrganization?.copy(kpp = it) }
        ogrn?.let { editedOrganization = editedOrganization?.copy(ogrn = it) }
        payAcct?.let { editedOrganization = editedOrganization?.copy(payAcct = it) }
        corAcct?.let { editedOrganization = editedOrganization?.copy(corAcct = it) }
        bicBank?.let { editedOrganization = editedOrganization?.copy(bicBank = it) }
        bankName?.let { editedOrganization = editedOrganization?.copy(bankName = it) }
    }

    fun hasChanges(): Boolean {
        // legalEntity == true makes this an exhaustive Boolean when, so null is handled as false.
        val actualPostal = when (legalEntity == true) {
            true -> editedOrganization?.legalAddress
            false -> editedOrganization?.postalAddress
        }
        when {
            originalOrganization?.name != editedOrganization?.name -> return true
            originalOrganization?.legalAddress != editedOrganization?.legalAddress -> return true
            // Example: with legalEntity true, an original postal address "A" and an edited legal
            // address "A" count as no change for this field.
            originalOrganization?.postalAddress != actualPostal -> return true
            originalOrganization?.kpp != editedOrganization?.kpp -> return true
            originalOrganization?.ogrn != editedOrganization?.ogrn -> return true
            originalOrganization?.payAcct != editedOrganization?.payAcct -> return true
            originalOrganization?.corAcct != editedOrganization?.corAcct -> return true
            originalOrganization?.bicBank != editedOrganization?.bicBank -> return true
            originalOrganization?.bankName != editedOrganization?.bankName -> return true
        }
        return false
    }

    fun deletePhoto() {
        // The file is deleted from disk before the reference is dropped; photoUri is left as it
        // was.
        photo?.file?.let { it.deleteFile() }
        photo = null
    }

    fun setOrganization(organization: JuridicalPerson) {
        // Only the first call sets each field. Later calls keep the existing values, so edits made
        // through updateOrganization are not overwritten.
        if (originalOrganization == null) {
            originalOrganization = organization
        }
        if (editedOrganization == null) {
            editedOrganization = organization
        }
    }

    /**
     * photo may be null while the URI is set; save then reports 998.
     */
    fun setPhoto(photo: PendingPhoto?, photoUri: Uri) {
        this.photo = photo
        this.photoUri = photoUri
    }
}
