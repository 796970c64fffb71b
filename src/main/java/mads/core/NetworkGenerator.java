/*
 * Supplies a ServiceNetworkFunction, one graph per time step, to callers.
 */
package mads.core;

public interface NetworkGenerator {
	public ServiceNetworkFunction generateNetwork();
}
