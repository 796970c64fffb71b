/*
 * A consumer's order as a ranked list of alternatives, each a product name with a supplier, where
 * index 0 is the first choice. Status starts undecided and is meant to be set to one of the three
 * constants once matched.
 */
package mads.core;

import java.util.ArrayList;
import java.util.List;

public class Order {
    public static final int STATUS_UNDECIDED = 0;
    public static final int STATUS_SATISFIED = 1;
    public static final int STATUS_NOTSATISFIED = 2;

    private Consumer consumer;

    /**
     * One alternative: which product, and from which supplier.
     */
    class SmallOrder {
        public String prodName;
        public Supplier prodSupplier;
        public SmallOrder(String prodName, Supplier prodSupplier) {
            this.prodName = prodName;
            this.prodSupplier = prodSupplier;
        }
    }

    private List<SmallOrder> options;

    private int status;

    public Order(Consumer consumer) {
        this.options = new ArrayList<SmallOrder>();
        this.status = Order.STATUS_UNDECIDED;
        this.consumer = consumer;
    }

    public void addOption(String prodName, Supplier prodSupplier) {
        options.add(new SmallOrder(prodName, prodSupplier));
    }

	public String getOptionProdName(int index)
	{		
		return options.get(index).prodName;
	}
	
	public Supplier getOptionProdSupplier(int index)
	{		
		return options.get(index).prodSupplier;
	}

    /**
     * True when index is not the last option. With 3 options, index 1 gives true and index 2 gives
     * false.
     */
    public boolean hasNextOption(int index) {
        return (index < options.size()-1);
    }

    public boolean hasOptions() {
        if (options.size()>0) {
            return true;
        } else {
            return false;
        }
    }

    public Consumer getConsumer() {
        return this.consumer;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts only 0 to 2, the three status constants.
     */
    public void setStatus(int status) throws RuntimeException {
        if ((status < 0) || (status > 2)) {
            throw new RuntimeException("Invalid order status received");
        }
        this.status = status;
    }

    /**
     * Lists the options numbered from 1.
     */
    public String toString() {
        String str = "";
        str += "Order from "+consumer.toString()+" :\n";
        for (int i=0;i<options.size();i++) {
            str += " "+(i+1)+": "+options.get(i).prodName+" from "+options.get(i).prodSupplier+"\n";
        }
        return str;
    }
}
