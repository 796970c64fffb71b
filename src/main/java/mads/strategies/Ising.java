package mads.strategies;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import mads.core.SimStatus;
import mads.core.Strategy;

/**
 * Ising model of ferromagnetic interactions between agents with two possible states
 */
public class Ising extends Strategy {

	private static Random rand = new Random();
	private double T;

	/**
	 * Constructor with temperature parameter.
	 * @param T the temperature, always assumed positive and not zero
	 * @throws RuntimeException in case of negative argument t
	 */
	public Ising(double T) throws RuntimeException {
		// Zero passes this check. With T = 0 an uphill move gives exp(-Infinity) = 0 and is never
		// taken.
		if (T < 0)
			throw new RuntimeException("The temperature argument must be positive");

		this.T = T;
	};


	public int decide(int myState, List neighStates, int time, SimStatus simStatus) {
		double eBefore, eAfter, delta;

		eBefore = energy(myState,neighStates);
		eAfter = energy((-1)*myState,neighStates);

		// States are treated as +1/-1 and flipped by negation. A move that lowers the energy is
		// always taken.
		if (eAfter < eBefore) return -myState;

		delta = eAfter - eBefore;
		// An uphill move is taken with probability exp(-delta/T). For example, delta 4 and T 2
		// give about 0.135.
		if (rand.nextDouble() < Math.exp((-1)*delta/T) ) return -myState;

		return myState;
	}

	private double energy(int myState, List neighStates) {
		Iterator it;
		double sum=0;
		for(it = neighStates.iterator(); it.hasNext(); )
			sum += (-1)*myState*( (Integer) it.next() ).intValue();

		return sum;
	}


}
