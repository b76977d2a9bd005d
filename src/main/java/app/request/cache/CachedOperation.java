/*
 * Runs a load through a CaseAction subclass, either reading local data or fetching remotely, and
 * routes each task's outcome to listener classes that may start the other load or settle result.
 * The three flags record what has happened so far and are shared by the listeners, whose choices
 * depend on them together with the settings and current connectivity. A typical chain, with
 * caching on, retry off, verbose on and a connection: execute fetches remotely, the success is
 * written locally, the write's completion sets cacheLoaded and reloads from the cache, and that
 * read supplies the result.
 */
package app.request.cache;

import java.io.IOException;

import app.errors.ApiException;
import app.errors.ApiRuntimeException;
import app.cache.cases.DataSource;
import app.caselayout.CaseAction;
import chatter.ChatterRequest;
import client.ClientHolder;
import app.network6.Connectivity;
import app.offline.OfflineException;
import app.options.Options;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Loads a result from a local cache or a remote source, choosing the order from the settings, and
 * publishes it once through result. Subclasses must be CaseAction, since every load casts
 * this to that type.
 */
public abstract class CachedOperation<S extends Options, T> implements Operation<T> {
  public final TaskImpl<T> result = new TaskImpl<>();

  public boolean cacheLoaded;
  public boolean networkFailed;
  public boolean remoteFailed;

  public final S settings;
  public boolean bypassCache;
  public boolean networkFirst;

  public CachedOperation(S settings) {
    this.settings = settings;
    // Both modes are derived once from the settings. cacheEnabled true with retryOnError false
    // gives networkFirst true. bypassCache is false only when cacheEnabled and verbose are both
    // true, and only then is a remote result held back until it has been written locally.
    this.networkFirst = settings.cacheEnabled && !settings.retryOnError;
    this.bypassCache = !settings.cacheEnabled || !settings.verbose;
  }

  /**
   * Retry mode or a missing connection starts from local data; otherwise the remote load comes
   * first. The same instance is returned.
   */
  public final Operation execute() {
    if (settings.retryOnError || !getConnectivity().isConnected()) {
      loadFromCache();
    } else {
      loadFromRemote();
    }
    return this;
  }

  public final void loadFromRemote() {
    CaseAction operation = (CaseAction) this;
    Task task;
    // Kind 0 reads a ClientHolder; any other kind is treated as a ChatterRequest.
    switch (operation.kind) {
      case 0:
        task = operation.buildRemote((ClientHolder) operation.parent, settings);
        break;
      default:
        task = operation.buildChatterRemote((ChatterRequest) operation.parent, settings);
        break;
    }
    task.addListener(new NetworkResultListener());
  }

  public final void loadFromCache() {
    CaseAction operation = (CaseAction) this;
    Task task;
    switch (operation.kind) {
      case 0:
        {
          // For kind 0 a missing DataSource becomes a failed task instead of a call with null, so
          // the failure still reaches ConnectionRetryListener.
          DataSource repository = (DataSource) operation.input;
          task = repository == null
              ? TaskImpl.forException(new IllegalStateException("Operations that support caching must provide a LocalRepository."))
              : operation.localFallback(repository, settings);
          break;
        }
      default:
        task = operation.localFallback((DataSource) operation.input, settings);
        break;
    }
    task.addListener(new ConnectionRetryListener());
  }

  public abstract Connectivity getConnectivity();

