package sags.gasoline;

import java.util.ArrayList;

import mads.core.AServiceAgent;
import mads.core.ServiceFunction;

public class AGasoline_Lo extends AServiceAgent {

    public AGasoline_Lo() {
    }

    public String getServiceName() {
        return "Gasoline price";
    }

    /**
     * Gets the service description. Must be short, clear and maximally descriptive.
     */
    public String getDescription() {
        return "Lo-price US gasoline forecast 2000 - 2030, in USD/l";
    }

    public String getTimeRange() {
        return "Functions from 2000 to 2030";
    }

    /**
     * No parameters are declared, and setServiceFunctionValues never reads the list it receives.
     */
    public String[] getParameters() {
        return new String[0];
    }

    public String getReference() {
        return "EIA, Annual Energy Outlook 2006 with Projections to 2030, http://www.eia.doe.gov/oiaf/aeo/";
    }

    public String validateParameters(ArrayList parameterServiceFunctionsVector) {
        return "";
    }

    public void setServiceFunctionValues(ArrayList parameterServiceFunctionsVector, ServiceFunction myServiceFunction) {
        // Range 30 from base 2000 gives 31 indices, 2000 to 2030, and each one is written exactly
        // once below; unlike the high-price series, nothing is written past 2030.
        myServiceFunction.setRange(30);
        myServiceFunction.setBase(2000);

        // Entries up to 2006 match the high-price series. From 2007 the values fall to about 0.49
        // by 2010, then stay between roughly 0.435 and 0.480 through 2030.
        myServiceFunction.setValue(2000, 0.3590098176);
        myServiceFunction.setValue(2001, 0.329950892);
        myServiceFunction.setValue(2002, 0.3380081396);
        myServiceFunction.setValue(2003, 0.4358838845);
        myServiceFunction.setValue(2004, 0.5029835856);
        myServiceFunction.setValue(2005, 0.6102374384);
        myServiceFunction.setValue(2006, 0.618426772);
        myServiceFunction.setValue(2007, 0.6020481048);
        myServiceFunction.setValue(2008, 0.5650640176);
        myServiceFunction.setValue(2009, 0.5272874143);
        myServiceFunction.setValue(2010, 0.4908316712);
        myServiceFunction.setValue(2011, 0.4800006171);
        myServiceFunction.setValue(2012, 0.4670561866);
        myServiceFunction.setValue(2013, 0.4541117561);
        myServiceFunction.setValue(2014, 0.4498850033);
        myServiceFunction.setValue(2015, 0.4451299063);
        myServiceFunction.setValue(2016, 0.4411673256);
        myServiceFunction.setValue(2017, 0.4414314976);
        myServiceFunction.setValue(2018, 0.4401106374);
        myServiceFunction.setValue(2019, 0.438261433);
        myServiceFunction.setValue(2020, 0.4443373902);
        myServiceFunction.setValue(2021, 0.4414314976);
        myServiceFunction.setValue(2022, 0.4398464653);
        myServiceFunction.setValue(2023, 0.4401106374);
        myServiceFunction.setValue(2024, 0.437997261);
        myServiceFunction.setValue(2025, 0.4356197125);
        myServiceFunction.setValue(2026, 0.4374689169);
        myServiceFunction.setValue(2027, 0.437997261);
        myServiceFunction.setValue(2028, 0.4385256051);
        myServiceFunction.setValue(2029, 0.4411673256);
        myServiceFunction.setValue(2030, 0.4406389815);
    }
}
