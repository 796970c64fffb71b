package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Gaussian function
 */
public class GaussianServiceFunction extends ServiceFunction {

	double y0, a, x0, w;

	/**
	 * Constructor
	 * @param y0 vertical offset of the function
	 * @param x0 offset
	 * @param w line shape width
	 * @param a area
	 */
	public GaussianServiceFunction(double y0, double x0, double w, double a) {
		this.y0 = y0;
		this.a = a;
		this.x0 = x0;
		this.w = w;

	}

	/**
	 * Get service function value at instant t
	 * @return value
	 */
	public double getValue(int t) {
		super.getValue(t);
		// The curve peaks at t = base + x0 with height y0 + a/(w*sqrt(pi/2)). For example, a = 1
		// and w = 1 give y0 + 0.798. A w of 0 yields NaN or Infinity.
		return y0 + (a/(w*Math.sqrt(Math.PI/2)))*Math.exp(-2*Math.pow(t-this.getBase() - x0,2)/(w*w));
	}

	public String toString() {
		return "Gaussian of parameters y0 = "+this.y0+", a = "+this.a+", x0 = "+this.x0+", w = "+this.w;
	}

}
