package callbacks;

/** Marks the object through which the offer list reaches its host screen (MainActivityRef). */
public interface HostActivityRef {
}
