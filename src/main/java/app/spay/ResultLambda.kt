/*
 * Wraps each result in a UserDataAction for the fragment's view model. The cast throws unless that
 * view model is a UserDataViewModel.
 */
package app.spay

internal class ResultLambda(
    val context: UserDataFragment
) : Function1<UserDataResult, Unit> {
    override fun invoke(result: UserDataResult) {
        (context.viewModel as UserDataViewModel).handleAction(UserDataAction(result))
    }
}
