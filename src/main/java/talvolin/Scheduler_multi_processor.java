/*
 * Runs a repeated cross-validation experiment: six classifiers predict values of each test
 * instance, and the predicted test sets are then dealt round-robin over a number of machines and
 * scheduled in several ways. prepare_data splits a shuffled dataset into folds and builds, for
 * each classifier, its own train and test set per fold. classify_new_instances trains the six
 * models per fold, adds per-fold accuracy to the s-fields, and writes each prediction back into
 * the matching column of the unfiltered test set. scheduling runs nine round-robin variants on
 * each fold of those sets through one shared ParallelDispatcher, collects per-machine values from
 * getAvg_ft and getMakespan, and writes one CSV row per fold. The calls must come in the order
 * main uses: initialize_data_structures, prepare_data, classify_new_instances, scheduling,
 * clean_data_structure.
 */
package talvolin;

import java.util.Arrays;
import java.util.Vector;

import weka.core.Instance;
import weka.core.Instances;

public class Scheduler_multi_processor extends Scheduler {

    /**
     * Number of machines the instances are dealt across; each round-robin method appends this many
     * values to avg_ft and to makespan.
     */
    private int num_machines;
    /**
     * Number of folds; after prepare_data every per-fold vector holds one entry per fold, in fold
     * order.
     */
    private int num_folds;

    //dataset to machine
    private Vector<Instances> dtm;

    //dispatcher
    private ParallelDispatcher m_dispatcher;

    public Vector<Double> median = new Vector<Double>();
    /**
     * Gets one entry per machine for each round-robin method run, in call order; scheduling writes
     * it as a CSV row and clears it after each fold.
     */
    public Vector<Double> avg_ft = new Vector<Double>();
    public Vector<Double> makespan = new Vector<Double>();
    

    //accumulated classification rate per classifier
    public float s3c = 0;
    /**
     * Like s3c, each of these adds one accuracy fraction per fold and is never reset by any method
     * here. After many iterations it holds a total over all iterations and folds, not a mean.
     */
    public float sfs = 0;
    public float savg = 0;
    public float smax = 0;
    public float smistral = 0;
    public float sstdv = 0;

    //test and train sets per fold
    Vector<Instances> tests;
    /**
     * Each tests_X and trains_X vector holds one set per fold, built from the same split.
     * classify_new_instances relies on instance i of tests_X matching instance i of tests.
     */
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

    //attribute filters for each classifier
    Vector<Integer> filt;
    /**
     * Each list leaves out exactly one number from 1 to 10: filt_3c leaves out 1, filt_fs 3,
     * filt_avg 5, filt_max 4, filt_mistral 9 and filt_stdv 10. For all but 3C, that number equals
     * the offset from the end passed with the same list in prepare_data, e.g. filt_fs with
     * numAttributes() - 3.
     */
    Vector<Integer> filt_3c;
    Vector<Integer> filt_fs;
    Vector<Integer> filt_avg;
    Vector<Integer> filt_max;
    Vector<Integer> filt_mistral;
    Vector<Integer> filt_stdv;


    /**
     * Defaults are one machine and five folds, with no file name passed to the superclass.
     */
    public Scheduler_multi_processor() {
        dtm = new Vector<Instances>();
        num_machines = 1;
        this.num_folds = 5;
        m_dispatcher = new ParallelDispatcher();
    }
    
    public Scheduler_multi_processor(int nm) {
        dtm = new Vector<Instances>();
        num_machines = nm;
        this.num_folds = 5;
        m_dispatcher = new ParallelDispatcher();
    }

    public Scheduler_multi_processor(String filename) {
        super(filename);
        dtm = new Vector<Instances>();
        num_machines = 1;
        this.num_folds = 5;
        m_dispatcher = new ParallelDispatcher();
    }

    public Scheduler_multi_processor(int nm, int nf) {
        dtm = new Vector<Instances>();
        num_machines = nm;
        this.num_folds = nf;
        m_dispatcher = new ParallelDispatcher();
    }

    public Scheduler_multi_processor(int nm, int nf, String filename) {
        super(filename);
        dtm = new Vector<Instances>();
        num_machines = nm;
        this.num_folds = nf;
        m_dispatcher = new ParallelDispatcher();
    }

