package mads.servicefunctions;

import mads.core.ServiceFunction;

/**
 * Lorentzian function,
 * available also in normalised form putting a=1
 */
public class LorentzianServiceFunction extends ServiceFunction {

	double y0,a,xc,w,v;

	/**
	 * Constructor
	 * @param y0 vertical offset of the function
	 * @param xc center
	 * @param w half-width at half-maximum
	 * @param a if a!=1 scaling factor
	 */
	public LorentzianServiceFunction(double y0, double xc, double w, double a) {
		this.y0 = y0;
		this.a = a;
		this.xc = xc;
		this.w = w;

		// Interpolates available discrete values
		for(int t=getBase(); t < getBase()+getRange(); t++) {
			// All lengths are scaled by a, so a = 0 divides by zero. The peak at t = base + xc is
			// y0 + 2a/(pi*w); for example, a = 1 and w = 2 give y0 + 0.318.
			double wn = w/(2*a);
			double xcn = xc/a;
			double xn = (t - getBase())/a;
			this.setValue(t, y0 + (1/(Math.PI))*(wn/(Math.pow((xn - xcn),2) + (wn*wn))));
		}

	}

	public String toString() {
		return "Lorentzian with parameters y0 = "+this.y0+", a = "+this.a+", xc = "+this.xc+", w = "+this.w;
	}


}
