/*
 * Holds one fixed int constant for other code to use by name.
 */
package res.ids;

public final class LayoutIds {
    public static final int layoutId = 2130968789;
}
