package e2;

/**
 * What PayPalService's helper of mode 22 is known by.
 */
public interface d_2 {}
