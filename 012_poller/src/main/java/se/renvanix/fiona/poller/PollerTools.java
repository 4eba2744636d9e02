package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PollerTools
{
   
	/** simple testthread that sleeps */
   public static class PolledDummy implements Polled
   {
      private static final Logger log = LoggerFactory.getLogger(PolledDummy.class);
      public PolledDummy(int i) { this.i = i; }
      private int i = 0;
      public int getIndex() { return i; }
      public void poll()
      {
         doFakeWork();
         // Queuing again only after the sleep means a dummy is not waiting in the queue while its
         // own poll runs.
         schedule();
      }
      public void schedule()
      {
    	  // The remainder lies in -59999..59999 and is then made non-negative; for example,
    	  // nextInt -123456 gives -3456, so the dummy is queued 3456 ms from now.
    	  int step = Poller.getInstance().getRandom().nextInt() % 60000;
    	  if(step < 0)
    		  step = -step;
          Poller.getInstance().add(System.currentTimeMillis() + step, "poll" ,this);
      }
      
      private void doFakeWork()
      {
         long begone = 80000;
         log.debug("Fake working for... sleeping for "+begone+" ms");
         try
         {
            // An interrupt only ends the sleep early, and the dummy still schedules itself again.
            Thread.sleep(begone);
         }
         catch (InterruptedException e)
         {/*don't care*/}
      }
   }
   
   /** simple testthread that sleeps */
   public static class AsyncDummy implements Polled
   {
      private static final Logger log = LoggerFactory.getLogger(AsyncDummy.class);
      public AsyncDummy(int i) { this.i = i; }
      private int i = 0;
      public int getIndex() { return i; }
      public void schedule()
      {
          // Queued for a single asynchronous run, because poll below never calls schedule again.
          Poller.getInstance().addAsyncTask(this);
      }

      @Override
      public void poll()
      {
         doFakeWork();
      }
      
      private void doFakeWork()
      {
         long begone = 80000;
         log.debug("Fake asyncronous task "+i+" started, working for... sleeping for "+begone+" ms");
         try
         {
            Thread.sleep(begone);
         }
         catch (InterruptedException e)
         {/*don't care*/}
         log.debug("Fake asyncronous task "+i+" ended");
      }
   }
   
   public static void createFakeWork(int num)
   {
      // Starting at 1 creates num-1 dummies, indexed 1 to num-1; a num of 1 or less creates none.
      for(int i = 1; i < num; i++)
      {
         PolledDummy d = new PolledDummy(i);
         d.schedule();
      }
   }
   
   public static void createFakeAsyncWork(int num)
   {
      for(int i = 1; i < num; i++)
      {
         AsyncDummy d = new AsyncDummy(i);
         d.schedule();
      }
   }
   
   /**
    * Sorts the list according to times for the items.
    */
   public static void todoSort(ArrayList<RenvanixToDoItem> toSort)
   {
      Comparator<RenvanixToDoItem> comparator = new PollerTools.TimeSortComparator();
      Collections.sort(toSort, comparator);
   }
  
   public static class TimeSortComparator implements Comparator<RenvanixToDoItem>, Serializable
   {
      private static final long serialVersionUID = 1L;
      
      /**
       * Returns 0 for items with equal times, so sorting keeps their existing relative order.
       */
      public int compare(RenvanixToDoItem a, RenvanixToDoItem b)
      {
         // The sign of the difference gives the order; for times 1000 and 1500, v is -500, so a
         // sorts first.
         long v = a.getTime() - b.getTime();
         if(v < 0)
            return -1;
         if(v == 0)
            return 0;
         return 1;
      }
      
   }
}
