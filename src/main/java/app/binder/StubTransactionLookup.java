/*
 * Maps integer transaction codes to names by reflecting, at construction, over the static
 * TRANSACTION_ fields of the class named by the descriptor plus "$Stub", and serves lookups from
 * that map. If that class cannot be loaded, the map stays empty and every lookup returns null.
 */
package app.binder;

import java.lang.reflect.Field;
import java.util.HashMap;

public class StubTransactionLookup implements TransactionLookup {
    public HashMap<Integer, String> transactionNames;
    public String descriptor;

    public StubTransactionLookup(String descriptor) {
        transactionNames = new HashMap<>();
        this.descriptor = descriptor;
        loadTransactions();
    }

    @Override
    public String getDescriptor() {
        return descriptor;
    }

    @Override
    public String getTransactionName(int transactionCode) {
        if (transactionNames.containsKey(transactionCode)) {
            return transactionNames.get(transactionCode);
        }
        return null;
    }

    // Maps the TRANSACTION_* codes of the interface's Stub class to their method names.
    public final void loadTransactions() {
        try {
            Class<?> stubClass = Class.forName(descriptor + "$Stub");

            for (Field field : stubClass.getDeclaredFields()) {
                if (field.getName().startsWith("TRANSACTION_")) {
                    field.setAccessible(true);
                    int transactionCode = field.getInt(stubClass);
                    // For example, a field TRANSACTION_getValue holding 3 stores 3 → "getValue".
                    // If two fields share a code, whichever is visited last is kept.
                    String name = field.getName().replaceFirst("TRANSACTION_", "");
                    transactionNames.put(transactionCode, name);
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
