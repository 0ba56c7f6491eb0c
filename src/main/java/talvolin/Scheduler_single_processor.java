package talvolin;

import java.util.Arrays;
import java.util.Vector;

import weka.core.Instances;

/**
 * Runs repeated cross-validation rounds on one dataset. Six models built by cni predict values for
 * each test fold, the predictions are written into that fold, and every dispatching rule is then
 * run on it. The accuracy sums s3c..sstdv grow over all rounds and clean_data_structure never
 * resets them.
 */
public class Scheduler_single_processor  extends Scheduler {
	Vector<String> output;

	Vector<Integer> filt;
	Vector<Integer> filt_3c;
	Vector<Integer> filt_fs;
	Vector<Integer> filt_avg;
	Vector<Integer> filt_max;
	Vector<Integer> filt_mistral;
	Vector<Integer> filt_stdv;

	Vector<Instances> opttest;

	Vector<Instances> tests;
	Vector<Instances> tests_3C;
	Vector<Instances> tests_FS;
	Vector<Instances> tests_avg;
	Vector<Instances> tests_max;
	Vector<Instances> tests_stdv;
	Vector<Instances> tests_mistral;
	Vector<Instances> trains_3C;
	Vector<Instances> trains_FS;
	Vector<Instances> trains_avg;
	Vector<Instances> trains_max;
	Vector<Instances> trains_mistral;
	Vector<Instances> trains_stdv;

	private int numcolumns;
	private int numfolds;

	public float  s3c	=	0;
	public float  sfs	=	0;
	public float  savg	=	0;
	public float  smax	=	0;
	public float  smistral	=	0;
	public float  sstdv	=	0;

	public Vector<Double> median = new Vector<Double>();
	public Vector<Double> median_of_avg = new Vector<Double>();
	public Vector<Double> avg_ft = new Vector<Double>();
	public Vector<Double> exec_times = new Vector<Double>();

	String[] record;


	public Scheduler_single_processor(){
		super();
		cni = new ClassifyNewInstances();
		dispatcher = new Dispatcher();
		numfolds=5;
	}

	/**
	 * Leaves numfolds at 0 and record unallocated, so every fold loop in this class runs zero
	 * times.
	 */
	public Scheduler_single_processor(int num_dispatch_tested){
		numcolumns = num_dispatch_tested;
	}

	public Scheduler_single_processor(int num_dispatch_tested, int numfolds) {
		this.numcolumns = num_dispatch_tested;
		this.numfolds = numfolds;

		// record is sized here and only here, and dispatching_csv_output writes into it.
		// setNumcolumns later does not resize it.
		record = new String[numcolumns];
	}

	@Override
	public void initialize_data_structures(){
		//stores the output of the classifiers
		output = new Vector<String>();

		//each filt vector contains as last values the filter to apply so the features of the instances are removed and the label preserved
		filt = new Vector<Integer>(Arrays.asList(1,3,4,5,9,10));

		//in each filt vector it must be put as first value the index of the feature which should be preserverd
		filt_3c = new Vector<Integer>(Arrays.asList(2,3,4,5,6,7,8,9,10));

		// Each filt_* list holds 1..10 with exactly one index left out, and that index equals the
		// offset subtracted from numAttributes() for the same method here and in
		// classify_new_instances (filt_fs omits 3 and pairs with numAttributes()-3, filt_avg omits
		// 5 and pairs with -5). Keep the two in step when editing either.
		filt_fs = new Vector<Integer>(Arrays.asList(1,2,4,5,6,7,8,9,10));

		filt_avg = new Vector<Integer>(Arrays.asList(1,2,3,4,6,7,8,9,10));

		filt_max = new Vector<Integer>(Arrays.asList(1,2,3,5,6,7,8,9,10));

		filt_mistral = new Vector<Integer>(Arrays.asList(1,2,3,4,5,6,7,8,10));

		filt_stdv = new Vector<Integer>(Arrays.asList(1,2,3,4,5,6,7,8,9));

		//stores the test set of instances reordered according to the optimal scheduling
		opttest = new Vector<Instances>();

		//stores the test set of instances in the same positions as the original dataset
		tests = new Vector<Instances>();

		//the next available left are the test and train sets used to perform the classification.
		//we have already generated and preprocessed those instances so now we store them
		tests_3C = new Vector<Instances>();
		tests_FS = new Vector<Instances>();
		tests_avg = new Vector<Instances>();
		tests_max = new Vector<Instances>();
		tests_mistral = new Vector<Instances>();
		tests_stdv = new Vector<Instances>();

		trains_3C = new Vector<Instances>();
		trains_FS = new Vector<Instances>();
		trains_avg = new Vector<Instances>();
		trains_max = new Vector<Instances>();
		trains_mistral = new Vector<Instances>();
		trains_stdv = new Vector<Instances>();
	}


