/*
 * Wraps each UserDataEvent in UserDataEventAction and passes it to the fragment's
 * UserDataViewModel.
 */
package app.spay

class EventForwardLambda(
    val owner: UserDataFragment
) : (UserDataEvent) -> Unit {
    override fun invoke(event: UserDataEvent) {
        val vm = owner.getViewModel() as UserDataViewModel
        vm.onUserDataAction(UserDataEventAction(event))
    }
}
