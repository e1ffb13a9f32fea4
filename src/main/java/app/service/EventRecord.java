/*
 * Immutable pair of an event type and a timestamp, compared and hashed by both fields.
 */
package app.service;

public final class EventRecord {
  public final int eventType;
  public final long eventTimestamp;
  
  public EventRecord(int eventType, long eventTimestamp) {
    this.eventType = eventType;
    this.eventTimestamp = eventTimestamp;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof EventRecord) {
      EventRecord eventRecord = (EventRecord) obj;
      return eventType == eventRecord.eventType && eventTimestamp == eventRecord.eventTimestamp;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i = this.eventType;
    long j = this.eventTimestamp;
    // The type is mixed with 1000003, then xored with the long folded by xoring its halves:
    // 0x100000001 gives high 1 xor low 1, so it contributes 0.
    return (i ^ 1000003) * 1000003 ^ ((int) (j ^ (j >>> 32)));
  }

  @Override
  public final String toString() {
    return "EventRecord{eventType=" + eventType + ", eventTimestamp=" + eventTimestamp + "}";
  }
}
