package sags.Boilers.SteamBoiler;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class ASteamBoiler_ElectricityCost
		extends AServiceAgent {

	/**
	 * Number of years summed for each installation year. The output range is also shortened by
	 * this amount, so the last year read, t + LIFETIME, never passes base + range.
	 */
	private static final int LIFETIME = 20;

	/**
	 * A skeleton implementation of a service agent.
	 * 
	 * @see		mads.core.AServiceAgent
	 * @see		mads.core.ASimulationAgent#findRemoteServiceFunction
	 */
	public ASteamBoiler_ElectricityCost( ) {
		super();
	}
	
	/**
	 * Returns the name of the service.
	 * 
	 * @return		The service agent name.
	 */
	public String getServiceName() {
		return "Steam Boiler - Electricity Costs";
	}

	/**
	 * Returns the description of the service.
	 * 
	 * @return		The description of the service agent.
	 */
	public String getDescription() {
		return "Lifetime electricity costs of a steam boiler installed at time t";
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
	 * Uses the parameters provided to determine if all the service function values are not negative.
	 * If all parameters are valid returns an empty string <code>""</code> to confirm the status. Else, it will return 
	 * a message stating which is the invalid parameter.
	 * 
	 * @param	parameterServiceFunctionsVector		A vector whose elements are the parameter service functions.
	 * @see		mads.core.AServiceAgent#setServiceFunctionValues
	 * @see		mads.core.AServiceAgent#validateParameters
	 */
	public String validateParameters(
			ArrayList parameterServiceFunctionsVector) {
		// Checks every year from base to base + range, which is the span setServiceFunctionValues
		// reads from. The first negative value found decides the message, in list order. List
		// indices must follow the order in getParameters.
		for (int t = base; t <= base + range; t ++) {
			if (((ServiceFunction)parameterServiceFunctionsVector.get(0)).getValue(t) < 0) {
				return "Electricity price must have only positive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(1)).getValue(t) < 0) {
				return "Electricity load profile must have only positive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(2)).getValue(t) < 0) {
				return "Discount rate must have only positive values";
			}
			if (((ServiceFunction)parameterServiceFunctionsVector.get(3)).getValue(t) < 0) {
				return "Operation time must have only positive values";
			}
		}
		// An empty string means every parameter passed.
		return "";
	}

	/**
	 * Sets the values of a service function with the lifetime electricity costs of steam boiler
	 * installed at time <code>t</code>. The parameters used are <code>pe</code> - Electricity price, 
	 * <code>le</code> - Electrricity load profile, <code>r</code> - Discount rate, <code>g</code> - 
	 * Operation time, with respective subscripts.
	 * An overall of four parameters is needed with a total time <code>range</code> of <code>lifetime + base</code> 
	 * given by:
	 * <code>
		\sum_{i=t+1}^{t+lifetime}{h_t\cdot p_{e,i} \cdot l_{e,i} \cdot exp^{-r_i(i-t)}}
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
		// This must run before the loop, because the loop's upper bound reads the shortened range.
		// Example: range 30 gives an output range of 10, so t ends at base + 10 and i at base +
		// 30. A range below LIFETIME makes this value negative.
		myServiceFunction.setRange(range - LIFETIME);
		ServiceFunction pe = (ServiceFunction)parameterServiceFunctionsVector.get(0);
		ServiceFunction le = (ServiceFunction)parameterServiceFunctionsVector.get(1);
		ServiceFunction r = (ServiceFunction)parameterServiceFunctionsVector.get(2);
		// Index 3 is the operation time listed as g.
		ServiceFunction h = (ServiceFunction)parameterServiceFunctionsVector.get(3);
		for (int t = myServiceFunction.getBase(); 
			t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t ++) {
			double value = 0;
			// Summing starts at t + 1, so the installation year itself adds no cost.
			for (int i = t+1; i <= t+LIFETIME; i ++) {
				// Operation time is read at installation year t; price, load and discount rate are
				// read at year i. Discounting is continuous: with r = 0.05, year t + 1 is weighted
				// by about 0.951 and year t + 20 by exp(-1), about 0.368.
				value += h.getValue(t)*pe.getValue(i)*le.getValue(i)*Math.exp(-r.getValue(i)*(i-t));
			}
			myServiceFunction.setValue(t, value);
		}
	}

}
