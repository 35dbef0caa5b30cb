/* Stand-in (stubs/) for the platform's log factory: logs to standard error. */
package kd.bos.logging;

public class LogFactory {
    public static Log getLog(String name) {
        return (message, throwable) -> {
            System.err.println(name + ": " + message);
            throwable.printStackTrace();
        };
    }
}
