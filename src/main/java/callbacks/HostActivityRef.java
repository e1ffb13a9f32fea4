package callbacks;

/** Marks the object through which the offer list reaches its host screen (RewardListener). */
public interface HostActivityRef {
}
