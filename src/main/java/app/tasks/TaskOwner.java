package app.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Owns one pending task, run on the main thread after a delay. Scheduling a new task replaces the
 * pending one.
 */
public class TaskOwner
{
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Runnable pendingTask;
  private DelayedInvoker invoker;
  
  public final synchronized void schedule(Runnable task, int delayMillis)
  {
    cancel();
    pendingTask = task;
    runPendingTask(this, delayMillis);
  }
  
  public final synchronized void cancel()
  {
    if (invoker != null) {
      handler.removeCallbacks(invoker);
    }
    invoker = null;
    pendingTask = null;
  }
  
  /**
   * Runs the owner's pending task now when delayMillis is 0, else posts a DelayedInvoker that
   * comes back here with 0 once the delay has passed.
   */
  static void runPendingTask(TaskOwner owner, int delayMillis)
  {
    Runnable task;
    synchronized (owner)
    {
      if (delayMillis > 0)
      {
        owner.invoker = new DelayedInvoker(owner);
        owner.handler.postDelayed(owner.invoker, delayMillis);
        return;
      }
      task = owner.pendingTask;
      owner.pendingTask = null;
      owner.invoker = null;
    }
    if (task != null) {
      task.run();
    }
  }
}
