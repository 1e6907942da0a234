package utils;

/**
 * Reads the operator and the circle from a number-series entry "Operator,Circle" (the text after
 * the series and its comma); the entry ends at its line's end.
 */
public class NumberInfoParser {

    /** The operator and the location of one entry. */
    public static class NumberInfo {
        public String operator;
        public String location;
    }

    /**
     * Only the first line counts. For example, "Jio,Delhi\nmore" gives Jio and Delhi. Text without
     * a comma, such as "Jio,", throws ArrayIndexOutOfBoundsException.
     */
    public NumberInfo parse(String entry) {
        String[] fields = entry.split("\n")[0].split(",");
        NumberInfo info = new NumberInfo();
        info.operator = fields[0];
        info.location = fields[1];
        return info;
    }
}
