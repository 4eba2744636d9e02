/*
 * A process-wide scheduler that runs polled tasks, timed ones at their due time, using a dedicated
 * thread and a shared thread pool. runScheduler, started once by startThePollerWithWatchdog,
 * loops: it peeks the to-do list, waits on schedulerSleepLock until the head item is due (at most
 * 200 ms), then removes the item, records its scheduled time and routes it by priority to
 * PollerAsync or to the serial poller. Async work runs on executorPool, and runScheduler must have
 * started before PollerAsync starts anything beyond its init task. While the running async count
 * is at the task limit, nothing is dispatched, and a long stall asks the watchdog to restart.
 * Per-class timing statistics are kept in a map guarded by its own lock.
 */
package se.renvanix.fiona.poller;

import com.evlemex.poller.Polled;
import com.evlemex.poller.PollerInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Poller implements PollerInterface {

	private static final Logger logger = LoggerFactory.getLogger(Poller.class);
	/**
	 * Monitor the scheduler waits on in sleep(long); wakeUpScheduler notifies it so the loop ends
	 * its wait early, re-peeks the list and starts queued async tasks.
	 */
	private Object schedulerSleepLock = new Object();
	private long totalSleepTime = 0;
	private long timeStarted = -1;
	/**
	 * Set only in runScheduler; until then PollerAsync refuses to start tasks, so everything added
	 * earlier stays queued.
	 */
	private boolean isPollerUpAndRunning = false;
	/**
	 * Wall-clock time of the latest exit of a timed single-thread task; runScheduler seeds it with
	 * the start time so the one-minute progress check does not fire at once.
	 */
	private long timeLastFinished = -1;

	private static final long MAX_SLEEP_TIME = 200;  // don't sleep longer than 200 ms
	private static final long MICRO_SLEEP_TIME = 100;   // avoid busy loop, prevent from going out of Threads

	/**
	 * Minimum number of milliseconds between two pool-full reports (count plus thread dump),
	 * enforced by isReportingFullPoolAllowed.
	 */
	private static final long MINIMUM_REPORT_INTERVAL = 10000;

	public final static long TIMEBUFFER = 10;  // if something happens beyond this error then warnings should be generated

	/**
	 * Holds the scheduled time of the last dispatched item, not the wall clock; it and
	 * timePrevLastPoll are updated together under this object's lock.
	 */
	private long timeLastPoll = -1;
	private long timePrevLastPoll = -1;
	private long timeLastPoolFullReporting = 0;

	private boolean stopNow = false;

	// collect poll statistics for monitoring
	private HashMap<String,PollStats> pollMaxTimes = new HashMap<String,PollStats>();

	private final static int TASK_LIMIT_DEFAULT = 98;
	private final static int TASK_LIMIT_ASYN_DEFAULT = 50;
	private final static int TASK_LIMIT_SERIAL_DEFAULT = 20;

	// please note the polled code must not use too many threads
	// lets say it can handle 100 threads before getting into trouble
	// then one thread is needed by thread scheduler and 1 thread need to be free for the admin user

	private int taskLimit = TASK_LIMIT_DEFAULT;
	private int taskLimitAsyn = TASK_LIMIT_ASYN_DEFAULT;
	private int taskLimitSerial = TASK_LIMIT_SERIAL_DEFAULT;

	private RenvanixToDoList2 todos;
	/**
	 * A SynchronousQueue holds nothing, so each execute hands the task to an idle thread or
	 * creates a new one up to the maximum size.
	 */
	private final ThreadPoolExecutor executorPool;

	public final CirrusSerialPoller serial;
	public final PollerAsync async;

	public AtomicLong totalTime2batch;
	public AtomicLong totalAsyn2batch;
	public AtomicLong totalDirectScheduled;
	public final AtomicLong totalThreadsScheduled;

	public final AtomicLong totalPollsScheduledTimed;
	public final AtomicLong totalPollsScheduledAsync;
	public final AtomicLong totalPollsScheduledRepetetive;

	private Random rand;

	public static final long KEEP_ALIVE = 600;  // 600 SECONDS
	public static final int NUMBER_OF_THREADS_MINIMAL = 2;
	public static final int MAX_NUMBER_OF_THREADS_RUNNING_DEFAULT = 100;

	public static final boolean POLLED_UDP_HANDLER = true;

	private final OtherStatistics other;

	public RenvanixToDoItem latestFinished = null;

	private Thread startThread;

	/**
	 * serial and async receive this before executorPool and the counters are assigned, so those
	 * fields are still null while their constructors run.
	 */
	private Poller() {
		timeStarted = System.currentTimeMillis();
		todos = new RenvanixToDoList2(this);
	    setupThreadPool();
		serial = new CirrusSerialPoller(this);
		async = new PollerAsync(this);

	    // Two core threads, up to 100 in total; idle threads above the core count retire after 600
	    // seconds.
	    executorPool = new ThreadPoolExecutor(NUMBER_OF_THREADS_MINIMAL, MAX_NUMBER_OF_THREADS_RUNNING_DEFAULT,
				KEEP_ALIVE, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());

	    totalTime2batch = new AtomicLong(0);
	    totalAsyn2batch = new AtomicLong(0);
	    totalDirectScheduled = new AtomicLong(0);
	    totalThreadsScheduled = new AtomicLong(0);
	    totalPollsScheduledTimed = new AtomicLong(0);
	    totalPollsScheduledAsync = new AtomicLong(0);
	    totalPollsScheduledRepetetive = new AtomicLong(0);

	    other = new OtherStatistics();
	}

	public OtherStatistics getOtherStatistics() {
		return other;
	}

	public boolean isPollerUpAndRunning() {
        return isPollerUpAndRunning;
    }

    public CirrusSerialPoller getSerial() { return serial; }

	public void addToRepetitionTask(PolledSerial task) {
		serial.addToRepetitionTask(task);
	}

	public void addToSlowBatchTask(Polled task) {
		RenvanixToDoItem wrapped = RenvanixToDoItem.wrap(task);
	    serial.addToSlowBatchTask(wrapped);
    }

   	public void startThePollerWithoutWatchdog() {
		startThePollerWithWatchdog(null);
	}

	/**
	 * Only the first call creates the scheduler thread; later calls are ignored even with another
	 * watchdog. A null watchdog disables both refresh and restart.
	 */
	public void startThePollerWithWatchdog(WatchdogKicker wd) {
		final WatchdogKicker watchDog = wd;
		if(startThread == null) {
			startThread = new Thread(() -> { runScheduler(new Random(),watchDog); });
			startThread.start();
		}
	}
	public Executor getAsExecutor() {
		// Each Runnable is adapted to Polled by method reference and goes through addAsyncTask, so
		// it is wrapped and held to the async limits like any other task.
		return (Executor) command -> addAsyncTask(command::run);
	}

	public int getTaskLimitSerial() {
		return taskLimitSerial;
	}

	public int getTaskLimit() {
        return taskLimit;
    }

	public int getTaskLimitAsyn() {
        return taskLimitAsyn;
    }

	/**
	 * Only tasks flagged wasSingleThread are tracked; timed ones also refresh the progress time,
	 * and removal from PollerAsync's running list frees a slot.
	 */
	public void threadExit(RenvanixToDoItem task) {
		if(task.wasSingleThread == false)
		    return; // skip

		if(task.isTimed) {
            timeLastFinished = System.currentTimeMillis();
            latestFinished = task;
        }

		async.threadExit(task);
    }

	public void setMaxNumberOfParallelTasks(int tasks) {
		this.setMaximumPoolSize(tasks);
		// Integer arithmetic keeps some pool threads spare: 100 gives a limit of 98, 50 gives 49.
		taskLimit = tasks * 49 / 50;
	}

	public void setMaxNumberOfParallelAsyncTasks(int tasks) {
		taskLimitAsyn = tasks;
	}

	public void setMaxNumberOfParallelSerialTasks(int tasks) {
		taskLimitSerial = tasks;
	}

	private boolean isReportingFullPoolAllowed() {
		// True once more than 10000 ms have passed since the last report; the initial 0 lets the
		// first report through.
		return (timeLastPoolFullReporting + MINIMUM_REPORT_INTERVAL < System.currentTimeMillis());
	}

	public long getTimeLastTimedPollFinished() {
        return timeLastFinished;
    }

    public void execute(Runnable task) {
	        executorPool.execute(task);
		    totalThreadsScheduled.getAndIncrement();
    }

    public int getNumberOfTasksRunning() {
        return async.getNumberOfAsynchronousTasksRunning();
    }

	public LinkedList<RenvanixToDoItem> listRunningWorkers() {
	    return async.listRunningWorkers();
    }

	public boolean isAsyncStillRunning(Polled p) {
   		return async.isAsyncStillRunning(p);
   	}

    /**
     * Full means the running async count has reached taskLimit. As a side effect, it logs the
     * count and a thread dump at most once per report interval.
     */
    public boolean isQueueFull() {
        if(getNumberOfTasksRunning() < getTaskLimit())
            return false;

        if(isReportingFullPoolAllowed()) {
            String msg = "pool is full: " + getNumberOfTasksRunning();
            log(msg);
            StringBuilder buf = new StringBuilder();
            listThreads(buf);
            log(buf.toString());
            timeLastPoolFullReporting = System.currentTimeMillis();
        }
        return true;
    }

    public void setupThreadPool() {

    }

	/**
	 * Stops the pool from accepting new tasks while already running ones continue, then blocks for
	 * 5 seconds; an interrupt only cuts that wait short.
	 */
	public void shutdown() {
		executorPool.shutdown();
		try {
			Thread.sleep(5000);
		} catch (InterruptedException ex) {}
		logger.warn("Main Poller thread shutdown");
	}

	private static void log(String s) {
		logger.debug(s);
	}

	/**
	 * The instance is created on the first getInstance call, and the JVM's class initialisation
	 * makes that creation happen once.
	 */
	private static class InstanceHolder {
		private static final Poller instance = new Poller();
	}
	public static Poller getInstance() {
		return InstanceHolder.instance;
	}

	public long getTimeLastPoll() {
		return timeLastPoll;
	}

	public Random getRandom() {
		// Null until runScheduler stores the Random it was given.
		return rand;
	}



    public void wakeUpScheduler() {
        synchronized(schedulerSleepLock) {
            schedulerSleepLock.notifyAll();
        }
    }

	public RenvanixToDoList2 getToDoList() {
		return todos;
	}

    /**
     * Collects Polled objects until its own poll runs, then polls each of them, in the order
     * added, on the calling thread.
     */
    public static class InitalAsyncTask implements Polled {
        private ArrayList<Polled> waiting = new ArrayList<Polled>();
        private boolean isFinished = false;

        public InitalAsyncTask() {

        }

        /**
         * @param p - the provider or consumer that needs to be initiated.
         * @return true: would be ok to initiate on the current thread
         */
        public boolean add(Polled p) {
            // A true result tells the caller the init pass is over and it should run the object
            // itself; nothing is stored in that case.
            synchronized(this) {
                if(isFinished)
                    return true;
                waiting.add(p);
                logger.trace("adding to init queue {} size: {}",p,waiting.size());
                return false;
            }
        }

        @Override
        public void poll() {
            synchronized(this) {
                // The flag is set under the lock before the list is walked, so a concurrent add
                // returns true without touching the list.
                isFinished = true;
            }
            logger.trace("clearing init queue (using single thread)");
            for(Polled p : waiting) {
                logger.trace("clearing {}",p);
                p.poll();
            }
            waiting = null; // release memory
        }
    }

    public void addAsyncTask(Polled p) {
        RenvanixToDoItem item;
        // Existing to-do items are passed on unchanged so their priority is kept; anything else is
        // wrapped first.
        if(p instanceof RenvanixToDoItem)
            item =  (RenvanixToDoItem)p;
        else
            item =  RenvanixToDoItem.wrap(p);
        scheduleAsync(item);
        totalPollsScheduledAsync.getAndIncrement();
    }

    /**
     * Routes a due item by priority: timed and both async priorities start on PollerAsync,
     * timedBatch and batch go to the serial run-once list and are counted in totalTime2batch, and
     * batchSlow goes to the slow batch; any other priority is logged and run async.
     */
    public void scheduleTimed(RenvanixToDoItem doit) {

        switch (doit.prio) {
            case timed:
                logger.trace("timed scheduling {} on new async thread", doit.yd.getClass().getSimpleName());
                async.addAsyncTask(doit);
                break;

            case timedBatch:
            case batch:
                logger.trace("time --> batch {}", doit.yd.getClass().getSimpleName());
                serial.addToRunOnce(doit);
                totalTime2batch.getAndIncrement();
                break;

            case asyncLow:
            case asyncHigh:
                logger.trace("async --> async {}",doit.yd.getClass().getSimpleName());
                async.addAsyncTask(doit);
                break;

            case batchSlow:
                logger.trace("time --> slowbatch {}",doit.yd.getClass().getSimpleName());
                serial.addToSlowBatchTask(doit);
                break;

            default: {
                String name = doit.yd.getClass().getName();
                logger.warn("Internal error: ..unknown priority {} pushing to Low priority async queue obj: {}", doit.prio, name);
                async.addAsyncTask(doit);
                break;
            }
        }
    }


    /**
     * Unlike scheduleTimed, timed and timedBatch fall to the default branch here, so they are
     * logged as an internal error and run async.
     */
    private void scheduleAsync(RenvanixToDoItem doit) {
        switch (doit.prio) {
            case batch:
                serial.addToRunOnce(doit);
                totalTime2batch.getAndIncrement();
                break;

            case asyncLow:
            case asyncHigh:
                async.addAsyncTask(doit);
                break;

            case batchSlow:
                logger.debug("slowbatch {}",doit.yd.getClass().getSimpleName());
                serial.addToSlowBatchTask(doit);
                break;

            default:
                logger.warn("Internal error: ..unknown priority {} pushing to Low priority async queue", doit.prio);
                async.addAsyncTask(doit);
                break;
        }
    }


	@Override
	public void addSyncTask(long time, Polled p) {
	    getToDoList().add(time, "polled", p);
		totalPollsScheduledTimed.getAndIncrement();
	}

	@Deprecated
	public void add(long time, String ref, Polled dev)
	{
		addSyncTask(time,dev);
	}

	public boolean removeItemByDevice(Polled dev) {
	    return getToDoList().removeItemByDevice(dev);
	}

	public RenvanixToDoItem getTodoItemByDevice(Polled dev) {
	    return getToDoList().getTodoItemByDevice(dev);
	}

	public int size() {
	    return getToDoList().size();
	}

	public boolean keepRunning() {
		return !stopNow;
	}

	public void stop() {
		// The loop checks the flag once per iteration, so it ends after the current wait (at most
		// 200 ms) and then calls shutdown.
		stopNow = true;
	}


	public int getActiveCount() {
		return executorPool.getActiveCount();
	}

	public int getPoolSize() {
		return executorPool.getPoolSize();
	}

    public int getLargestPoolSize() {
        ThreadPoolExecutor exec = executorPool;
        if (exec == null) {
            return 0;
        } else {
            return exec.getLargestPoolSize();
        }
    }


	public int getMaximumPoolSize() {
        ThreadPoolExecutor exec = executorPool;
        if (exec == null) {
            return 0;
        }
        return exec.getMaximumPoolSize();
    }

	private void setMaximumPoolSize(int maximumPoolSize) {
        executorPool.setMaximumPoolSize(maximumPoolSize);
    }

    public boolean isPollerNotDoingAnyProgress()
    {
        long now = System.currentTimeMillis();
        if(timeLastFinished +1*60*1000 < now)  // is there no finished task in the last minute??
            return true;
        return false;
    }

    public void logPollerConfig() {
		logger.info("Cached Thread pool setup, keepAlive: {} s",KEEP_ALIVE);
		logger.info("Sync and High priority Async task limit : {} threads", getTaskLimit());
		logger.info("Low priority Async task limit           : {} threads", getTaskLimitAsyn());
		logger.info("Serial task limit                       : {} threads", getTaskLimitSerial());
	}

	/**
	 * Runs on the thread made by startThePollerWithWatchdog until stop is called. Warnings start
	 * after one minute without progress; a restart is requested after six (360000 ms).
	 */
	public void runScheduler(Random rand,WatchdogKicker watchDog) {

		final long TIMEOUT_WARNING =  60* 1000;
		final long TIMEOUT_RESTART = 6 * TIMEOUT_WARNING;

        long now = System.currentTimeMillis();
        timeStarted = now;
		timeLastFinished = now;

		this.rand = rand;
		logPollerConfig();

        isPollerUpAndRunning = true;

		// The init task is submitted before the loop, and any tasks already queued are drained up
		// to the low-priority limit.
		async.start();
		async.executeAsyncTasks();

		while ( keepRunning()) {
			// While the pool is full, the loop dispatches nothing and skips the watchdog refresh,
			// so a stuck pool also stops refreshing the watchdog.
			if(isQueueFull()) {
                if(isPollerNotDoingAnyProgress()) {
                    logger.error("Poller is not progressing. TimeTaskLastFinished {} ",formatDateTimeMsString(timeLastFinished));
                    if (timeLastFinished + TIMEOUT_RESTART < System.currentTimeMillis() && watchDog != null) {
						watchDog.restart();
                    }
                }
				log("Logger is micro sleeping out of threads. Gone for: " + MICRO_SLEEP_TIME + " ms");
				sleep(MICRO_SLEEP_TIME);
				continue;
			}
			now = System.currentTimeMillis();

			if (watchDog != null) watchDog.refreshWatchdog();

			// Peeking lets the loop decide to wait without removing the head; a null from the
			// later poll just restarts the loop.
			RenvanixToDoItem peekItem = getToDoList().peek();
			if (peekItem == null || peekItem.getTime() > now) {
				sleep(peekItem, now);
				continue;
			}
			RenvanixToDoItem doit = getToDoList().poll();
			if(doit == null)
				continue;
			if(doit.getTime() > now)
				logger.error("Scheduler is running ahead of time..");
			// How far this item's time lies before the previous dispatched one: previous 1000 and
			// this 985 gives err 15, which is logged; err 5 is ignored.
			long err = getTimeLastPoll() - doit.getTime();
			if(err > 0) {
				long diff = now - doit.getTime();
				if(err > 10)
					logger.error("Poller Time is moving backwards!! (now - eventTime => {}ms)  error: {} ms (out-of-order execution){}",diff,err, doit.yd.getClass().getSimpleName());

			}
			// Recorded before dispatch so the next iteration compares against this item.
			pushNewTimePolled(doit.getTime());
			scheduleTimed(doit);
		}
		shutdown();
	}

    public void pushNewTimePolled(long t) {
        synchronized(this) {
            timePrevLastPoll = timeLastPoll;
            timeLastPoll = t;
        }
    }
    public String getTimePrevLastPolledAsString() {
        synchronized(this) {
            return formatDateTimeMsString(timePrevLastPoll   );
        }
    }

    /**
     * A new formatter is created on each call because SimpleDateFormat is not thread-safe; it uses
     * the default time zone.
     */
    public String formatDateTimeMsString(Long t) {
		if (t == null) {
			return "null";
		}
        SimpleDateFormat formatHMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return formatHMSS.format(new Date(t));
    }

    public long getTimePrevDiff() {
         // Difference between the scheduled times of the last two dispatched items; both times
         // start at -1.
         synchronized(this) {
             return timeLastPoll - timePrevLastPoll;
         }
    }

	/**
	 * An empty list uses 4711, which is clamped to 200 ms; an item 50 ms ahead gives a 50 ms wait;
	 * a due item gives no wait and false.
	 */
	public boolean sleep(RenvanixToDoItem peekItem, long now) {
		long sleeptime;
		if(peekItem == null)
			sleeptime = 4711;  // random dummy sleep time
		else
			sleeptime = peekItem.getTime() - now;
		if(sleeptime > 0) {
			if(sleeptime > MAX_SLEEP_TIME) {
				sleeptime = MAX_SLEEP_TIME;
			}
			return sleep(sleeptime);
		}
		return false;
	}

	/**
	 * Returns true only when interrupted; a timeout or a notify returns false. Queued async tasks
	 * are started before each wait.
	 */
	public boolean sleep(long sleep) {
		if(sleep > 0) {
			async.executeAsyncTasks(); // always start a new asychronous
			// task if possible to avoid blocking the scheduler thread
			// in the IO scheduling case
			try {
				synchronized(schedulerSleepLock) {
					schedulerSleepLock.wait(sleep);
				}
			} catch (InterruptedException ex) {
				log("Poller was woken by IRQ");
				return true;
			}
			return false;
		}
		return false;
	}

	public long getTotalScheduled() {
		return totalPollsScheduledTimed.get() + totalPollsScheduledAsync.get() + totalPollsScheduledRepetetive.get();
	}

	public long getNumPolls() {
		return getTotalScheduled();
	}

	public long getTotalSleepTime() {
		return totalSleepTime;
	}

	public long getTimeStarted() {
		return timeStarted;
	}

	/**
	 * Keyed by class name; the maximum, the total and the call count are updated together under
	 * the map's lock.
	 */
	public void addToStats(long elapsed, Object p) {

		String key = p.getClass().getName();

		synchronized(pollMaxTimes) {

			PollStats stats = pollMaxTimes.get(key);
			if(stats == null) {
				stats = new PollStats(p);
				pollMaxTimes.put(key, stats);
			}

			if(elapsed > stats.timeMax) {
				stats.timeMax = elapsed;
			}
			stats.timeTotal += elapsed;
			stats.counter++;
		}
	}

	/**
	 * Keyed by the item's own statistics key; PollStats.add does the aggregation, under the same
	 * lock as the other overload.
	 */
	public void addToStats(RenvanixToDoItem item) {
		String key = item.getStatisticsKey();
		synchronized(pollMaxTimes) {
			PollStats stats = pollMaxTimes.get(key);
			if(stats == null) {
				stats = new PollStats(item);
				pollMaxTimes.put(key, stats);
			}
			stats.add(item);
		}
	}

	public PollStats getPollStats(String key) {
		synchronized(pollMaxTimes) {
			return pollMaxTimes.get(key);
		}
	}

	public Set<String> keySet() {
		synchronized(pollMaxTimes) {
			return pollMaxTimes.keySet();
		}
	}

	public long getPollsPerMinute() {
		// Integer division: 1200 polls over 120000 ms gives 600.
		long runTimeMs = System.currentTimeMillis() - getTimeStarted();
		return 1000L*60L*getNumPolls()/runTimeMs;
	}

	/**
	 * Writes one numbered line per thread returned by ThreadTool, then the total count.
	 */
	public void listThreads(StringBuilder buf) {
		String format = "[%-4d] id: %-5s State: %-20s Name: %s";
		Thread[] list = ThreadTool.getAllThreads();
		int i = 0;
		buf.append("List all threads").append("\n");
		for (Thread t : list) {
			i++;
			buf.append(String.format(format, i, t.getId(), t.getState(), t.getName())).append("\n");
		}
		buf.append("Number of threads: ").append(i).append("\n");
	}

	/*
	 * Kicked by the scheduler loop; restart() is requested when
	 * the poller makes no progress.
	 */
	public interface WatchdogKicker {
		void refreshWatchdog();
		void restart();
		int getNumberOfPollerThreads();
	}

}
