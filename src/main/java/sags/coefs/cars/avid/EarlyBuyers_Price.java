/*
 * Writes early buyers' yearly USD valuation of one dollar of car price. The value is the same -1.0
 * in every year, matching Majority_Price. It still declares the f parameter and checks it over
 * base..base+range like the other early-buyer valuations.
 */
package sags.coefs.cars.avid;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class EarlyBuyers_Price extends AServiceAgent {

	public String getServiceName() {
		return "Valuation of car price, for early buyers";
	}

	public String getDescription() {
		return "The utility value, expressed in USD, of a increase of 1USD in car value, for the early buyers";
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
	 * Returns the error message for the first year in which f lies outside [0, 0.5]. If none does,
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
		// The loop bound is inclusive, so range+1 years are written, each with -1.0.
		for (int t = myServiceFunction.getBase(); t <= myServiceFunction.getBase() + myServiceFunction.getRange(); t++) {
			myServiceFunction.setValue(t, -1.0);
		}
	}

}