	/*Prepare data contains all the methodology needed to prepare the data so that everything needed for the *
	 * next functions is available. It prepares all the different test and train sets necessary to implement *
	 * the classification.																				   */

	@Override
	public void prepare_data() throws Exception {
		cni.load_dataset(arff);

		//randomizes the inputs of the dataset
		cni.randomize_dataset();
		// The shuffle happens once per call, before the loop, so all folds of a round are cut from
		// the same ordering. A new ordering comes only with the next call.
		for(int j=0;j<numfolds;j++){
			//splits the dataset in test and training sets
			cni.split_dataset(numfolds, j);

			//applies the filters to the test sets
			//each test set contains  features depending on the classification method they will be used for
			tests.add(prepare_data_set(cni.getTest()));
			// All the sets for one fold are built from the same getTest()/getTrain() split, and
			// classify_new_instances pairs instance(i) of each tests_* fold with instance(i) of
			// tests, so the filtering must keep instances in their original order and count.
			tests_3C.add(prepare_data_set(cni.getTest(), filt_3c));
			//the third argument is added to the following functions to calculate the fold division on a datased with features explicitly removed
			tests_FS.add(prepare_data_set(cni.getTest(), filt_fs, cni.getTest().numAttributes()-3));
			tests_avg.add(prepare_data_set(cni.getTest(), filt_avg, cni.getTest().numAttributes()-5));
			tests_max.add(prepare_data_set(cni.getTest(), filt_max, cni.getTest().numAttributes()-4));
			tests_mistral.add(prepare_data_set(cni.getTest(), filt_mistral, cni.getTest().numAttributes()-9));
			tests_stdv.add(prepare_data_set(cni.getTest(), filt_stdv, cni.getTest().numAttributes()-10));

			//applies the filters to the train test
			//each training set will be used to train a different prediction model
			trains_3C.add(prepare_data_set(cni.getTrain(), filt_3c));
			trains_FS.add(prepare_data_set(cni.getTrain(), filt_fs, cni.getTrain().numAttributes()-3));
			trains_avg.add(prepare_data_set(cni.getTrain(), filt_avg, cni.getTrain().numAttributes()-5));
			trains_max.add(prepare_data_set(cni.getTrain(), filt_max, cni.getTrain().numAttributes()-4));
			trains_mistral.add(prepare_data_set(cni.getTrain(), filt_mistral, cni.getTrain().numAttributes()-9));
			trains_stdv.add(prepare_data_set(cni.getTrain(), filt_stdv, cni.getTrain().numAttributes()-10));
		}
	}


	/**The classify_new_instances uses the train and test sets to train the trees and classify the test instances.
	 *  In addition it evaluates the classification accuracy of the train models for each type of fold.		   **/

