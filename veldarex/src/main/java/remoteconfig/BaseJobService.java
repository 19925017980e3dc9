package remoteconfig;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job service base: each start runs the subclass's job, which finishes the job itself.
 */
public abstract class BaseJobService extends JobService {

    public abstract RemoteConfigJob createJob();

    @Override
    public boolean onStartJob(JobParameters params) {
        createJob().start(params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
