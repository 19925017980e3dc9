/*
 * Started by BaseJobService.onStartJob, which returns true, so the job stays open until the
 * completion listener below calls jobFinished.
 */
package remoteconfig;

import android.app.job.JobParameters;

import com.veldarex.veldarex.notification.firebase.RemoteConfigSchedulerService;

/**
 * Fetches and activates the remote config, then ends the job.
 */
public class RemoteConfigJob {
    private final RemoteConfigSchedulerService service;

    public RemoteConfigJob(RemoteConfigSchedulerService service) {
        this.service = service;
    }

    public void start(JobParameters params) {
        // jobFinished is called with reschedule set to true only when the task failed, so a failed
        // fetch asks the scheduler to try again.
        service.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new RemoteConfigCompleteListener(service.remoteConfig, service))
                .addOnCompleteListener(task -> service.jobFinished(params, !task.isSuccessful()));
    }
}
