package app.call

private suspend fun SubmitListCoroutine(viewModel: CallManager, value: List<Any>) {
    // The extra accounts in value are all applied again on the current runtime (as AccountRefresher
    // does with no single account named); without a runtime there is nothing to refresh.
    val client = viewModel.activeAccount ?: return
    viewModel.accountResolver.resolve(CallStarter(viewModel, client), value, null)
}
