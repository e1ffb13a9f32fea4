/*
 * Plain serializable row data for one transaction, as shown by TransactionAdapter.
 */
package app.callbacks;

import java.io.Serializable;

public final class TransactionRecord implements Serializable {
    public String label;
    public String date;
    public String sender;
    public String documentId;
    public int coins;
}
