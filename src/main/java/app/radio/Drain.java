/*
 * Immutable pair of a pctPerHour rate and an hours value, compared and hashed field by field.
 */
package app.radio;

public final class Drain {

    public final double pctPerHour;
    public final double hours;

    public Drain(double d, double d2) {
        this.pctPerHour = d;
        this.hours = d2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Drain)) {
            return false;
        }
        Drain drain = (Drain) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with Double.hashCode.
        if (Double.compare(this.pctPerHour, drain.pctPerHour) != 0) {
            return false;
        }
        return Double.compare(this.hours, drain.hours) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hours) + (Double.hashCode(this.pctPerHour) * 31);
    }

    public final String toString() {
        return "Drain(pctPerHour=" + this.pctPerHour + ", hours=" + this.hours + ")";
    }
}
