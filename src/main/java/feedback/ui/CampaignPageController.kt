/*
 * Runs one page of a feedback campaign. It holds the page's field views, button views and
 * consents, and checks the campaign's transforms against the collected answers to show or hide
 * targets and to pick the next step. updateContent swaps in a new page, first moving the outgoing
 * fields' results into previousFields so later conditions can still read earlier answers.
 * Visibility and transition checks both read currentResults and accept a scenario only when all
 * its condition pairs match. Selecting a button runs hasErrors before selectTransition calls the
 * navigator, and the last page can also close itself on a timer kept in the shared disposables.
 */
package feedback.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import feedback.shared.sdk.api.network.entities.BaseResult
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.api.network.entities.FieldType
import feedback.shared.sdk.api.network.entities.Page
import feedback.shared.sdk.api.network.entities.PageResult
import feedback.shared.sdk.api.network.entities.PageType
import feedback.shared.sdk.api.network.entities.Transform
import feedback.shared.sdk.api.network.entities.TransformAction
import feedback.shared.sdk.api.network.entities.TransformData
import feedback.shared.sdk.api.network.entities.TransformRule
import feedback.shared.sdk.api.network.entities.TransformScenario
import feedback.shared.sdk.api.network.entities.TransformType
import xyz.dramenia.ui.AttributeEventHandler
import xyz.dramenia.ui.ResponseEventHandler
import java.util.concurrent.TimeUnit

