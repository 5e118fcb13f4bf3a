package event;

/**
 * Posted on the bus when a service call failed unexpectedly; the application rebuilds its rest
 * service and sends a tracked screen to login.
 */
public class ExceptionEvent {
}
