package risk;

/**
 * The network adapter the risk component sends its reports through.
 */
public class NetworkAdapter {}
