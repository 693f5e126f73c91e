/*
 * Static lists shared across the whole process. They start empty on each launch and keep whatever
 * SplashActivity adds until the process ends.
 */
package app.core.common;

import java.util.ArrayList;

/**
 * Filled by SplashActivity. The exit dialog shows the banners of appList.
 */
public class AdImageList {

    public static ArrayList<AppInfo> appList = new ArrayList<>();
    public static ArrayList<AdConfig> adConfigList = new ArrayList<>();
}
