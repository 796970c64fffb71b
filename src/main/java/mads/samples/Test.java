/*
 * Runs an Ising-model simulation on a 6-by-6 lattice at temperature 5, from time 0 to 500 in steps
 * of 1, then plots how state 1 evolves and plots the full result.
 */
package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.NetworkGenerator;
import mads.core.ServiceFunction;
import mads.core.ServiceNetworkFunction;
import mads.core.SocialInteractionSimulation;
import mads.core.SocialInteractionSimulationResult;
import mads.core.Strategy;
import mads.networks.TwoDimLatticeGenerator;
import mads.strategies.Ising;
import mads.tools.init.RandomInitialState;

/**
 * Ising model
 * =====================
 * Simple Ising model simulation
 *
 */
public class Test extends ASimulationAgent{
	
	private static final int N = 6;
	private static final double TEMP = 5;
	
	private static final int START_TIME = 0;
	private static final int END_TIME = 500;
	private static final int STEP = 1;
	
	ServiceNetworkFunction snf;
	Strategy strategy;
	SocialInteractionSimulation netSim;
	SocialInteractionSimulationResult netSimRes;
	int[] initialState;
	@Override
	public void doWork() {
		strategy = new Ising(TEMP);
		NetworkGenerator gen = new TwoDimLatticeGenerator(N, true);

		snf = gen.generateNetwork();
		int[] spinValues = {-1,1};
		// Spin -1 gets weight 100 and spin 1 gets weight 0, in the same order as spinValues.
		int[] spinWeights = {100,0};
		initialState = RandomInitialState.generateArray(N*N, spinValues, spinWeights);
		netSim = new SocialInteractionSimulation(snf, strategy, initialState, null);
		// This local netSimRes shadows the field of the same name, so the field stays unset.
		SocialInteractionSimulationResult netSimRes = netSim.runRandomized(START_TIME, END_TIME,STEP);
		ServiceFunction sf = netSimRes.getStateEvolution(1);
		sf.plot(START_TIME, END_TIME, "Something", "Test Graphic");
		netSimRes.plot();
	}
}
