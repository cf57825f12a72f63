/*
 * Mutable holder of one court's fields, filled through setters. MainActivity builds one from the
 * saved default court and shares it as selectedRecord.
 */
package app.tickets;

/**
 * One court as read from courts.json: label is the court name, code its sitting days, fine the
 * rule's n and points its Calendar weekday.
 */
public class RecordBean {
    public String label;
    public String description;
    private String area;
    private String code;
    /**
     * Filled from the saved default_type key.
     */
    private String mca;
    /**
     * For Portmaria's "2nd Thursday of the month", the tests expect fine 2, points 5
     * (Calendar.THURSDAY) and code "Thursday".
     */
    private int fine;
    private int points;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMca() {
        return mca;
    }

    public void setMca(String mca) {
        this.mca = mca;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
