/*
 * Holds the shared setup for schedulers: a data-file path, a Dispatcher, a ClassifyNewInstances
 * object, four hooks that subclasses must supply, and helpers that return copied data sets with a
 * class index set or trailing columns removed.
 */
package talvolin;

import java.util.Vector;

import weka.core.Instances;

public abstract class Scheduler {
	
	public String arff;
	public Dispatcher dispatcher;
	public ClassifyNewInstances cni;

	
	/**
	 * Without an argument, a fixed local path is used.
	 */
	public Scheduler(){
		
		arff = "/home/someuser/Scrivania/work/cp_2011_data/CPhydra_features_3C_predicted.arff";
				
		dispatcher = new Dispatcher();
		cni = new ClassifyNewInstances();
	}
	
	public Scheduler(String filename){
		
		
		arff = filename;
		
		dispatcher = new Dispatcher();
		cni = new ClassifyNewInstances();
		
	}
	
	public abstract void initialize_data_structures();
	public abstract void prepare_data() throws Exception;
	public abstract void classify_new_instances() throws Exception;
	public abstract void clean_data_structure();
	
	
	/**
	 * Each entry in indx counts back from the end of the original columns, with 1 meaning the
	 * last. With the entries in ascending order, subtracting i makes up for the earlier deletions.
	 * For example, with 10 columns and indx [1,3], index 9 is removed and then index 7.
	 */
	private Instances filter(Instances inst, Vector <Integer> indx){
		
		Instances filtered = new Instances(inst);
		
		for(int i =0; i<indx.size(); i++)
			filtered.deleteAttributeAt(filtered.numAttributes()-(indx.elementAt(i)-i));
		
		
		return filtered;
	}
	
	public Instances prepare_data_set(Instances ds){
		
		return new Instances(ds);
	}
	
public Instances prepare_data_set(Instances ds, int cindex){
		
		Instances temp = new Instances(ds);
		temp.setClassIndex(cindex);
		return temp;
	}

public Instances prepare_data_set(Instances ds,Vector <Integer> filter){
	
	Instances temp = new Instances(ds);
	
	return filter(temp, filter);
}

/**
 * The class index is set before filtering, so cindex counts columns of the unfiltered set.
 */
public Instances prepare_data_set(Instances ds,Vector <Integer> filter, int cindex){
	
	Instances temp = new Instances(ds);
	
	temp.setClassIndex(cindex);
	return filter(temp, filter);
}
	

}
