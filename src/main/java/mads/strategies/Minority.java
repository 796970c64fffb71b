/*
 * Picks an agent's next state as the least frequent state among its neighbours, counting each
 * state in a TreeMap and breaking ties uniformly at random; with no neighbours the agent keeps its
 * state.
 */
package mads.strategies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import mads.core.SimStatus;
import mads.core.Strategy;

/**
 * Minority rule where agent takes state of the minority of its neighbour,
 * and thus each agent can have n-states.
 */
public class Minority extends Strategy {

	private static Random rand = new Random();

	public int decide(int myState, List neighStates, int time, SimStatus simStatus) {
		if (neighStates.size() == 0) return myState;

		Iterator it = neighStates.iterator();
		TreeMap map = new TreeMap();
		Integer i,min=neighStates.size();
		int aux;

		while(it.hasNext()) {
			i = (Integer) it.next();
			if (map.containsKey(i)) {
				aux = ((Integer) map.get(i)).intValue() + 1;
				if (aux < min.intValue()) min = aux;
				map.put(i,aux);
			} else map.put(i, 1 );
		}

		// The loop only updates min for repeated states, so the minimum is taken over all counts,
		// including states seen once.
		min = (Integer) Collections.min(map.values());

		it = map.keySet().iterator();
		List<Integer> minList = new ArrayList<Integer>();
		while(it.hasNext()) {
			i = (Integer) it.next();
			if (((Integer) map.get(i)).intValue() == min.intValue()) minList.add(i);
		}

		// Neighbours 1,1,4,7 give counts 2,1,1, so 4 or 7 is returned.
		return minList.get(rand.nextInt(minList.size()));

	}

}
