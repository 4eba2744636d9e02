/*
 * Wraps a Polled with its due time, priority and the Poller it reports back to, so that it can sit
 * in a time-ordered queue and record how long its poll took. compareTo orders items by time and
 * treats only the same object as equal. poll stamps the start and end times around the wrapped
 * poll and then passes the item to addToStats. run does the same on a thread of its own and then
 * calls threadExit.
 */
package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Item for device to poll */
public class RenvanixToDoItem implements Comparable<RenvanixToDoItem>, PolledWithPriority, Runnable
{
   private static final Logger logger = LoggerFactory.getLogger(RenvanixToDoItem.class);
   public final boolean isTimed;
   public final Polled yd;
   public final PollPriority prio;
   private final Poller callback;
   public long time;
   /**
    * -1 means not stamped yet; isStarted and isEnded test for a positive value.
    */
   private long timeStarted = -1;
   private long timeEnded = -1;
   public boolean wasSingleThread = false;
   
   
   public boolean isTarget()
   {
	   return false;
   }

   public static RenvanixToDoItem factory(long t, Polled dev, boolean isTimed)
   {
      Poller poller = Poller.getInstance();
      return new RenvanixToDoItem(t, dev, isTimed, poller);
   }
   
   public RenvanixToDoItem(long t, Polled dev, boolean isTimed, Poller callback)
   {
      prio = PollPriority.get(dev);
      yd = dev;
      this.isTimed = isTimed;
      // An item that is not timed, or a timed one with t of 0 or less, is due now; wrap passes -1
      // and false, so it always gets the current time.
      if( isTimed && t > 0 )
         time = t;
      else
    	  time = System.currentTimeMillis(); // not timed get -"now"
      this.callback = callback;
   }
   
   public static RenvanixToDoItem wrap(Polled p)
   {
      return factory(-1, p, false);
   }
   
   public String getStatisticsKey()
   {
      return yd.getClass().getName();
   }
   
   //returns 0 if the arguments are equal, -1 if item is due before arg
   //and 1 if item is due after arg
   public int compareTo(RenvanixToDoItem arg)
   {
      if(equals(arg)) return 0;
      if(arg == null)
         return -1;
      // Equal times on distinct items fall through to -1, so a queue holds both with no tie.
      if(this.time > arg.time)
         return 1;
      return -1; // distinct items never compare as 0
   }
   
   @Override
   public boolean equals(Object e)
   {
      if(this == e)
         return true;
      return false;
   }
   
   public void print()
   {
      logger.debug("at "+this.time+" Device : "+yd.toString());
   }
   
   /**
    * @return the time
    */
   public long getTime()
   {
      return time;
   }

   /**
    * @param time the time to set
    */
   public void setTime(long time)
   {
      this.time = time;
   }
      
   public String getTimeAsString()
   {
      return formatDateTimeMsString(time);
   }
   public String formatDateTimeMsString(Long t)
   {
      if(t == null)
         return "null";
      // A new formatter for each call means no SimpleDateFormat instance is shared between
      // threads; it formats in the default time zone.
      SimpleDateFormat formatHMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
      return formatHMSS.format(new Date(t.longValue()));
   }

   public Polled getYd()
   {
      return yd;
   }
   
   @Override
   public void poll()
   {
      timeStarted = System.currentTimeMillis();
      yd.poll();
      timeEnded = System.currentTimeMillis();
      // Reached only when the wrapped poll returns normally; if it throws, the end stamp and this
      // stats call are skipped.
      callback.addToStats(this);
   }
   
   public boolean isStarted()
   {
      return timeStarted > 0;
   }
   
   public boolean isEnded()
   {
      return timeEnded > 0;
   }
   
   public long getDuration()
   {
      if(timeEnded < 0) 
	      return -1;
      return timeEnded-timeStarted;
   }
   public long getDelay()
   {
      // How long after its due time the poll began; for example, due 1000 and started 1250 gives
      // 250.
      return timeStarted - time;
   }

   
   @Override
   public PollPriority getPrio()
   {
      return prio;
   }

   //runs the poll on its own thread and notifies the poller when done
   public void run()
   {
	   wasSingleThread = true;
	   try {
		  poll();
	   }
	   catch(Exception e)
	   {
		   logger.debug("Exception in RenvanixToDoItem poll" , e);
	   }
	   // Runs whether or not poll threw, because the exception is caught and logged above.
	   callback.threadExit(this);
   }
}
