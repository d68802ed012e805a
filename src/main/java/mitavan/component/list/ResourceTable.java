/*
 * Integer ids for layouts (Layout_ prefix) and for components (Id_ prefix), kept in separate
 * ranges; Example passes the Id_ values to findComponentById to reach the refresh layout, head
 * text and progress and empty views.
 */
package mitavan.component.list;

public class ResourceTable {
    public static final int Layout_layout_list = 0x1000001;
    public static final int Layout_easy_load_more = 0x1000002;
    public static final int Layout_easy_no_more = 0x1000003;
    public static final int Layout_refresh_over_view = 0x1000004;
    public static final int Id_refresh_layout = 0x2000001;
    public static final int Id_pre = 0x2000002;
    public static final int Id_empty_layout = 0x2000003;
    public static final int Id_error_layout = 0x2000004;
    public static final int Id_progress_layout = 0x2000005;
    public static final int Id_image = 0x2000006;
    public static final int Id_text = 0x2000007;
}
