/*
 * Repeats an experiment 1000 times. Each run creates a Scheduler_single_processor, calls its three
 * setup steps in this order, and writes ten attributes of each instance in its first test set to
 * folds/cv<k>_0.csv. Any exception ends all remaining runs.
 */
package talvolin;

import java.io.BufferedWriter;
import java.io.FileWriter;

import weka.core.Instance;

public class Main {
	private static final int FOLDS = 5;
	private static final int CROSS_VALIDATIONS = 1000;
	
	//Classification policies
	public static final int TC=1;
	public static final int FT=2;
	public static final int FS=3;
	public static final int MAX=4;
	public static final int AVG=5;
	public static final int MISTRAL=6;
	public static final int CHOCO=7;
	public static final int ABSCON=8;
	public static final int MISTRALCLASS=9;
	public static final int STDV=10;
	
	public static void main(String[] args) {

		try {	
			
			for(int k=0; k<CROSS_VALIDATIONS; k++){
				System.out.println("Running cross validation "+k);
				
				Scheduler_single_processor s = new Scheduler_single_processor();
				s.initialize_data_structures();
				s.prepare_data();
				s.classify_new_instances();
				
				
				
				// Only i = 0 runs, so each repetition writes one file.
				for(int i=0; i<1; i++){
				
					// write the last ten attributes of each test instance
					BufferedWriter out = new BufferedWriter(new FileWriter("folds/cv"+k+"_"+i+".csv"));
					out.write("3C,FT,FS,MAX,AVG,MISTRAL,CHOCO,ABSCON,MISTRALCLASS,STDV\n");
					
					for(int j=0; j<s.tests.get(i).numInstances(); j++){
						Instance inst = s.tests.get(i).instance(j);
						// Columns count back from the last attribute, so the header's first name
						// heads the last attribute and its tenth name the tenth from last.
						// Instances therefore need at least ten attributes.
						out.write(inst.toString(inst.numAttributes()-1));
						out.write(","+inst.toString(inst.numAttributes()-2));
						out.write(","+inst.toString(inst.numAttributes()-3));
						out.write(","+inst.toString(inst.numAttributes()-4));
						out.write(","+inst.toString(inst.numAttributes()-5));
						out.write(","+inst.toString(inst.numAttributes()-6));
						out.write(","+inst.toString(inst.numAttributes()-7));
						out.write(","+inst.toString(inst.numAttributes()-8));
						out.write(","+inst.toString(inst.numAttributes()-9));
						out.write(","+inst.toString(inst.numAttributes()-10)+"\n");
						
					}
					
					out.close();
				}
				
				
			}
			

			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
