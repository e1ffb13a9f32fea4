package app.callbacks;

public final class UserRecord {
    public String email;
    public boolean flag;
    public String name;
    public String text;
    public Boolean enabled = null;
}
