/*
 * Writes the majority's yearly USD valuation of a one-cent-per-km fuel cost increase as a
 * constant. No parameters are declared, and validation always passes.
 */
package sags.coefs.cars.avid;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class Majority_FuelCost extends AServiceAgent {

  public String getServiceName(){
    return "Valuation of car fuel cost, for majority";
  }

  public String getDescription(){
    return "The utility value, expressed in USD, of a increase of 1 cent per km, for the majority";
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
   * Always valid: the empty string is the success result, and there are no parameters to inspect.
   */
  public String validateParameters(ArrayList parameterServiceFunctionsVector) {
    return "";
  }
     
  public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction){
    for (int t=myServiceFunction.getBase(); t<=myServiceFunction.getBase()+myServiceFunction.getRange(); t++) { 
      // -764.4384 matches Vm, the f=0 value of EarlyBuyers_FuelCost. It is written for each year
      // from base through base+range.
      myServiceFunction.setValue(t,-764.4384);
    }
  }
  
}
