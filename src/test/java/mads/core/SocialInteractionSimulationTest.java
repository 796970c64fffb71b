package mads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import mads.networks.TwoDimLatticeGenerator;
import mads.servicefunctions.ConstantServiceFunction;
import mads.strategies.Ising;
import mads.strategies.Majority;
import mads.strategies.Minority;
import mads.strategies.PerturbedResponseDynamics;
import mads.tools.init.RandomInitialState;

import org.junit.Test;

/**
 * Social interaction simulations on a toroidal 5x5 grid.
 */
public class SocialInteractionSimulationTest {

	private static final int VERTICES = 25;

	/** All spins up but one */
	private static int[] oneSpinDown() {
		int[] states = new int[VERTICES];
		Arrays.fill(states, 1);
		states[12] = -1;
		return states;
	}

	/**
	 * Runs a strategy for three steps in each mode, from all spins up but one, and checks the
	 * stored steps; returns the share of spins up at the end of each run
	 */
	private static double[] run(Strategy strategy, Object[] properties) {
		double[] upAtEnd = new double[2];
		for (int mode = 0; mode < 2; mode++) {
			ServiceNetworkFunction grid = new TwoDimLatticeGenerator(5, true).generateNetwork();
			SocialInteractionSimulation simulation = new SocialInteractionSimulation(grid, strategy, oneSpinDown(), properties);
			SocialInteractionSimulationResult result = mode == 0 ? simulation.runSequentialSweep(0, 2, 1) : simulation.runRandomized(0, 2, 1);
			assertEquals(0, result.getFirstTime());
			assertEquals(3, result.getLastTime());
			ServiceFunction up = result.getStateEvolution(1), down = result.getStateEvolution(-1);
			assertEquals(96.0, up.getValue(0), 1e-9);
			for (int t = 0; t <= 3; t++)
				assertEquals("spins at time " + t, 100.0, up.getValue(t) + down.getValue(t), 1e-9);
			upAtEnd[mode] = up.getValue(3);
		}
		return upAtEnd;
	}

	@Test
	public void strategiesRunSequentiallyAndRandomized() {
		double[] allUp = { 100.0, 100.0 };
		// the spin down is outnumbered by its neighbours, and a cold Ising grid aligns
		assertTrue(Arrays.equals(allUp, run(new Majority(), null)));
		assertTrue(Arrays.equals(allUp, run(new Ising(0.001), null)));

		// where the minority leads depends on the order the agents decide in
		run(new Minority(), null);

		// a strong individual utility of the "--" state turns every agent to it
		ServiceFunction none = new ConstantServiceFunction(0), strong = new ConstantServiceFunction(100);
		Double[] weights = new Double[VERTICES];
		Arrays.fill(weights, 1.0);
		assertTrue(Arrays.equals(new double[] { 0.0, 0.0 }, run(new PerturbedResponseDynamics(50, none, none, strong, none), weights)));
	}

	@Test
	public void sizesOtherThanTheVerticesAreRefused() {
		ServiceNetworkFunction grid = new TwoDimLatticeGenerator(5, false).generateNetwork();
		try {
			new SocialInteractionSimulation(grid, new Majority(), new int[24], null);
			throw new AssertionError("a short initial state was taken");
		}
		catch (RuntimeException e) {
			assertEquals("The number of elements of the initial state vector is different from the number of vertices in the network", e.getMessage());
		}
		try {
			new SocialInteractionSimulation(grid, new Majority(), new int[25], new Object[26]);
			throw new AssertionError("long properties were taken");
		}
		catch (RuntimeException e) {
			assertEquals("The number of elements of the initial properties vector is different from the number of vertices in the network", e.getMessage());
		}
	}

	@Test
	public void randomInitialStatesFollowTheWeights() {
		int[] states = RandomInitialState.generateArray(40000, new int[] { -1, 0, 1 }, new int[] { 1, 0, 3 });
		int up = 0;
		for (int s : states) {
			assertTrue("a state of zero weight is never drawn", s != 0);
			up += s == 1 ? 1 : 0;
		}
		assertEquals(0.75, up / 40000.0, 0.02);
	}
}
