// Stand-in for HarmonyOS's ohos.agp.animation.AnimatorValue: start() posts to the main runner a task
// that gives the update listener a few frames from 0 up to exactly 1. Duration and curve are only kept.
package ohos.agp.animation;

import ohos.eventhandler.EventHandler;
import ohos.eventhandler.EventRunner;

public class AnimatorValue {
    private static final int FRAMES = 4;
    private ValueUpdateListener mListener;
    private long mDuration;
    private int mCurveType;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setCurveType(int curveType) {
        mCurveType = curveType;
    }

    public void setValueUpdateListener(ValueUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Unlike HarmonyOS, every frame arrives in one posted task, whatever the duration.
     */
    public void start() {
        ValueUpdateListener listener = mListener;
        new EventHandler(EventRunner.getMainEventRunner()).postTask(() -> {
            for (int frame = 0; frame <= FRAMES; frame++) {
                listener.onUpdate(this, frame / (float) FRAMES);
            }
        });
    }

    public interface ValueUpdateListener {
        void onUpdate(AnimatorValue animatorValue, float value);
    }
}
