package app.call

private suspend fun SubmitListCoroutine(viewModel: CallManager, value: List<Any>) {
    // The second argument is always an empty set here.
    viewModel.listStore.submit(value, emptySet())
}
