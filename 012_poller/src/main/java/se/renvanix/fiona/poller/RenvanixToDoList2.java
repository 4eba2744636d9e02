/*
 * Priority queue of to-do items, ordered by RenvanixToDoItem.compareTo. Each insertion moves a
 * past due time forward, records how long the add took, and wakes the poller's scheduler. Lookup
 * and removal by device scan the queue and match items by the Polled they wrap.
 */
package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenvanixToDoList2 extends PriorityBlockingQueue<RenvanixToDoItem>
{
	private static final Logger logger = LoggerFactory.getLogger(RenvanixToDoList2.class);
	
	private static final long serialVersionUID = 1L;
    private Poller poller = null;
    
    private AtomicLong timeTotal = new AtomicLong(0);
    private AtomicLong counter = new AtomicLong(0);
    private AtomicLong max = new AtomicLong(0);
	
    public RenvanixToDoList2(Poller p)
    {
    	// With the no-argument constructor this stays null, and adds wake no scheduler.
    	poller = p;
    }
    
	public RenvanixToDoList2()
	{
	}
    public void add(long time, String ref, Polled dev)
    {
       // Creates a timed item; a time of 0 or less becomes now inside the item and is then moved
       // forward in addToDoItem.
       RenvanixToDoItem todo = RenvanixToDoItem.factory(time, dev, true);
       addToDoItem(todo);
    }
    public void addToDoItem(RenvanixToDoItem todo)
    {
    	long now = System.currentTimeMillis();
    	
	    //if time in the past, adjust
    	long earliestPossibleSchedulingTime = now + 10;
        // A due time earlier than now plus 10 ms is moved to that point; for example, with now
        // 5000 and due 4000, the log shows a diff of -1010 ms and the time becomes 5010.
        if(todo.getTime() < earliestPossibleSchedulingTime)
 	    {
        	logger.warn("trying to schedule in history adjusting - {} diff: -{} ms", todo.yd.getClass().getSimpleName(), ((earliestPossibleSchedulingTime - todo.getTime())));
 		   //try adjust to exec soon
 		   todo.setTime(earliestPossibleSchedulingTime);
 	    }
    	
    	super.add(todo);
	    
	    // delta measures only the insertion and feeds the total, the count and the max returned by
	    // the getters.
	    long delta = System.currentTimeMillis() - now;
	    timeTotal.addAndGet(delta);
	    counter.incrementAndGet();
	    if(max.get() < delta)
	    	max.set(delta);
	    
	    //wake up the scheduler from sleep
      if(poller != null)
        poller.wakeUpScheduler();
    }
    
    public ArrayList<RenvanixToDoItem> getListCopy()
    {
    	// The copy follows the queue's iterator, which does not visit items in due-time order.
    	ArrayList<RenvanixToDoItem> all = new ArrayList<RenvanixToDoItem>();
    	RenvanixToDoItem it;
    	Iterator<RenvanixToDoItem> i = this.iterator();
    	while(i.hasNext())
    	{
    		it = i.next();
    		all.add(it);
    	}
    	
    	return all;
    }
    
    public boolean removeItemByDevice(Polled d)
    {
    	RenvanixToDoItem it = null;
    	Iterator<RenvanixToDoItem> iterator = this.iterator();
    	//there should only be one item per device
    	ArrayList<RenvanixToDoItem> list = new ArrayList<RenvanixToDoItem>();
    	while(iterator.hasNext())
    	{
    		it = iterator.next();
    		// All matches are collected first so that duplicates can be counted in the warning;
    		// removeAll then removes them by identity, because an item equals only itself.
    		if(it.yd.equals(d))
    			list.add(it);
    	}
    	boolean removed = super.removeAll(list);
    	if(list.size() > 1)
    		logger.warn("Found {} {} times in the todo list", d, list.size());
    	return removed;
    }
    
    public RenvanixToDoItem getTodoItemByDevice(Polled d)
    {
    	RenvanixToDoItem it = null;
    	Iterator<RenvanixToDoItem> iterator = this.iterator();
    	while(iterator.hasNext())
    	{
    		it = iterator.next();
    		// Returns the first match in iterator order, or null when the device has no item.
    		if(it.yd.equals(d))
    			return it;
    	}
    	return null;
    }
    
    public long getTimeTotal() {
		return timeTotal.get();
	}

	public long getCounter() {
		return counter.get();
	}

	public long getMax() {
		return max.get();
	}

	
}
