/*
 * Holds one process-wide flag that resets to "0" whenever the process starts.
 */
package app.core.common.settings;

/**
 * The server's add_status: "1" makes the offer tiles open a link, "0" shows a dialog. Starts at
 * "0" so a tap works before the config arrives.
 */
public class AdSettings {

    public static String adStatus = "0";
}
