package utils;

/** Utility holder for phone-number helpers; the caller lookup only creates it. */
public class NumberUtils {
}
