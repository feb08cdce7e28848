/*
 * Sends the add-organization screen's requests to UserRepository and publishes their outcomes
 * through two LiveData streams: addResult for every add call and loadResult for organization
 * lookups. add checks the form locally first. On failure it posts an error holding all the
 * collected codes and does not call the repository. addFromDadata and addPerson send their
 * requests without that check. Each request is wrapped in a LifecycleSingleTask paired with its
 * LiveData, stored in addRequest or loadRequest, and passed to trackDisposable.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import app.mvvm.BaseRequestViewModel
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationType

class AddOrganizationViewModel @Inject constructor(private val repository: UserRepository) :
    BaseViewModel() {

    /**
     * add, addFromDadata and addPerson all post here, so the value alone does not show which call
     * produced it.
     */
    private val addResult: MutableLiveData<LoadState<Any>> = MutableLiveData()
    private val loadResult: MutableLiveData<LoadState<Any>> = MutableLiveData()
    private var addRequest: BaseRequestViewModel? = null
    private var loadRequest: BaseRequestViewModel? = null

    fun getAddResult(): MutableLiveData<LoadState<Any>> {
        return addResult
    }

    fun getLoadResult(): MutableLiveData<LoadState<Any>> {
        return loadResult
    }

    fun add(form: AddOrganizationForm) {
        val errors = collectErrors(form)

        if (errors.isEmpty()) {
            (
                LifecycleSingleTask(repository.addJuridicalPerson(form.toAddRequest()) to addResult)
                    .also { addRequest = it }
            ).trackDisposable()
        } else {
            // setValue must be called on the main thread. The error wraps every failed code, not
            // just the first.
            addResult.setValue(LoadState.error(BadDataException(Errors.createCustomErrors(errors))))
        }
    }

    fun addFromDadata(juridicalPerson: JuridicalPerson, form: AddOrganizationForm) {
        (
            LifecycleSingleTask(repository.addJuridicalPerson(form.mergePerson(juridicalPerson)) to addResult)
                .also { addRequest = it }
        ).trackDisposable()
    }

    fun addPerson(juridicalPerson: JuridicalPerson, needToSwitchAfterAdd: Boolean) {
        (
            LifecycleSingleTask(
                repository.addJuridicalPerson(juridicalPerson.toAddJuridicalPersonRequest(needToSwitchAfterAdd)) to addResult
            ).also { addRequest = it }
        ).trackDisposable()
    }

    fun loadOrganizations(inn: String?, kpp: String?) {
        (
            LifecycleSingleTask(repository.getOrganizations(requireNotNull(inn), kpp) to loadResult)
                .also { loadRequest = it }
        ).trackDisposable()
    }

    @Suppress("LongMethod", "ComplexMethod")
    private fun collectErrors(form: AddOrganizationForm): List<Int> {
        val errors = mutableListOf<Int>()

        if (form.organizationName.isBlank()) {
            errors.add(NAME_EMPTY_ERROR)
        }

        if (form.juridicalAddress.isBlank()) {
            errors.add(JURIDICAL_ERROR)
        }

        // The actual address is required only when isAddressEquals is false.
        if (!form.isAddressEquals && form.actualAddress.isBlank()) {
            errors.add(ACTUAL_ADDRESS_ERROR)
        }

        if (form.inn.isBlank()) {
            errors.add(
                INN_EMPTY_ERROR
            )
        } else {
            // Worked example: a JURIDICAL inn of 9 characters gets INN_JURIDICAL_INCORRECT_ERROR
            // here, 11 characters gets it from the check below, and exactly 10 passes. An
            // INDIVIDUAL inn needs at least 12 characters and has no upper limit. The two checks
            // cannot both match, so the code is added at most once.
            val length = when (form.organizationType) {
                OrganizationType.JURIDICAL -> JURIDICAL_LENGTH
                OrganizationType.INDIVIDUAL -> INDIVIDUAL_LENGTH
            }
            if (form.inn.length < length) {
                errors.add(
                    when (form.organizationType) {
                        OrganizationType.JURIDICAL -> INN_JURIDICAL_INCORRECT_ERROR
                        OrganizationType.INDIVIDUAL -> INN_INDIVIDUAL_INCORRECT_ERROR
                    }
                )
            }
            if (form.organizationType == OrganizationType.JURIDICAL && form.inn.length > JURIDICAL_LENGTH) {
                errors.add(
                    INN_JURIDICAL_INCORRECT_ERROR
                )
            }
        }

        // KPP is checked only for JURIDICAL, and only against the minimum of KPP_LENGTH (9). An
        // INDIVIDUAL form ignores kpp.
        if (form.organizationType == OrganizationType.JURIDICAL) {
            if (form.kpp.isBlank()) {
                errors.add(
                    KPP_EMPTY_ERROR
                )
            } else if (form.kpp.length < KPP_LENGTH) {
                errors.add(
                    KPP_INCORRECT_ERROR
                )
            }
        }

        return errors
    }

    companion object {
        private const val JURIDICAL_LENGTH = 10
        private const val INDIVIDUAL_LENGTH = 12
        private const val KPP_LENGTH = 9
        /**
         * These are distinct negative codes that collectErrors returns and
         * Errors.createCustomErrors receives. Unlike the length limits, they are public.
         */
        const val NAME_EMPTY_ERROR = -100
        const val JURIDICAL_ERROR = -101
        const val ACTUAL_ADDRESS_ERROR = -102
        const val INN_EMPTY_ERROR = -103
        const val KPP_EMPTY_ERROR = -104
        const val INN_JURIDICAL_INCORRECT_ERROR = -105
        const val INN_INDIVIDUAL_INCORRECT_ERROR = -106
        const val KPP_INCORRECT_ERROR = -107
    }
}
