/*
 * Runs one of three manager actions chosen by variant: 0 resets state and refreshes registration
 * defaults, 1 marks registration unregistered and schedules a retry, and any other value logs and
 * ends the active call.
 */
package app.call

private suspend fun LifecycleCoroutine(manager: CallManager, variant: Int): Any? =
    when (variant) {
        0 -> {
            manager.resetState()
            manager.refreshRegistrationDefaults(forceStop = false)
            Unit
        }
        1 -> {
            while (true) {
                val oldField = manager.uiState
                val expected = oldField.value
                // Retries if another writer changed the state between the read and the write, so
                // no concurrent update is lost.
                if (oldField.compareAndSet(
                        expected,
                        expected.copy(
                            registrationStatus = RegistrationStatus.UNREGISTERED,
                            registrationCode = null
                        )
                    )
                ) {
                    break
                }
            }
            CallManager.scheduleRegisterRetry(manager, 0, false, 0L)
            Unit
        }
        else -> {
            manager.logMessage("WAITING_ANSWER stage=MANAGED_END result=NONE")
            manager.callEndHelper.endActiveCall()
        }
    }
