package mads.networks;

import edu.uci.ics.jung.random.generators.WattsBetaSmallWorldGenerator;

import mads.core.NetworkGenerator;
import mads.core.ServiceNetworkFunction;
import mads.servicenetworkfunctions.ConstantServiceNetworkFunction;

/**
 * Generates a Watts-Strogatz small world network: a ring lattice whose edges are each rewired
 * to a random vertex with probability beta
 */
public class WattsSmallWorldNetworkGenerator implements NetworkGenerator {

	private int vertices;
	private double beta;
	private int degree;

	/**
	 * Constructor
	 * @param vertices the number of vertices
	 * @param beta the probability that an edge is rewired
	 * @param degree the (even) number of neighbours of each vertex in the ring lattice
	 */
	public WattsSmallWorldNetworkGenerator(int vertices, double beta, int degree) {
		this.vertices = vertices;
		this.beta = beta;
		this.degree = degree;
	}

	/**
	 * Generates a new small world network, the same at all times
	 * @return the network function of the small world network
	 */
	public ServiceNetworkFunction generateNetwork() {
		return new ConstantServiceNetworkFunction(new WattsBetaSmallWorldGenerator(vertices, beta, degree).generateGraph());
	}
}
