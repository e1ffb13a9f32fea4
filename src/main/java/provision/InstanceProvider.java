/*
 * Implementers return the instance on each call.
 */
package provision;

/**
 * Provides one instance on request.
 */
public interface InstanceProvider {
    Object provide();
}
