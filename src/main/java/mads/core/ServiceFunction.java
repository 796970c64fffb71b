/*
 * Stores a time series of doubles over the inclusive window [base, base+range] in a fixed array of
 * MAX_RANGE+1 slots, with time t kept in slot t-base. getValue and setValue do the bounds check
 * and the offset. The statistics, printing, saving, copying and equality methods all walk the
 * window through those two methods. The arithmetic methods build an ArithmeticServiceFunction from
 * this function and another one, a constant being wrapped in a ConstantServiceFunction first.
 */
package mads.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import mads.plot.ServiceFunctionPlot;
import mads.servicefunctions.ArithmeticServiceFunction;
import mads.servicefunctions.ConstantServiceFunction;

//TODO: make this objet immutable. This class provide methods to "change" the value of the Service Function (i.e. mean)

public class ServiceFunction implements Serializable
{
    protected String error = "";
    public final static int MAX_RANGE = 10000;
    private int base = 0;
    private int range = MAX_RANGE;
    /**
     * Sized for the largest allowed range, so the window fits whenever range is at most MAX_RANGE.
     */
    private double values[] = new double[MAX_RANGE+1];
    
    public ServiceFunction() {
        Arrays.fill(values, 0);
    }
    
    public ServiceFunction(int base, int range) {
        Arrays.fill(values, 0);
        this.base = base;
        this.range = range;
    }
    
    public int getBase() {
        return base;
    }
    
    /**
     * Slots are relative to base, so changing it moves stored values to new times. A value at time
     * 3 with base 0 is read at time 8 after setBase(5).
     */
    public void setBase(int base) {
        this.base = base;
    }
    
    public int getRange() {
        return range;
    }
    
    /**
     * Only the upper bound is checked.
     */
    public void setRange(int range) throws RuntimeException {
        if (range > MAX_RANGE) {
            throw new RuntimeException("Range exceeds the maximum allowed value ("+MAX_RANGE+")");
        }
        this.range = range;
    }
    
    /**
     * Example: with base 5 and range 10 the valid times are 5 to 15. getValue(7) reads slot 2 and
     * getValue(16) throws.
     */
    public double getValue(int time) throws RuntimeException {
        int t = time-base;
        if ((t<0) || (t>range)) {
            throw new RuntimeException("Time/index out of range: "+time+". This service function is defined for the following time interval: ["+base+", "+(base+range)+"]");
        }
        return values[t];
    }
    
    public void setValue (int time, double value) throws RuntimeException {
        int t = time-base;
        if ((t<0) || (t>range)) {
            throw new RuntimeException("Time/index out of range: "+time+". This service function is defined for the following time interval: ["+base+", "+(base+range)+"]");
        }
        values[t] = value;
    }
    
    public String getError() {
        return error;
    }
    
    /**
     * The operator is passed as its symbol string.
     */
    public ServiceFunction plus(ServiceFunction sf) {
        return new ArithmeticServiceFunction(this, sf, "+");
    }
    
    public ServiceFunction plus(double d) {
        return new ArithmeticServiceFunction(this, new ConstantServiceFunction(d), "+");
    }
    
    public ServiceFunction minus(ServiceFunction sf) {
        return new ArithmeticServiceFunction(this, sf, "-");
    }
    
    public ServiceFunction minus(double d) {
        return new ArithmeticServiceFunction(this, new ConstantServiceFunction(d), "-");
    }
    
    public ServiceFunction multiply(ServiceFunction sf) {
        return new ArithmeticServiceFunction(this, sf, "*");
    }
    
    public ServiceFunction multiply(double d) {
        return new ArithmeticServiceFunction(this, new ConstantServiceFunction(d), "*");
    }
    
    public ServiceFunction divide(ServiceFunction sf) {
        return new ArithmeticServiceFunction(this, sf, "/");
    }
    
    public ServiceFunction divide(double d) {
        return new ArithmeticServiceFunction(this, new ConstantServiceFunction(d), "/");
    }
    
    /**
     * Both ends are inclusive: mean(2,4) sums three values and divides by 3. Any time outside the
     * window throws through getValue.
     */
    public double mean(int startTime, int endTime) {
        double sum = 0.0;
        for (int i=startTime; i<=endTime; i++) {
            sum += this.getValue(i);
        }
        return (sum/((double)endTime-(double)startTime+1.0));
    }
    
    public double mean() {
        return mean(this.getBase(), this.getBase()+this.getRange());
    }
    
    /**
     * Starts at Double.MAX_VALUE so that the first value in the window replaces it.
     */
    public double min() {
    	double min = Double.MAX_VALUE;
        for (int t=this.getBase(); t<=this.getBase()+this.getRange(); t++) {
        	if (min > this.getValue(t)) {
                min = this.getValue(t);
            }
        }
        return min;
    }
    
