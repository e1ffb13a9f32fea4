package risk;

/**
 * The network adapter the risk component sends its beacons through.
 */
public class BeaconAdapter {}