class CampaignPageController(
        private val campaign: Campaign,
        private val pageSource: PageNavigator,
        private val navigator: PagesCallback,
        private val disposables: CompositeDisposable,
        private val activityProvider: CurrentActivityHelper,
        private val queryParamStore: QueryParamStore,
        private val scrollController: ScrollController
) : EventHandler {

    // results from previous fields, not for current page
    val previousFields = arrayListOf<BaseResult>()
    // list of currently displayed fields
    val fields = arrayListOf<FieldView>()
    // list of currently displayed buttons
    private val buttons = arrayListOf<BaseButtonView>()
    /**
     * Consents of the current page, replaced by updateContent; any one without consent given makes
     * hasErrors return true.
     */
    private val pageListeners = arrayListOf<PrivacyConsent>()
    private var closed = 0

    /**
     * Rechecks each field and button targeted by a SHOW transform that has a scenario with a
     * condition on this field's id, so its dependants react to its answer. For example, a SHOW
     * transform to field B with a condition on field A reruns updateFieldVisibility for B when A
     * is passed here. Targets not on the current page are not found and are skipped.
     */
    override fun onOpen(comment: FieldView) {
        val transforms = getTransforms()
        transforms.filter { it.to.action == TransformAction.SHOW }
                .filter { it.scenarios.any { it.conditions.map { it.from.field }.contains(comment.fieldResult.fieldId) } }
                .forEach { transform ->
                    fields.find { it.field.id == transform.to.value }?.let { updateFieldVisibility(it) }
                    buttons.find { it.button.id == transform.to.value }?.let { updateButtonVisibility(it) }
                }
        navigator.addCallback(comment)
    }

    /**
     * The chosen button is not inspected: every button goes through the same validation and
     * transition logic.
     */
    override fun onSelect(button: BaseButtonView) {
        selectTransition()
    }

    override fun onDismissed(event: PrivacyConsent) {
        pageListeners.map { it.clear() }
    }

    /**
     * Only fields whose result reports a value are included, and the page id comes from
     * pageSource's current page.
     */
    fun buildPageResult(pageTime: Int, errorsCount: Int): PageResult {
        val fieldResults = arrayListOf<BaseResult>()
        fields.forEach {
            if (it.fieldResult.isValuePresent)
                fieldResults.add(it.fieldResult)
        }
        return PageResult(
                pageSource.currentPage().id,
                pageTime,
                fieldResults.toTypedArray(),
                errorsCount
        )
    }

    fun updateContent(newFields: ArrayList<FieldView>, newButtons: ArrayList<BaseButtonView>, newListeners: List<PrivacyConsent>) {

        // Must run before fields.clear(), otherwise the outgoing page's answers would be lost to
        // conditions on later pages.
        previousFields.addAll(getFieldResults(fields))
        fields.clear()
        fields.addAll(newFields)
        pageListeners.clear()
        pageListeners.addAll(newListeners)

        val transforms = getTransforms()
        val attributeListener = AttributeEventHandler(this)
        // The attribute handler is applied only to fields targeted by a SHOW transform of type
        // FIELD; other fields are left as given.
        fields.forEach { field ->
            transforms.filter { it.to.action == TransformAction.SHOW }
                    .filter { it.to.type == TransformType.FIELD }
                    .any { it.to.value == field.field.id }
                    .takeIf { it }?.let { attributeListener(field) }
        }

        buttons.clear()
        buttons.addAll(newButtons)
        val responseListener = ResponseEventHandler(this)
        // Same selection for buttons: only those targeted by a SHOW transform of type BUTTON get
        // the response handler.
        buttons.forEach { button ->
            transforms.filter { it.to.action == TransformAction.SHOW }
                    .filter { it.to.type == TransformType.BUTTON }
                    .any { it.to.value == button.button.id }
                    .takeIf { it }?.let { responseListener(button) }
        }

        // A regular page with no visible field selects its first button at once, so the user moves
        // on without input. A last page that passes validation and has a non-zero autoclose closes
        // itself after that many seconds; for example, autoclose 5 closes after 5 seconds on the
        // main thread. Disposing the shared disposables cancels the timer.
        when (pageSource.currentPage().type) {
            PageType.REGULAR -> {
                if (fields.filter { it.isVisibleOnScreen() }.isEmpty()) {
                    onSelect(buttons.first())
                }
            }
            PageType.LAST -> {
                if (!hasErrors() && campaign.autoclose != 0) {
                    disposables.add(Observable.timer(campaign.autoclose.toLong(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { autoClose() })
                }
            }
            else -> {}
        }
    }

    fun getTransforms(): Array<Transform> {
        // Null transforms become an empty array, so every filter over them yields nothing.
        return campaign.transforms ?: emptyArray()
    }

    fun updateButtonVisibility(button: BaseButtonView) {
        val fields = currentResults()
        // True when any SHOW transform targeting this button has a kept scenario whose conditions
        // all match. With no such transform the result is false and the button is hidden.
        val show = getTransforms().filter { it.to.value == button.button.id && it.to.action == TransformAction.SHOW }
                .map { transform ->
                    keptScenarios(transform, fields)
                            .map { scenario -> allMatch(conditionPairs(scenario, fields)) }
                            .contains(true)
                }.contains(true)

        button.view?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun updateFieldVisibility(field: FieldView) {
        val isHidden = field.isVisibleOnScreen()
        val transforms = getTransforms()
        // Works like updateButtonVisibility, but also records scenario ids in the field's result.
        // A scenario id is added when a condition matches and removed when one fails, and ids are
        // never duplicated. The loop stops at the first failing condition, so with conditions
        // [match, fail] the id is added and then removed again.
        val shows = transforms.filter { it.to.value == field.field.id && it.to.action == TransformAction.SHOW }
                .map { transform ->
                    val fields = currentResults()
                    keptScenarios(transform, fields)
                            .map { scenario ->
                                var allConditionPassed = true
                                for (pair in conditionPairs(scenario, fields)) {
                                    val allMatch = matches(pair.first, pair.second)
                                    val fieldResult = field.fieldResult
                                    val scenarioId = scenario.id
                                    if (allMatch) {
                                        fieldResult.scenarios = fieldResult.scenarios.toMutableList().apply {
                                            if (!contains(scenarioId)) add(scenarioId)
                                        }.toTypedArray()
                                    } else {
                                        fieldResult.scenarios = fieldResult.scenarios.toMutableList().apply {
                                            if (contains(scenarioId)) remove(scenarioId)
                                        }.toTypedArray()
                                    }

                                    if (!allMatch) {
                                        allConditionPassed = false
                                        break
                                    }
                                }
                                allConditionPassed
                            }
                            .contains(true)
                }.contains(true)

        field.setVisible(shows)
        // isHidden holds the earlier isVisibleOnScreen result, so onOpen runs when a field that
        // was visible is now not shown, letting its dependants be rechecked.
        if (isHidden && !shows) onOpen(field)
    }

    private fun allMatch(results: List<Pair<BaseResult, TransformData?>>): Boolean {
        return results.all { matches(it.first, it.second) }
    }

    /**
     * CONTAIN is true on any overlap: rule values [a, b] against answer [b] match. FILLED needs a
     * non-empty answer. EQUAL compares sorted copies, so [b, a] equals [a, b] but [a] does not
     * equal [a, a]. A null condition or any other rule never matches.
     */
    private fun matches(fieldResult: BaseResult, transformData: TransformData?): Boolean {
        if (transformData == null) return false
        return when (transformData.rule) {
            TransformRule.CONTAIN -> transformData.value.any { fieldResult.values.contains(it) }
            TransformRule.FILLED -> fieldResult.values.isNotEmpty()
            TransformRule.EQUAL -> {
                val values1 = transformData.value.sortedArray()
                val values2 = fieldResult.values.sortedArray()
                return values1.contentEquals(values2)
            }
            else -> false
        }
    }

    /**
     * Returns true when anything fails. A required, visible field without a value shows its
     * warning, if it has one, and sets pendingClear. A filled one clears its message with an empty
     * string. Only the first failing field is scrolled to, and scroll failures are ignored. Any
     * consent not given also counts as an error.
     */
    fun hasErrors(): Boolean {
        var noErrors = true
        var firstError = true
        fields.forEach {
            var fieldNoErrors = true
            if (it.field.required == true && it.isVisibleOnScreen()) {
                fieldNoErrors = it.fieldResult.isValuePresent
                it.pendingClear = !fieldNoErrors
                if (!fieldNoErrors) {
                    it.field.warning?.let { warning -> it.onValueChanged(warning) }
                } else {
                    it.onValueChanged("")
                }
                fieldNoErrors = !it.pendingClear
            }
            if (!fieldNoErrors) {
                if (firstError) {
                    try {
                        scrollController.binding?.scrollView?.smoothScrollTo(0, it.binding.root.top)
                    } catch (ex: Exception) {
                    }
                    firstError = false
                }
                noErrors = false
            }
        }
        pageListeners.forEach { if (!it.isConsentGiven()) noErrors = false }
        return !noErrors
    }

    private fun selectTransition() {
        if (hasErrors())
            return
        val transforms = getTransforms()
        val currentPage: Page = pageSource.currentPage()
        // Candidates are TRANSITION transforms with a condition on the current page. After
        // ordering by ScenarioComparator, the first one with a fully matching kept scenario wins.
        val transition = transforms
                .filter { it.to.action == TransformAction.TRANSITION }
                .filter { it.scenarios.any { it.conditions.map { it.from.page }.contains(currentPage.id) } }
                .sortedWith(ScenarioComparator())
                .firstOrNull { transform ->
                    val fields = currentResults()
                    keptScenarios(transform, fields)
                            .map { allMatch(conditionPairs(it, fields)) }
                            .contains(true)
                }

        transition?.to?.let {
            when (it.type) {
                // A page target closes the campaign on the last page; otherwise the target id is
                // passed with a page result whose time and error count are zero.
                TransformType.PAGE -> {
                    if (pageSource.currentPage().type == PageType.LAST) {
                        navigator.onClose()
                    } else {
                        navigator.onPageLoaded(it.value, buildPageResult(0, 0))
                    }
                }
                // A link or deep link is opened and the campaign then closes, even if opening
                // failed.
                TransformType.URL, TransformType.DEEPLINK -> {
                    openLink(transition)
                    closed = 1
                    navigator.onClose()
                }
                else -> {}
            }
        } ?: run {
            // With no matching transition, the last page closes and any other page is left with an
            // empty target id.
            if (pageSource.currentPage().type == PageType.LAST) {
                navigator.onClose()
            } else {
                navigator.onPageLoaded("", buildPageResult(0, 0))
            }
        }
    }

    /**
     * When queryParams exist, device parameters for system are appended first. Then each user key
     * is appended with its stored property, or "nodata" when absent, so a missing key k becomes
     * k=nodata. Parse or launch failures are printed, not thrown, and a null activity opens
     * nothing.
     */
    private fun openLink(transform: Transform) {
        try {
            val uriBuider = Uri.parse(transform.to.value).buildUpon()
            transform.to.queryParams?.apply {
                DeviceUtils.appendDeviceParams(uriBuider, system)
                queryParamStore.properties.apply {
                    user.forEach { uriBuider.appendQueryParameter(it, get(it) ?: "nodata") }
                }
            }
            val uri = uriBuider.build()
            activityProvider.getActivity()?.startActivity(
                    Intent(Intent.ACTION_VIEW, uri)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Returns transform data as list of <fieldResult, condition> pairs. A condition without transform data is paired
    // with an empty comment result and a FILLED rule, so it never matches
    private fun conditionPairs(scenario: TransformScenario, fieldResults: List<BaseResult>): List<Pair<BaseResult, TransformData?>> {
        return scenario.conditions.map {
            if (it.transformData == null) {
                Pair(FieldResult("", FieldType.COMMENT, it.id), TransformData(TransformRule.FILLED, arrayOf()))
            } else {
                // A condition whose field has no result is paired the same way, so it never matches.
                val result = fieldResults.firstOrNull { i -> i.fieldId == it.from.field }
                        ?: return@map Pair(FieldResult("", FieldType.COMMENT, it.id), TransformData(TransformRule.FILLED, arrayOf()))
                Pair(result, it.transformData)
            }
        }
    }

    /**
     * A scenario is kept when every condition's field has a result, or when any condition has no
     * field at all, such as one on a page. Scenarios waiting on unanswered fields are dropped
     * before matching.
     */
    private fun keptScenarios(transform: Transform, currentFields: List<BaseResult>): List<TransformScenario> {
        return transform.scenarios.filter { scenario ->
            val scenarioFieldsIds = scenario.conditions.map { it.from.field }
            currentFields.map { it.fieldId }.containsAll(scenarioFieldsIds) ||
                    scenario.conditions.any { it.from.field == null }
        }
    }

    /**
     * Earlier answers come first, so for a repeated field id the firstOrNull lookup in
     * conditionPairs picks the earlier result.
     */
    private fun currentResults(): List<BaseResult> {
        return getFieldResults(fields).let {
            previousFields.plus(it)
        }.toList()
    }

    /** The answers of the given fields. */
    private fun getFieldResults(fields: List<FieldView>): List<BaseResult> = fields.map { it.fieldResult }

    /**
     * Runs from the last page's autoclose timer.
     */
    private fun autoClose() {
        navigator.onClose()
    }
}
