// Stand-in for HarmonyOS's ohos.global.resource.NotExistException: no resource has that id or name.
package ohos.global.resource;

public class NotExistException extends Exception {
    public NotExistException(String message) {
        super(message);
    }
}
