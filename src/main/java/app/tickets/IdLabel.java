/*
 * Pairs a drawable id with the text of a navigation drawer row. MainActivity builds its three rows
 * from these.
 */
package app.tickets;

/**
 * A navigation row: a drawable id and its label.
 */
public class IdLabel {
    public final int id;
    public final String label;

    public IdLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
