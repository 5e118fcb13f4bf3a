package eu.dorrivik.service2;

/**
 * Thrown by {@link AppRestService#getService()} while no server end point is configured.
 */
public class NoConfigException extends Exception {
}
