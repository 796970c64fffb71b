package mads.tools.init;

import java.util.Random;

/**
 * Generates random initial states for the agents of a simulation
 */
public class RandomInitialState {

	private static Random rand = new Random();

	/**
	 * Generates an array of states drawn at random: each state values[k] is drawn with
	 * probability weights[k] / (sum of the weights)
	 * @param size the number of states to draw
	 * @param values the possible states
	 * @param weights the weight of each state (not negative)
	 * @return the array of states
	 */
	public static int[] generateArray(int size, int[] values, int[] weights) {
		int sum = 0;
		for (int k = 0; k < weights.length; k++)
			sum += weights[k];

		int[] states = new int[size];
		for (int i = 0; i < size; i++) {
			int r = rand.nextInt(sum);
			int k = 0;
			while (r >= weights[k])
				r -= weights[k++];
			states[i] = values[k];
		}
		return states;
	}
}
