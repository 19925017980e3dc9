// Stand-in for the remote-config library's result step (under the name the app imports). Kind 5
// (the only one the app uses) follows the fetch step: it unwraps the fetch response to a plain
// completion, so the chain continues with the activate step. A fetch that failed never gets
// here (onSuccessTask skips it).
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configfetch.FetchResponse;

public final class ResultContinuation implements SuccessContinuation<FetchResponse, Void> {

    public static final int FETCH_DONE = 5;

    public ResultContinuation(int kind) {
        if (kind != FETCH_DONE) throw new IllegalArgumentException("Unknown kind " + kind);
    }

    @Override
    public Task<Void> then(FetchResponse response) {
        return Tasks.forResult(null);
    }
}
