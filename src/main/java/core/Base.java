package core;

/**
 * Base of app.marker.Marker; declares no members.
 */
public interface Base {}
