/*
 * Resets the form state's remembered token and text, then routes a cleared-form effect through the
 * model's router, which must be an EffectRouter.
 */
package app.spay

class ClearFormAction(val model: FormViewModel) : () -> Unit {
    override fun invoke() {
        model.formState.apply {
            lastToken = null
            lastValue = ""
        }
        (model.router as EffectRouter).handleEffect(ClearedFormEffect)
    }
}
