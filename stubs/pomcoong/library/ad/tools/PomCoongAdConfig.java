/*
 * Stand-in for the pomcoong ad library, which no registry reached here serves.
 */
package pomcoong.library.ad.tools;

public class PomCoongAdConfig {
    /** Path of the ad list under the API's base url. */
    public static String urlAds = "ads";
}
