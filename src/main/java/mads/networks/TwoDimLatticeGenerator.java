package mads.networks;

import edu.uci.ics.jung.random.generators.Lattice2DGenerator;

import mads.core.NetworkGenerator;
import mads.core.ServiceNetworkFunction;
import mads.servicenetworkfunctions.ConstantServiceNetworkFunction;

/**
 * Generates a square two-dimensional lattice (a grid) of size x size vertices, each linked to
 * its four nearest neighbours; a toroidal lattice also links the opposite borders
 */
public class TwoDimLatticeGenerator implements NetworkGenerator {

	private int size;
	private boolean toroidal;

	/**
	 * Constructor
	 * @param size the number of vertices on each side of the lattice
	 * @param toroidal whether the opposite borders of the lattice are linked
	 */
	public TwoDimLatticeGenerator(int size, boolean toroidal) {
		this.size = size;
		this.toroidal = toroidal;
	}

	/**
	 * Generates a new lattice, the same at all times
	 * @return the network function of the lattice
	 */
	public ServiceNetworkFunction generateNetwork() {
		return new ConstantServiceNetworkFunction(new Lattice2DGenerator(size, toroidal).generateGraph());
	}
}
