// Stand-in for HarmonyOS's ohos.eventhandler.EventRunner: the one main event loop. Its run() is the
// host-side call: it runs the tasks queued so far, in order; tasks they post wait for the next call.
package ohos.eventhandler;

import java.util.ArrayDeque;
import java.util.Queue;

public class EventRunner {
    private static final EventRunner MAIN = new EventRunner();
    final Queue<Runnable> mTasks = new ArrayDeque<>();

    private EventRunner() {
    }

    public static EventRunner getMainEventRunner() {
        return MAIN;
    }

    public void run() {
        for (int queued = mTasks.size(); queued > 0; queued--) {
            mTasks.poll().run();
        }
    }
}
