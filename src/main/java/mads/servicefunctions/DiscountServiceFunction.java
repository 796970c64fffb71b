package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Discount function f(t) = exp(-r*(t-t0)),
 * where 'r' is the discount rate, t0 the discount base
 * date.
 */
public class DiscountServiceFunction extends ServiceFunction {

	ServiceFunction rate;
	int baseYear;

	/**
	 * Constructor
	 * @param rate the rate of discount (can be function of time)
	 * @param baseYear base year of discount function
	 */
	public DiscountServiceFunction(ServiceFunction rate, int baseYear) {
		this.rate = rate;
		this.baseYear = baseYear;
	}

	/**
	 * Get service function value at instant t
	 * @return value
	 */
	public double getValue(int t) {
		super.getValue(t);
		// Time is measured from baseYear, and the rate is read at the offset t - baseYear. For
		// example, a rate of 0.05 at baseYear + 10 gives exp(-0.5) ≈ 0.607.
		return Math.exp(-rate.getValue(t-this.getBase())*(t-this.getBase()));
	}

	public String toString() {
		return "Discount function : exp(-"+this.rate+"t)";
	}

	/**
	 * The discount origin and the domain start are the same value.
	 */
	public int getBase() {
		return this.baseYear;
	}
}
