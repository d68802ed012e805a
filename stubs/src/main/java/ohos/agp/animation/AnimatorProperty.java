// Stand-in for HarmonyOS's ohos.agp.animation.AnimatorProperty: keeps its chained settings;
// start and cancel only mark it running or stopped.
package ohos.agp.animation;

import ohos.agp.components.Component;

public class AnimatorProperty {
    private long mDuration;
    private float mRotation;
    private int mLoopedCount;
    private Component mTarget;
    private boolean mRunning;

    public AnimatorProperty setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public AnimatorProperty rotate(float rotation) {
        mRotation = rotation;
        return this;
    }

    public AnimatorProperty setLoopedCount(int count) {
        mLoopedCount = count;
        return this;
    }

    public AnimatorProperty setTarget(Component target) {
        mTarget = target;
        return this;
    }

    /**
     * The target never turns here, unlike HarmonyOS, where start rotates it over the set duration.
     */
    public void start() {
        mRunning = true;
    }

    public void cancel() {
        mRunning = false;
    }
}