	@Override
	public void classify_new_instances() throws Exception {
		// counter counts mismatches for one method in one fold, and the fold accuracy is (n -
		// counter)/n, e.g. 40 test instances with 6 mismatches add 0.85. An empty fold gives 0f/0,
		// which adds NaN to the sum.
		int counter=0;

		//This loop trains the prediction models using the appropriate train sets and then classifies the test sets with the models
		for(int fold=0; fold<numfolds;fold++){
			//build the classifiers using the train sets

			//3C
			cni.build_classifier_RF_3C(trains_3C.get(fold));
			//FS
			cni.build_classifier_RF_fs(trains_FS.get(fold));
			//Avg
			cni.build_classifier_RF_avg(trains_avg.get(fold));
			//Max
			cni.build_classifier_RF_max(trains_max.get(fold));
			//Mistral
			cni.build_classifier_RF_mistral(trains_mistral.get(fold));
			//Stdv
			cni.build_classifier_RF_stdv(trains_stdv.get(fold));

			//evaluate the Classification Accuracy on the test sets
			//3C accuracy
			for(int i=0;i<tests_3C.get(fold).numInstances();i++){
				//classify each instance with each test set and labels it
				output.add(cni.classifyNewInstance_3C(tests_3C.get(fold), tests_3C.get(fold).instance(i)));
				// The true value is read before the next line overwrites it with the prediction;
				// swapping the two would count no mismatches. After this method, tests holds
				// predicted values in the class attribute and in attributes numAttributes()-3, -4,
				// -5, -9 and -10, and the dispatching rules then run on those predictions.
				if(!tests.get(fold).classAttribute().value((int) tests.get(fold).instance(i).classValue()).equals(output.lastElement())){
					//accuracy evaluation
					counter++;
				}
				//the instances are inserted in the new classified dataset "tests"
				tests.get(fold).instance(i).setClassValue(output.lastElement());
			}
			//at the loop end we add the accuracy to calculate the "average"
			s3c+=(float)(tests_3C.get(fold).numInstances()-counter)/tests_3C.get(fold).numInstances();

			//cleans data for the next test
			output.clear();
			counter=0;

			//FS accuracy
			for(int i=0;i<tests_FS.get(fold).numInstances();i++){
				//classify each instance with each test set and labels it
				output.add(cni.classifyNewInstance_FS(tests_FS.get(fold), tests_FS.get(fold).instance(i)));
				//accuracy evaluation
				if(!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes()-3).equals(output.lastElement()))
					counter++;
				//the instances are inserted in the new classified dataset "tests"
				tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes()-3, output.lastElement());
			}
			//at the loop end we add the accuracy to calculate the "average"
			sfs+=(float)(tests_FS.get(fold).numInstances()-counter)/tests_FS.get(fold).numInstances();

