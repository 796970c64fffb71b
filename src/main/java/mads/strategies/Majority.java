/*
 * Picks an agent's next state as the most frequent state among its neighbours, counting each state
 * in a TreeMap and breaking ties uniformly at random.
 */
package mads.strategies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import mads.core.SimStatus;
import mads.core.Strategy;

/**
 * Majority rule where agent takes state of the majority of its neighbour,
 * and thus each agent can have n-states.
 */
public class Majority extends Strategy {

	private static Random rand = new Random();

	public int decide(int myState, List neighStates, int time, SimStatus simStatus) {
		if (neighStates.size() == 0) return myState;

		Iterator it = neighStates.iterator();
		TreeMap map = new TreeMap();
		// max starts at 1 because a state seen once has count 1; it rises only when a repeated
		// state's count exceeds it.
		Integer i,max=1;
		int aux;

		while(it.hasNext()) {
			i = (Integer) it.next();
			if (map.containsKey(i)) {
				aux = ((Integer) map.get(i)).intValue() + 1;
				if (aux > max.intValue()) max = aux;
				map.put(i,aux);
			} else map.put(i, 1 );
		}

		it = map.keySet().iterator();
		List<Integer> maxList = new ArrayList<Integer>();
		while(it.hasNext()) {
			i = (Integer) it.next();
			if (((Integer) map.get(i)).intValue() == max.intValue()) maxList.add(i);
		}

		// With neighbours 2,2,5,5,3 both 2 and 5 reach count 2, so each is returned with
		// probability one half.
		return maxList.get(rand.nextInt(maxList.size()));

	}

}
