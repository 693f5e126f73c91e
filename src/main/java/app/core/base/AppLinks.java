/*
 * Holds the store link prefix that RateShareHelper joins with a package name.
 */
package app.core.base;

public class AppLinks {

    /**
     * Store page prefix; append a package name.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=";
}
