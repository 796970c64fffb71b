package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Constant service function f(t) = c
 */
public class ConstantServiceFunction extends ServiceFunction {

	/**
	 * This stays 0.0 with the no-argument constructor, and toString reports it.
	 */
	double value;

	/**
	 * Constructor
	 */
	public ConstantServiceFunction() {

		// Interpolates available discrete values
		for(int t=getBase(); t < getBase()+getRange(); t++) {
			// The upper end, getBase()+getRange(), is excluded from the stored values.
			this.setValue(t,0);
		}

	}

	/**
	 * Constructor
	 * @param value the value for the constant of the function
	 */
	public ConstantServiceFunction(double value) {
		this.value = value;

		// Interpolates available discrete values
		for(int t=getBase(); t < getBase()+getRange(); t++) {
			// Values are stored for base <= t < base + range.
			this.setValue(t,value);
		}

	}

	public String toString() {
		return "constant value = "+this.value;
	}
}
