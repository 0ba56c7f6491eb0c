/*
 * Trains Weka classifiers on ARFF feature data and turns their predictions into class labels. An
 * instance holds a full dataset, a train/test pair cut from it by cross-validation folds, and six
 * classifier slots. Each build_classifier_<learner>_<slot> method calls the matching private
 * configure_ method to put a fresh learner with fixed options in the slot, then trains it, so a
 * later build for the same slot replaces the earlier model. The classifyNewInstance_ methods read
 * a slot's model, so that slot must be built first. The static methods and main work apart from
 * all this: one is a one-off J48 demo, the other is a leave-one-out loop with RandomCommittee.
 */
package talvolin;

import java.util.Random;
import java.util.Vector;

import weka.classifiers.Classifier;
import weka.classifiers.meta.MultiBoostAB;
import weka.classifiers.meta.RandomCommittee;
import weka.classifiers.trees.J48;
import weka.classifiers.trees.RandomForest;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;
import weka.core.converters.ConverterUtils;

public class ClassifyNewInstances {
	
	/**
	 * The full dataset, with the class on its last attribute when loaded by load_dataset.
	 * split_data, split_dataset and randomize_dataset all read it, so it must be set before any of
	 * them runs.
	 */
	private Instances dataSet;
	private Instances train;
	private Instances test;
	/**
	 * This slot can also be reached through getCf/setCf and the four-argument constructor, so
	 * unlike the other slots it can hold a model trained by the caller.
	 */
	private Classifier tc;
	private Classifier avg;
	private Classifier max;
	private Classifier fs;
	private Classifier mistral;
	private Classifier stdv;
	
	
	
	/**
	 * Leaves every field null, so load_dataset or setDataSet must run before any splitting or
	 * randomizing.
	 */
	public ClassifyNewInstances(){
		super();
	}

	/**
	 * Stores the references without copying, so randomize_dataset later reorders the caller's
	 * dataSet object itself.
	 */
	public ClassifyNewInstances(Instances train, Instances test, Instances dataSet, Classifier cf) {
		super();
		this.train=train;
		this.test=test;
		this.dataSet=dataSet;
		this.tc=cf;
	}


	/**
	 * Reads CPhydra_features_7-8_3C_corrected.arff from the working directory and trains a J48
	 * tree on all of it. It prints the training time in milliseconds, then the predicted class
	 * index for one hand-built instance. On any exception it prints the exception and returns null
	 * instead of the tree.
	 */
	public static J48 buildClassifier(){
		long start=System.currentTimeMillis();
		String options;
		try {
			Instances dataSet = ConverterUtils.DataSource.read("CPhydra_features_7-8_3C_corrected.arff");
			dataSet.setClassIndex(dataSet.numAttributes()-1);
			//Build classifier
			J48 cf = new J48();
			// Pruning confidence 0.25 and at least two instances per leaf.
			options=("-C 0.25 -M 2");
			String[] opt = Utils.splitOptions(options);
			cf.setOptions(opt);
			
			cf.buildClassifier(dataSet);
             
			long tclas=System.currentTimeMillis();
			System.out.println(tclas-start);
			
			
			   // create new instance
		    double[] vals = new double[42];
		    
		    // The 42 values are matched by position to the file's attributes, so their count and
		    // order must follow the file's header; when the file has 42 attributes the last
		    // position is the class attribute.
		    vals[0]=8.63;
		    vals[1]=12.19;
		    vals[2]=21.14;
		    vals[3]=8.71;
		    vals[4]=-1.0;
		    vals[5]=0.0;
		    vals[6]=10.95;
		    vals[7]=-1.0;
		    vals[8]=-1.0;
		    vals[9]=-1.0;
		    vals[10]=7.85;
		    vals[11]=-1.0;
		    vals[12]=7.85;
		    vals[13]=9.84;
		    vals[14]=1.15;
		    vals[15]=4.1;
		    vals[16]=0.23;
		    vals[17]=2.53;
		    vals[18]=5.6;
		    vals[19]=4.1;
		    vals[20]=2.0;
		    vals[21]=0.0;
		    vals[22]=0.0;
		    vals[23]=100;
		    vals[24]=0.0;
		    vals[25]=0.0;
		    vals[26]=0.0;
		    vals[27]=100;
		    vals[28]=0.0;
		    vals[29]=0.720;
		    vals[30]=100;
		    vals[31]=0.0;
		    vals[32]=-1.0;
		    vals[33]=-1.0;
		    vals[34]=-1.0;
		    vals[35]=10.0;
		    vals[36]=0.0;
		    vals[37]=0.0;
		    vals[38]=3.9;
		    vals[39]=-3.9;
		    vals[40]=3.17;
		    vals[41]=5.0;
		    
		    // Weight 1.0, the usual weight of an ordinary instance.
		    Instance instanceUnseen = new Instance(1.0,vals); 
		    		   
		    // reference to dataset 
		    instanceUnseen.setDataset(dataSet); 
		   // classify the instance
		    double outLabel = cf.classifyInstance(instanceUnseen); 
		    // Prints the class index as a double, not the label name.
		    System.out.println(outLabel);

			return cf;
			
		} catch (Exception e) {
			System.out.println("Exception: "+e);
		}
	
		return null;
	}
	
