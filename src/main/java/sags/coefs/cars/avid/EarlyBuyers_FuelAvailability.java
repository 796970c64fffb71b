/*
 * Sets early buyers' yearly USD valuation of 1/ratio_to_gas. The value is computed as a linear
 * interpolation between two fixed endpoints, with the position given by f for that year. f is
 * validated over base..base+range, and the output is written for each year from its base to
 * base+range inclusive.
 */
package sags.coefs.cars.avid;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class EarlyBuyers_FuelAvailability extends AServiceAgent {

	public String getServiceName() {
		return "Valuation of car fuel availability, for early buyers";
	}

	public String getDescription() {
		return "The utility value, expressed in USD, of 1/ratio_to_gas, for the early buyers";
	}

	public String getTimeRange() {
		return "Any time range";
	}

	public String[] getParameters() {
		return new String[] { "f in [0, 0.5] -> the place on the [early_adopters, early_buyers] segment, where the early buyers stand" };
	}

	public String getReference() {
		return "ARGONNE's Advanced Vehicles Introduction Decisions (AVID)";
	}

	/**
	 * Stops at the first year where f falls outside [0, 0.5] and returns that message. Otherwise
	 * it returns an empty string.
	 */
	public String validateParameters(ArrayList parameterServiceFunctionsVector) {
		for (int t = base; t <= base + range; t++) {
			if (((ServiceFunction) parameterServiceFunctionsVector.get(0)).getValue(t) < 0.0
					|| ((ServiceFunction) parameterServiceFunctionsVector.get(0)).getValue(t) > 0.5)
				return "The f parameter must be between 0 an 0.5";
		}
		return "";
	}

	public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
		double Va = -75.7;
		double Vm = -17.7;
		ServiceFunction f = (ServiceFunction) parameterServiceFunctionsVector.get(0);
		for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
			// f=0 gives Vm = -17.7, the same as Majority_FuelAvailability. f=0.5 gives
			// 0.5*(-58)-17.7 = -46.7.
			double Vb = f.getValue(t) * (Va - Vm) + Vm;
			myServiceFunction.setValue(t, Vb);
		}
	}

}
