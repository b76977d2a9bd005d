package com.adjust.sdk.scheduler;

import a8.SqlBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadFactoryWrapper implements ThreadFactory {
   private String source;

   public ThreadFactoryWrapper(String source) {
      this.source = source;
   }

   @Override
   public Thread newThread(Runnable runnable) {
      Thread thread = Executors.defaultThreadFactory().newThread(runnable);
      // One below Thread.MAX_PRIORITY.
      thread.setPriority(9);
      // Yields names like Adjust-pool-1-thread-2-source, keeping the default pool and thread
      // counters.
      thread.setName(SqlBuilder.builderWith("Adjust-").append(thread.getName()).append("-").append(this.source).toString());
      // Daemon, so these threads never keep the JVM alive.
      thread.setDaemon(true);
      thread.setUncaughtExceptionHandler(new ThreadFactoryWrapper$UncaughtExceptionHandler());
      return thread;
   }
}
