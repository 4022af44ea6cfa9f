/*
 * Two mutable static switches shared across the process, both starting true.
 */
package zaldatro.wallpapers.wallpaper;

public class Flags {

    public static boolean confirmExit = true;
    public static boolean adsEnabled = true;

}
