package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Linear function f(t) = ax + b
 */
public class LinearServiceFunction extends ServiceFunction {

	double a, b;

	/**
	 * Constructor
	 * @param a coefficient
	 * @param b original offset
	 */
	public LinearServiceFunction(double a, double b) {
		this.a = a;
		this.b = b;

		// Interpolates available discrete values
		for(int t=getBase(); t < getBase()+getRange(); t++) {
			// This uses absolute t, not t - base. Values are stored for base <= t < base + range.
			this.setValue(t,a*t+b);
		}

	}

	public String toString() {
		return "Linear function: f(t) = "+this.a+"t + "+this.b;
	}

}