    /**
     * The minimum is taken over the whole window, not from startTime. If it occurs only before
     * startTime, the method returns the window end. The time is returned as a double.
     */
    public double tmin(int startTime) {
    	double minVal = this.min();
    	for (int t=startTime; t<=this.getBase()+this.getRange(); t++) {
        	if (minVal == this.getValue(t)) {
                return t;
            }
        }
    	return this.getBase()+this.getRange(); 
    }
    
    public double tmin() {
        return tmin(this.getBase());
    }
    
    /**
     * Starts at -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive double.
     */
    public double max() {
    	double max = -Double.MAX_VALUE;
        for (int t=this.getBase(); t<=this.getBase()+this.getRange(); t++) {
        	if (max < this.getValue(t)) {
                max = this.getValue(t);
            }
        }
        return max;
        
    }
    
    /**
     * Same search as tmin, but for the window's maximum; it falls back to the window end in the
     * same way.
     */
    public double tmax(int startTime) {
    	double maxVal = this.max();
    	for (int t=startTime; t<=this.getBase()+this.getRange(); t++) {
        	if (maxVal == this.getValue(t)) {
                return t;
            }
        }
    	return this.getBase()+this.getRange(); 
    }
    
    public double tmax() {
        return tmax(this.getBase());
    }
    
    /**
     * Returns the first time from startTime whose value reaches or exceeds value. When no time
     * does, it returns the window end, which also occurs when only the last time matches.
     */
    public int firstTimeIn(int startTime, double value) {
        for (int t=startTime; t<=this.getBase()+this.getRange(); t++) {
            if (value <= this.getValue(t)) {
                return t;
            }
        }
        return this.getBase()+this.getRange(); //TODO: maybe we should throw an exception (i.e. "DoesNotExistException") if the requested value isn't reached...
    }
    
    public void plot(int startTime, int endTime, String yTitle, String title) {
        new ServiceFunctionPlot(this, startTime, endTime, yTitle, title);
    }
    
    public void plot(String yTitle, String title) {
        new ServiceFunctionPlot(this, yTitle, title);
    }
    
    /**
     * Writes one value per line. The try-with-resources closes the writer, and an IOException is
     * rethrown unchecked with the original as its cause.
     */
    public void saveToFile(int startTime, int endTime, String fileName) {
        File outputFile = new File(fileName);
        try (FileWriter out = new FileWriter(outputFile)) {
            for (int i=startTime; i<=endTime; i++) {
                out.write(this.getValue(i)+"\n");
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not save the service function to "+fileName+": "+e.getMessage(), e);
        }
    }
    
    public void print(int startTime, int endTime) {
        for (int i=startTime; i<=endTime; i++) {
            System.out.println(i+" -> "+this.getValue(i));
        }
    }
    
    public void print() {
        print(this.getBase(), this.getBase()+this.getRange());
    }

    public void saveToFile(String fileName) {
        saveToFile(this.getBase(), this.getBase()+this.getRange(), fileName);
    }
    
    /**
     * Copies only the window; the other slots of the copy stay zero.
     */
    public ServiceFunction copy() {
        ServiceFunction sf = new ServiceFunction(this.getBase(), this.getRange());
        for (int i=this.getBase(); i<=this.getBase()+this.getRange(); i++) {
            sf.setValue(i, this.getValue(i));
        }
        return sf;
    }
    
    /**
     * Zeroes every slot, not just the window, and leaves base and range unchanged.
     */
    public void clear() {
        for (int i=0; i<=MAX_RANGE; i++) {
            values[i]=0.0;
        }
    }
    
    /**
     * Equal only when base, range and every value in the window match exactly.
     */
    public boolean equals(Object anObject) {
        if (anObject instanceof ServiceFunction) {
            ServiceFunction sf = (ServiceFunction)anObject;
            if (this.getBase() != sf.getBase()) {
                return false;
            }
            if (this.getRange() != sf.getRange()) {
                return false;
            }
            for (int i=this.getBase(); i<=this.getBase()+this.getRange(); i++) {
                if (this.getValue(i) != sf.getValue(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * Sums the bit patterns over base to base+range-1, so the last time is left out. Each +=
     * narrows the long to int. Equal functions share window and values, so they still hash alike.
     */
    public int hashCode() {
    	int hash = 0;
    	for (int i=this.getBase(); i<this.getBase()+this.getRange(); i++) {
            hash += Double.doubleToLongBits(this.getValue(i));
        }
    	return hash;
    }
    
    /**
     * Shows only the two endpoint values.
     */
    public String toString() {
        String str = "";
        str += "Base: "+this.getBase()+", ";
        str += "Range: "+this.getRange()+", ";
        str += "["+this.getValue(this.getBase())+", ..., "+this.getValue(this.getBase()+this.getRange())+"]";
        return str;
    }
}
