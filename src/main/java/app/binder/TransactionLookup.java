/*
 * Looks up a transaction's name by its integer code, and exposes a descriptor string.
 */
package app.binder;

public interface TransactionLookup {
    String getTransactionName(int code);
    String getDescriptor();
}
