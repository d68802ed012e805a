package mitavan.component.app;

// A test app's resource table: the library's resources and the app's own, as a HAP's build merges them.
public class ResourceTable extends mitavan.component.list.ResourceTable {
    /**
     * 16777473 in AttrUtilTest is this id written in decimal.
     */
    public static final int Layout_app_list = 0x1000101;
    public static final int Layout_app_progress = 0x1000102;
    public static final int Layout_app_empty = 0x1000103;
    public static final int Layout_app_error = 0x1000104;
    /**
     * Read through "$strarray:colors" in a context for this app's package.
     */
    public static final int Strarray_colors = 0x3000101;
}
