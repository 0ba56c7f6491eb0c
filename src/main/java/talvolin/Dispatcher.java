/*
 * Simulates running the rows of a Weka dataset one after another and scores each run order by its
 * finishing times. Each public rule copies the input and orders the rows in one of three ways: by
 * sorting on one column, by nested grouping on several class columns, or at random. It then walks
 * the rows with a running total prec, so each entry of finishing_time is the sum of the run times
 * of that row and every row before it. A row's run time comes either from a single column or from
 * a helper: the fastest solver named at numAttributes()-3, a random solver, or the slowest of
 * three solver columns, and the chaining helpers keep adding other solvers' times while the last
 * one tried exceeds timeout. Each rule appends the median and average finishing time to the shared
 * median and avg_ft vectors (a few also append the makespan) and returns the average, which
 * callers read or reset through the accessors between runs.
 */
package talvolin;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import weka.core.Instances;

public class Dispatcher {
	
	/* Constants */
	public final static int TC = 1;
	public final static int FT = 2;
	public final static int FS = 3;
	public final static int MAX = 4;
	public final static int AVG = 5;
	public final static int MISTRAL = 6;
	public final static int CHOCO = 7;
	public final static int ABSCON = 8;
	public final static int MISTRALCLASS = 9;
	public final static int STDV = 10;
	
	/**
	 * Limit in the same units as the time columns. A solver time strictly above it counts as a
	 * timeout and makes the chaining helpers try another solver. The no-argument constructor sets
	 * it to 1800.
	 */
	protected int timeout;
	
	/**
	 * Median finishing time of each rule call. It grows by one entry per call until it is cleared
	 * or replaced.
	 */
	protected Vector<Double> median;
	/**
	 * Average finishing time of each rule call, appended in the same call and order as median.
	 */
	protected Vector<Double> avg_ft;
	/**
	 * Only dispatching_rule_4, the three dispatching_rule_3C_Avg_stdv / 3C_Avg_Stdv variants and
	 * optimal_scheduling_not_filtered append here. If other rules are mixed in, its entries do not
	 * line up index by index with median and avg_ft.
	 */
	protected Vector<Double> makespan;


	/**
	 * Uses a timeout of 1800 and starts with three empty stat vectors.
	 */
	public Dispatcher ()
	{
		timeout = 1800;
		median = new Vector<Double>();
		avg_ft = new Vector<Double>();
		makespan = new Vector<Double>();
	}
	
	/**
	 * Same as the no-argument constructor but with the caller's timeout, used as given. With a
	 * value below every solver time of a row, the chaining helpers go through all three solvers
	 * and run out.
	 */
	public Dispatcher (int t)
	{
		timeout = t;
		median = new Vector<Double>();
		avg_ft = new Vector<Double>();
		makespan = new Vector<Double>();
	}
	
	/**
	 * Arithmetic mean of the finishing times. Finishing times 2, 5 and 9 give 16/3 ≈ 5.33. For an
	 * empty vector the sum 0 is divided by 0, which yields NaN instead of an exception.
	 */
	protected double calculate_average_finishing_time(Vector<Double> times)
	{
		double sum = 0;
		for (int i = 0; i< times.size(); i++)
		{
			sum += times.get(i);
		}
		return sum/times.size();
	}
	
	/**
	 * Median of the finishing times, found by sorting the passed vector in place, so the caller's
	 * finishing_time is reordered and a later lastElement call on it reads the largest value. With
	 * 3 entries, middle is 1 and that entry is returned. With 4 entries 1, 3, 6, 10, middle is 2
	 * and the result is (3+6)/2 = 4.5. An empty vector takes the even branch with middle 0, and
	 * get(-1) throws ArrayIndexOutOfBoundsException, so every rule throws on an empty dataset
	 * because each computes the median first.
	 */
	protected double calculate_median_finishing_time(Vector<Double> times)
	{
		Collections.sort(times);
		int middle = times.size()/2;
		if(times.size()%2 != 0)
		{
			return times.get(middle);
		}
		else
		{
			return (times.get(middle-1) + times.get(middle))/2.0;
		}
	}
	
	/**
	 * Last entry of the vector, which is the largest once calculate_median_finishing_time has
	 * sorted it. For finishing times 4, 5, 8 this gives 8, the total of all run times when none is
	 * negative. Throws NoSuchElementException on an empty vector.
	 */
	protected double calulate_makespan(Vector<Double> times)
	{
		return times.lastElement();
	}
	
	
	/**
	 * Time of row i on its fastest solver, with no timeout handling. The solver index at
	 * numAttributes()-3 maps 0 to column -6, 1 to -8 and 2 to -7. Any other value leaves the
	 * result at -1.
	 */
	protected double get_fastest_time_FS_timeout(Instances dataset, int i) 
	{
		double solver = dataset.instance(i).value(dataset.numAttributes()-3); /* index of the fastest solver */
		double time = -1; 
				
		if (solver == 0)
			time = dataset.instance(i).value(dataset.numAttributes()-6);
		if (solver == 1)
			time = dataset.instance(i).value(dataset.numAttributes()-8);
		if (solver == 2)
			time = dataset.instance(i).value(dataset.numAttributes()-7);
		
		return time;
	}
	
