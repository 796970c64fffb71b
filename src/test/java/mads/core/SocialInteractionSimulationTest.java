/*
 * Runs spin-style strategies on a 5x5 lattice, starting from one agent at -1 and all others at +1,
 * and checks the stored steps. The run helper drives each strategy in both sequential-sweep and
 * randomized modes. It returns the percent of +1 agents at the end of each mode, and checks on the
 * way that the +1 and -1 percents always sum to 100. Other tests check what a strategy sees of its
 * neighbours, the stepping result plot, the size checks on the initial vectors, and the weighted
 * random initial states.
 */
package mads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Button;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import mads.networks.TwoDimLatticeGenerator;
import mads.plot.SocialInteractionSimulationResultPlot;
import mads.servicefunctions.ConstantServiceFunction;
import mads.strategies.Ising;
import mads.strategies.Majority;
import mads.strategies.Minority;
import mads.strategies.PerturbedResponseDynamics;
import mads.tools.init.RandomInitialState;

import org.junit.Test;

import testsupport.Gui;

/**
 * Social interaction simulations on a toroidal 5x5 grid.
 */
public class SocialInteractionSimulationTest {

	private static final int VERTICES = 25;

	/** All spins up but one */
	private static int[] oneSpinDown() {
		int[] states = new int[VERTICES];
		Arrays.fill(states, 1);
		// On a wrapping grid every vertex has four neighbours, so the down spin at index 12 is
		// surrounded by four up spins.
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
			// Both modes must store times 0 to 3: the initial state plus three steps.
			SocialInteractionSimulationResult result = mode == 0 ? simulation.runSequentialSweep(0, 2, 1) : simulation.runRandomized(0, 2, 1);
			assertEquals(0, result.getFirstTime());
			assertEquals(3, result.getLastTime());
			ServiceFunction up = result.getStateEvolution(1), down = result.getStateEvolution(-1);
			// 24 of the 25 agents are up at time 0, which is 96 percent.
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
		// One weight per vertex, passed as properties, so the size check that
		// sizesOtherThanTheVerticesAreRefused tests is met.
		Double[] weights = new Double[VERTICES];
		Arrays.fill(weights, 1.0);
		// 0 percent up in both modes means every agent ends at -1.
		assertTrue(Arrays.equals(new double[] { 0.0, 0.0 }, run(new PerturbedResponseDynamics(50, none, none, strong, none), weights)));
	}

	@Test
	public void neighbourPercentCountsOnlyTheNeighbours() {
		final int[] highest = { 0 };
		Strategy keep = new Strategy() {
			public int decide(int state, List nStates, int currentTime, SimStatus simStatus) {
				// Keeps the highest percent of down neighbours any agent sees. The strategy
				// returns the agent's own state, so the grid never changes during the sweep.
				highest[0] = Math.max(highest[0], simStatus.getNeighPercentInState(-1));
				return state;
			}
		};
		new SocialInteractionSimulation(new TwoDimLatticeGenerator(5, true).generateNetwork(), keep, oneSpinDown(), null).runSequentialSweep(0, 0, 1);
		// The centre's four neighbours each see one down neighbour out of four, which is 25
		// percent.
		assertEquals("one of the four neighbours is down", 25, highest[0]);
	}

	@Test
	public void resultPlotShowsTheNetworkOfEachStep() throws Exception {
		SocialInteractionSimulationResult result = new SocialInteractionSimulationResult();
		ArchetypeGraph[] graphs = new ArchetypeGraph[2];
		for (int t = 0; t < 2; t++) {
			// A 2x2 and a 3x3 non-wrapping grid, with every vertex in step t set to the state t.
			graphs[t] = new TwoDimLatticeGenerator(2 + t, false).generateNetwork().getNetwork(0);
			Map<Object, Integer> states = new HashMap<Object, Integer>();
			for (Object v : graphs[t].getVertices())
				states.put(v, t);
			result.addResult(graphs[t], states, t);
		}
		try {
			new SocialInteractionSimulationResultPlot(result);
			Window plot = Gui.waitFor("Network Simulation Result Plot");
			// The second button steps forward, so the viewer must now show the graph stored for
			// step 1.
			Gui.press(Gui.findAll(plot, Button.class).get(1));
			final VisualizationViewer shown = Gui.findAll(plot, VisualizationViewer.class).get(0);
			assertSame(graphs[1], shown.getGraphLayout().getGraph());
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// Painting into an offscreen image on the event thread checks that the shown
					// graph renders without throwing.
					shown.paint(new BufferedImage(shown.getWidth(), shown.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
				}
			});
		}
		finally {
			// The class has no @After method, so the plot window is disposed here even when an
			// assertion fails.
			Gui.disposeAll();
		}
	}

	@Test
	public void sizesOtherThanTheVerticesAreRefused() {
		ServiceNetworkFunction grid = new TwoDimLatticeGenerator(5, false).generateNetwork();
		try {
			// 24 initial states for 25 vertices.
			new SocialInteractionSimulation(grid, new Majority(), new int[24], null);
			throw new AssertionError("a short initial state was taken");
		}
		catch (RuntimeException e) {
			assertEquals("The number of elements of the initial state vector is different from the number of vertices in the network", e.getMessage());
		}
		try {
			// 25 states but 26 properties.
			new SocialInteractionSimulation(grid, new Majority(), new int[25], new Object[26]);
			throw new AssertionError("long properties were taken");
		}
		catch (RuntimeException e) {
			assertEquals("The number of elements of the initial properties vector is different from the number of vertices in the network", e.getMessage());
		}
	}

	@Test
	public void randomInitialStatesFollowTheWeights() {
		// The weights sum to 4, so r is 0 to 3. With r = 0, the first weight of 1 is not exceeded
		// and -1 is drawn. With r = 1 to 3, subtracting 1 leaves 0 to 2. That passes the zero
		// weight without stopping, and value 1 (weight 3) is drawn. This gives an expected share
		// of 3/4 = 0.75.
		int[] states = RandomInitialState.generateArray(40000, new int[] { -1, 0, 1 }, new int[] { 1, 0, 3 });
		int up = 0;
		for (int s : states) {
			assertTrue("a state of zero weight is never drawn", s != 0);
			up += s == 1 ? 1 : 0;
		}
		assertEquals(0.75, up / 40000.0, 0.02);
	}
}
