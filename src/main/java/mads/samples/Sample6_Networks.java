/*
 * Builds two network topologies with their generators and plots each one: a two-dimensional
 * lattice and a small-world network.
 */
package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.NetworkGenerator;
import mads.core.ServiceNetworkFunction;
import mads.networks.TwoDimLatticeGenerator;
import mads.networks.WattsSmallWorldNetworkGenerator;

public class Sample6_Networks extends ASimulationAgent {

	@Override
	public void doWork() {		
		NetworkGenerator gridGenerator = new TwoDimLatticeGenerator(5,false);
		ServiceNetworkFunction snfGrid = gridGenerator.generateNetwork();
		snfGrid.plot(0, "2D Grid");
		
		// Small-world network over 25 nodes, the same node count as the 5-by-5 lattice above.
		ServiceNetworkFunction snfSmWorld = new WattsSmallWorldNetworkGenerator(25,0.1,4).generateNetwork();
		snfSmWorld.plot(0, "Small world network");
	}

}
