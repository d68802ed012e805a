// Stand-in for HarmonyOS's ohos.hiviewdfx.HiLogLabel: a log's type, domain and tag.
package ohos.hiviewdfx;

public class HiLogLabel {
    final String mTag;

    public HiLogLabel(int type, int domain, String tag) {
        mTag = tag;
    }
}