			output.clear();
			counter=0;
			//Avg accuracy
			for(int i=0;i<tests_avg.get(fold).numInstances();i++){
				//classify each instance with each test set and labels it
				output.add(cni.classifyNewInstance_avg(tests_avg.get(fold), tests_avg.get(fold).instance(i)));
				//accuracy evaluation
				if(!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes()-5).equals(output.lastElement()))
					counter++;
				//the instances are inserted in the new classified dataset "tests"
				tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes()-5, output.lastElement());
			}
			//at the loop end we add the accuracy to calculate the "average"
			savg+=(float)(tests_avg.get(fold).numInstances()-counter)/tests_avg.get(fold).numInstances();

			output.clear();
			counter=0;
			//Max accuracy
			for(int i=0;i<tests_max.get(fold).numInstances();i++){
				//classify each instance with each test set and labels it
				output.add(cni.classifyNewInstance_max(tests_max.get(fold), tests_max.get(fold).instance(i)));
				//accuracy evaluation
				if(!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes()-4).equals(output.lastElement()))
					counter++;
				//the instances are inserted in the new classified dataset "tests"
				tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes()-4, output.lastElement());
			}
			//at the loop end we add the accuracy to calculate the "average"
			smax+=(float)(tests_max.get(fold).numInstances()-counter)/tests_max.get(fold).numInstances();

			output.clear();
			counter=0;
			//MistralClass accuracy
			for(int i=0;i<tests_mistral.get(fold).numInstances();i++){
				//classify each instance with each test set and labels it
				output.add(cni.classifyNewInstance_mistral(tests_mistral.get(fold), tests_mistral.get(fold).instance(i)));
				//accuracy evaluation
				if(!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes()-9).equals(output.lastElement()))
					counter++;
				//the instances are inserted in the new classified dataset "tests"
				tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes()-9, output.lastElement());
			}
			//at the loop end we add the accuracy to calculate the "average"
			smistral+=(float)(tests_mistral.get(fold).numInstances()-counter)/tests_mistral.get(fold).numInstances();

			output.clear();
			counter=0;
			//Stdv accuracy
			for(int i=0;i<tests_stdv.get(fold).numInstances();i++){
				//classify each instance with each test set and labels it
				output.add(cni.classifyNewInstance_stdv(tests_stdv.get(fold), tests_stdv.get(fold).instance(i)));
				//accuracy evaluation
				if(!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes()-10).equals(output.lastElement()))
					counter++;
				//the instances are inserted in the new classified dataset "tests"
				tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes()-10, output.lastElement());
			}
			//at the loop end we add the accuracy to calculate the "average"
			sstdv+=(float)(tests_stdv.get(fold).numInstances()-counter)/tests_stdv.get(fold).numInstances();
			output.clear();

			//cleans data for the next test
			counter=0;
		}
	}

	public String[] dispatching_csv_output(){

		// Every fold writes the same slots, so the returned array holds only the last fold's
		// values. Slots this method never assigns keep their earlier contents. The highest index
		// written is 17, so numcolumns must be at least 18.
		for(int fold=0; fold<numfolds;fold++){
			//Optimal scheduling (not filtered) sum the finishing times of the jobs in the set and divides the sum by the number of instances to get
			//the avg finishing time  (missed deadlines penalties are here considered)
			record[0] = String.valueOf(dispatcher.optimal_scheduling_not_filtered(tests.get(fold)));

			//Worst Optimal (not filtered) uses FS predictions and calculates the aft in the worst case scenario for each test instance
			record[1] = String.valueOf(dispatcher.worst_fs_scheduling_not_filtered(tests.get(fold)));

			//Worst Optimal (not filtered) pretends to know the scheduling in advance. It dispatches all jobs in the test set in the worst scenario
			//so incompatible jobs are dispatched compatible. For every case we consider the dispatching time
			record[2] = String.valueOf(dispatcher.worst_scheduling_not_filtered(tests.get(fold)));

			//M=0 (not offline stuff) dispatches at first around 0 the flighting profile then dispatches every 20 the M-C profile.
						//Dispatches the profile flying at first, dispatches every 20 consecutive animal unless specificied different in the M value
			record[3] = String.valueOf(dispatcher.dispatching_rule_0(tests.get(fold)));

			//M=1 (not offline stuff)
			record[4] = String.valueOf(dispatcher.dispatching_rule_1(tests.get(fold)));

			//M=1rand (not offline stuff)
			record[5] = String.valueOf(dispatcher.dispatching_rule_1r(tests.get(fold)));

			//M=random(not offline stuff)
			record[8] = String.valueOf(dispatcher.dispatching_rule_random(tests.get(fold)));

			//M=mistral (not offline stuff)
			record[9] = String.valueOf(dispatcher.dispatching_rule_mistral(tests.get(fold)));

			//M=3(not offline stuff)
			record[12] =	String.valueOf(dispatcher.dispatching_rule_3(tests.get(fold)));

			//M=0max (not offline stuff)
						//at first dispatch around 0 the flighting profile, then dispatches every 20 the M-C profile.
						//Dispatches always at 50% of the cpu value the compatible profiles
			record[13] = String.valueOf(dispatcher.dispatching_rule_0_worst(tests.get(fold)));

			//M=3min(not offline stuff)
			record[14] = String.valueOf(dispatcher.dispatching_rule_3_min(tests.get(fold)));

			//M=3max(not offline stuff)
			record[15] = String.valueOf(dispatcher.dispatching_rule_3_max(tests.get(fold)));

			//M=3bis (offline stuff)
			record[16] = String.valueOf(dispatcher.dispatching_rule_3_bis(tests.get(fold)));
					
			//M=3-3 (ideal stuff) when dispatches a compatible animal ask to its instace if it knows the state of his peers
			record[17] = String.valueOf(dispatcher.dispatching_rule_3_3(tests.get(fold)));
		}
		return record;
	}


	// DISPATCHING : runs every dispatching rule on the test set of each fold and collects    //
	// the avg finishing times and the medians, then averages the medians over the folds     //

	public double[] dispatching(){
		/*variable x:   x=0 optimal, x=1 optimal with worst FS, x=2 worst_case_w_FS, x=3 M=0, x=4 M=1, x=5 M=1rand
		 *x=6 M=random, x=7 M=mistral, x=8 M=3, x=9 M=0max, x=10 M=3min,
		 *x=11 M=3max, x=12 M=3bis , x=13 M=3-3, x=14 M=4, x=15 M^3C(Avg), x=16 M^3C(Max),
		 *x= 17 M=rand, but comparing only with a subset of algorithms having 0 fault
		 */

		double [] aft = new double [numcolumns];
		double [] med = new double [numcolumns];
		// Holds the sum of each rule's medians over the folds, which the last loop turns into a
		// mean.
		double [] med_of_avg = new double [numcolumns];

		for(int xx=0;xx<numcolumns;xx++){
			aft[xx]=0;
			med[xx]=0;
			med_of_avg[xx]=0;
		}
		int xx=0;

		for(int fold=0; fold<numfolds;fold++){
			//Optimal scheduling (not filtered) sum the finishing times of the jobs in the set and divides the sum by the number of instances to get
			//the avg finishing time  (missed deadlines penalties are here considered)
			dispatcher.optimal_scheduling_not_filtered(tests.get(fold));

			//Worst Optimal (not filtered) uses FS predictions and calculates the aft in the worst case scenario for each test instance
			dispatcher.worst_fs_scheduling_not_filtered(tests.get(fold));

			//Worst Optimal (not filtered) pretends to know the scheduling in advance. It dispatches all jobs in the test set in the worst scenario
			//so incompatible jobs are dispatched compatible. For every case we consider the dispatching time
			dispatcher.worst_scheduling_not_filtered(tests.get(fold));

			//M=0 (not offline stuff) dispatches at first around 0 the flighting profile then dispatches every 20 the M-C profile.
			//Dispatches the profile flying at first, dispatches every 20 consecutive animal unless specificied different in the M value
			dispatcher.dispatching_rule_0(tests.get(fold));

			//M=1 (not offline stuff)
			dispatcher.dispatching_rule_1(tests.get(fold));

			//M=1rand (not offline stuff)
			dispatcher.dispatching_rule_1r(tests.get(fold));

			//M=random(not offline stuff)
			dispatcher.dispatching_rule_random(tests.get(fold));

			//M=mistral (not offline stuff)
			dispatcher.dispatching_rule_mistral(tests.get(fold));

			//M=3 (not offline stuff) 50%: or Fs or uncompatible, 0%: the oposite
			dispatcher.dispatching_rule_3(tests.get(fold));

			//M=0max (not offline stuff)
			//at first dispatch around 0 the flighting profile, then dispatches every 20 the M-C profile.
			//Dispatches always at 50% of the cpu value the compatible profiles
			dispatcher.dispatching_rule_0_worst(tests.get(fold));

			//M=3min(not offline stuff)
			dispatcher.dispatching_rule_3_min(tests.get(fold));

			//M=3max(not offline stuff)
			dispatcher.dispatching_rule_3_max(tests.get(fold));

			//M=3bis (offline stuff)
			dispatcher.dispatching_rule_3_bis(tests.get(fold));

			//M=3-3 (ideal stuff) when dispatches a compatible animal ask to its instace if it knows the state of his peers
			dispatcher.dispatching_rule_3_3(tests.get(fold));

			//M=4 (not offline stuff)
			dispatcher.dispatching_rule_4(tests.get(fold));

			//M^3C(Avg) (not offline stuff)
			dispatcher.dispatching_rule_3CAvg(tests.get(fold));

			//M^3C(Max) (not offline stuff)
			dispatcher.dispatching_rule_3CMax(tests.get(fold));

			//rand FS (not offline stuff)
			dispatcher.dispatching_rule_random_FS(tests.get(fold));

			//3C.Avg.Stdv
			dispatcher.dispatching_rule_3C_Avg_stdv(tests.get(fold));

			//3C.Avg.Stdv oracle
			dispatcher.dispatching_rule_3C_Avg_stdv_min(tests.get(fold));

			//3C.Avg.Stdv.Max oracle
			dispatcher.dispatching_rule_3C_Avg_Stdv_Max_min(tests.get(fold));

			// The loop reads getAvg_ft and getMedian by position, so the order of the calls above
			// is the column order. main writes its header names in this same call order, and its
			// numdispatch of 21 equals the number of calls.
			for(xx=0;xx<numcolumns;xx++){
				// avg_ft and median are flat and fold-major, with entry fold*numcolumns + xx, e.g.
				// 5 folds x 21 rules = 105 entries per call. write_record_wfold receives them
				// together with numfolds and numdispatch.
				avg_ft.add(dispatcher.getAvg_ft().get(xx));
				median.add(dispatcher.getMedian().get(xx));
				med_of_avg[xx]+=dispatcher.getMedian().get(xx);
			}

			// The lists are emptied so that the next fold's results are the ones found at
			// positions 0..numcolumns-1.
			dispatcher.clearAvg_ft();
			dispatcher.clearMedian();
		}//end of inner folded dispatching loop

		//this for divides the summatory of the average result by the number of folds to get the average of each result
		for(xx=0;xx<numcolumns;xx++){
			// e.g. fold medians 10, 12, 11, 9 and 13 give 55/5 = 11.
			med_of_avg[xx]/=numfolds; //finally divide by the number of folds executed
			median_of_avg.add(med_of_avg[xx]);
		}
		return aft;
	}	//DISPATCHING the tests over the AP



	@Override
	public void clean_data_structure(){
		opttest.clear();
		tests.clear();
		tests_3C.clear();
		tests_FS.clear();
		tests_avg.clear();
		tests_max.clear();
		tests_mistral.clear();
		tests_stdv.clear();
		trains_3C.clear();
		trains_FS.clear();
		trains_avg.clear();
		trains_max.clear();
		trains_mistral.clear();
		trains_stdv.clear();
		// These four vectors are created once with the object and are not recreated by
		// initialize_data_structures, so this is the only place they are emptied. main writes them
		// every round and calls this afterwards; without it each round's output would also contain
		// the previous rounds.
		median.clear();
		median_of_avg.clear();
		avg_ft.clear();
		exec_times.clear();
	}



	public int getNumcolumns() {
		return numcolumns;
	}


	/**
	 * record keeps the length given to the constructor.
	 */
	public void setNumcolumns(int numcolumns) {
		this.numcolumns = numcolumns;
	}


	public int getNumfolds() {
		return numfolds;
	}


	/**
	 * prepare_data fills numfolds entries per list, and classify_new_instances and dispatching
	 * read them by fold index, so change this only before prepare_data.
	 */
	public void setNumfolds(int numfolds) {
		this.numfolds = numfolds;
	}

	public static void main(String[] args) {

		//number of random sampling
		int numfolds=5;
		// Must equal the number of rules called in dispatching and the number of header names
		// below.
		int numdispatch=21;
		// integer containing the algorithms under test

		//Number of iterations using the same models
		//each time the data are shuffled
		int num_iterations=250;

		// Instance of the scheduler
		Scheduler_single_processor s = new Scheduler_single_processor(numdispatch,numfolds);

		////////////////////////////////////
		///// some tests to export csv /////
		////////////////////////////////////
		/// We create 3 different csv files: the avg finishing times,
		/// the medians and the medians averaged over the folds

		CsvManager avgft = new CsvManager("avg finishing time out.csv");
		CsvManager median = new CsvManager ("median out.csv");
		CsvManager median_of_avg = new CsvManager ("median of avg out.csv");


		String[] record = new String[numdispatch];

		record[0] = "Optimal";
		record[1] = "Worst Optimal";
		record[2] = "Worst";
		record[3] = "Dispatching 0min";
		record[4] = "Dispatching 1";
		record[5] = "Dispatching 1rand";
		record[6] = "Random";
		record[7] = "Mistral";
		record[8] = "Dispatching 3";
		record[9] = "Dispatching 0max";
		record[10] = "Dispatching 3min";
		record[11] = "Dispatching 3max";
		record[12] = "Dispatching 3bis";
		record[13] = "Dispatching 3Z";
		record[14] = "Dispatching 4stdv";
		record[15] = "Dispatching 3CAvg";
		record[16] = "Dispatching 3CMax";
		record[17] = "Random w. FS";
		record[18] = "3C.Avg.Stdv";
		record[19] = "3C.Avg.Stdv oracle";
		record[20] = "3C.Avg.Stdv.Max oracle";

		avgft.write_record(record);

		median.write_record(record);
		median_of_avg.write_record(record);

		//Execute the simulator multiple times to get a sample throughout the models and the different splits
		for(int st=0;st<num_iterations;st++){
			// A failure here is printed and ends the rounds, so no round is dispatched or written
			// with half-built sets.
			try {
				//initialize data structures and classify the new instances
				s.initialize_data_structures();
				s.prepare_data();
				s.classify_new_instances();
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			//runs the different schedulers
			s.dispatching();

			//writes the results to the file
			median.write_record_wfold(s.median,numfolds,numdispatch);
			avgft.write_record_wfold(s.avg_ft,numfolds,numdispatch);
			median_of_avg.write_record(s.median_of_avg);


			//Clean the data structure for the next test set
			s.clean_data_structure();
			System.out.println("Completed iteration: "+(st+1));
		}

	// Each round adds one accuracy per fold, so the sums are divided by 250 x 5 = 1250 fold
	// results.
	System.out.println("3C accuracy:"+s.s3c/(num_iterations*numfolds));
	System.out.println("FS accuracy:"+s.sfs/(num_iterations*numfolds));
	System.out.println("Avg accuracy:"+s.savg/(num_iterations*numfolds));
	System.out.println("Max accuracy:"+s.smax/(num_iterations*numfolds));
	System.out.println("MistralClass accuracy:"+s.smistral/(num_iterations*numfolds));
	System.out.println("Stdv accuracy:"+s.sstdv/(num_iterations*numfolds));

	//close csv streams
	median.close_csv();
	avgft.close_csv();
	median_of_avg.close_csv();
	}
}
