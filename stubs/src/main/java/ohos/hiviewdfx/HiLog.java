// Stand-in for HarmonyOS's ohos.hiviewdfx.HiLog: prints the label's tag and the formatted message.
package ohos.hiviewdfx;

public class HiLog {
    public static int info(HiLogLabel label, String format, Object... args) {
        return print("I", label, format, args);
    }

    public static int error(HiLogLabel label, String format, Object... args) {
        return print("E", label, format, args);
    }

    private static int print(String level, HiLogLabel label, String format, Object[] args) {
        // This prints to standard output, not to the HarmonyOS system log.
        String line = level + " " + label.mTag + ": " + String.format(format.replace("%{public}", "%"), args);
        System.out.println(line);
        return line.length();
    }
}
