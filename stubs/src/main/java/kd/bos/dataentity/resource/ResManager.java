/* Stand-in (stubs/) for the platform's text resources: gives the text passed, the default language. */
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
