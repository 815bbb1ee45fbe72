package app.call;

public final class ResolveFailureTask implements Runnable {
	// 0 and 1: retire the attempt; otherwise report an empty result for the current attempt
	public final int action;
	public final ServiceAttempt attempt;

	public ResolveFailureTask(ServiceAttempt attempt, int action) {
		this.action = action;
		this.attempt = attempt;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0:
				this.attempt.fail();
				return;
			case 1:
				this.attempt.fail();
				return;
			default: {
				ServiceAttempt job = this.attempt;
				// A superseded attempt reports nothing, so a late failure never reaches onFallback
				// for it.
				if (job.isCurrent()) {
					job.scheduler.stopHandler.invoke(job.service.key, null);
				}
				return;
			}
		}
	}
}
