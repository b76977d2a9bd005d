/*
 * Makes threads for the Adjust scheduler by taking each one from the default factory, then raising
 * its priority, tagging its name with the source, marking it daemon and adding a logging handler.
 */
package com.adjust.sdk.scheduler;

import util.SqlBuilder;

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
      // Priority 9 is just under Thread.MAX_PRIORITY (10) and above the default of 5.
      thread.setPriority(9);
      // A default name "pool-1-thread-1" with source "x" becomes "Adjust-pool-1-thread-1-x".
      thread.setName(SqlBuilder.newBuilder("Adjust-").append(thread.getName()).append("-").append(this.source).toString());
      // Daemon threads do not keep the JVM alive.
      thread.setDaemon(true);
      thread.setUncaughtExceptionHandler(new UncaughtExceptionHandler());
      return thread;
   }

   /**
    * Logs an uncaught error of an Adjust thread with the thread's name.
    */
   static final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
      @Override
      public void uncaughtException(Thread thread, Throwable error) {
         // A throwable with no message is logged as "null".
         android.util.Log.e("Adjust", String.format("Thread [%s] with error [%s]", thread.getName(), error.getMessage()));
      }
   }
}
