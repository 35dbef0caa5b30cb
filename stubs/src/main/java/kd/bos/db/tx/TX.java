/* Stand-in (stubs/) for the platform's transactions: the in-memory store has none. */
package kd.bos.db.tx;

public class TX {
    public static TXHandle requiresNew() {
        return new TXHandle();
    }
}