	/**
	 * Time of row i when its fastest solver is tried first and, if that exceeds timeout, the other
	 * solvers follow in random order until one finishes within the limit. Every tried solver's
	 * full time is added, so after a timeout the result is a sum of several runs, not one run. The
	 * column mapping is the same as in get_fastest_time_FS_timeout.
	 */
	protected double get_fastest_time_FS(Instances dataset, int i) 
	{
		double solver = dataset.instance(i).value(dataset.numAttributes()-3); /* index of the fastest solver */
		double time = -1; 
		double inner_time = -1;
				
		if (solver == 0)
			time = dataset.instance(i).value(dataset.numAttributes()-6);
		if (solver == 1)
			time = dataset.instance(i).value(dataset.numAttributes()-8);
		if (solver == 2)
			time = dataset.instance(i).value(dataset.numAttributes()-7);
		
		inner_time = time;
		// Only a timed-out first choice fills the fallback set. Otherwise the set stays empty and
		// the loop below does not run.
		Vector<Integer> solver_set = new Vector<Integer>();
		Random r = new Random();
		if(inner_time > timeout)
		{	
			solver_set.add(0);
			solver_set.add(1);
			solver_set.add(2);
			// solver is boxed to an Integer here, so remove(Object) runs and drops the solver
			// already tried by value, leaving the other two.
			solver_set.remove(new Integer((int) solver));
		}
		
		// on timeout, try the remaining solvers in random order and add up their times
		while (inner_time > timeout)
		{
			// Draws a random position among the solvers left, and the loop below walks to that
			// position. If all three solvers exceed timeout, the set is empty on the third pass
			// and nextInt(0) throws IllegalArgumentException.
			int a = r.nextInt(solver_set.size());
			int j=0;
			java.lang.Integer index=-1;
			for( java.lang.Integer obj : solver_set) 
			{
			    if(j==a)
			       index=obj;
			    j++;
			}
			
			// index is an Integer, so this removes that solver by value, and it cannot be drawn
			// again.
			solver_set.remove(index);
			
			if (index == 0)
				inner_time = dataset.instance(i).value(dataset.numAttributes()-6);
			if (index == 1)
				inner_time = dataset.instance(i).value(dataset.numAttributes()-8);
			if (index == 2)
				inner_time = dataset.instance(i).value(dataset.numAttributes()-7);
			
			// Example with timeout 1800: a first time of 2000, then a drawn solver with 1900, then
			// the last with 500 give 2000+1900+500 = 4400. The loop stops because 500 is not above
			// 1800.
			time += inner_time;
		}
		
		return time;
	}
	
	/**
	 * Fastest-solver time for row i with the same column mapping. A value above timeout is only
	 * reported on standard output and is still returned unchanged, with no fallback.
	 */
	protected double get_fastest_time_FS_static_choice(Instances dataset, int i) 
	{
		double solver = dataset.instance(i).value(dataset.numAttributes()-3); /* index of the fastest solver */
		double time = -1; 
				
		if (solver == 0)
			time = dataset.instance(i).value(dataset.numAttributes()-6);
		if (solver == 1)
			time = dataset.instance(i).value(dataset.numAttributes()-8);
		if (solver == 2)
			time = dataset.instance(i).value(dataset.numAttributes()-7);
		
		if (time > timeout)
			System.out.println("Timeout"+time);
		
		return time;
	}
	
	/**
	 * Largest of the solver columns -8, -7 and -6 for row i, with no timeout handling. It starts
	 * from -1, so a row whose three values are all at or below -1 returns -1.
	 */
	protected double get_slowest_time_oracle_timeout(Instances max, int i) 
	{
		double mx = -1;
		
		if(mx < max.instance(i).value(max.numAttributes()-8))
			mx = max.instance(i).value(max.numAttributes()-8);
		if(mx < max.instance(i).value(max.numAttributes()-7))
			mx = max.instance(i).value(max.numAttributes()-7);
		if(mx < max.instance(i).value(max.numAttributes()-6))
			mx = max.instance(i).value(max.numAttributes()-6);
		
		return mx;
	}
	
	/**
	 * Largest of three consecutive columns whose position shifts with offset. Offset 0 reads -8,
	 * -7 and -6, and offset 4, as passed by worst_scheduling, reads -4, -3 and -2. The strict
	 * comparisons keep the earlier column on a tie, which does not change the returned value.
	 */
	protected double get_slowest_time_oracle(Instances dataset, int i, int offset) {
		double max = -1; 
		
		if(max < dataset.instance(i).value(dataset.numAttributes()-(8-offset)))
			max = dataset.instance(i).value(dataset.numAttributes()-(8-offset));
		if(max < dataset.instance(i).value(dataset.numAttributes()-(7-offset)))
			max = dataset.instance(i).value(dataset.numAttributes()-(7-offset));
		if(max < dataset.instance(i).value(dataset.numAttributes()-(6-offset)))
			max = dataset.instance(i).value(dataset.numAttributes()-(6-offset));
		
		return max;
	}
	
