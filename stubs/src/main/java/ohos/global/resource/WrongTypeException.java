// Stand-in for HarmonyOS's ohos.global.resource.WrongTypeException: the resource is of another type.
package ohos.global.resource;

public class WrongTypeException extends Exception {
    public WrongTypeException(String message) {
        super(message);
    }
}
