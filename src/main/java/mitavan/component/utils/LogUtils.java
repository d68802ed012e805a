/*
 * Static helpers send info and error messages to HiLog under one shared label, each prefixed with
 * the caller's tag.
 */
package mitavan.component.utils;

import ohos.hiviewdfx.HiLog;
import ohos.hiviewdfx.HiLogLabel;

public class LogUtils {
    private LogUtils() {

    }
    private static final String TAG_LOG = "LogUtil";
    private static final HiLogLabel LABEL_LOG = new HiLogLabel(0, 0b000000, TAG_LOG);
    /**
     * The %{public} specifiers keep both tag and message readable in HiLog output instead of
     * masked as private.
     */
    private static final String LOG_FORMAT = "%{public}s: %{public}s";

    public static void info(String tag, String msg) {
        HiLog.info(LABEL_LOG, LOG_FORMAT, tag, msg);
    }
    public static void error(String tag, String msg) {
        HiLog.error(LABEL_LOG, LOG_FORMAT, tag, msg);
    }
}
