/*
 * Writes a higher price path into a year-indexed service function from hard-coded values. Years
 * before 2000, and years from 2030 up to getRange(), are flat. Values for 2000 to 2006 match
 * FcvPrice. From 2007 the yearly figures stay above FcvPrice until both paths meet at 19500 in
 * 2030. No parameters are declared or read.
 */
package sags.cars.fcv;

import java.util.ArrayList;

/**
* This service function represents price (USD) for a FCV service.
*/
public class FcvPrice_Hi extends mads.core.AServiceAgent {
    public String getServiceName() {
        return "FCV price";
    }
    public String getDescription() {
        return "Price (USD) for a FCV, using the more expensive MIT data";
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
      for(int t=0; t<=1999; t++){
          // Years before 2000 copy the 2000 price of 1400000.
          myServiceFunction.setValue(t, 1400000);
      }
      // The loop includes getRange() and writes no year when getRange() is under 2030. The
      // explicit 2030 line below writes the same 19500.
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
      // From 2006 to 2010 the price falls by a constant ratio of about 0.53183: 1000000 × 0.53183
      // ≈ 531830, and four steps reach 80000.
      myServiceFunction.setValue(2007, 531829.5897);
      myServiceFunction.setValue(2008, 282842.7125);
      myServiceFunction.setValue(2009, 150424.1237);
      myServiceFunction.setValue(2010, 80000);
      // From 2010 to 2020 the ratio is about 0.95409, for example 80000 × 0.95409 ≈ 76327.
      myServiceFunction.setValue(2011, 76326.96411);
      myServiceFunction.setValue(2012, 72822.56812);
      myServiceFunction.setValue(2013, 69479.06929);
      myServiceFunction.setValue(2014, 66289.08035);
      myServiceFunction.setValue(2015, 63245.5532);
      myServiceFunction.setValue(2016, 60341.76337);
      myServiceFunction.setValue(2017, 57571.29508);
      myServiceFunction.setValue(2018, 54928.02717);
      myServiceFunction.setValue(2019, 52406.11947);
      myServiceFunction.setValue(2020, 50000);
      // From 2020 to 2030 the ratio is about 0.91014, so 50000 × 0.91014 ≈ 45507. This is a much
      // steeper late decline than the 0.98756 ratio in FcvPrice.
      myServiceFunction.setValue(2021, 45506.81757);
      myServiceFunction.setValue(2022, 41417.40891);
      myServiceFunction.setValue(2023, 37695.48943);
      myServiceFunction.setValue(2024, 34308.03521);
      myServiceFunction.setValue(2025, 31224.98999);
      myServiceFunction.setValue(2026, 28418.99846);
      myServiceFunction.setValue(2027, 25865.16357);
      myServiceFunction.setValue(2028, 23540.8256);
      myServiceFunction.setValue(2029, 21425.36112);
      myServiceFunction.setValue(2030, 19500);
    }

}
