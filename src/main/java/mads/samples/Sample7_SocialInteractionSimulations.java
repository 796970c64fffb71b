package mads.samples;

import mads.core.ASimulationAgent;
import mads.core.ServiceFunction;
import mads.core.ServiceNetworkFunction;
import mads.core.SocialInteractionSimulation;
import mads.core.SocialInteractionSimulationResult;
import mads.core.Strategy;
import mads.networks.TwoDimLatticeGenerator;
import mads.strategies.Ising;
import mads.tools.init.RandomInitialState;

public class Sample7_SocialInteractionSimulations extends ASimulationAgent {
	
	@Override
	public void doWork() {
		/** Social interaction simulations.
		 * These simulation focus on the spatial evolution of a social 
		 * phenomena. More specifically the DSM toolkit is useful when an analytical 
		 * (or approximate) solution of the phenomena is not accurate or not feasible
		 * but the spatial characteristics of agents interactions are crucial.
		 */
		
		/*
		 * <b>Social interaction simulations.</b> These type of simulations facilitate 
		 * the study of interactions incorporating a spatial dimension to a phenomenon 
		 * of interest. The entities are assumed to occupy different space positions and
		 * interact only with their neighbors. The neighborhood can be defined explicitly, 
		 * if a regular 2D-lattice is assumed, or implicitly by employing a complex neighborhood
		 * graph. 
		 * Examples of spatially related social simulations include:
		 * - Game of Life 
		 * - Virus epidemics
		 * - Rumor propagation
		 * - Ising model, etc.
		 */
		
		double temperature = 100;
		int N = 10;
		ServiceNetworkFunction snfGrid = new TwoDimLatticeGenerator(N, false).generateNetwork();
		// The state array needs one entry per lattice node, N*N = 100. Weights 50/50 draw -1 and 1
		// in equal proportion.
		int[] initialState = RandomInitialState.generateArray(N*N, new int[]{-1,1}, new int[]{50,50});
		Strategy isingStrategy = new Ising(temperature);
		
		SocialInteractionSimulation isingSimulation = new SocialInteractionSimulation(snfGrid, isingStrategy, initialState, null);
		
		SocialInteractionSimulationResult result = isingSimulation.runRandomized(0, 1000, 1);
		
		// Tracks the share of nodes in state -1 over the run, which the plot labels as a
		// percentage.
		ServiceFunction sfSpinDown = result.getStateEvolution(-1);
		sfSpinDown.plot("Percent (%)", "Spin-down evolution");
	}
}
