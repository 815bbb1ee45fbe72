package app.call

private suspend fun LifecycleCoroutine(manager: CallManager, variant: Int): Any? =
    when (variant) {
        0 -> {
            manager.resetState()
            manager.ensureLifecycleSession(requestAudioFocusWithCallId = false)
            Unit
        }
        1 -> {
            // compareAndSet fails if another writer changed the state after the read, so the copy
            // is rebuilt from the newer value.
            while (true) {
                val oldField = manager.uiState
                val expected = oldField.value
                if (oldField.compareAndSet(
                        expected,
                        expected.copy(
                            connectionState = RegistrationStatus.UNREGISTERED,
                            registrationFailureReason = null
                        )
                    )
                ) {
                    break
                }
            }
            // The retry is scheduled only after the state shows UNREGISTERED with no failure
            // reason.
            manager.scheduleRegisterRetry()
            Unit
        }
        else -> {
            // Any variant other than 0 or 1 lands here and returns the callStats result.
            CallHelpers.reportStage(manager, "MANAGED_END", null)
            manager.callStats.invoke()
        }
    }
