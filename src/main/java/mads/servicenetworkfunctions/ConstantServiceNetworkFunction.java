/*
 * Holds one network graph for every non-negative time index: getNetwork returns it whatever t is,
 * and setNetwork replaces it, so setting it at one time changes the network seen at all times.
 */
package mads.servicenetworkfunctions;

import edu.uci.ics.jung.graph.ArchetypeGraph;

import mads.core.ServiceNetworkFunction;

/**
 * Constant network function
 */
public class ConstantServiceNetworkFunction extends ServiceNetworkFunction {

	private ArchetypeGraph network;

	/**
	 * Constructor
	 * @param network the graph for function's constant link network
	 */
	public ConstantServiceNetworkFunction(ArchetypeGraph network) {
		this.network = network;
	}

	public ArchetypeGraph getNetwork(int t) throws RuntimeException {
		// Only negative indices are rejected; t is otherwise ignored.
		if (t < 0) throw new RuntimeException("Time/index out of range: "+t);
		else return network;
	}

	public void setNetwork(int t, ArchetypeGraph network) throws RuntimeException {
		if (t < 0) throw new RuntimeException("Time/index out of range: "+t);
		else this.network = network;
	}

}
