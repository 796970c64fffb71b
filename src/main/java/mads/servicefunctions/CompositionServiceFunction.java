package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Composition service functions f1(f2())
 */
public class CompositionServiceFunction extends ServiceFunction {

	private ServiceFunction sf1, sf2;

	/**
	 * Constructor
	 * @param sf1 the outer service function, applied to the result of sf2
	 * @param sf2 the inner service function, applied first
	 */
	public CompositionServiceFunction(ServiceFunction sf1, ServiceFunction sf2) {
		this.sf1 = sf1;
		this.sf2 = sf2;
	}

	/**
	 * Get composition service function value at instant t
	 * @return value
	 */
	public double getValue(int t) {
		super.getValue(t);
		// The inner value is rounded to the nearest int and used as sf1's time index. Math.round
		// rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
		return sf1.getValue((int) Math.round(sf2.getValue(t)));
	}

	/**
	 * Get base time of the service function
	 * @return base time
	 */
	public int getBase() {
		// The domain comes from the inner function sf2 alone.
		return sf2.getBase();
	}

	/**
	 * Get range of the service function. Decreasing ranges are not supported, i.e. ranges with the same starting point
	 * of definition domain but with different end point are not supported to combined functions.
	 * @return range
	 */
	public int getRange() {
		// Only sf2's range is used; sf1's domain is not consulted.
		return sf2.getRange();
	}

	public String toString() {
		return "Composition (f1 of f2)"+", f1 = "+this.sf1+", f2 = "+sf2;
	}

}
