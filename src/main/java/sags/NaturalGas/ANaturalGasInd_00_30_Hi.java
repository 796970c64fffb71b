/*
 * Supplies a fixed yearly industrial natural gas price series for the high-price case, and
 * declares no parameters. setServiceFunctionValues sets the range and base on the given
 * ServiceFunction before any value. It then writes hard-coded prices for 2000 to 2030 and copies
 * the 2030 price into every year from 2031 to 2050. Unlike the electricity agents, the values
 * carry eight decimal places.
 */
package sags.NaturalGas;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class ANaturalGasInd_00_30_Hi extends AServiceAgent {
    
    /**
     * Same name as the low-price industrial gas variant, so getDescription is what marks this as
     * the high case.
     */
    public String getServiceName() { 
        return "Industrial Natural Gas Price";
    }
    
    public String getDescription() {
        return "Hi-price industrial natural gas price forecast for 2000 - 2030, extended to 2050";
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
        // Base 2000 plus range 50 gives 2050, the last year the loop fills.
        myServiceFunction.setBase(2000);//always set the base year

        // 2000 to 2003 share 19.06716702, and 2004 rises to 20.81935479. The low-price variant
        // uses the same values for these years.
        myServiceFunction.setValue(2000, 19.06716702);
        myServiceFunction.setValue(2001, 19.06716702);
        myServiceFunction.setValue(2002, 19.06716702);
        myServiceFunction.setValue(2003, 19.06716702);
        myServiceFunction.setValue(2004, 20.81935479);
        // The peak of the series is this 2005 value, 28.71199924. The low-price variant differs
        // here only slightly, at 28.70870857.
        myServiceFunction.setValue(2005, 28.71199924);
        myServiceFunction.setValue(2006, 26.01893363);
        myServiceFunction.setValue(2007, 24.74976074);
        myServiceFunction.setValue(2008, 24.18251005);
        myServiceFunction.setValue(2009, 23.12969429);
        myServiceFunction.setValue(2010, 22.60077284);
        myServiceFunction.setValue(2011, 22.14443643);
        myServiceFunction.setValue(2012, 22.34804101);
        myServiceFunction.setValue(2013, 22.56653496);
        myServiceFunction.setValue(2014, 22.73075084);
        myServiceFunction.setValue(2015, 21.51303731);
        myServiceFunction.setValue(2016, 20.92962460);
        myServiceFunction.setValue(2017, 21.08443231);
        myServiceFunction.setValue(2018, 21.47209929);
        myServiceFunction.setValue(2019, 22.04194248);
        myServiceFunction.setValue(2020, 22.27549179);
        myServiceFunction.setValue(2021, 22.52967691);
        myServiceFunction.setValue(2022, 23.03611378);
        myServiceFunction.setValue(2023, 23.28083702);
        myServiceFunction.setValue(2024, 23.83938422);
        myServiceFunction.setValue(2025, 24.21153527);
        myServiceFunction.setValue(2026, 24.63910034);
        myServiceFunction.setValue(2027, 25.20158592);
        myServiceFunction.setValue(2028, 26.11663805);
        myServiceFunction.setValue(2029, 26.98979524);
        // This must stay ahead of the loop, which reads it back for each later year.
        myServiceFunction.setValue(2030, 28.13524435);
        
        // we assume zero growth past 2030
        for (int t=2031; t<=2050; t++) {
            // The loop runs 20 times, t = 2031 to 2050, storing 28.13524435 in each of those
            // years.
            myServiceFunction.setValue(t,myServiceFunction.getValue(2030));
        }
    }
}
