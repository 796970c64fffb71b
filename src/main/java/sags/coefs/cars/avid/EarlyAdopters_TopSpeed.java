/*
 * Builds the early adopters' yearly USD valuation of one km/h of top speed. The value stays at Va
 * for the first dl years after base. Later years blend from Va toward an f-dependent point Vb
 * using weights from a decay series made from d and the output's base. Parameters are read by
 * position (f, d, delay). validateParameters checks them over every year of the agent's
 * base..base+range before any values are written.
 */
package sags.coefs.cars.avid;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;
import mads.servicefunctions.DiscountServiceFunction;

public class EarlyAdopters_TopSpeed extends AServiceAgent {

	public String getServiceName() {
		return "Valuation of car's top speed, for the early adopters";
	}

	public String getDescription() {
		return "The utility value, expressed in USD, of a differnce of 1 km/h of the top speed, for the early adopters";
	}

	public String getTimeRange() {
		return "Any time range";
	}

	public String[] getParameters() {
		return new String[] { "f in [0, 0.5] -> the place on the [early_adopters, early_buyers] segment, where the early buyers stand",
				"d in [0, 1] -> Decay factor for the ealy adopters ", "delay >= 0 -> Delay (in years) after which the decay starts" };
	}

	public String getReference() {
		return "ARGONNE's Advanced Vehicles Introduction Decisions (AVID)";
	}

	/**
	 * Each year is checked against f in [0, 0.5], d in [0, 1] and delay >= 0. The first failure
	 * returns its message, and an empty result means the parameters are valid.
	 */
	public String validateParameters(ArrayList parameterServiceFunctionsVector) {
		for (int t = base; t <= base + range; t++) {
			if (((ServiceFunction) parameterServiceFunctionsVector.get(0)).getValue(t) < 0.0
					|| ((ServiceFunction) parameterServiceFunctionsVector.get(0)).getValue(t) > 0.5)
				return "The f parameter must be between 0 an 0.5";
			if (((ServiceFunction) parameterServiceFunctionsVector.get(1)).getValue(t) < 0.0
					|| ((ServiceFunction) parameterServiceFunctionsVector.get(1)).getValue(t) > 1.0)
				return "The decay factor d must be between 0 and 1";
			if (((ServiceFunction) parameterServiceFunctionsVector.get(2)).getValue(t) < 0.0)
				return "The delay  must be positive";
		}
		return "";
	}

	public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
		double Va = 69.5935735;
		double Vm = 15.09932;
		ServiceFunction f = (ServiceFunction) parameterServiceFunctionsVector.get(0);
		ServiceFunction d = (ServiceFunction) parameterServiceFunctionsVector.get(1);
		ServiceFunction delay = (ServiceFunction) parameterServiceFunctionsVector.get(2);
		ServiceFunction decay = new DiscountServiceFunction(d, myServiceFunction.getBase());
		// The delay is rounded to an integer number of years and taken from time 0 only.
		int dl = (int) Math.round(delay.getValue(0));
		for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
			// With f=0.5, Vb = 0.5*54.4942535+15.09932 = 42.34644675, midway between the
			// endpoints.
			double Vb = f.getValue(t) * (Va - Vm) + Vm;
			// The offset from base is compared to dl, so dl=0 keeps Va only in the base year
			// itself.
			if (t - myServiceFunction.getBase() > dl) {
				// The decay series is indexed by t-dl, which shifts the start of decay by the
				// delay.
				myServiceFunction.setValue(t, Vb + (Va - Vb) * decay.getValue(t - dl));
			} else
				myServiceFunction.setValue(t, Va);
		}
	}

}
