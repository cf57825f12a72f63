/*
 * Holds the four texts of one warning. WarningFragment writes them to preferences and reads them
 * back under regNumber, driversLicense, offenceCode and dateTime.
 */
package app.tickets;

/**
 * A recorded warning. Equality is by identity, so removing one warning never removes another
 * with the same texts.
 */
public class Warning {
    private final String regNumber;
    private final String driversLicense;
    private final String offenceCode;
    /**
     * Holds text in yyyy-MM-dd HH:mm form, as WarningFragment records it, kept as a string.
     */
    private final String dateTime;

    public Warning(String regNumber, String driversLicense, String offenceCode, String dateTime) {
        this.regNumber = regNumber;
        this.driversLicense = driversLicense;
        this.offenceCode = offenceCode;
        this.dateTime = dateTime;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getDriversLicense() {
        return driversLicense;
    }

    public String getOffenceCode() {
        return offenceCode;
    }

    public String getDateTime() {
        return dateTime;
    }
}
