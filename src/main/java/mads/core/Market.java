/*
 * Collects the offers and orders posted during one interval and matches each order to an offer.
 * doBefore empties the offer, order and result lists at the start of an interval, and postOffer
 * and postOrder then fill them. doMatching first records, for the inherited current time, how many
 * orders named each supplier as their first choice. It then gives each order one unit of an offer
 * and stores the chosen offer per consumer in results. getConsumerOrderResult and
 * getSupplierOfferResult read only what the last doMatching decided, so they belong after it in
 * the same interval.
 */
package mads.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Market extends TradingEntity {
    
    //Those are the list Offers received from Suppliers e Orders received from Consumers during the time interval
    private List offers;
    private List orders;
    private Map results;
    private Collection<Consumer> consumers;
    
    /**
     * One slot per time step, indexed by the inherited time field. Each slot maps a supplier to
     * the number of orders that named it as their first option; a time of 10000 or more falls
     * outside the array.
     */
    private Map <Supplier, Long> requestHistory[] = new Map[10000];
    
    public Market(Collection<Consumer> consumers) {
        offers  =   new ArrayList();
        orders  =   new ArrayList();
        results =   new HashMap();
        this.consumers  =   consumers;
    }
    
    public void doBefore() {
        offers.clear();
        orders.clear();
        results.clear();
    }
    
    public void postOffer(Offer o) {
        offers.add(o);
    }
    
    public void postOrder(Order o) {
        orders.add(o);
    }
    
    /**
     * Shuffles in place, so callers get a random order. This also reorders the list that findOffer
     * scans.
     */
    public List getOffers() {
        Collections.shuffle(offers);
        return this.offers;
    }
    
    /**
     * Returns this supplier's offers that sold at least one unit, since available starts equal to
     * quantity. The supplier is compared by identity (==), not equals.
     */
    public List getSupplierOfferResult(Supplier supplier) {
        List list = new ArrayList();
        Offer offer;
        Iterator it = offers.iterator();
        while (it.hasNext()) {
            offer = (Offer)it.next();
            if ((offer.getSupplier()==supplier) && ( offer.getAvailableQuantity() < offer.getQuantity())  ) {
                list.add(offer);
            }
        }
        return list;
    }
    
    /**
     * Returns null when the consumer has no satisfied order in the last match.
     */
    public Offer getConsumerOrderResult(Consumer consumer) {
        if (results.containsKey(consumer)) {
            return (Offer) results.get(consumer);
        }
        return null;
    }
    
    /**
     * Every posted order needs at least one option, because the counting loop reads option 0 of
     * each order.
     */
    public void doMatching() {
    	//TODO: work on this method to enable it to record not satisfied orders
        requestHistory[time] = new HashMap();
        Iterator it =
                orders.iterator();
        while(it.hasNext()){
            Supplier s = ((Order) it.next()).getOptionProdSupplier(0);
            if(!requestHistory[time].containsKey(s)){
                requestHistory[time].put(s, new Long(1));
            }else{
                requestHistory[time].put(s, requestHistory[time].get(s)+1);
            }
        }
            

        List unprocessedOrders = new ArrayList();
        List unsatisfiedOrders = new ArrayList();
        unprocessedOrders.addAll(this.orders);
        
        results.clear();
        
        // Works in rounds. Round index tries option number index for each remaining order, in
        // random order. A hit takes one unit and marks the order satisfied; an order that misses
        // on its last option is marked not satisfied. The others wait for index+1.
        int index = 0;
        while (!unprocessedOrders.isEmpty()) {
            Collections.shuffle(unprocessedOrders);
            Iterator it2 = unprocessedOrders.iterator();
            while (it2.hasNext()) {
                Order order = (Order)it2.next();
                // findOffer throws when no posted offer matches this option, which aborts the
                // whole match.
                Offer offer = findOffer(order.getOptionProdSupplier(index), order.getOptionProdName(index) );
                if (offer.getAvailableQuantity() > 0) {
                    offer.satisfyOrder();
                    order.setStatus(Order.STATUS_SATISFIED);
                    unprocessedOrders.remove(order);
                    // Removing the order and starting a fresh iterator avoids
                    // ConcurrentModificationException. The new pass revisits the remaining orders
                    // at the same index. Example: two orders want the one unit of S; the first one
                    // picked is satisfied, and the second is dropped if S was its last option,
                    // else it retries in the next round.
                    it2 = unprocessedOrders.iterator();
                    results.put(order.getConsumer(),offer);
                } else {
                    if (!order.hasNextOption(index)) {
                        order.setStatus(Order.STATUS_NOTSATISFIED);
                        unprocessedOrders.remove(order);
                        it2 = unprocessedOrders.iterator();
                        unsatisfiedOrders.add(order);
                    }
                }
            }
            index++;
        }
    }
    
    /**
     * Example: at time 5, asking for time 5 throws and asking for time 4 reads slot 4. A supplier
     * with no count in that slot yields 0.
     */
    public long getRequestHistory(Supplier supplier, int time) throws RuntimeException{
        if(this.time <=time){
            throw new RuntimeException("The entry is not in history yet");
        }
        if(requestHistory[time].get(supplier)==null){
            return 0;
        }
        return requestHistory[time].get(supplier);
    }
    
    /**
     * Returns the first offer whose supplier equals the given one and whose product name matches;
     * it throws rather than returning null.
     */
    private Offer findOffer(Supplier supplier, String productName) throws RuntimeException {
        Iterator it = offers.iterator();
        Offer offer;
        while (it.hasNext()) {
            offer = (Offer)it.next();
            if (offer.getSupplier().equals(supplier) && offer.getProduct().getName().equals(productName)) {
                return offer;
            }
        }
        throw new RuntimeException("Cound not find a matching offer for the following supplier-name: Supplier = "+supplier.toString()+", Product = "+productName);
    }
}
