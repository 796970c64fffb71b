package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Logistic function with different signatures:
 * f(t) = min + (max - min) / (1 + exp(-alpha * (t - beta)))
 * f(t) = A2 + (A1 - A2) / (1 + exp((t - x0)/dx))
 */
public class LogisticServiceFunction extends ServiceFunction {

	double min, max, alpha, beta;
	double a2, a1, x0, dx;
	/**
	 * type stays 0 for the three-argument constructor and selects the toString format.
	 */
	int type;

	/**
	 * Constructor
	 * @param min minimum asymptote
	 * @param max max asymptote
	 * @param alpha growth parameter
	 */
	public LogisticServiceFunction(double min, double max, double alpha) {
		this.min = min;
		this.max = max;
		this.alpha = alpha;

		// Interpolates available discrete values
		for(int t=getBase(); t < getBase()+getRange(); t++) {
			// beta places the curve 0.01 from min at t = base. For example, min 0, max 1 and alpha
			// 1 give beta = ln 99 ≈ 4.6 and f(base) = 0.01. If |max-min| <= 0.01 the logarithm is
			// NaN or -Infinity.
			beta = 1d/alpha * Math.log( (Math.abs(max-min)/0.01) - 1 );
			this.setValue(t,min + (max-min)/(1+Math.exp(-alpha * (t-getBase()-beta))) );
		}

	}

	/**
	 * Constructor
	 * @param a1 value of curve at t -> -inf
	 * @param a2 value of curve at t -> +inf
	 * @param x0 position parameter (wrt time)
	 * @param dx width parameter (wrt time)
	 */
	public LogisticServiceFunction(double a1, double a2, double x0, double dx) {
		this.a2 = a2;
		this.a1 = a1;
		this.x0 = x0;
		this.dx = dx;
		this.type = 1;

		// Interpolates available discrete values
		for(int t=getBase(); t < getBase()+getRange(); t++) {
			// At t = base + x0 the value is (a1+a2)/2. The sign of dx sets which asymptote comes
			// first.
			this.setValue(t, a2 + (a1 - a2) / (1+Math.exp( (t-getBase()-x0)/(dx) )) );
		}

	}

	public String toString() {
		if (type == 0)
			return "Logistic: "+min+" + "+(max-min)+"/ (1 + exp("+(-alpha)+" + (t - "+beta+")))";
		else
			return "Logistic: "+a2+" + "+(a1-a2)+"/ (1 + exp((t - "+x0+")/"+dx+"))";
	}

}
