/*
 * Holds three fixed int constants with consecutive values, referenced by name.
 */
package res.ids;

public final class ViewIds {
    public static final int firstViewId = 2131165281;
    public static final int secondViewId = 2131165282;
    public static final int thirdViewId = 2131165283;
}
