/*
 * Holds the five text fields of one offence, read from offences.json by OffenceFragment and shown
 * by OffenceAdapter. Fine and points stay strings exactly as the JSON gives them.
 */
package app.tickets;

/**
 * One offence as read from offences.json.
 */
public class Code {
    private final String code;
    private final String description;
    private final String fine;
    private final String points;
    private final String section;

    public Code(String code, String description, String fine, String points, String section) {
        this.code = code;
        this.description = description;
        this.fine = fine;
        this.points = points;
        this.section = section;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getFine() {
        return fine;
    }

    public String getPoints() {
        return points;
    }

    public String getSection() {
        return section;
    }
}