  /**
   * Handles the outcome of a local read.
   */
  public final class ConnectionRetryListener
      implements Task.SuccessListener, Task.FailureListener, Task.CompleteListener {

    @Override
    public final void onSuccess(Task task, Object data) {
      // && binds tighter than ||, so this reads !networkFirst || (!cacheLoaded && !networkFailed).
      // When it holds and the device is connected without both cacheEnabled and retryOnError set,
      // the local data is dropped.
      if (!networkFirst || !cacheLoaded && !networkFailed) {
        if ((!settings.cacheEnabled || !settings.retryOnError) && getConnectivity().isConnected()) {
          // The result is left to the remote load.
          return;
        }
      }

      // Reached when network-first mode has already written back or failed remotely, when
      // cacheEnabled and retryOnError are both set, or when offline.
      result.trySetResult((T) data);
    }

    @Override
    public final void onFailure(Throwable exception) {
      // Grouped as (!networkFirst && !cacheLoaded && connected) || not an ApiRuntimeException. An
      // ApiRuntimeException outside that case only completes the result, without a value.
      if (!networkFirst && !cacheLoaded && getConnectivity().isConnected()
          || !(exception instanceof ApiRuntimeException)) {
        if (exception instanceof ApiRuntimeException) {
          // Recorded so that a later remote failure is reported instead of sending control back to
          // the cache.
          remoteFailed = true;
        }
        if (settings.retryOnError) {
          loadFromRemote();
        } else {
          result.trySetException(exception);
        }
      } else {
        result.trySetCompleted();
      }
    }

    @Override
    public final void onComplete(Task<?> task) {
      // With nothing loaded yet and a connection, only retry mode goes on to the remote load;
      // without retry this listener sets nothing.
      if (!cacheLoaded && !networkFailed && getConnectivity().isConnected()) {
        if (settings.retryOnError) {
          loadFromRemote();
        }
      } else {
        result.trySetCompleted();
      }
    }
  }

  /**
   * Handles the outcome of a remote load.
   */
  public final class NetworkResultListener
      implements Task.SuccessListener, Task.FailureListener, Task.CompleteListener {

    @Override
    public final void onFailure(Throwable exception) {
      // Set before branching so that, if a local read follows, the cache listener sees that the
      // remote attempt failed.
      networkFailed = true;
      if (bypassCache || remoteFailed) {
        // An I/O failure is replaced by an offline error built from the subclass message:
        // ApiException for kind 0 and OfflineException for other kinds. Other exceptions pass
        // through unchanged.
        if (exception instanceof IOException) {
          CaseAction operation = (CaseAction) CachedOperation.this;
          switch (operation.kind) {
            case 0:
              exception = new ApiException(operation.offlineMessage());
              break;
            default:
              exception = new OfflineException(operation.offlineMessage());
              break;
          }
        }
        result.trySetException(exception);
      } else if (settings.retryOnError) {
        result.trySetCompleted();
      } else {
        loadFromCache();
      }
    }

    @Override
    public final void onComplete(Task<?> task) {
      if (bypassCache) {
        result.trySetCompleted();
      }
    }

    @Override
    public final void onSuccess(Task task, Object data) {
      // Verbose mode writes the fetched data locally; CacheSuccessListener then reports a write
      // failure, or reads the data back when caching is on.
      if (settings.verbose) {
        CacheSuccessListener listener = new CacheSuccessListener();
        CaseAction operation = (CaseAction) CachedOperation.this;
        Task saveTask;
        switch (operation.kind) {
          case 0:
            {
              DataSource repository = (DataSource) operation.input;
              saveTask = repository == null
                  ? TaskImpl.forException(new IllegalStateException("Operations that support caching must provide a LocalRepository."))
                  : operation.localFallbackWithData(repository, settings, data);
              break;
            }
          default:
            saveTask = operation.localFallbackWithData((DataSource) operation.input, settings, data);
            break;
        }
        saveTask.addCompleteListener(listener).addFailureListener(listener);
      }
      // When bypassCache is true the fetched data is the result; otherwise it comes from the cache
      // read that follows the write.
      if (bypassCache) {
        result.trySetResult((T) data);
      }
    }
  }

  /**
   * Follows the local write started after a remote success.
   */
  public final class CacheSuccessListener
      implements Task.FailureListener, Task.CompleteListener {

    @Override
    public final void onFailure(Throwable exception) {
      result.trySetException(exception);
    }

    @Override
    public final void onComplete(Task<?> task) {
      // Marks that the write finished, which lets ConnectionRetryListener.onSuccess accept the
      // cached data in network-first mode.
      cacheLoaded = true;
      if (settings.cacheEnabled) {
        loadFromCache();
      }
    }
  }
}
