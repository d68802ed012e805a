// Stand-in for HarmonyOS's ohos.eventhandler.EventHandler: queues tasks on its runner, never runs them inline.
package ohos.eventhandler;

public class EventHandler {
    private final EventRunner mRunner;

    public EventHandler(EventRunner runner) {
        mRunner = runner;
    }

    public void postTask(Runnable task) {
        mRunner.mTasks.add(task);
    }

    public boolean isIdle() {
        return mRunner.mTasks.isEmpty();
    }
}
