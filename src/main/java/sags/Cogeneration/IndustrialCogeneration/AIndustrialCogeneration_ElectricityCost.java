package sags.Cogeneration.IndustrialCogeneration;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class AIndustrialCogeneration_ElectricityCost
		extends AServiceAgent {

	/**
	 * Number of years summed for each installation year, and the amount by which the output range
	 * is shortened. This keeps i = t + LIFETIME within base + range.
	 */
	private static final int LIFETIME = 20;

	/**
	 * A skeleton implementation of a service agent.
	 * 
	 * @see		mads.core.AServiceAgent
	 * @see		mads.core.ASimulationAgent#findRemoteServiceFunction
	 */
	public AIndustrialCogeneration_ElectricityCost( ) {
		super();
	}
	
	/**
	 * Returns the name of the service.
	 * 
	 * @return		The service agent name.
	 */
	public String getServiceName() {
		return "Boiler with Cogeneration - Electricity Costs";
	}

	/**
	 * Returns the description of the service.
	 * 
	 * @return		The description of the service agent.
	 */
	public String getDescription() {
		return "Lifetime electricity costs of a steam boiler with COGENERATION, installed at time t";
	}

	/**
	 * Returns a description of the valid base and range.
	 * 
	 * @return		The time subrange.
	 * @see			mads.core.AServiceAgent#getTimeRange
	 */
	public String getTimeRange() {
		return "Functions from any base year, for any time range";
	}

	/**
	 * Returns the parameter list.
	 * 
	 * @return		The arry containing the parameters.
	 * @see			mads.core.AServiceAgent#getParameters
	 */
	public String[] getParameters() {
		return new String[] {
			"pe >= 0 -> Electricity price",
			"le >= 0 -> Electricity load profile",
			"lh >= 0 -> Heat load profile",
			"eta_h in [0,1] -> Thermal efficiency",
			"eta_e in [0,1] -> Electrical efficiency",
			"r >= 0 -> Discount rate",
			"b in [0,1] -> Buy-back rate",
			"g >= 0 -> Operation time"
					};
	}
	
	/**
	 * Provides a reference to the source of the service.
	 * 
	 * @return		The service agent reference.
	 */
	public String getReference() {
		return "Madlener, R. & Wickart, M. The Economics of Cogeneration Technology Adoption and Diffusion: " +
				"A Deterministic Model; CELE Working Paper, 2003";
	}

	/**
	 * Validates the parameter list.
	 * Uses the parameters provided to determine if all the service function values are not negative
	 * and the efficiencies and buy-back rate lie between 0 and 1.
	 * If all parameters are valid returns an empty string <code>""</code> to confirm the status. Else, it will return 
	 * a message stating which is the invalid parameter.
	 * 
	 * @param	parameterServiceFunctionsVector		A vector whose elements are the parameter service functions.
	 * @see		mads.core.AServiceAgent#setServiceFunctionValues
	 * @see		mads.core.AServiceAgent#validateParameters
	 */
	public String validateParameters(
			ArrayList parameterServiceFunctionsVector) {
		// Covers base to base + range, the span the sums read. Eight checks run in list order and
		// the first failure decides the message. Indices 0 to 7 must match the order in
		// getParameters.
		for (int t = base; t <= base + range; t ++) {
			if (((ServiceFunction)parameterServiceFunctionsVector.get(0)).getValue(t) < 0) {
				return "Electricity price must have only pozitive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(1)).getValue(t) < 0) {
				return "Electricity load profile must have only pozitive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(2)).getValue(t) < 0) {
				return "Heat load profile rate must have only pozitive values";
			}
			// Both efficiencies accept the inclusive range 0 to 1.
			if (((ServiceFunction)parameterServiceFunctionsVector.get(3)).getValue(t) < 0 ||
				((ServiceFunction)parameterServiceFunctionsVector.get(3)).getValue(t) > 1) {
				return "Thermal efficiency of cogeneration must have values only between 0 and 1";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(4)).getValue(t) < 0 ||
				((ServiceFunction)parameterServiceFunctionsVector.get(4)).getValue(t) > 1) {
				return "Electrical efficiency of cogeneration must have values only between 0 and 1";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(5)).getValue(t) < 0) {
				return "Discount rate must have only pozitive values";
			}
			// The buy-back rate is held to 0 to 1 like a fraction, though it multiplies
			// electricity quantities directly in the sold sum.
			if (((ServiceFunction)parameterServiceFunctionsVector.get(6)).getValue(t) < 0 ||
				((ServiceFunction)parameterServiceFunctionsVector.get(6)).getValue(t) > 1) {
				return "Buy-back rate must have values only between 0 and 1";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(7)).getValue(t) < 0) {
				return "Operation time must have only pozitive values";
			}
		}
		return "";
	}

	/**
	 * Sets the values of a service function with the lifetime electricity costs of steam boiler
	 * installed at time <code>t</code>, having a cogeneration system. The parameters used are 
	 * <code>pe</code> - Electricity price, <code>le</code> - Electricity load profile, <code>lh</code> - Heat 
	 * load profile, <code>eta_h</code> - Thermal efficiency, <code>eta_e</code> - Electrical efficiency, 
	 * <code>r</code> - Discount rate, <code>b</code> - Buy-back rate, <code>g</code> - Operation time with 
	 * respective subscripts. 
	 * An overall of eight parameters is needed with a total time <code>range</code> of 
	 * <code>lifetime + base</code> given by:
	 * <code>
		\sum_{i=t+1}^{t+lifetime}{h_t\cdot p_{e,i}\cdot MAX(l_{e,i}-l_{h,i} / {\eta_h}\cdot \eta_e,0) \cdot exp^{-r_i(i-t)}} -
		\sum_{i=t+1}^{t+lifetime}{h_t\cdot b_{i}\cdot MAX(l_{h,i} / {\eta_h}\cdot \eta_e-l_{e,i},0) \cdot exp^{-r_i(i-t)}}
	 * </code>
	 * The range of the service function is reduced by the <code>lifetime</code> of the technology.
	 * 
	 * @param	parameterServiceFunctionsVector		A vector whose elements are the parameter service functions.
	 * @param	myServiceFunction					The service function whose values will be set.
	 * @see		mads.core.AServiceAgent#setServiceFunctionValues
	 */
	public void setServiceFunctionValues(
			ArrayList parameterServiceFunctionsVector, 
			ServiceFunction myServiceFunction) {
		// This must run before the loop, whose upper bound uses the shortened range. A range below
		// LIFETIME gives a negative value here.
		myServiceFunction.setRange(range - LIFETIME);
		ServiceFunction pe = (ServiceFunction)parameterServiceFunctionsVector.get(0);
		ServiceFunction le = (ServiceFunction)parameterServiceFunctionsVector.get(1);
		ServiceFunction lh = (ServiceFunction)parameterServiceFunctionsVector.get(2);
		ServiceFunction eta_h = (ServiceFunction)parameterServiceFunctionsVector.get(3);
		ServiceFunction eta_e = (ServiceFunction)parameterServiceFunctionsVector.get(4);
		ServiceFunction r = (ServiceFunction)parameterServiceFunctionsVector.get(5);
		ServiceFunction b = (ServiceFunction)parameterServiceFunctionsVector.get(6);
		// Index 7 is the operation time listed as g.
		ServiceFunction h = (ServiceFunction)parameterServiceFunctionsVector.get(7);
		for (int t = myServiceFunction.getBase(); 
			t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t ++) {
			// Kept as two sums because shortfall and surplus are priced differently: pe for bought
			// electricity, b for sold.
			double bought = 0;
			double sold = 0;
			for (int i = t+1; i <= t+LIFETIME; i ++) {
				// The cogenerated electricity follows heat demand: lh / eta_h * eta_e, evaluated
				// left to right. Example: lh 40, eta_h 0.8, eta_e 0.3 gives 15. With le 10 nothing
				// is bought; with le 20, 5 units are bought at pe. Efficiencies and operation time
				// are read at year t, the rest at year i.
				bought += h.getValue(t)*pe.getValue(i)*
					Math.max(le.getValue(i)-lh.getValue(i) / eta_h.getValue(t)*eta_e.getValue(t),0)*
					Math.exp(-r.getValue(i)*(i-t));
				// This term is the mirror of the bought term. In any year at most one of the two
				// max terms is above 0, and both are 0 when output equals le.
				sold += h.getValue(t)*b.getValue(i)*
					Math.max(lh.getValue(i) / eta_h.getValue(t)*eta_e.getValue(t)-le.getValue(i),0)*
					Math.exp(-r.getValue(i)*(i-t));
			}
			// The result is negative when discounted sales exceed discounted purchases.
			myServiceFunction.setValue(t, bought-sold);
		}
	}

}
