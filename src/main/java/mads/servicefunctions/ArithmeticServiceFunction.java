package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * A service function that is the resulting of an
 * arithmetic operation (+, -, *, /) of two service
 * functions. Definition set is the intersection of
 * the two service functions definition sets.
 */
public class ArithmeticServiceFunction extends ServiceFunction {

	ServiceFunction s1, s2;
	String operation;

	/**
	 * Constructor
	 * @param s1 the first service function
	 * @param s2 the second service function
	 * @param operation the arithmetical operation
	 */
	public ArithmeticServiceFunction(ServiceFunction s1, ServiceFunction s2, String operation) {
		assert s1 != null;
		assert s2 != null;

		this.s1 = s1;
		this.s2 = s2;
		this.operation = operation;
	}

	/**
	 * Get base of analysed service function function.
	 * @return base
	 */
	public int getBase() {
		assert s1.getBase() >= 0 && s2.getBase() >= 0;

		// The combined domain starts at the later of the two bases, so both operands are defined
		// from there on.
		return Math.max(s1.getBase(),s2.getBase());
	}

	/**
	 * Get range of analysed service function function.
	 * @return range
	 */
	public int getRange() {
		// The domain ends at the earlier of the two end points. For example, s1 with base 2 and
		// range 10 and s2 with base 5 and range 4 give base 5 and range 9 - 5 = 4.
		return Math.min(s1.getRange() + s1.getBase(),s2.getRange() + s2.getBase()) - this.getBase();
	}

	/**
	 * Get arithmetic operation value at time t. The definition
	 * set includes only values of t that belongs to the intersection
	 * of the definition sets of the two combined service functions.
	 * @return value
	 */
	public double getValue(int t) {
		// Both ends are inclusive. A t outside them throws before either operand is evaluated.
		if (t >= this.getBase() && t <= this.getBase() + this.getRange()) {
			// Comparing on the literal means a null operation falls through to the
			// invalid-operation exception.
			if ("+".equals(operation)) {
				return s1.getValue(t) + s2.getValue(t);
			} else if ("-".equals(operation)) {
				return s1.getValue(t) - s2.getValue(t);
			} else if ("*".equals(operation)) {
				return s1.getValue(t) * s2.getValue(t);
			} else if ("/".equals(operation)) {
				// This is double division, so a zero divisor gives Infinity or NaN, not an
				// exception.
				return s1.getValue(t) / s2.getValue(t);
			} else
				throw new RuntimeException("Invalid arithmetical operation");

		} else
			throw new RuntimeException("Invalid time/index: "+t);
		}


}