	/**
	 * Slowest of the three solvers for row i. When that slowest time exceeds timeout, the same
	 * random fallback chain as in get_fastest_time_FS follows, with each fallback time added on
	 * top.
	 */
	protected double get_slowest_time_oracle(Instances max, int i) 
	{
		double mx = -1;
		double inner_time = -1;
		// pos records which solver gave the current maximum, in the fastest-solver numbering:
		// column -8 is 1, -7 is 2 and -6 is 0. It stays -1 only when no value exceeds -1, and then
		// inner_time is -1, so nothing is removed.
		int pos = -1;
		
		if(mx < max.instance(i).value(max.numAttributes()-8))
		{	
			mx = max.instance(i).value(max.numAttributes()-8);
			pos = 1;
		}
		if(mx < max.instance(i).value(max.numAttributes()-7))
		{	
			mx = max.instance(i).value(max.numAttributes()-7);
			pos = 2;
		}
		if(mx < max.instance(i).value(max.numAttributes()-6))
		{	
			mx = max.instance(i).value(max.numAttributes()-6);
			pos = 0;
		}
		
		inner_time = mx;
		Vector<Integer> solver_set = new Vector<Integer>();
		Random r = new Random();
		if(inner_time > timeout)
		{	
			solver_set.add(0);
			solver_set.add(1);
			solver_set.add(2);
			// pos is an int, so this calls remove(int) by position. It drops the right solver only
			// because the list is exactly [0,1,2] here, where each element equals its position.
			solver_set.remove(pos);
		}
		
		while (inner_time > timeout)
		{
			int a = r.nextInt(solver_set.size());
			int j=0;
			java.lang.Integer index=-1;
			for( java.lang.Integer obj : solver_set) 
			{
			    if(j==a)
			       index=obj;
			    j++;
			}
			
			// index is an Integer, so this removal is by value, unlike the positional one above.
			solver_set.remove(index);
			
			if (index == 0)
				inner_time = max.instance(i).value(max.numAttributes()-6);
			if (index == 1)
				inner_time = max.instance(i).value(max.numAttributes()-8);
			if (index == 2)
				inner_time = max.instance(i).value(max.numAttributes()-7);
			
			// The timed-out slowest time stays in mx, and each fallback time is added to it.
			mx += inner_time;
		}
		
		return mx;
	}
	
