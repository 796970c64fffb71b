package mads.strategies;

import edu.uci.ics.jung.graph.Vertex;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import mads.core.ServiceFunction;
import mads.core.SimStatus;
import mads.core.Strategy;

/**
 * Perturbed Response Dynamics
 * Si numero di vicini in stato "--" , si hanno (4-si) in stato "+"
 * u+ = CP*s+ + NP*s- = CP*(4-si) + NP*si
 * u- = CM*s- + NM*s+ = CM*si + NM*(4-si)
 * si stato di "--" (1 standard), 0 inverso)
 * NP = social utility (NB. IN THIS CASE = NM, NMP)
 * CP = individual cost CP "+" state
 * CM = individual cost for"-" state
 */

public class PerturbedResponseDynamics extends Strategy {

	/**
	 * State value for "--"
	 */
	private static final int STATE_STD = -1;

	/**
	 * A larger beta makes the choice more deterministic; beta 0 gives a 50/50 choice.
	 */
	private double beta;
	private ServiceFunction uSame, uDiff;
	private ServiceFunction uStd, uInv;
	private static Random rand = new Random();

	/**
	 * Constructor with temperature parameter.
	 * @param beta the temperature
	 * @param uSame the social utility when having the same neighbour strategy
	 * @param uDiff the social utility when having the opposite neighbour strategy
	 * @param uStd individual utility of installing "--"
	 * @param uInv individual utility of installing the opposite of "--"
	 */
	public PerturbedResponseDynamics(double beta, ServiceFunction uSame, ServiceFunction uDiff, ServiceFunction uStd, ServiceFunction uInv) {
		this.beta = beta;
		this.uSame = uSame;
		this.uDiff = uDiff;
		this.uStd = uStd;
		this.uInv = uInv;
	};


	public int decide(int myState, List neighStates, int time, SimStatus simStatus) {
		// These are the utilities of keeping the state and of flipping to its negation, so states
		// are taken as +1/-1.
		double utilSame = utility(myState, simStatus, time);
		double utilDiff = utility((-1)*myState, simStatus, time);

		// Both utilities are scaled to fractions of their sum. If the sum is zero the results are
		// NaN or infinite.
		double utilSameScaled = utilSame / (utilDiff + utilSame);
		double utilDiffScaled = utilDiff/ (utilDiff + utilSame);

		// This is a logit choice, equal to 1/(1 + exp(beta*(diff - same))). For example, fractions
		// 0.6 and 0.4 with beta 5 give about 0.731.
		double probSame = Math.exp(beta*utilSameScaled)/(Math.exp(beta*utilSameScaled)+Math.exp(beta*utilDiffScaled));


		if ( rand.nextDouble() < probSame ) return myState;

		return -myState;
	}


	/**
	 * Neighbours come from simStatus, not from the neighStates list passed to decide.
	 */
	private double utility(int state, SimStatus simStatus, int time) {

		// Sets initial utilities
		double private_utility=0;
		double social_utility=0;

		// If agent takes "--" state, individual utility is uStd
		if (state == STATE_STD) private_utility = uStd.getValue(time);
		// If agent takes the opposite of "--" state, individual utility is uInv
		else private_utility = uInv.getValue(time);

		// Add social utility considering the number of agent's neighbour takes the same or the oppositie state
		Collection<Vertex> neighVertices = simStatus.getNeighVertices();
		Iterator<Vertex> it = neighVertices.iterator();
		Vertex v;
		int vstate;
		int weight;

		while(it.hasNext()) {
			v = it.next();
			vstate = simStatus.getVertexState(v);
			// The vertex property must be a Double. It is truncated to an int, so 2.9 counts as a
			// weight of 2.
			weight = ( ( (Double) simStatus.getPropertiesForVertex(v)).intValue() );
			// Each neighbour adds its weight times uSame if it shares the state, otherwise times
			// uDiff.
			if (vstate == state) social_utility += weight * uSame.getValue(time);
			else social_utility += weight * uDiff.getValue(time);
		}

		// Return total utility
		return private_utility + social_utility;

	}

}
