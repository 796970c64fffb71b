/*
 * Fills a year-indexed service function with a hard-coded price path rather than a formula. Years
 * 0 to 1999 get the 2000 price, and explicit values cover 2000 to 2030. The 2030 price is held for
 * later years up to getRange(). No parameters are declared or read.
 */
package sags.cars.fcv;

import java.util.ArrayList;

/**
* This service function represents price (USD) for an optimistic FCV service.
*/
public class FcvPrice extends mads.core.AServiceAgent {
    public String getServiceName() {
        return "FCV price";
    }
    public String getDescription() {
        return "Price (USD) for an optimistic FCV";
    }
    public String getTimeRange() {
        return "Any time range, but real data is only for 2000-2020 and extended to 2030 to match the gasoline vehicle price. The rest is extension.";
    }

    public String[] getParameters() {
        String[] parameters = {};
        return parameters;
    }
    public String getReference() {
        return "Own research + MIT's On the Road in 2020 + GM2002 www.lbst.de/gm-wtw + TANK_TO_WHEELS Report, may 2006";
    }

    /**
     * validateParameters -- Validates the parameters
     */
    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        return "";
    }

    /**
     * setServiceFunctionValues -- will set the service function values
     */
    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, mads.core.ServiceFunction myServiceFunction) {
      // extend to 2030 to match GV
      for(int t=0; t<=1999; t++){
          // Years before 2000 repeat the 2000 value of 1400000, so the series is flat going
          // backwards.
          myServiceFunction.setValue(t, 1400000);
      }
      // The loop includes getRange() itself and writes nothing when getRange() is below 2030. Year
      // 2030 gets 19500 both here and from the last explicit line, so the order of the two writes
      // does not change the result.
      for(int t=2030; t<=myServiceFunction.getRange(); t++){
          myServiceFunction.setValue(t, 19500);
      }
      myServiceFunction.setValue(2000, 1400000);
      myServiceFunction.setValue(2001, 1320000);
      myServiceFunction.setValue(2002, 1250000);
      myServiceFunction.setValue(2003, 1180000);
      myServiceFunction.setValue(2004, 1120000);
      myServiceFunction.setValue(2005, 1060000);
      myServiceFunction.setValue(2006, 1000000);
      // From 2006 to 2010 each year shrinks by one constant ratio of about 0.484273: 1000000 ×
      // 0.484273 ≈ 484273, and four such steps reach 55000.
      myServiceFunction.setValue(2007, 484273.4641);
      myServiceFunction.setValue(2008, 234520.788);
      myServiceFunction.setValue(2009, 113572.1944);
      myServiceFunction.setValue(2010, 55000);
      // Between 2010 and 2020 the constant ratio is about 0.91286, for example 55000 × 0.91286 ≈
      // 50207.
      myServiceFunction.setValue(2011, 50207.15907);
      myServiceFunction.setValue(2012, 45831.97859);
      myServiceFunction.setValue(2013, 41838.06254);
      myServiceFunction.setValue(2014, 38192.18657);
      myServiceFunction.setValue(2015, 34864.02157);
      myServiceFunction.setValue(2016, 31825.8814);
      myServiceFunction.setValue(2017, 29052.49255);
      myServiceFunction.setValue(2018, 26520.7839);
      myServiceFunction.setValue(2019, 24209.69484);
      myServiceFunction.setValue(2020, 22100);
      // From 2020 to 2030 the ratio is about 0.98756, so 22100 × 0.98756 ≈ 21825, easing down to
      // the flat 19500.
      myServiceFunction.setValue(2021, 21825.11333);
      myServiceFunction.setValue(2022, 21553.64578);
      myServiceFunction.setValue(2023, 21285.55483);
      myServiceFunction.setValue(2024, 21020.79848);
      myServiceFunction.setValue(2025, 20759.33525);
      myServiceFunction.setValue(2026, 20501.12418);
      myServiceFunction.setValue(2027, 20246.12482);
      myServiceFunction.setValue(2028, 19994.29723);
      myServiceFunction.setValue(2029, 19745.60194);
      myServiceFunction.setValue(2030, 19500);
    }

}
