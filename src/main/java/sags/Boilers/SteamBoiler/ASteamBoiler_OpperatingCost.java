package sags.Boilers.SteamBoiler;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class ASteamBoiler_OpperatingCost
		extends AServiceAgent {

	/**
	 * Number of years summed for each installation year, and the amount by which the output range
	 * is shortened. This keeps every year read, up to t + LIFETIME, inside base + range.
	 */
	private static final int LIFETIME = 20;

	/**
	 * A skeleton implementation of a service agent.
	 * 
	 * @see		mads.core.AServiceAgent
	 * @see		mads.core.ASimulationAgent#findRemoteServiceFunction
	 */
	public ASteamBoiler_OpperatingCost( ) {
		super();
	}
	
	/**
	 * Returns the name of the service.
	 * 
	 * @return		The service agent name.
	 */
	public String getServiceName() {
		return "Steam Boiler - Opperationg Costs";
	}

	/**
	 * Returns the description of the service.
	 * 
	 * @return		The description of the service agent.
	 */
	public String getDescription() {
		return "Lifetime opperating costs of a steam boiler installed at time t";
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
			"pf >= 0 -> Fuel price",
			"lh >= 0 -> Heat load profile",
			"eta in [0,1] -> Thermal efficiency",
			"r >= 0 -> Discount rate",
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
	 * and the efficiency lies between 0 and 1.
	 * If all parameters are valid returns an empty string <code>""</code> to confirm the status. Else, it will return 
	 * a message stating which is the invalid parameter.
	 * 
	 * @param	parameterServiceFunctionsVector		A vector whose elements are the parameter service functions.
	 * @see		mads.core.AServiceAgent#setServiceFunctionValues
	 * @see		mads.core.AServiceAgent#validateParameters
	 */
	public String validateParameters(
			ArrayList parameterServiceFunctionsVector) {
		// Covers base to base + range, the same span the cost sum reads. Checks run in list order
		// and the first failure decides the message. List indices must match getParameters.
		for (int t = base; t <= base + range; t ++) {
			if (((ServiceFunction)parameterServiceFunctionsVector.get(0)).getValue(t) < 0) {
				return "Fuel price must have only pozitive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(1)).getValue(t) < 0) {
				return "Heat load profile must have only pozitive values";
			}
			// Both bounds are inclusive, so 0 and 1 pass.
			if (((ServiceFunction)parameterServiceFunctionsVector.get(2)).getValue(t) < 0 ||
				((ServiceFunction)parameterServiceFunctionsVector.get(2)).getValue(t) > 1) {
				return "Thermal efficiency must be between 0 and 1";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(3)).getValue(t) < 0) {
				return "Discount rate must have only pozitive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(4)).getValue(t) < 0) {
				return "Operation time must have only pozitive values";
			}
		}
		return "";
	}

	/**
	 * Sets the values of a service function with the lifetime opperating costs of steam boiler
	 * installed at time <code>t</code>. The parameters used are <code>pf</code> - Fuel price,
	 * <code>lf</code> - Heat laod profile, <code>eta</code> - Thermal efficiency,
	 * <code>r</code> - Discount rate, <code>g</code> - Operation time with respective subscripts. 
	 * An overall of five parameters is needed with a total time <code>range</code> of <code>lifetime + base</code> 
	 * given by:
	 * <code>
		\sum_{i=t+1}^{t+lifetime}{h_t\cdot p_{f,i} \cdot l_{f,i} / {\eta_t} \cdot exp^{-r_i(i-t)}}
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
		// This must come before the loop, whose bound uses the shortened range. Example: range 25
		// leaves an output range of 5, with i reaching base + 25.
		myServiceFunction.setRange(range - LIFETIME);
		ServiceFunction pf = (ServiceFunction)parameterServiceFunctionsVector.get(0);
		ServiceFunction lf = (ServiceFunction)parameterServiceFunctionsVector.get(1);
		ServiceFunction eta = (ServiceFunction)parameterServiceFunctionsVector.get(2);
		ServiceFunction r = (ServiceFunction)parameterServiceFunctionsVector.get(3);
		// Index 4 is the operation time listed as g.
		ServiceFunction h = (ServiceFunction)parameterServiceFunctionsVector.get(4);
		for (int t = myServiceFunction.getBase(); 
			t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t ++) {
			double value = 0;
			// The installation year t is excluded; years t + 1 to t + 20 are summed.
			for (int i = t+1; i <= t+LIFETIME; i ++) {
				// Efficiency and operation time are read at year t; price, load and discount rate
				// at year i. Dividing by eta turns heat demand into fuel input: eta 0.8 makes 100
				// units of heat need 125 units of fuel. An eta of 0 passes validation, and the
				// double division then gives Infinity, or NaN when the numerator is 0, without an
				// exception.
				value += h.getValue(t)*pf.getValue(i)*lf.getValue(i)*Math.exp(-r.getValue(i)*(i-t)) / eta.getValue(t);
			}
			myServiceFunction.setValue(t, value);
		}
	}

}
