/*
 * A plain mutable record for a listed user. repaid starts as null, distinct from false.
 */
package app.callbacks;

public final class UserRecord {
    public String iconUrl;
    public boolean viewing;
    public String name;
    public String subsStatus;
    public Boolean repaid = null;
}
