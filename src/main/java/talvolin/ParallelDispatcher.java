/*
 * Reorders the rows of a Weka data set into nested groups by several coded columns, and simulates
 * running the rows one after another, where each row's finishing time is the previous one plus a
 * per-row time. The ordering methods return new sets that can be fed to the scheduling methods.
 * Each scheduling call appends one makespan, one median and one average finishing-time figure to
 * lists inherited from Dispatcher. Times come from inherited lookups or from a column of the row
 * itself.
 */
package talvolin;

import java.util.Vector;

import weka.core.Instances;

public class ParallelDispatcher extends Dispatcher {
	
	 /**
	  * Splits a sorted copy four levels deep, with n as the attribute count: by the last column
	  * (values 0 to 2), then by column n-5 (0 to 2), n-10 (0 or 1) and n-4 (0 or 1). Only rows
	  * whose values fall in those ranges reach a group. Leaf groups go to one of five lists by
	  * their last-column value, and for values 1 and 2 also by their n-4 value.
	  */
	 public Instances get_ordered_instance_set_rule_4(Instances dt){
		
		int start =-1;
		int limit = 0;
		int num_classes = 3;
		// Works on a copy, so the caller's row order is left as it was.
		Instances dataset = new Instances(dt);
		Vector<Instances> records = new Vector<Instances>();
		Vector<Instances> records_1e = new Vector<Instances>();
		Vector<Instances> records_1h = new Vector<Instances>();
		Vector<Instances> records_2e = new Vector<Instances>();
		Vector<Instances> records_2h = new Vector<Instances>();		
		
		// order tc, avg, stdv and max lines
		
		dataset.sort(dataset.numAttributes()-1); 
		
		// Because the set is sorted on this column, the rows matching class_tc form one contiguous
		// run, and the scan records its first index and its length. For example, sorted values
		// 0,0,1,1,1,2 give start 2 and limit 3 for class 1.
		for(int class_tc =0; class_tc< num_classes; class_tc++){
			
			start =-1;
			limit = 0;
			
			for (int i = 0; i< dataset.numInstances(); i++){
				if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc){
					if(start ==-1)
						start = i;
					limit++;
				}
			}
			
			// With no matching rows, start stays -1, so this value is skipped and no subset is cut
			// from a negative start.
			if(start == -1)
				continue;
			// Copies the run as a subset and re-sorts it on the next column, so that column's
			// groups are contiguous too.
			Instances avg = new Instances(dataset, start, limit);
			avg.sort(avg.numAttributes() -5);
			
			for (int class_avg=0; class_avg< num_classes; class_avg++){
				
				// start and limit are shared by all levels, so they are reset before each scan.
				start =-1;
				limit = 0;
				
				for (int i = 0; i< avg.numInstances(); i++){
					if(avg.instance(i).value(avg.numAttributes()-5) == class_avg){
						if(start ==-1)
							start = i;
						limit++;
					}
				}
				
				if(start != -1){
					Instances stdv = new Instances(avg, start, limit);
					stdv.sort(stdv.numAttributes() -10);
					
					// Only the values 0 and 1 are grouped at this level and the next.
					for (int class_stdv=0; class_stdv< num_classes-1; class_stdv++){
						
						start =-1;
						limit = 0;
						
						for (int i = 0; i< stdv.numInstances(); i++){
							if(stdv.instance(i).value(stdv.numAttributes()-10) == class_stdv){
								if(start ==-1)
									start = i;
								limit++;
							}
						}
						
						if(start != -1){
							Instances max = new Instances(stdv, start, limit);
							max.sort(max.numAttributes() -4);
							
							for(int class_max = 0; class_max < num_classes-1; class_max ++){
								start =-1;
								limit = 0;
								
								for (int i = 0; i< max.numInstances(); i++){
									if(max.instance(i).value(max.numAttributes()-4) == class_max){
										if(start ==-1)
											start = i;
										limit++;
									}
								}
								
								// For last-column value 0, all leaves go into one list in
								// traversal order. For values 1 and 2, leaves are split by their
								// n-4 value, so after concatenation every records_1e leaf comes
								// before every records_1h leaf.
								if(class_tc == 0 && start != -1){
									records.add(new Instances(max, start, limit));
								}
								
								if(class_tc == 1 && start != -1){
									if(class_max == 0)
										records_1e.add(new Instances(max, start, limit));
									if(class_max ==1)
										records_1h.add(new Instances(max, start, limit));
								}
								
								if(class_tc == 2 && start != -1){
									if(class_max == 0)
										records_2e.add(new Instances(max, start, limit));
									if(class_max ==1)
										records_2h.add(new Instances(max, start, limit));
								}
								
							}
						}
						
					}
				}
			}
			
		}
		
