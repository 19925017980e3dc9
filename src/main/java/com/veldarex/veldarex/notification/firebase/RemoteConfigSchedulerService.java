package com.veldarex.veldarex.notification.firebase;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import firebaseconfig.RemoteConfigClient;

import remoteconfig.BaseJobService;
import remoteconfig.RemoteConfigJob;

/**
 * Uses the fixed job ID 1005. Cancelling it first means each call leaves at most one pending job
 * of this kind.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public class RemoteConfigSchedulerService extends BaseJobService {
    public static final int initialValue = 0;
    public RemoteConfigClient remoteConfig = RemoteConfigClient.getInstance();
    /**
     * period is in milliseconds. The job runs no sooner than period and at most one minute later.
     * For example, 180_000 gives a window of 180 to 240 seconds. Once the deadline passes, the job
     * may run even if the idle and network constraints are not met.
     */
    public static void scheduleRemoteConfigJob(Context mContext, long period) {
        JobScheduler scheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(1005);
        ComponentName componentName = new ComponentName(mContext, RemoteConfigSchedulerService.class);
        JobInfo info = new JobInfo.Builder(1005, componentName)
                // Đặt thời gian chờ tối thiểu trước khi công việc được thực thi
                .setMinimumLatency(period)

                // Đặt thời gian chờ tối đa trước khi công việc được thực thi
                .setOverrideDeadline(period + 60_000L) // 1 phút sau thời gian tối thiểu

                // Chỉ chạy khi có kết nối mạng
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

                // Chỉ chạy khi thiết bị ở trạng thái 'rảnh' (không hoạt động)
                .setRequiresDeviceIdle(true)

                // Không yêu cầu thiết bị phải được sạc
                .setRequiresCharging(false)

                .build();

        scheduler.schedule(info);
    }

    @Override
    public final RemoteConfigJob createJob() {
        return new RemoteConfigJob(this);
    }
}
