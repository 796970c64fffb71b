/*
 * Sets the majority's yearly USD valuation of 1/ratio_to_gas to one constant in every year. It
 * takes no parameters, so validation always succeeds.
 */
package sags.coefs.cars.avid;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class Majority_FuelAvailability extends AServiceAgent {

  public String getServiceName(){
    return "Valuation of car's fuel availability, for majority";
  }

  public String getDescription(){
    return "The utility value, expressed in USD, for 1/ratio_to_gas, for the majority";
  }

  public String getTimeRange(){
    return "Any time range";
  }

  public String[] getParameters(){
    return new String[] {
    };
   }

  public String getReference(){
    return "ARGONNE's Advanced Vehicles Introduction Decisions (AVID)";
  }

  /**
   * Always returns an empty string, which signals valid parameters, since none are declared.
   */
  public String validateParameters(ArrayList parameterServiceFunctionsVector) {
    return "";
  }
     
  public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction){
    for (int t=myServiceFunction.getBase(); t<=myServiceFunction.getBase()+myServiceFunction.getRange(); t++) { 
      // -17.7 is the same value EarlyBuyers_FuelAvailability yields at f=0. The bound is
      // inclusive, so range+1 years are set.
      myServiceFunction.setValue(t,-17.7);
    }
  }
  
}