	/**
	 * Runs one leave-one-out step: it removes instance i from dataSet itself, trains a
	 * RandomCommittee on the rest, classifies the removed instance and maps its class index to a
	 * name from out. After printing any exception it returns null. Once the delete has run, the
	 * caller's dataSet stays one instance shorter either way.
	 */
	public static String buildClassifier(Instances dataSet, int i, Vector<String> out){
		String options;
		String output="";
		try {
			// leave instance i out, train on the rest and classify it
			Instance inst=dataSet.instance(i);
			// The removed Instance is still held by inst, so it can be classified after training
			// on the reduced set.
			dataSet.delete(i);

			//Build classifier
			Classifier cf = new RandomCommittee();
			// Ten RandomTree members with seed 1; the part after "--" is passed to each
			// RandomTree.
			options=("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
			String[] opt = Utils.splitOptions(options);
			cf.setOptions(opt);
			cf.buildClassifier(dataSet);

		   
		    Instance instanceUnseen = inst; 
		    		   
		    // reference to dataset 
		    instanceUnseen.setDataset(dataSet); 
			// classify the instance
		    double outLabel = cf.classifyInstance(instanceUnseen); 
		    // classifyInstance returns a nominal class as a whole-number index, so exact
		    // comparison works. For example, 1.0 picks out.elementAt(1), which is "medium" with
		    // the vector main builds. Every index other than 0 and 1 falls to out.elementAt(2).
		    if (outLabel==0.0)
		    	output=out.elementAt(0);
		    else
		    	if(outLabel==1.0)
		    		output=out.elementAt(1);
		    	else
		    		output=out.elementAt(2);
		    System.out.println(output);
		    return output;
		    
		} catch (Exception e) {
			System.out.println("Exception: "+e);
		}
	
		return null;
	}
	

	
	/**
	 * Reads features.arff from the working directory and makes its last attribute the class.
	 */
	public void load_dataset(String filename) throws Exception{
		dataSet=ConverterUtils.DataSource.read("features.arff");
		System.out.println("arff file loaded. Running cross validation");
		dataSet.setClassIndex(dataSet.numAttributes()-1);
	}
	
	//****************************************** RC Classifier *******************************************//
	
	
	private void configure_classifier_RC_avg(String options) throws Exception{
			
			// Every configure_ method follows this pattern: a fresh learner replaces whatever
			// model the slot held. Exceptions from splitting or applying the options propagate to
			// the build_ caller.
			avg = new RandomCommittee();
			String[] opt = Utils.splitOptions(options);
			avg.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_RC_max(String options) throws Exception{
			
			max = new RandomCommittee();
			String[] opt = Utils.splitOptions(options);
			max.setOptions(opt);		
	}	
	
	private void configure_classifier_RC_fs(String options) throws Exception{
			
			fs = new RandomCommittee();
			String[] opt = Utils.splitOptions(options);
			fs.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_RC_3C(String options) throws Exception{
			
			tc = new RandomCommittee();
			String[] opt = Utils.splitOptions(options);
			tc.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_RC_mistral(String options) throws Exception{
			
			mistral = new RandomCommittee();
			String[] opt = Utils.splitOptions(options);
			mistral.setOptions(opt);
		
	}	
	
	private void configure_classifier_RC_stdv(String options) throws Exception{
		
		stdv = new RandomCommittee();
		String[] opt = Utils.splitOptions(options);
		stdv.setOptions(opt);
	
	}
	
	
	/**
	 * Callers must pass training data with its class index set, since buildClassifier needs it.
	 */
	public void build_classifier_RC_avg(Instances train) throws Exception{
	
		
			// A RandomCommittee of 10 RandomTrees. The fixed seeds, -S 1 for the committee and for
			// each tree, make rebuilding on the same data in the same order give the same model.
			configure_classifier_RC_avg("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
			avg.buildClassifier(train);
		
	}
	
	
	public void build_classifier_RC_max(Instances train) throws Exception{
	
		
		configure_classifier_RC_max("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		max.buildClassifier(train);
	
	}
	
	
	public void build_classifier_RC_fs(Instances train) throws Exception{
	
		
			configure_classifier_RC_fs("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
			fs.buildClassifier(train);
		
	}
	
	
	public void build_classifier_RC_3C(Instances train) throws Exception{
	
		
			configure_classifier_RC_3C("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
			tc.buildClassifier(train);
		
	}
	
	public void build_classifier_RC_mistral(Instances train) throws Exception{
		
		
		configure_classifier_RC_mistral("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		mistral.buildClassifier(train);
	
	}
	
	public void build_classifier_RC_stdv(Instances train) throws Exception{
		
		
		configure_classifier_RC_stdv("-S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		stdv.buildClassifier(train);
	
	}	
	
	//****************************************** End of RC Classifier *************************************//

	
	
	//***************************************** RF Classifier ********************************************//
	

	private void configure_classifier_RF_avg(String options) throws Exception{
			
			avg = new RandomForest();
			String[] opt = Utils.splitOptions(options);
			avg.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_RF_max(String options) throws Exception{
			
			max = new RandomForest();
			String[] opt = Utils.splitOptions(options);
			max.setOptions(opt);		
	}	
	
	private void configure_classifier_RF_fs(String options) throws Exception{
			
			fs = new RandomForest();
			String[] opt = Utils.splitOptions(options);
			fs.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_RF_3C(String options) throws Exception{
			
			tc = new RandomForest();
			String[] opt = Utils.splitOptions(options);
			tc.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_RF_mistral(String options) throws Exception{
			
			mistral = new RandomForest();
			String[] opt = Utils.splitOptions(options);
			mistral.setOptions(opt);
		
	}	
	
	private void configure_classifier_RF_stdv(String options) throws Exception{
			
			stdv = new RandomForest();
			String[] opt = Utils.splitOptions(options);
			stdv.setOptions(opt);
		
	}	
	
	
	public void build_classifier_RF_avg(Instances train) throws Exception{
	
		
			// Ten trees with seed 1; -K 0 leaves the number of attributes tried at each split to
			// RandomForest's default.
			configure_classifier_RF_avg("-I 10 -K 0 -S 1");
			avg.buildClassifier(train);
		
	}
	
	
	public void build_classifier_RF_max(Instances train) throws Exception{
	
		
		configure_classifier_RF_max("-I 10 -K 0 -S 1");
		max.buildClassifier(train);
	
	}
	
	
	public void build_classifier_RF_fs(Instances train) throws Exception{
	
		
			configure_classifier_RF_fs("-I 10 -K 0 -S 1");
			fs.buildClassifier(train);
		
	}
	
	
	public void build_classifier_RF_3C(Instances train) throws Exception{
	
		
			configure_classifier_RF_3C("-I 10 -K 0 -S 1");
			tc.buildClassifier(train);
		
	}
	
	public void build_classifier_RF_mistral(Instances train) throws Exception{
		
		
		configure_classifier_RF_mistral("-I 10 -K 0 -S 1");
		mistral.buildClassifier(train);
	
	}
	
	public void build_classifier_RF_stdv(Instances train) throws Exception{
		
		
		configure_classifier_RF_stdv("-I 10 -K 0 -S 1");
		stdv.buildClassifier(train);
	
	}
	
	
	//***************************************** End of RF Classifier *****************************************//
	
	
	
	//***************************************** J48 Classifier ***********************************************//
	

	private void configure_classifier_J48_avg(String options) throws Exception{
			
			avg = new J48();
			String[] opt = Utils.splitOptions(options);
			avg.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_J48_max(String options) throws Exception{
			
			max = new J48();
			String[] opt = Utils.splitOptions(options);
			max.setOptions(opt);		
	}	
	
	private void configure_classifier_J48_fs(String options) throws Exception{
			
			fs = new J48();
			String[] opt = Utils.splitOptions(options);
			fs.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_J48_3C(String options) throws Exception{
			
			tc = new J48();
			String[] opt = Utils.splitOptions(options);
			tc.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_J48_mistral(String options) throws Exception{
			
			mistral = new J48();
			String[] opt = Utils.splitOptions(options);
			mistral.setOptions(opt);
		
	}	
	
	private void configure_classifier_J48_stdv(String options) throws Exception{
		
		stdv = new J48();
		String[] opt = Utils.splitOptions(options);
		stdv.setOptions(opt);
	
	}	
		
	public void build_classifier_J48_avg(Instances train) throws Exception{
	
		
			// Same J48 settings as the static demo: confidence 0.25 and a minimum of two instances
			// per leaf.
			configure_classifier_J48_avg("-C 0.25 -M 2");
			avg.buildClassifier(train);
		
	}
	
	
	public void build_classifier_J48_max(Instances train) throws Exception{
	
		
		configure_classifier_J48_max("-C 0.25 -M 2");
		max.buildClassifier(train);
	
	}
	
	
	public void build_classifier_J48_fs(Instances train) throws Exception{
	
		
			configure_classifier_J48_fs("-C 0.25 -M 2");
			fs.buildClassifier(train);
		
	}
	
	
	public void build_classifier_J48_3C(Instances train) throws Exception{
	
		
			configure_classifier_J48_3C("-C 0.25 -M 2");
			tc.buildClassifier(train);
		
	}
	
	public void build_classifier_J48_mistral(Instances train) throws Exception{
		
		
		configure_classifier_J48_mistral("-C 0.25 -M 2");
		mistral.buildClassifier(train);
	
	}		
	
	public void build_classifier_J48_stdv(Instances train) throws Exception{
		
		
		configure_classifier_J48_stdv("-C 0.25 -M 2");
		stdv.buildClassifier(train);
	
	}
	//***************************************** End of J48 Classifier *****************************************//


	
	//***************************************** MultiBoost Classifier ---> Boosting with RandomTree as the base classifier	***********//
	
	private void configure_classifier_MultiBoost_avg(String options) throws Exception{
		
		avg = new MultiBoostAB();
		String[] opt = Utils.splitOptions(options);
		avg.setOptions(opt);
	
	}	
	
	
	private void configure_classifier_MultiBoost_max(String options) throws Exception{
			
			max = new MultiBoostAB();
			String[] opt = Utils.splitOptions(options);
			max.setOptions(opt);		
	}	
	
	private void configure_classifier_MultiBoost_fs(String options) throws Exception{
			
			fs = new MultiBoostAB();
			String[] opt = Utils.splitOptions(options);
			fs.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_MultiBoost_3C(String options) throws Exception{
			
			tc = new MultiBoostAB();
			String[] opt = Utils.splitOptions(options);
			tc.setOptions(opt);
		
	}	
	
	
	private void configure_classifier_MultiBoost_mistral(String options) throws Exception{
			
			mistral = new MultiBoostAB();
			String[] opt = Utils.splitOptions(options);
			mistral.setOptions(opt);
		
	}	
	
	private void configure_classifier_MultiBoost_stdv(String options) throws Exception{
		
		stdv = new MultiBoostAB();
		String[] opt = Utils.splitOptions(options);
		stdv.setOptions(opt);
	
	}	
	
	public void build_classifier_MultiBoost_avg(Instances train) throws Exception{
	
		
		// MultiBoostAB with 3 sub-committees (-C), a weight threshold of 100 percent (-P), seed 1
		// and 10 boosting iterations over RandomTree base learners configured after "--".
		configure_classifier_MultiBoost_avg("-C 3 -P 100 -S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		avg.buildClassifier(train);
	
	}
	
	
	public void build_classifier_MultiBoost_max(Instances train) throws Exception{
	
		
		configure_classifier_MultiBoost_max("-C 3 -P 100 -S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		max.buildClassifier(train);
	
	}
	
	
	public void build_classifier_MultiBoost_fs(Instances train) throws Exception{
	
		
		configure_classifier_MultiBoost_fs("-C 3 -P 100 -S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		fs.buildClassifier(train);
	
	}
	
	
	public void build_classifier_MultiBoost_3C(Instances train) throws Exception{
	
		
			configure_classifier_MultiBoost_3C("-C 3 -P 100 -S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
			tc.buildClassifier(train);
		
	}
	
	public void build_classifier_MultiBoost_mistral(Instances train) throws Exception{
		
		
		configure_classifier_MultiBoost_mistral("-C 3 -P 100 -S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		mistral.buildClassifier(train);
	
	}
	
	public void build_classifier_MultiBoost_stdv(Instances train) throws Exception{
		
		
		configure_classifier_MultiBoost_stdv("-C 3 -P 100 -S 1 -I 10 -W weka.classifiers.trees.RandomTree -- -K 0 -M 1.0 -S 1");
		stdv.buildClassifier(train);
	
	}
	//***************************************** End of MultiBoost Classifier *********//
		
	
	public void split_data(int fold){
		try {
			// The fold count is fixed at five, so fold must lie in 0..4. For example, with 100
			// instances, fold 2 puts 20 instances in test and the other 80 in train.
			train = dataSet.trainCV(5, fold);
			test = dataSet.testCV(5, fold);
		} catch (Exception e) {
			// The exception is printed, not thrown, so train and test may keep their earlier
			// values after a failure.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * General form of split_data, where fold must lie in 0..nfolds-1. Failures are handled the
	 * same way: printed, not thrown.
	 */
	public void split_dataset(int nfolds, int fold){
		try {
			train = dataSet.trainCV(nfolds, fold);
			test = dataSet.testCV(nfolds, fold);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void randomize_dataset(){
		// An unseeded Random gives a new order on every call, so folds cut afterwards differ
		// between runs. The shuffle works in place on dataSet.
		dataSet.randomize(new Random());
	}
	
	/**
	 * Classifies with the tc slot, then names the class using test's class attribute. The instance
	 * is classified before setDataset runs, so it must already carry a header. Any failure,
	 * including an unbuilt slot, prints the trace and returns the literal "Exception".
	 */
	public String classifyNewInstance_3C(Instances test, Instance instanceUnseen){
		String output="";
		try {
		double outLabel = tc.classifyInstance(instanceUnseen);
		instanceUnseen.setDataset(test); 
		// The index is cast to int to pick a value of the nominal class attribute; for example,
		// 2.0 gives its third declared value.
		output=test.classAttribute().value((int)outLabel);
		return(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Exception";
	}
	
	/**
	 * Same steps as classifyNewInstance_3C, using the fs slot.
	 */
	public String classifyNewInstance_FS(Instances test, Instance instanceUnseen){
		String output="";
		try {
		double outLabel = fs.classifyInstance(instanceUnseen);
		instanceUnseen.setDataset(test); 
		output=test.classAttribute().value((int)outLabel);
		
		return(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Exception";
	}
	


	/**
	 * This method and the max, mistral and stdv ones below follow the same steps as
	 * classifyNewInstance_3C, each with its own slot.
	 */
	public String classifyNewInstance_avg(Instances instances, Instance instance) {
		String output="";
		try {
		double outLabel = avg.classifyInstance(instance);
		instance.setDataset(instances); 
		output=instances.classAttribute().value((int)outLabel);
		
		return(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Exception";
	}
	
	public String classifyNewInstance_max(Instances instances, Instance instance) {
		String output="";
		try {
		double outLabel = max.classifyInstance(instance);
		instance.setDataset(instances); 
		output=instances.classAttribute().value((int)outLabel);
		
		return(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Exception";
	}
	
	public String classifyNewInstance_mistral(Instances instances, Instance instance) {
		String output="";
		try {
		double outLabel = mistral.classifyInstance(instance);
		instance.setDataset(instances); 
		output=instances.classAttribute().value((int)outLabel);
		
		return(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Exception";
	}
	
	public String classifyNewInstance_stdv(Instances instances, Instance instance) {
		String output="";
		try {
		double outLabel = stdv.classifyInstance(instance);
		instance.setDataset(instances); 
		output=instances.classAttribute().value((int)outLabel);
		
		return(output);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "Exception";
	}
/********************************* Getters and Setters **************************************************/	
	
	public Instances getTest() {
		return test;
	}

	public void setTest(Instances test) {
		this.test = test;
	}

	public Instances getDataSet() {
		return dataSet;
	}

	public void setDataSet(Instances dataSet) {
		this.dataSet = dataSet;
	}

	public Instances getTrain() {
		return train;
	}

	public void setTrain(Instances train) {
		this.train = train;
	}

	/**
	 * Returns the tc slot, the one classifyNewInstance_3C uses.
	 */
	public Classifier getCf() {
		return tc;
	}

	public void setCf(Classifier cf) {
		this.tc = cf;
	}
	
/********************************* End of Getters and Setters **************************************************/	
public static void main(String[] args) {
		
		// Leave-one-out over features.arff: each pass holds out one instance, prints its predicted
		// label, then reloads the file.
		String filename="features.arff";
		Vector<String> classes = new Vector<String>();
		classes.add("easy");
		classes.add("medium");
		classes.add("hard");
	
		
		try {
			Instances dataSet = ConverterUtils.DataSource.read(filename);
			dataSet.setClassIndex(dataSet.numAttributes()-1);

			
			// The bound is read again after each reload and is back at the full count, so every
			// index from 0 to n-1 is held out exactly once.
			for(int i=0; i<dataSet.numInstances(); i++){
				buildClassifier(dataSet, i, classes);
				// reload, since buildClassifier removed instance i
				dataSet = ConverterUtils.DataSource.read(filename);
				dataSet.setClassIndex(dataSet.numAttributes()-1);
			}
	
		} catch (Exception e) {
			// Any failure, including an unreadable file, ends the whole loop.
			e.printStackTrace();
		}

	}
	
}
