package mads.servicefunctions;

import java.util.Collection;
import java.util.Iterator;

import mads.core.ServiceFunction;

/**
 * A service function that is the resulting of the
 * arithmetic average of two or more service functions
 */
public class AverageServiceFunction extends ServiceFunction {

	ServiceFunction[] functions;
	/**
	 * These values persist between calls. getBase only ever raises base from 0, and getRange only
	 * ever lowers range from MAX_RANGE.
	 */
	int base = 0, range = MAX_RANGE;

	/**
	 * Constructor for a 1D array of service functions.
	 * @param functions 1D array of service functions
	 */
	public AverageServiceFunction(ServiceFunction[] functions) {
		this.functions = functions;
	}

	/**
	 * Constructor for a Collection of service functions.
	 * @param col Collection of service functions
	 */
	public AverageServiceFunction(Collection col) {
		// Every element must be a ServiceFunction, otherwise a ClassCastException is thrown.
		functions = new ServiceFunction[col.size()];
		Iterator it = col.iterator();
		int i = 0;
		while(it.hasNext()) {
			functions[i++] = (ServiceFunction) it.next();
		}
	}

	public int getBase() {
		for (int i=0; i<functions.length; i++)
			if (functions[i].getBase() > base) base = functions[i].getBase();

		return base;
	}

	public int getRange() {
		for (int i=0; i<functions.length; i++)
			range = Math.min(range, functions[i].getBase() + functions[i].getRange() - getBase());

		return range;

	}

	public double getValue(int t) {
		double sum = 0;
		for (int i=0; i<functions.length; i++)
			sum += functions[i].getValue(t);
		// An empty function array gives 0.0/0, which is NaN.
		return sum/functions.length;
	}

}
