/*
 * Plain holder pairing a text label with a long value.
 */
package unnamed;

final class LabeledLong {
    public String label;

    public long value;
}
