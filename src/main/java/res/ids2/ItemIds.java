/*
 * Holds three fixed int constants grouped under one final class.
 */
package res.ids2;

public final class ItemIds {
    public static final int firstItemId = 2130968617;
    public static final int secondItemId = 2130968737;
    public static final int thirdItemId = 2130968766;
}
