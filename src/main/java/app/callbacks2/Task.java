package app.callbacks2;

import java.io.IOException;

/** A task that can be started, stopped, cancelled and run with a callback. */
public interface Task {
  void start();

  void stop();

  void cancel();

  void setPriority(int priority);

  /**
   * The callback reports the outcome; an IOException may be thrown instead of reporting through
   * it.
   */
  void run(final SimpleCallback callback) throws IOException;
}
