package client;

import java.util.concurrent.Executor;

import app.tasks3.Completer;
import jobs.Job;
import jobs.JobRunner;
import okhttp3.OkHttpClient;

/**
 * Runs the knowledge service's calls on its executor with its OkHttp client. Each execute gives a
 * task that gets the call's result and then completes, or fails with what the call threw.
 */
public final class HttpClient {

    /**
     * One piece of the service's work; it may send requests through the client it is given.
     */
    public interface Call<T> {
        T run(OkHttpClient httpClient) throws Exception;
    }

    public final OkHttpClient httpClient;
    public final JobRunner runner;

    public HttpClient(OkHttpClient httpClient, Executor executor) {
        this.httpClient = httpClient;
        this.runner = new JobRunner(executor);
    }

    public <T> JobRunner.Handle<T> execute(final Call<T> call) {
        return runner.submit(new Job<T>() {
            @Override
            public void execute(Completer<T> completer) {
                T result;
                try {
                    result = call.run(httpClient);
                } catch (Exception e) {
                    completer.setException(e);
                    return;
                }
                completer.setResult(result);
                completer.setCompleted();
            }
        });
    }
}
