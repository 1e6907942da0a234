package constants;

/**
 * Shared texts; titleText is the title read by the SIM call-details screen.
 */
public class Constants {
    /**
     * Not final: any screen can change it, and the new value holds for the rest of the process.
     */
    public static String titleText = "Call Details";
}
