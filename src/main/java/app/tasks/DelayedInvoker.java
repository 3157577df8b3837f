/*
 * Wraps a TaskOwner as a Runnable whose run calls TaskOwner.runPendingTask with it and 0.
 */
package app.tasks;

final class DelayedInvoker
  implements Runnable
{
  private final TaskOwner owner;
  
  DelayedInvoker(TaskOwner taskOwner)
  {
    owner = taskOwner;
  }
  
  @Override
  public final void run()
  {
    TaskOwner.runPendingTask(owner, 0);
  }
}