		// The groups are appended to an empty copy in list order. That order fixes the final row
		// order.
		Instances total = new Instances(dataset, 0);
		
		// Lists are joined in the order records, records_1e, records_1h, records_2e, records_2h.
		// Within each list, leaves keep the ascending nested order in which they were found.
		for(int j=0; j<records.size(); j++){
			for (int i =0; i< records.get(j).numInstances(); i++)
				total.add(records.get(j).instance(i));
		}
		
		for(int j=0; j<records_1e.size(); j++){
			for (int i =0; i< records_1e.get(j).numInstances(); i++)
				total.add(records_1e.get(j).instance(i));
		}
		
		for(int j=0; j<records_1h.size(); j++){
			for (int i =0; i< records_1h.get(j).numInstances(); i++)
				total.add(records_1h.get(j).instance(i));
		}
		
		for(int j=0; j<records_2e.size(); j++){
			for (int i =0; i< records_2e.get(j).numInstances(); i++)
				total.add(records_2e.get(j).instance(i));
		}
		
		for(int j=0; j<records_2h.size(); j++){
			for (int i =0; i< records_2h.get(j).numInstances(); i++)
				total.add(records_2h.get(j).instance(i));
		}
		
		return total;
	}
	 /**
	  * Uses the same nested grouping as the four-level method but stops after column n-10 and puts
	  * all leaves in one list. Rows therefore come out ordered by the last column, then by n-5,
	  * then by n-10.
	  */
	 public Instances get_ordered_instance_set_3C_avg_stdv(Instances dt){
			
			int start =-1;
			int limit = 0;
			int num_classes = 3;
			Instances dataset = new Instances(dt);
			Vector<Instances> records = new Vector<Instances>();
			
			
			// order tc, avg and stdv lines
			
			dataset.sort(dataset.numAttributes()-1); 
			
			for(int class_tc =0; class_tc< num_classes; class_tc++){
				
				start =-1;
				limit = 0;
				
				for (int i = 0; i< dataset.numInstances(); i++){
					if(dataset.instance(i).value(dataset.numAttributes()-1) == class_tc){
						if(start ==-1)
							start = i;
						limit++;
					}
				}
				
				if(start == -1)
					continue;
				Instances avg = new Instances(dataset, start, limit);
				avg.sort(avg.numAttributes() -5);
				
				for (int class_avg=0; class_avg< num_classes; class_avg++){
					
					start =-1;
					limit = 0;
					
					for (int i = 0; i< avg.numInstances(); i++){
						if(avg.instance(i).value(avg.numAttributes()-5) == class_avg){
							if(start ==-1)
								start = i;
							limit++;
						}
					}
					
					if(start != -1){
						Instances stdv = new Instances(avg, start, limit);
						stdv.sort(stdv.numAttributes() -10);
						
						for (int class_stdv=0; class_stdv< num_classes-1; class_stdv++){
							
							start =-1;
							limit = 0;
							
							for (int i = 0; i< stdv.numInstances(); i++){
								if(stdv.instance(i).value(stdv.numAttributes()-10) == class_stdv){
									if(start ==-1)
										start = i;
									limit++;
								}
							}
							
							if(start != -1){
								records.add(new Instances(stdv, start, limit));
							}
							
						}
						
					}
				}
				
			}
			
			// Seeds the result with a copy of the first group, so at least one group must exist;
			// with none, records.get(0) throws.
			Instances total = new Instances(records.get(0));
			
			for(int j=1; j<records.size(); j++){
				for (int i =0; i< records.get(j).numInstances(); i++)
					total.add(records.get(j).instance(i));
			}
			
			return total;
		}
	 /**
	  * Runs every set in dtm on one shared timeline: prec carries over between sets, so each row
	  * finishes after all rows of the earlier sets. With per-row times 2 and 3 in the first set
	  * and 1 in the second, the finishing times are 2, 5 and 6.
	  */
	 public void schedule_rule_4 (Vector<Instances> dtm){
			
			Vector<Double> finishing_time = new Vector<Double>();
			double  time = 0.0;
			double prec = 0.0;
			
			for(int dm =0; dm<dtm.size(); dm++) {
				
				for(int i =0; i< dtm.get(dm).numInstances(); i++){
					time = get_fastest_time_FS(dtm.get(dm), i);
					finishing_time.add(prec + time);
					prec = finishing_time.lastElement();
					
				}
			}
			
			// Each call appends one entry to each of the three summary lists, so entries from the
			// same run share an index.
			makespan.add(calulate_makespan(finishing_time));
			median.add(calculate_median_finishing_time (finishing_time));
			avg_ft.add(calculate_average_finishing_time (finishing_time));
			
		}
		
		/**
		 * Single-set form of the above; it gives the same result as passing a one-element vector.
		 */
		public void schedule_rule_4(Instances dtm){
			
			Vector<Double> finishing_time = new Vector<Double>();
			double  time = 0.0;
			double prec = 0.0;
			
			for(int i =0; i< dtm.numInstances(); i++){
				time = get_fastest_time_FS(dtm, i);
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
				
			}
			makespan.add(calulate_makespan(finishing_time));
			median.add(calculate_median_finishing_time (finishing_time));
			avg_ft.add(calculate_average_finishing_time (finishing_time));
			
		}

		/**
		 * Schedules the rows in their given order, with no reordering, using the same running sum
		 * as schedule_rule_4.
		 */
		public void schedule_dataset (Instances dt){
			
			
			Instances dataset = new Instances(dt);
			Vector<Double> finishing_time = new Vector<Double>();
			double  time = 0.0;
			double prec = 0.0;
			
			for(int i =0; i< dataset.numInstances(); i++){
				time = get_fastest_time_FS(dataset, i);
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
				
			}
			makespan.add(calulate_makespan(finishing_time));
			median.add(calculate_median_finishing_time (finishing_time));
			avg_ft.add(calculate_average_finishing_time (finishing_time));
		}
		
		/**
		 * Builds the same running-sum schedule, but each row's time comes from the inherited
		 * get_random_time.
		 */
		public void schedule_dataset_random (Instances dt){
			
			
			Instances dataset = new Instances(dt);
			Vector<Double> finishing_time = new Vector<Double>();
			double  time = 0.0;
			double prec = 0.0;
			
			for(int i =0; i< dataset.numInstances(); i++){
				time = get_random_time(dataset, i);
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
				
			}
			makespan.add(calulate_makespan(finishing_time));
			median.add(calculate_median_finishing_time (finishing_time));
			avg_ft.add(calculate_average_finishing_time (finishing_time));
		}
		
		public void schedule_dataset_mistral (Instances dt){
			
			
			Instances dataset = new Instances(dt);
			Vector<Double> finishing_time = new Vector<Double>();
			double  time = 0.0;
			double prec = 0.0;
			
			for(int i =0; i< dataset.numInstances(); i++){
				time = get_mistral_time(dataset, i);
				finishing_time.add(prec + time);
				prec = finishing_time.lastElement();
				
			}
			makespan.add(calulate_makespan(finishing_time));
			median.add(calculate_median_finishing_time (finishing_time));
			avg_ft.add(calculate_average_finishing_time (finishing_time));
		}
		
		/**
		 * Reads the time for row i straight from column n-6 of that row instead of from an
		 * inherited lookup.
		 */
		private double get_mistral_time(Instances dataset, int i){
			
			return dataset.instance(i).value(dataset.numAttributes()-6);
			
		}
		
		/**
		 * Returns a copy sorted in ascending order on column n-9, leaving the caller's set in its
		 * original order.
		 */
		public Instances get_ordered_instance_set_mistral (Instances dt){
			
			
			Instances dataset = new Instances(dt);
			
			dataset.sort(dataset.numAttributes()-9); 
			return dataset;
		}
			
}
