/*
 * Supplies a fixed yearly residential natural gas price series for the high-price case, and
 * declares no parameters. setServiceFunctionValues sets the range and base on the ServiceFunction
 * it receives, then writes one hard-coded price per year for 2000 to 2030. Years 2031 to 2050
 * repeat the 2030 price, so the list argument plays no part in the result.
 */
package sags.NaturalGas;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class ANaturalGasRes_00_30_Hi extends AServiceAgent {
    
    /**
     * Also returned by the low-price residential gas variant, so only getDescription separates the
     * two.
     */
    public String getServiceName() { 
        return "Residential Natural Gas Price";
    }
    
    public String getDescription() {
        return "Hi-price residential natural gas price forecast for 2000 - 2030, extended to 2050";
    }
    
    public String getTimeRange() {
        return "Functions from 2000 to 2050";
    }
    
    public String[] getParameters(){
        String [] parameters={};
        return parameters;
    }
    
    public String getReference() {
        return "EIA, Annual Energy Outlook 2006 with Projections to 2030, http://www.eia.doe.gov/oiaf/aeo/";
    }
    
    public String validateParameters(ArrayList parameterServiceFunctionsVector){
        // no parameters, so nothing to validate
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        myServiceFunction.setRange(50);//this is important and must be set first
        // Base 2000 plus range 50 gives 2050, the upper end the loop reaches.
        myServiceFunction.setBase(2000);//always set the base year

        // 2000 to 2003 share 32.19315135, and 2004 is 35.49379863, both the same as in the
        // low-price variant. The series then peaks at 41.96610630 in 2005.
        myServiceFunction.setValue(2000, 32.19315135);
        myServiceFunction.setValue(2001, 32.19315135);
        myServiceFunction.setValue(2002, 32.19315135);
        myServiceFunction.setValue(2003, 32.19315135);
        myServiceFunction.setValue(2004, 35.49379863);
        myServiceFunction.setValue(2005, 41.96610630);
        myServiceFunction.setValue(2006, 40.34058958);
        myServiceFunction.setValue(2007, 39.74210850);
        myServiceFunction.setValue(2008, 39.64328440);
        myServiceFunction.setValue(2009, 38.94676039);
        myServiceFunction.setValue(2010, 38.67672735);
        myServiceFunction.setValue(2011, 38.37482270);
        myServiceFunction.setValue(2012, 38.49410685);
        myServiceFunction.setValue(2013, 38.76755425);
        myServiceFunction.setValue(2014, 38.97608018);
        myServiceFunction.setValue(2015, 37.61797960);
        myServiceFunction.setValue(2016, 37.00742949);
        myServiceFunction.setValue(2017, 37.24735182);
        myServiceFunction.setValue(2018, 37.64108912);
        myServiceFunction.setValue(2019, 38.30972222);
        myServiceFunction.setValue(2020, 38.55130778);
        myServiceFunction.setValue(2021, 38.83289558);
        myServiceFunction.setValue(2022, 39.30006581);
        myServiceFunction.setValue(2023, 39.60524159);
        myServiceFunction.setValue(2024, 40.21930695);
        myServiceFunction.setValue(2025, 40.70730502);
        myServiceFunction.setValue(2026, 41.21856234);
        myServiceFunction.setValue(2027, 41.85675598);
        myServiceFunction.setValue(2028, 42.80783943);
        myServiceFunction.setValue(2029, 43.77293180);
        // 44.94566478 is the highest value in the series, and it is set before the loop reads it.
        myServiceFunction.setValue(2030, 44.94566478);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // The loop makes 20 passes, t = 2031 to 2050, each storing the 2030 value, so the
            // price holds at 44.94566478.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