    /**
     * Must run before prepare_data, which only appends to these vectors. main calls it once per
     * scheduler and relies on clean_data_structure to empty the vectors between iterations.
     */
    @Override
    public void initialize_data_structures() {
        

        tests = new Vector<Instances>();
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

        filt = new Vector<Integer>(Arrays.asList(1, 3, 4, 5, 9, 10));

        filt_3c = new Vector<Integer>(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10));

        filt_fs = new Vector<Integer>(Arrays.asList(1, 2, 4, 5, 6, 7, 8, 9, 10));

        filt_avg = new Vector<Integer>(Arrays.asList(1, 2, 3, 4, 6, 7, 8, 9, 10));
        
        filt_max = new Vector<Integer>(Arrays.asList(1, 2, 3, 5, 6, 7, 8, 9, 10));

        filt_mistral = new Vector<Integer>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 10));

        filt_stdv = new Vector<Integer>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9));

    }

    /**
     * Loads arff through cni and shuffles it once. For each fold j it asks cni for the j-th split
     * and appends one test set and one train set per classifier. Because it only appends, the
     * vectors must be empty beforehand, or the fold indices used later would reach the previous
     * run's sets.
     */
    @Override
    public void prepare_data() throws Exception {

        cni.load_dataset(arff);
        cni.randomize_dataset();

        for (int j = 0; j < num_folds; j++) {

            // getTest and getTrain below return this split's sets, so every set for fold j has to
            // be built before the next split call.
            cni.split_dataset(num_folds, j);


            //generates test vectors
            tests.add(prepare_data_set(cni.getTest()));
            // The plain tests set, prepared without a filter, is the one that later receives the
            // predictions and that scheduling works on.
            tests_3C.add(prepare_data_set(cni.getTest(), filt_3c));
            // The third argument is a column offset from the end, e.g. numAttributes() - 3 for FS.
            // classify_new_instances reads and overwrites the same column of tests for that
            // classifier.
            tests_FS.add(prepare_data_set(cni.getTest(), filt_fs, cni.getTest().numAttributes() - 3));
            tests_avg.add(prepare_data_set(cni.getTest(), filt_avg, cni.getTest().numAttributes() - 5));
            tests_max.add(prepare_data_set(cni.getTest(), filt_max, cni.getTest().numAttributes() - 4));
            tests_mistral.add(prepare_data_set(cni.getTest(), filt_mistral, cni.getTest().numAttributes() - 9));
            tests_stdv.add(prepare_data_set(cni.getTest(), filt_stdv, cni.getTest().numAttributes() - 10));


            //generates train vectors
            trains_3C.add(prepare_data_set(cni.getTrain(), filt_3c));
            trains_FS.add(prepare_data_set(cni.getTrain(), filt_fs, cni.getTrain().numAttributes() - 3));
            trains_avg.add(prepare_data_set(cni.getTrain(), filt_avg, cni.getTrain().numAttributes() - 5));
            trains_max.add(prepare_data_set(cni.getTrain(), filt_max, cni.getTrain().numAttributes() - 4));
            trains_mistral.add(prepare_data_set(cni.getTrain(), filt_mistral, cni.getTrain().numAttributes() - 9));
            trains_stdv.add(prepare_data_set(cni.getTrain(), filt_stdv, cni.getTrain().numAttributes() - 10));
        }
    }

    /**
     * For each fold it builds all six models from that fold's train sets, then makes one pass over
     * the test set of each classifier. Each pass compares the prediction with the value currently
     * held in tests, counts mismatches, and then overwrites that value with the prediction.
     * Afterwards tests holds predicted values in six columns, and each of s3c through sstdv has
     * gained one fraction per fold.
     */
    @Override
    public void classify_new_instances() throws Exception {

        // Mismatches of the current pass; it is reset after each pass, so every fraction covers
        // one classifier on one fold.
        int counter = 0;

        Vector<String> output = new Vector<String>();

        for (int fold = 0; fold < num_folds; fold++) {

            //build the models for this fold
            cni.build_classifier_RC_3C(trains_3C.get(fold));
            cni.build_classifier_RC_fs(trains_FS.get(fold));
            cni.build_classifier_RC_avg(trains_avg.get(fold));
            cni.build_classifier_RC_max(trains_max.get(fold));
            cni.build_classifier_RC_mistral(trains_mistral.get(fold));
            cni.build_classifier_RC_stdv(trains_stdv.get(fold));

            for (int i = 0; i < tests_3C.get(fold).numInstances(); i++) {
                // The 3C pass checks against the label of the class attribute of tests. The other
                // five passes compare string values of columns counted from the end.
                output.add(cni.classifyNewInstance_3C(tests_3C.get(fold), tests_3C.get(fold).instance(i)));

                //evaluation (instance by instance)
                if (!tests.get(fold).classAttribute().value((int) tests.get(fold).instance(i).classValue()).equals(output.lastElement())) {
                    counter++;
                }

                // The overwrite has to come after the comparison. In the opposite order every
                // prediction would match, and the fraction would always be 1.
                tests.get(fold).instance(i).setClassValue(output.lastElement());
            }

            // Accuracy is (n - mismatches) / n; e.g. 40 instances with 6 mismatches adds 34/40 =
            // 0.85. The float cast makes it a real division. A fold with no test instances gives
            // 0/0, which is NaN and turns the running sum into NaN.
            s3c += ((float) (tests_3C.get(fold).numInstances() - counter) / tests_3C.get(fold).numInstances());

            //we now clear our data structures
            output.clear();
            counter = 0;

            for (int i = 0; i < tests_FS.get(fold).numInstances(); i++) {
                output.add(cni.classifyNewInstance_FS(tests_FS.get(fold), tests_FS.get(fold).instance(i)));

                //evaluation
                if (!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes() - 3).equals(output.lastElement())) {
                    counter++;
                }

                // Each pass writes only its own column (FS at numAttributes() - 3), so later
                // passes compare against columns that earlier passes left untouched.
                tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes() - 3, output.lastElement());
            }

            sfs += ((float) (tests_FS.get(fold).numInstances() - counter) / tests_FS.get(fold).numInstances());

            //we now clear our data structures
            output.clear();
            counter = 0;

            for (int i = 0; i < tests_avg.get(fold).numInstances(); i++) {
                output.add(cni.classifyNewInstance_avg(tests_avg.get(fold), tests_avg.get(fold).instance(i)));

                //evaluation
                if (!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes() - 5).equals(output.lastElement())) {
                    counter++;
                }

                tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes() - 5, output.lastElement());
            }

            savg += ((float) (tests_avg.get(fold).numInstances() - counter) / tests_avg.get(fold).numInstances());

            //we now clear our data structures
            output.clear();
            counter = 0;

            for (int i = 0; i < tests_max.get(fold).numInstances(); i++) {
                output.add(cni.classifyNewInstance_max(tests_max.get(fold), tests_max.get(fold).instance(i)));

                //evaluation
                if (!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes() - 4).equals(output.lastElement())) {
                    counter++;
                }

                tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes() - 4, output.lastElement());
            }

            smax += ((float) (tests_max.get(fold).numInstances() - counter) / tests_max.get(fold).numInstances());

            //we now clear our data structures
            output.clear();
            counter = 0;

            for (int i = 0; i < tests_mistral.get(fold).numInstances(); i++) {
                output.add(cni.classifyNewInstance_mistral(tests_mistral.get(fold), tests_mistral.get(fold).instance(i)));

                //evaluation
                if (!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes() - 9).equals(output.lastElement())) {
                    counter++;
                }

                tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes() - 9, output.lastElement());
            }

            smistral += ((float) (tests_mistral.get(fold).numInstances() - counter) / tests_mistral.get(fold).numInstances());

            //we now clear our data structures
            output.clear();
            counter = 0;

            for (int i = 0; i < tests_stdv.get(fold).numInstances(); i++) {
                output.add(cni.classifyNewInstance_stdv(tests_stdv.get(fold), tests_stdv.get(fold).instance(i)));

                //evaluation
                if (!tests.get(fold).instance(i).stringValue(tests.get(fold).numAttributes() - 10).equals(output.lastElement())) {
                    counter++;
                }

                tests.get(fold).instance(i).setValue(tests.get(fold).numAttributes() - 10, output.lastElement());
            }

            sstdv += ((float) (tests_stdv.get(fold).numInstances() - counter) / tests_stdv.get(fold).numInstances());

            //we now clear our data structures
            output.clear();
            counter = 0;

        }
    }

    /**
     * Deals instances in order to machines 0, 1, ..., num_machines - 1 and then back to 0. With 7
     * instances and 3 machines, machine 0 gets instances 0, 3, 6, machine 1 gets 1, 4 and machine
     * 2 gets 2, 5. Order is kept within each share, so a sorted input gives every machine a sorted
     * subsequence.
     */
    private void prepare_dataset_roundrobin(Instances dataset) {

        dtm.clear();

        for (int i = 0; i < num_machines; i++) {
            // Each share copies the dataset header with an initial capacity of n / num_machines
            // (integer division, 2 in the example above). The capacity is only a size hint; the
            // extra instances still fit.
            dtm.add(new Instances(dataset, (dataset.numInstances() / num_machines)));
        }

        //distribute the instances over the machines in turn
        for (int i = 0, j = 0; i < dataset.numInstances(); i++, j++) {
            // j wraps here instead of through a modulo. num_machines must be at least 1 whenever
            // the dataset has instances, since otherwise no set exists for j = 0.
            if (j == num_machines) {
                j = 0;
            }

            dtm.get(j).add(dataset.instance(i));
        }
    }

    /**
     * Schedules each whole fold of tests without splitting it and reads the first stats entry.
     * clear_stats then runs so the next fold's result again lands at index 0. The mean over folds
     * is appended as a single value, e.g. fold values 10, 12, 11, 9, 8 give 50 / 5 = 10.
     */
    public void optimal_sequential(Instances dt) {
        double opt_aft = 0, opt_msp = 0;
        for (int fold = 0; fold < this.num_folds; fold++) {
            Instances dataset = new Instances(tests.get(fold));
            //optimal scheduling sequential
            m_dispatcher.optimal_scheduling_not_filtered(dataset);
            opt_aft += m_dispatcher.getAvg_ft().get(0);
            opt_msp += m_dispatcher.getMakespan().get(0);
            //Clear stats and statistical data structures
            m_dispatcher.clear_stats();
        }

        this.avg_ft.add(opt_aft / this.num_folds);
        this.makespan.add(opt_msp / this.num_folds);
        dtm.clear();

    }

    /**
     * Uses the same per-fold averaging as optimal_sequential, but each fold goes through
     * dispatching_rule_4.
     */
    public void rule_4_sequential(Instances dt) {


        double opt_aft = 0, opt_msp = 0;
        for (int fold = 0; fold < this.num_folds; fold++) {

            Instances dataset = new Instances(tests.get(fold));


            m_dispatcher.dispatching_rule_4(dataset);
            opt_aft += m_dispatcher.getAvg_ft().get(0);
            opt_msp += m_dispatcher.getMakespan().get(0);
            //Clear stats and statistical data structures
            m_dispatcher.clear_stats();
        }

        this.avg_ft.add(opt_aft / this.num_folds);
        this.makespan.add(opt_msp / this.num_folds);

        dtm.clear();

    }

    /**
     * Orders a copy of the fold with get_ordered_instance_set_rule_4, deals it round-robin, and
     * schedules each share with schedule_rule_4. The loop reads stats entry i right after the i-th
     * scheduling call, so it expects one new entry per call. For the same reason, clear_stats has
     * to wait until every machine has been read.
     */
    public void round_robin_sjf_rule4(Instances dt) {
        Instances dataset = new Instances(dt);

        Instances ordered_dataset = m_dispatcher.get_ordered_instance_set_rule_4(dataset);

        prepare_dataset_roundrobin(ordered_dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_rule_4(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        //Clear stats and statistical data structures
        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Differs from round_robin_sjf_rule4 only in the ordering call; each share is still scheduled
     * with schedule_rule_4.
     */
    public void round_robin_sjf_3C_avg_stdv(Instances dt) {
        Instances dataset = new Instances(dt);

        Instances ordered_dataset = m_dispatcher.get_ordered_instance_set_3C_avg_stdv(dataset);

        prepare_dataset_roundrobin(ordered_dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_rule_4(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        //Clear stats and statistical data structures
        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Sorts the copy by the second-to-last attribute, which Weka's sort does in ascending order.
     * With m machines, machine 0 then gets the 1st, (m+1)-th, (2m+1)-th, ... values, and each
     * share goes to optimal_scheduling_not_filtered.
     */
    public void round_robin_optimal(Instances dt) {
        Instances dataset = new Instances(dt);

        dataset.sort(dataset.numAttributes() - 2);

        //prepare dataset to machine
        prepare_dataset_roundrobin(dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.optimal_scheduling_not_filtered(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Does no ordering: instances are dealt in the fold's own order, and each share is scheduled
     * with schedule_dataset.
     */
    public void round_robin_FS(Instances dt) {
        Instances dataset = new Instances(dt);

        prepare_dataset_roundrobin(dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_dataset(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Deals the same way as round_robin_FS, but hands the shares to schedule_dataset_random.
     */
    public void round_robin_pure(Instances dt) {
        Instances dataset = new Instances(dt);

        prepare_dataset_roundrobin(dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_dataset_random(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Deals without ordering and schedules each share with schedule_dataset_mistral.
     */
    void round_robin_mistral(Instances dt) {
        Instances dataset = new Instances(dt);

        prepare_dataset_roundrobin(dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_dataset_mistral(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Orders with get_ordered_instance_set_mistral before dealing, then schedules with
     * schedule_dataset_mistral.
     */
    void round_robin_sjf_mistral(Instances dt) {
        Instances dataset = new Instances(dt);

        Instances ordered_dataset = m_dispatcher.get_ordered_instance_set_mistral(dataset);

        prepare_dataset_roundrobin(ordered_dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_dataset_mistral(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Combines the rule-4 ordering used for dealing with schedule_dataset_mistral for each share.
     */
    public void round_robin_sjf_rule4_mistral(Instances dt) {
        Instances dataset = new Instances(dt);

        Instances ordered_dataset = m_dispatcher.get_ordered_instance_set_rule_4(dataset);

        prepare_dataset_roundrobin(ordered_dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_dataset_mistral(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * Combines the mistral ordering used for dealing with schedule_dataset for each share.
     */
    public void round_robin_mistral_fs(Instances dt) {
        Instances dataset = new Instances(dt);

        Instances ordered_dataset = m_dispatcher.get_ordered_instance_set_mistral(dataset);

        prepare_dataset_roundrobin(ordered_dataset);

        for (int i = 0; i < num_machines; i++) {
            m_dispatcher.schedule_dataset(dtm.get(i));
            this.avg_ft.add(m_dispatcher.getAvg_ft().get(i));
            this.makespan.add(m_dispatcher.getMakespan().get(i));
        }

        m_dispatcher.clear_stats();

        dtm.clear();
    }

    /**
     * For each fold of tests it runs the nine round-robin variants in a fixed order, each
     * appending num_machines values. It then writes avg_ft and makespan as one row each. A row
     * therefore has 9 * num_machines values, e.g. 45 for 5 machines, and block k of the row
     * belongs to the k-th heading written in main. It must run after classify_new_instances, on
     * tests holding the predicted values.
     */
    public void scheduling(CsvManager avg, CsvManager makespan) {

        double[] aft = new double[num_machines];
        double[] msp = new double[num_machines];

        for (int i = 0; i < num_machines; i++) {
            aft[i] = 0;
            msp[i] = 0;
        }

        for (int fold = 0; fold < this.num_folds; fold++) {

            //ROUND ROBIN
            round_robin_optimal(tests.get(fold));
            round_robin_FS(tests.get(fold));
            round_robin_pure(tests.get(fold));
            round_robin_sjf_rule4(tests.get(fold));
            round_robin_sjf_3C_avg_stdv(tests.get(fold));

            round_robin_mistral(tests.get(fold));
            round_robin_sjf_mistral(tests.get(fold));
            round_robin_sjf_rule4_mistral(tests.get(fold));
            round_robin_mistral_fs(tests.get(fold));

            avg.write_record(avg_ft);
            makespan.write_record(this.makespan);

            // Clearing after the write makes each fold's row start empty; without it every row
            // would repeat all earlier folds' values.
            clean_data_structure_statistics();
        }
    }

    /**
     * Empties the per-fold vectors so the next prepare_data starts again at fold index 0, and
     * clears the statistics. The filters and the accuracy sums are left as they are.
     */
    @Override
    public void clean_data_structure() {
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

        this.median.clear();
        this.avg_ft.clear();
        this.makespan.clear();
    }

    /**
     * Clears only the statistics lists and keeps the fold sets, so scheduling can go on to the
     * next fold of the same run.
     */
    public void clean_data_structure_statistics() {
        this.median.clear();
        this.avg_ft.clear();
        this.makespan.clear();
    }

    public int getNum_machines() {
        return num_machines;
    }

    public void setNum_machines(int num_machines) {
        this.num_machines = num_machines;
    }

    public String getArff() {
        return arff;
    }

    /**
     * For each processor count it builds a fresh scheduler with five folds and opens two CSV files
     * named after the count. It writes a heading row, then runs 250 iterations of prepare,
     * classify, schedule and clean. Each iteration adds one row per fold to both files.
     */
    public static void main(String args[]) {

        CsvManager avgft;
        CsvManager mksp;

        //Configuration data
        int num_proc = 25;
        // Must equal the number of round-robin variants that scheduling runs, since each variant
        // fills num_proc columns of a row.
        int num_rules = 9;
        int num_folds = 5;
        int num_iterations = 250;

        int num_columns = num_proc * num_rules;

        //numbers of processors to test
        int[] processors = {5, 10, 25, 50, 75, 100};

        String[] record;
        long start;
        String filename_avg = "averageft_round_robin-";
        String filename_makespan = "makespan_round_robin-";

        //Run the same experiment for each number of processors, writing to files named after that number
        for (int pro = 0; pro < processors.length; pro++) {

            //We pick the number of processors from the array
            num_proc = processors[pro];
            //We obtain the number of columns for the .csv 
            num_columns = num_proc * num_rules;

            //recreate the scheduler with new parameters
            Scheduler_multi_processor p = new Scheduler_multi_processor(num_proc, num_folds);

            //we create the file to write on
            avgft = new CsvManager(filename_avg + processors[pro] + ".csv");
            // Files are named prefix + count + ".csv", e.g. makespan_round_robin-25.csv for 25
            // processors.
            mksp = new CsvManager(filename_makespan + processors[pro] + ".csv");

            //we create the record with the number of columns we will write on
            record = new String[num_columns];

            //headings to print
            String[] heading = {"RR Optimal", "RR Fs", "RR pure", "RR sjf rule4", "RR sjf 3C<avg<stdv", "RR mistral", "RR sjf mistral", "RR sfj rule4 w.mistral", "RR sjf mistral w.FS"};

            //we prepare the record to write
            for (int i = 1; i <= num_rules; i++) {
                // Each heading sits in the first column of its block, and the other columns stay
                // null. With 5 processors, headings land in columns 0, 5, 10, ..., 40 of 45.
                record[num_proc * (i - 1)] = heading[i - 1];
            }

            //we write headings on csv
            avgft.write_record(record);
            mksp.write_record(record);

            //we take the initial time
            start = System.currentTimeMillis();

            //initialize_data_structures
            p.initialize_data_structures();

            for (int st = 0; st < num_iterations; st++) {
                try {
                    p.prepare_data();
                    p.classify_new_instances();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while preparing or classifying ends the iterations for this
                    // processor count only. The files are still closed below, and the next count
                    // still runs.
                    break;
                }

                //perform scheduling
                p.scheduling(avgft, mksp);

                //clean data structure
                p.clean_data_structure();

                System.out.println("Completed iteration: " + (st + 1) + " with " + num_proc + " processors");
            }

            // Milliseconds spent on all iterations for this processor count.
            System.out.println("Elapsed time:" + (System.currentTimeMillis() - start));
            mksp.close_csv();
            avgft.close_csv();
        }//end for to iterate among number of processors

    }//end main
}