	/**
	 * Time of row i under a uniformly random first solver, followed by the fallback chain on
	 * timeout. Unlike the fastest-solver helpers, it numbers solvers 0, 1 and 2 as columns -8, -7
	 * and -6, and it uses this numbering both for the first pick and inside the loop.
	 */
	protected double get_random_time(Instances dataset, int i) {
		Random r = new Random();
		int a = r.nextInt(3);

		double time = -1; 
		double inner_time=-1;
		
		if (a == 0)
			time = dataset.instance(i).value(dataset.numAttributes()-8);
		if (a == 1)
			time = dataset.instance(i).value(dataset.numAttributes()-7);
		if (a == 2)
			time = dataset.instance(i).value(dataset.numAttributes()-6);
		
		
		inner_time = time;
		Vector<Integer> solver_set = new Vector<Integer>();
		Random inner = new Random();
		if(inner_time > timeout)
		{	
			solver_set.add(0);
			solver_set.add(1);
			solver_set.add(2);
			// This is remove(int) by position. It is correct because the list is [0,1,2] at this
			// point, so position a holds solver a.
			solver_set.remove(a);
		}
		
		while (inner_time > timeout)
		{
			// a is reused here as a position in the shrinking set, not as a solver number.
			a = inner.nextInt(solver_set.size());
			int j=0;
			java.lang.Integer index=-1;
			for( java.lang.Integer obj : solver_set) 
			{
			    if(j==a)
			       index=obj;
			    j++;
			}
			
			// Removal by value, since index is an Integer, so each solver is tried at most once.
			solver_set.remove(index);
			
			if (index == 0)
				inner_time = dataset.instance(i).value(dataset.numAttributes()-8);
			if (index == 1)
				inner_time = dataset.instance(i).value(dataset.numAttributes()-7);
			if (index == 2)
				inner_time = dataset.instance(i).value(dataset.numAttributes()-6);
			
			time += inner_time;
		}
				
		return time;
	}
	
	
	/**
	 * Orders rows by the last attribute, ascending, and charges each row the value of its column
	 * -2. If the sorted rows have -2 values 4, 1, 3, they finish at 4, 5 and 8, so the median is 5
	 * and the average 17/3 ≈ 5.67.
	 */
	public double dispatching_rule_0(Instances dt)
	{
		// The sort below reorders this new Instances object, not the row list of dt.
		Instances dataset = new Instances(dt);
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{	
			time = dataset.instance(i).value(dataset.numAttributes()-2);
			// prec carries the previous finishing time, so each entry is a prefix sum of the run
			// times so far.
			finishing_time.add(prec +  time);
			prec = finishing_time.lastElement();
		}
		
		// The median comes first and sorts finishing_time in place. A sum is order-independent, so
		// the average computed next is unaffected.
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		
		// The average is computed again for the return value, and it equals the value just
		// appended to avg_ft.
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same row order as dispatching_rule_0, but each row's time comes from get_random_time, so
	 * repeated calls on the same data can return different averages.
	 */
	public double dispatching_rule_0rand(Instances dt)
	{
		double prec = 0;
		Instances dataset = new Instances(dt);
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{	
			
			finishing_time.add(prec + get_random_time(dataset,i));
			prec = finishing_time.lastElement();
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same row order as dispatching_rule_0, with each row charged its slowest solver time plus any
	 * random fallback chain from get_slowest_time_oracle.
	 */
	public double dispatching_rule_0_worst(Instances dt)
	{
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{	
			double max = get_slowest_time_oracle(dataset, i);
	
			finishing_time.add(prec + max);
			prec = finishing_time.lastElement();
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same row order as dispatching_rule_0, with each row charged get_fastest_time_FS, including
	 * the fallback time after a timeout.
	 */
	public double dispatching_rule_1(Instances dt)
	{
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{	
			time = get_fastest_time_FS(dataset, i);
			
			finishing_time.add(prec +  time);
			prec = finishing_time.lastElement();
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same computation as dispatching_rule_0rand: rows sorted by the last attribute, each charged
	 * a random-solver time with fallback.
	 */
	public double dispatching_rule_1r(Instances dt)
	{
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{	
			time = get_random_time(dataset, i);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Three-level ordering. Rows are grouped by the last attribute (values 0, 1, 2 in turn), each
	 * group by column -5 (0, 1, 2), and each subgroup is sorted by column -4. The subgroups then
	 * run in that nested order with get_fastest_time_FS. Rows whose last-attribute or -5 value is
	 * not exactly 0, 1 or 2 fall in no group and are not scheduled. For rows A (class 0, -5 = 1),
	 * B (class 0, -5 = 0) and C (class 1, -5 = 0), the order is B, A, C.
	 */
	public double dispatching_rule_3(Instances dt)
	{
		double time = 0;
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Double> finishing_time = new Vector <Double>();
		
		// Sorting makes the rows of each class value contiguous, so a class can be copied below as
		// one range of limit rows from its first index start. Without the sort, that range would
		// pull in rows of other classes.
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			// Finds the first row of the class and counts its rows, which works only because the
			// rows are contiguous after the sort.
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			// As at the inner levels, a -1 class with no rows is skipped.
			if(start == -1)
				continue;
			// The three-argument Instances constructor copies limit rows beginning at start from
			// dataset, sharing its header.
			Instances avg = new Instances(dataset,start,limit);
			
			// Same contiguity requirement for column -5 inside this class group, which the range
			// copy below depends on.
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if (start!=-1)
				{
					Instances max = new Instances(avg,start,limit);
					
					// The ascending sort on column -4 sets the run order inside the subgroup.
					max.sort(max.numAttributes()-4);
					
					records.add(max);
				}
			}	
		}
		
		
		// Subgroups run back to back in the order they were added, and prec is carried across
		// them, so finishing times keep accumulating over the whole dataset.
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				time = get_fastest_time_FS(max, i);
				
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
			}
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same nested order as dispatching_rule_3, but each row is charged its column -2 value
	 * directly, with no solver lookup and no timeout handling.
	 */
	public double dispatching_rule_3_min(Instances dt)
	{
		double time = 0;
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if (start!=-1)
				{
					Instances max = new Instances(avg,start,limit);
					
					max.sort(max.numAttributes()-4);
					
					records.add(max);
				}
			}	
		}
		
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				// The column index is taken from dataset but applied to a row of max. The subset
				// shares dataset's header, so numAttributes() is the same.
				time = max.instance(i).value(dataset.numAttributes()-2);
				
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
			}
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same nested order as dispatching_rule_3, with each row charged get_slowest_time_oracle, the
	 * slowest solver plus any random fallback chain.
	 */
	public double dispatching_rule_3_max(Instances dt)
	{	
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if (start!=-1)
				{
					Instances max = new Instances(avg,start,limit);
					
					max.sort(max.numAttributes()-4);
					
					records.add(max);
				}
			}	
		}
		
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_slowest_time_oracle(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Four-level ordering. The rows grouped and sorted as in dispatching_rule_3 are further split
	 * by column -4 into values 0 and 1. Class 0 subsets go to records in nested order, while
	 * classes 1 and 2 are split by the -4 value into separate vectors. As a result, every class-1
	 * row with -4 = 0, across all -5 values, runs before any class-1 row with -4 = 1. For class-1
	 * rows X (-5 = 0, -4 = 1) and Y (-5 = 2, -4 = 0), Y runs first here, while dispatching_rule_3
	 * would run X first.
	 */
	public double dispatching_rule_3_bis(Instances dt)
	{
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Instances> records_1e = new Vector <Instances>();
		Vector <Instances> records_1h = new Vector <Instances>();
		Vector <Instances> records_2e = new Vector <Instances>();
		Vector <Instances> records_2h = new Vector <Instances>();
		
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if (start!=-1)
				{
					Instances max = new Instances(avg,start,limit);
					
					max.sort(max.numAttributes()-4);
					
					// class_max takes only 0 and 1. In every -1 class, rows whose -4 value is
					// 2 go into none of the vectors.
					for(int class_max = 0; class_max < num_classes-1; class_max++)
					{
						start = -1;
						limit = 0;
						
						for(int i=0; i < max.numInstances(); i++)
						{
							if(max.instance(i).value(max.numAttributes()-4) == class_max)
							{	
								if(start == -1)
									start = i;
								limit++;
							}
						}
						
						// For class 0, both -4 values land in records in the order they are found,
						// so class 0 keeps the order of dispatching_rule_3 apart from the rows
						// with -4 = 2.
						if(class_tc == 0 && start!=-1)
							records.add(new Instances(max,start,limit));
						if(class_tc == 1 && start!=-1)
						{	
							if(class_max == 0)
								records_1e.add(new Instances(max,start,limit));
							if(class_max == 1)
								records_1h.add(new Instances(max,start,limit));
						}
						if(class_tc == 2 && start!=-1)
						{	
							if(class_max == 0)
								records_2e.add(new Instances(max,start,limit));
							if(class_max == 1)
								records_2h.add(new Instances(max,start,limit));
						}	
					}
				}
			}	
		}
		
		// The five vectors run in the fixed order records, records_1e, records_1h, records_2e,
		// records_2h. prec is carried across all of them, each row charged get_fastest_time_FS.
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_1e.size(); j++)
		{
			Instances max = records_1e.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_1h.size(); j++)
		{
			Instances max = records_1h.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_2e.size(); j++)
		{
			Instances max = records_2e.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_2h.size(); j++)
		{
			Instances max = records_2h.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Class 0 rows run first, in sorted order, while the scan is still going. Class 1 and 2 rows
	 * are grouped by column -5 and then by -4 (0 or 1) and queued: rows with -4 = 0 go to
	 * records_aloe for class 1 and records_ne for class 2, and rows with -4 = 1 from both classes
	 * go to records_hard, class-1 subsets ahead of class-2 ones. Every row is charged
	 * get_fastest_time_FS.
	 */
	public double dispatching_rule_3_3(Instances dt)
	{
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records_easy = new Vector <Instances>();
		Vector <Instances> records_hard = new Vector <Instances>();
		Vector <Instances> records_aloe = new Vector <Instances>();
		Vector <Instances> records_ne = new Vector <Instances>();
		
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				// For class 0 each matching row is scheduled immediately and start stays -1, so no
				// range copy is made for that class.
				if(class_tc < 1)
				{
					if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
					{	
						// prec and finishing_time are shared with the queue loops below, so every
						// queued row finishes after all class-0 rows.
						finishing_time.add(prec + get_fastest_time_FS(dataset, i));
						prec = finishing_time.lastElement();
					}
				}
				else if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start!=-1)
			{	
				Instances avg = new Instances(dataset,start,limit);
				
				avg.sort(avg.numAttributes()-5);
				
				for(int class_avg = 0; class_avg < num_classes; class_avg++)
				{
					start = -1;
					limit = 0;
					
					for(int i=0; i < avg.numInstances(); i++)
					{
						if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
						{	
							if(start == -1)
								start = i;
							limit++;
						}
					}
					
					if (start!=-1)
					{
						Instances max = new Instances(avg,start,limit);
						
						max.sort(max.numAttributes()-4);
						
						for(int class_max = 0; class_max < num_classes-1; class_max++)
						{
							start = -1;
							limit = 0;
							
							for(int i=0; i < max.numInstances(); i++)
							{
								if(max.instance(i).value(max.numAttributes()-4) == class_max)
								{	
									if(start == -1)
										start = i;
									limit++;
								}
							}
							
							
							if(class_max == 0 && class_tc == 1 && start!=-1)
								records_aloe.add(new Instances(max,start,limit));
							if(class_max == 0 && class_tc == 2 && start!=-1)
								records_ne.add(new Instances(max,start,limit));
							// This condition has no class test, so class-1 and class-2 subsets
							// with -4 = 1 both go into records_hard, in the order they are found.
							if(class_max == 1 && start!=-1)
								records_hard.add(new Instances(max,start,limit));
								
						}
					}
				}
			}
		}
		
		
		for(int j = 0; j < records_easy.size(); j++)
		{
			Instances max = records_easy.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		// The queued groups run in the order aloe, ne, hard, continuing from the class-0 total.
		for(int j = 0; j < records_aloe.size(); j++)
		{
			Instances max = records_aloe.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_ne.size(); j++)
		{
			Instances max = records_ne.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_hard.size(); j++)
		{
			Instances max = records_hard.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Five-level ordering. Rows are grouped by the last attribute (0 to 2), then by column -5 (0
	 * to 2), then by column -10 (0 or 1), then by column -4 (0 or 1), filling the same five
	 * vectors as dispatching_rule_3_bis. Rows with 2 in column -10 or -4 are dropped. Each row is
	 * charged get_fastest_time_FS, and the makespan is recorded as well.
	 */
	public double dispatching_rule_4(Instances dt)
	{
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;
		
		Vector <Double> finishing_time = new Vector <Double>();

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Instances> records_1e = new Vector <Instances>();
		Vector <Instances> records_1h = new Vector <Instances>();
		Vector <Instances> records_2e = new Vector <Instances>();
		Vector <Instances> records_2h = new Vector <Instances>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if(start!=-1)
				{	
					Instances stdv = new Instances(avg,start,limit);
					
					// The sort on column -10 keeps each of its values contiguous for the range
					// copy below.
					stdv.sort(stdv.numAttributes()-10);
					
					// class_stdv takes only 0 and 1, matching the two-value split on column -4
					// further in.
					for(int class_stdv = 0; class_stdv < num_classes-1; class_stdv++)
					{
						start = -1;
						limit = 0;
						
						for(int i=0; i < stdv.numInstances(); i++)
						{
							if(stdv.instance(i).value(stdv.numAttributes()-10) == class_stdv)
							{	
								if(start == -1)
									start = i;
								limit++;
							}
						}
						
						if (start!=-1)
						{	
							Instances max = new Instances(stdv,start,limit);
							
							max.sort(max.numAttributes()-4);
							
							for(int class_max = 0; class_max < num_classes-1; class_max++)
							{
								start = -1;
								limit = 0;
								
								for(int i=0; i < max.numInstances(); i++)
								{
									if(max.instance(i).value(max.numAttributes()-4) == class_max)
									{	
										if(start == -1)
											start = i;
										limit++;
									}
								}
								
								if(class_tc == 0 && start!=-1)
									records.add(new Instances(max,start,limit));
								if(class_tc == 1 && start!=-1)
								{	
									if(class_max == 0)
										records_1e.add(new Instances(max,start,limit));
									if(class_max == 1)
										records_1h.add(new Instances(max,start,limit));
								}
								if(class_tc == 2 && start!=-1)
								{	
									if(class_max == 0)
										records_2e.add(new Instances(max,start,limit));
									if(class_max == 1)
										records_2h.add(new Instances(max,start,limit));
								}	
							}
						}
					}	
				}
			}
		}
		
		// The run order matches dispatching_rule_3_bis: class 0 first, then class 1 and class 2,
		// each with -4 = 0 ahead of -4 = 1.
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_1e.size(); j++)
		{
			Instances max = records_1e.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_1h.size(); j++)
		{
			Instances max = records_1h.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_2e.size(); j++)
		{
			Instances max = records_2e.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_2h.size(); j++)
		{
			Instances max = records_2h.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		// This runs after the median call has sorted finishing_time, so it stores the largest
		// finishing time.
		makespan.add(calulate_makespan(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Groups by the last attribute, by column -5 and by column -10 (0 or 1 only), runs the subsets
	 * in that order with get_fastest_time_FS, and records median, average and makespan. Unlike
	 * dispatching_rule_4, there is no split on column -4.
	 */
	public double dispatching_rule_3C_Avg_stdv(Instances dt)
	{
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;
		
		Vector <Double> finishing_time = new Vector <Double>();

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();

		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if(start!=-1)
				{	
					Instances stdv = new Instances(avg,start,limit);
					
					stdv.sort(stdv.numAttributes()-10);
					
					for(int class_stdv = 0; class_stdv < num_classes-1; class_stdv++)
					{
						start = -1;
						limit = 0;
						
						for(int i=0; i < stdv.numInstances(); i++)
						{
							if(stdv.instance(i).value(stdv.numAttributes()-10) == class_stdv)
							{	
								if(start == -1)
									start = i;
								limit++;
							}
						}
						
						if (start!=-1)
						{	
							// The subset is queued as it comes out of the -10 sort, without
							// sorting on column -4.
							records.add(new Instances(stdv,start,limit));
						}
					}	
				}
			}
		}
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + get_fastest_time_FS(max, i));
				prec = finishing_time.lastElement();
			}
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		makespan.add(calulate_makespan(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}	
	
	/**
	 * Same grouping as dispatching_rule_3C_Avg_stdv, but each row is charged its column -2 value
	 * with no solver lookup or timeout handling.
	 */
	public double dispatching_rule_3C_Avg_stdv_min(Instances dt)
	{
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;
		
		Vector <Double> finishing_time = new Vector <Double>();

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();

		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if(start!=-1)
				{	
					Instances stdv = new Instances(avg,start,limit);
					
					stdv.sort(stdv.numAttributes()-10);
					
					for(int class_stdv = 0; class_stdv < num_classes-1; class_stdv++)
					{
						start = -1;
						limit = 0;
						
						for(int i=0; i < stdv.numInstances(); i++)
						{
							if(stdv.instance(i).value(stdv.numAttributes()-10) == class_stdv)
							{	
								if(start == -1)
									start = i;
								limit++;
							}
						}
						
						if (start!=-1)
						{	
							records.add(new Instances(stdv,start,limit));
						}
					}	
				}
			}
		}
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + max.instance(i).value(max.numAttributes()-2));
				prec = finishing_time.lastElement();
			}
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		makespan.add(calulate_makespan(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Same five-level grouping and five-vector run order as dispatching_rule_4, charging column -2
	 * instead of a solver time.
	 */
	public double dispatching_rule_3C_Avg_Stdv_Max_min(Instances dt)
	{
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;
		
		Vector <Double> finishing_time = new Vector <Double>();

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Instances> records_1e = new Vector <Instances>();
		Vector <Instances> records_1h = new Vector <Instances>();
		Vector <Instances> records_2e = new Vector <Instances>();
		Vector <Instances> records_2h = new Vector <Instances>();

		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if(start!=-1)
				{	
					Instances stdv = new Instances(avg,start,limit);
					
					stdv.sort(stdv.numAttributes()-10);
					
					for(int class_stdv = 0; class_stdv < num_classes-1; class_stdv++)
					{
						start = -1;
						limit = 0;
						
						for(int i=0; i < stdv.numInstances(); i++)
						{
							if(stdv.instance(i).value(stdv.numAttributes()-10) == class_stdv)
							{	
								if(start == -1)
									start = i;
								limit++;
							}
						}
						
						if (start!=-1)
						{	
							Instances max = new Instances(stdv,start,limit);
							
							max.sort(max.numAttributes()-4);
							
							for(int class_max = 0; class_max < num_classes-1; class_max++)
							{
								start = -1;
								limit = 0;
								
								for(int i=0; i < max.numInstances(); i++)
								{
									if(max.instance(i).value(max.numAttributes()-4) == class_max)
									{	
										if(start == -1)
											start = i;
										limit++;
									}
								}
								
								if(class_tc == 0 && start!=-1)
									records.add(new Instances(max,start,limit));
								if(class_tc == 1 && start!=-1)
								{	
									if(class_max == 0)
										records_1e.add(new Instances(max,start,limit));
									if(class_max == 1)
										records_1h.add(new Instances(max,start,limit));
								}
								if(class_tc == 2 && start!=-1)
								{	
									if(class_max == 0)
										records_2e.add(new Instances(max,start,limit));
									if(class_max == 1)
										records_2h.add(new Instances(max,start,limit));
								}	
							}
						}
					}
					
				}
			}
		}
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + max.instance(i).value(max.numAttributes()-2));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_1e.size(); j++)
		{
			Instances max = records_1e.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + max.instance(i).value(max.numAttributes()-2));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_1h.size(); j++)
		{
			Instances max = records_1h.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + max.instance(i).value(max.numAttributes()-2));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_2e.size(); j++)
		{
			Instances max = records_2e.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + max.instance(i).value(max.numAttributes()-2));
				prec = finishing_time.lastElement();
			}
		}
		
		for(int j = 0; j < records_2h.size(); j++)
		{
			Instances max = records_2h.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				finishing_time.add(prec + max.instance(i).value(max.numAttributes()-2));
				prec = finishing_time.lastElement();
			}
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		makespan.add(calulate_makespan(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Random order without replacement. Each step draws an index among the rows still left in the
	 * copy, charges that row get_random_time and deletes it, so every row runs once. The loop
	 * bound is dt's row count, which equals the copy's starting size.
	 */
	public double dispatching_rule_random(Instances dt)
	{	
		Random rinst = new Random();
		Instances dataset = new Instances(dt);
		
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		int index = 0;
		
		for(int i=0;i<dt.numInstances();i++)
		{	
			// Deleting a row shifts later rows down, which is why the draw uses the copy's current
			// numInstances() and not dt's.
			index = rinst.nextInt(dataset.numInstances());
			time = get_random_time(dataset, index);
			
			finishing_time.add(prec +  time);
			prec = finishing_time.lastElement();
			dataset.delete(index);
		}
		
		// Empties the working copy. The stats below use only finishing_time.
		dataset.delete();
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Orders rows by column -9, ascending, and charges each its column -6 value (solver 0 in the
	 * fastest-solver numbering), with no timeout handling.
	 */
	public double dispatching_rule_mistral(Instances dt)
	{
		double time = 0;
		double prec = 0;
		
		Instances dataset = new Instances(dt);
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-9);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-6);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Two-level grouping by the last attribute and then by column -5 (0 to 2), without the inner
	 * sort on column -4. Each row is charged get_fastest_time_FS.
	 */
	public double dispatching_rule_3CAvg(Instances dt)
	{
		double time = 0;
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances avg = new Instances(dataset,start,limit);
			
			avg.sort(avg.numAttributes()-5);
			
			for(int class_avg = 0; class_avg < num_classes; class_avg++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < avg.numInstances(); i++)
				{
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if (start!=-1)
				{	
					records.add(new Instances(avg,start,limit));
				}
			}	
		}
		
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				time = get_fastest_time_FS(max, i);
				
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
			}
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Groups by the last attribute and then by column -4 (0 to 2), skipping column -5, and charges
	 * each row get_fastest_time_FS.
	 */
	public double dispatching_rule_3CMax(Instances dt)
	{
		double time = 0;
		double prec = 0;
		
		int start = -1;
		int limit = 0;
		
		int num_classes = 3;

		Instances dataset = new Instances(dt);
		Vector <Instances> records = new Vector <Instances>();
		Vector <Double> finishing_time = new Vector <Double>();
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int class_tc = 0 ; class_tc < num_classes; class_tc++)
		{
			start = -1;
			limit = 0;
			
			for(int i=0; i < dataset.numInstances(); i++)
			{
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc)
				{	
					if(start == -1)
						start = i;
					limit++;
				}
			}
			
			if(start == -1)
				continue;
			Instances temp = new Instances(dataset,start,limit);
			// The sort on column -4 makes each of its values a contiguous range for the copy
			// below.
			temp.sort(temp.numAttributes()-4);
			
			for(int class_max = 0; class_max < num_classes; class_max++)
			{
				start = -1;
				limit = 0;
				
				for(int i=0; i < temp.numInstances(); i++)
				{
					if(temp.instance(i).value(temp.numAttributes()-4) == class_max)
					{	
						if(start == -1)
							start = i;
						limit++;
					}
				}
				
				if (start!=-1)
				{	
					Instances max = new Instances(temp,start,limit);
					records.add(max);
				}
			}	
		}
		
		
		for(int j = 0; j < records.size(); j++)
		{
			Instances max = records.get(j);
			
			for(int i = 0; i < max.numInstances(); i++)
			{	
				time = get_fastest_time_FS(max, i);
				
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
			}
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	
	/**
	 * Same random draw-and-delete order as dispatching_rule_random, charging get_fastest_time_FS
	 * in place of a random solver.
	 */
	public double dispatching_rule_random_FS(Instances dt)
	{
		Random rinst = new Random();
		Instances dataset = new Instances(dt);
		
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		int index =0;
		
		for(int i=0;i<dt.numInstances();i++)
		{
			index = rinst.nextInt(dataset.numInstances());
			time = get_fastest_time_FS(dataset, index);
			
			finishing_time.add(prec +  time);
			prec = finishing_time.lastElement();
			dataset.delete(index);
		}
		
		dataset.delete();
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}


	
	/**
	 * Sorts by the last attribute and charges each row that same value, so rows run shortest
	 * first, which gives the lowest average finishing time for those values. Values 3, 1, 2 run as
	 * 1, 2, 3 and finish at 1, 3, 6, for an average of 10/3 ≈ 3.33 and a median of 3.
	 */
	public double optimal_scheduling(Instances dt)
	{
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-1);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same shortest-first schedule as optimal_scheduling but on column -2, and it also records the
	 * makespan.
	 */
	public double optimal_scheduling_not_filtered(Instances dt)
	{
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-2);
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-2);
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		makespan.add(calulate_makespan(finishing_time));
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Same sort as optimal_scheduling, walked from the end so the longest run goes first. Values
	 * 1, 2, 3 run as 3, 2, 1 and finish at 3, 5, 6, for an average of 14/3 ≈ 4.67.
	 */
	public double worst_fs_scheduling(Instances dt)
	{
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-1);
		
		// The descending loop reverses the ascending sort without re-sorting.
		for(int i = dataset.numInstances()-1; i >=0; i--)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-1);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	/**
	 * Longest-first schedule on column -2, the counterpart of optimal_scheduling_not_filtered.
	 */
	public double worst_fs_scheduling_not_filtered(Instances dt)
	{
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		Instances dataset = new Instances(dt);
		
		dataset.sort(dataset.numAttributes()-2);
		
		for(int i = dataset.numInstances()-1; i >=0; i--)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-2);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Overwrites each row's class value with the largest of columns -4, -3 and -2 (offset 4), then
	 * runs the rows longest first on that value.
	 */
	public double worst_scheduling (Instances dt)
	{
		Instances dataset = new Instances(dt);
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{
			double max = get_slowest_time_oracle(dataset,i,4);
			// setClassValue writes to the dataset's class attribute, so a class index must be set.
			// The sort below reads the last attribute, so the two agree only when the class is the
			// last attribute.
			dataset.instance(i).setClassValue(max);
			
		}
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = dataset.numInstances()-1; i >=0; i--)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-1);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		// Clears the working copy's rows once finishing_time holds the results.
		dataset.delete();
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	/**
	 * Like worst_scheduling, but the value written is get_slowest_time_oracle over columns -8, -7
	 * and -6, with the random fallback chain added when it exceeds timeout.
	 */
	public double worst_scheduling_not_filtered (Instances dt)
	{
		Instances dataset = new Instances(dt);
		double time = 0;
		double prec = 0;
		Vector <Double> finishing_time = new Vector <Double>();
		
		for(int i = 0; i < dataset.numInstances(); i++)
		{
			double max = get_slowest_time_oracle(dataset,i);
			dataset.instance(i).setClassValue(max);
			
		}
		
		dataset.sort(dataset.numAttributes()-1);
		
		for(int i = dataset.numInstances()-1; i >=0; i--)
		{
			time = dataset.instance(i).value(dataset.numAttributes()-1);
			
			finishing_time.add(prec + time);
			prec = finishing_time.lastElement();
		}
		
		dataset.delete();
		
		median.add(calculate_median_finishing_time(finishing_time));
		avg_ft.add(calculate_average_finishing_time(finishing_time));
		
		return calculate_average_finishing_time(finishing_time);
	}
	
	
	
	
	/**
	 * Returns the live vector, not a copy, so clearMedian, clear_stats or later rule calls change
	 * what the caller holds.
	 */
	public Vector<Double> getMedian() {
		return median;
	}

	/**
	 * Replaces the vector that later rule calls append to. A caller still holding the old one no
	 * longer sees new entries.
	 */
	public void setMedian(Vector<Double> median) {
		this.median = median;
	}
	
	/**
	 * Empties the current median vector in place, which also empties any reference a caller got
	 * from getMedian.
	 */
	public void clearMedian() {
		this.median.clear();
	}

	/**
	 * Returns the live avg_ft vector, with the same sharing as getMedian.
	 */
	public Vector<Double> getAvg_ft() {
		return avg_ft;
	}

	/**
	 * Replaces the vector that later rule calls append averages to.
	 */
	public void setAvg_ft(Vector<Double> avg_ft) {
		this.avg_ft = avg_ft;
	}
	
	/**
	 * Empties the current avg_ft vector in place.
	 */
	public void clearAvg_ft() {
		this.avg_ft.clear();
	}
	

	/**
	 * Returns the live makespan vector. The field comment lists the rules that fill it.
	 */
	public Vector<Double> getMakespan() {
		return makespan;
	}

	/**
	 * Replaces the vector that later makespan-recording rules append to.
	 */
	public void setMakespan(Vector<Double> makespan) {
		this.makespan = makespan;
	}
	
	/**
	 * Resets all three stat vectors in place, so references obtained from the getters also become
	 * empty.
	 */
	public void clear_stats() {
		this.median.clear();
		this.avg_ft.clear();
		this.makespan.clear();
	}


}
