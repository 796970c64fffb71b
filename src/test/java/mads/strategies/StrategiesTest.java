/*
 * Checks the decision rules of the Majority, Minority and Ising strategies by calling decide with
 * a state and the neighbour states, passing 0 and null as its last two arguments. Random outcomes,
 * such as ties or a hot spin's flips, are checked by collecting the distinct results of 200 calls
 * and comparing that set with the expected states.
 */
package mads.strategies;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import mads.core.Strategy;

import org.junit.Test;

/**
 * The decision rules of the strategies.
 */
public class StrategiesTest {

	private static int decide(Strategy strategy, int state, Integer... neighStates) {
		return strategy.decide(state, Arrays.asList(neighStates), 0, null);
	}

	/** Returns the states a strategy decides in 200 tries */
	private static Set<Integer> decisions(Strategy strategy, int state, Integer... neighStates) {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 200; i++)
			seen.add(decide(strategy, state, neighStates));
		return seen;
	}

	@Test
	public void majorityTakesTheCommonestNeighbourState() {
		assertEquals(1, decide(new Majority(), 3, 1, 1, 2));
		assertEquals(3, decide(new Majority(), 3, 1, 3, 2, 3));
		// Both tied states must each turn up at least once in the 200 tries.
		assertEquals("a tie is drawn at random", new HashSet<Integer>(Arrays.asList(1, 2)), decisions(new Majority(), 3, 1, 2));
		assertEquals("no neighbours, no change", 3, decide(new Majority(), 3));
	}

	@Test
	public void minorityTakesTheRarestNeighbourState() {
		assertEquals(2, decide(new Minority(), 3, 1, 1, 2));
		assertEquals(1, decide(new Minority(), 3, 2, 1, 2, 3, 3));
		// State 1 appears four times and 3 three times, so 3 is the rarest.
		assertEquals(3, decide(new Minority(), 1, 1, 1, 3, 3, 3, 1, 1));
		assertEquals("a tie is drawn at random", new HashSet<Integer>(Arrays.asList(1, 2)), decisions(new Minority(), 3, 1, 2));
		assertEquals("no neighbours, no change", 3, decide(new Minority(), 3));
	}

	@Test
	public void isingFlipsToLowerEnergyAndByTemperature() {
		// Three of the four neighbours are 1, so a -1 spin turns to 1 even at a near-zero
		// temperature.
		assertEquals("a flip that lowers the energy is always taken", 1, decide(new Ising(0.001), -1, 1, 1, 1, -1));
		assertEquals("a cold aligned spin stays", 1, decide(new Ising(0.001), 1, 1, 1, 1, -1));
		assertEquals("a hot spin flips at times", new HashSet<Integer>(Arrays.asList(1, -1)), decisions(new Ising(11.5), 1, 1, 1, 1, 1));
		// The exception must carry this exact message, or the assertEquals in the catch fails.
		try {
			new Ising(-1);
			throw new AssertionError("a negative temperature was taken");
		}
		catch (RuntimeException e) {
			assertEquals("The temperature argument must be positive", e.getMessage());
		}
	}
}
