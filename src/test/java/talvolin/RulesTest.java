/*
 * Checks the dispatch rules, orderings, filters, round robin, CSV writer and classifier builders
 * on hand-built ARFF sets whose times make each expected result easy to work out by hand. data
 * builds an eleven-attribute set with the class last, times wraps doubles in a Vector, and ids
 * reads the id column so an ordering can be compared as a plain array. Most tests build a fresh
 * Dispatcher or ParallelDispatcher, because each rule call appends to statistics lists that the
 * assertions index from zero.
 */
package talvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.core.Instances;

/**
 * The rules the jobs rest on, on small sets with the ten-attribute tail of features.arff. A row
 * is: id, stdv, mistralclass, abscon, choco, mistral, avg, max, fs, ft, 3c.
 */
public class RulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Rows must list all eleven values in the order declared here; the class is the last
	 * attribute, 3c.
	 */
	static Instances data(String... rows) throws Exception {
		String arff = "@relation t\n@attribute id numeric\n@attribute stdv {low,high}\n"
				+ "@attribute mistralclass {easy,medium,hard}\n@attribute abscon numeric\n"
				+ "@attribute choco numeric\n@attribute mistral numeric\n@attribute avg {easy,medium,hard}\n"
				+ "@attribute max {easy,hard}\n@attribute fs {mistral,abscon,choco}\n@attribute ft numeric\n"
				+ "@attribute 3c {easy,medium,hard}\n@data\n" + String.join("\n", rows) + "\n";
		Instances d = new Instances(new StringReader(arff));
		d.setClassIndex(d.numAttributes() - 1);
		return d;
	}

	static Vector<Double> times(double... t) {
		Vector<Double> v = new Vector<Double>();
		for (double x : t)
			v.add(x);
		return v;
	}

	/**
	 * attributeToDoubleArray(0) gives each row's id in the set's current order, which is how
	 * orderings are compared.
	 */
	static double[] ids(Instances d) {
		return d.attributeToDoubleArray(0);
	}

	/** Jobs run on mistral, times 2, 3, 5, given longest first. */
	static Instances threeJobs() throws Exception {
		// The mistral and ft columns agree, and the rows hold 5, 2, 3 in that order.
		return data("0,low,easy,90,90,5,easy,easy,mistral,5,easy", "1,low,easy,90,90,2,easy,easy,mistral,2,easy",
				"2,low,easy,90,90,3,easy,easy,mistral,3,easy");
	}

	@Test
	public void medianAndMean() {
		Dispatcher d = new Dispatcher();
		// 9, 3, 5 sorts to 3, 5, 9, median 5; 3, 5, 9, 12 gives (5 + 9) / 2 = 7; the mean of 2, 5,
		// 10 is 17 / 3.
		assertEquals(5, d.calculate_median_finishing_time(times(9, 3, 5)), 0);
		assertEquals(7, d.calculate_median_finishing_time(times(12, 3, 9, 5)), 0);
		assertEquals(17 / 3.0, d.calculate_average_finishing_time(times(2, 5, 10)), 1e-9);
	}

	@Test
	public void shortestFirstAgainstLongestFirst() throws Exception {
		Dispatcher d = new Dispatcher();
		// Shortest first finishes at 2, 5, 10, mean 17/3 and makespan 10; longest first finishes
		// at 5, 8, 10, mean 23/3.
		assertEquals(17 / 3.0, d.optimal_scheduling_not_filtered(threeJobs()), 1e-9);
		assertEquals(10, d.getMakespan().get(0), 0);
		assertEquals(23 / 3.0, d.worst_fs_scheduling_not_filtered(threeJobs()), 1e-9);
	}

	@Test
	public void fastestTimeReadsTheColumnFsNamesAndRetriesOnTimeout() throws Exception {
		Dispatcher d = new Dispatcher();
		Instances t = data("0,low,easy,7,9,8,easy,easy,mistral,7,easy", "1,low,easy,7,9,8,easy,easy,abscon,7,easy",
				"2,low,easy,7,9,8,easy,easy,choco,7,easy", "3,low,easy,2500,400,3000,easy,easy,abscon,400,easy");
		// Each row's fs names the column to read: mistral gives 8, abscon 7, choco 9.
		assertEquals(8, d.get_fastest_time_FS(t, 0), 0);
		assertEquals(7, d.get_fastest_time_FS(t, 1), 0);
		assertEquals(9, d.get_fastest_time_FS(t, 2), 0);
		// Row 3 names abscon at 2500; the accepted results add choco's 400 to it, with or without
		// mistral's 3000 as well, so either retry path passes.
		double retried = d.get_fastest_time_FS(t, 3);
		assertTrue(retried == 2500 + 400 || retried == 2500 + 3000 + 400);
	}

	@Test
	public void ruleThreeRunsBlocksIn3cThenAvgOrder() throws Exception {
		Dispatcher d = new Dispatcher();
		Instances t = data("0,low,easy,90,90,1,easy,easy,mistral,1,hard", "1,low,easy,90,90,2,hard,easy,mistral,2,easy",
				"2,low,easy,90,90,4,easy,easy,mistral,4,easy", "3,low,easy,90,90,8,easy,easy,mistral,8,medium");
		// order 4, 2, 8, 1: finishing times 4, 6, 14, 15
		assertEquals(39 / 4.0, d.dispatching_rule_3(t), 1e-9);
		// The median of 4, 6, 14, 15 is (6 + 14) / 2 = 10.
		assertEquals(10, d.getMedian().get(0), 0);
	}

	@Test
	public void everyRuleRunsEachJobOnceAndAddsOneEntry() throws Exception {
		// All times 1, so n jobs run once each finish at 1..n, whatever the order. Rows 3 to 6
		// hold no 3c easy job.
		Instances all = data("0,low,easy,1,1,1,easy,easy,mistral,1,easy", "1,low,easy,1,1,1,easy,hard,abscon,1,easy",
				"2,high,easy,1,1,1,easy,hard,choco,1,easy", "3,low,medium,1,1,1,medium,easy,mistral,1,medium",
				"4,high,medium,1,1,1,hard,hard,abscon,1,medium", "5,low,hard,1,1,1,hard,hard,choco,1,hard",
				"6,low,hard,1,1,1,medium,easy,mistral,1,hard");
		// new Instances(all, 3, 4) takes four rows from row 3, and a fresh Dispatcher per set
		// keeps rule x's entry at index x.
		for (Instances t : new Instances[] { all, new Instances(all, 3, 4) }) {
			Dispatcher d = new Dispatcher();
			double[] avg = { d.optimal_scheduling_not_filtered(t), d.worst_fs_scheduling_not_filtered(t),
					d.worst_scheduling_not_filtered(t), d.dispatching_rule_0(t), d.dispatching_rule_1(t),
					d.dispatching_rule_1r(t), d.dispatching_rule_random(t), d.dispatching_rule_mistral(t),
					d.dispatching_rule_3(t), d.dispatching_rule_0_worst(t), d.dispatching_rule_3_min(t),
					d.dispatching_rule_3_max(t), d.dispatching_rule_3_bis(t), d.dispatching_rule_3_3(t),
					d.dispatching_rule_4(t), d.dispatching_rule_3CAvg(t), d.dispatching_rule_3CMax(t),
					d.dispatching_rule_random_FS(t), d.dispatching_rule_3C_Avg_stdv(t),
					d.dispatching_rule_3C_Avg_stdv_min(t), d.dispatching_rule_3C_Avg_Stdv_Max_min(t) };
			// Mean and median of 1..n are both (n + 1) / 2: 4 for seven rows, 2.5 for four.
			double mid = (t.numInstances() + 1) / 2.0;
			for (int x = 0; x < avg.length; x++) {
				assertEquals("rule " + x, mid, avg[x], 0);
				assertEquals("rule " + x, mid, d.getMedian().get(x), 0);
			}
			// 21 rule calls, one entry each; clear_stats must then empty all three lists.
			assertEquals(21, d.getAvg_ft().size());
			d.clear_stats();
			assertTrue(d.getMedian().isEmpty() && d.getAvg_ft().isEmpty() && d.getMakespan().isEmpty());
		}
		assertEquals(7, all.numInstances());
	}

	@Test
	public void ruleFourOrderPuts3cFirstThenMaxWithinEachClass() throws Exception {
		Instances t = data("0,low,easy,1,1,1,easy,hard,mistral,1,hard", "1,low,easy,1,1,1,hard,easy,mistral,1,medium",
				"2,low,easy,1,1,1,easy,hard,mistral,1,easy", "3,low,easy,1,1,1,hard,easy,mistral,1,hard",
				"4,low,easy,1,1,1,easy,hard,mistral,1,medium", "5,low,easy,1,1,1,easy,easy,mistral,1,easy");
		ParallelDispatcher p = new ParallelDispatcher();
		// 3c easy rows 5 and 2 come first, max easy before max hard; medium rows 1 and 4 follow
		// the same way, then hard rows 3 and 0.
		assertTrue(Arrays.equals(new double[] { 5, 2, 1, 4, 3, 0 }, ids(p.get_ordered_instance_set_rule_4(t))));
		// Rows 0 and 1 hold no 3c easy job.
		assertTrue(Arrays.equals(new double[] { 1, 0 }, ids(p.get_ordered_instance_set_rule_4(new Instances(t, 0, 2)))));
		assertTrue(Arrays.equals(new double[] { 1, 0 }, ids(p.get_ordered_instance_set_3C_avg_stdv(new Instances(t, 0, 2)))));
	}

	@Test
	public void scheduleDatasetGivesRunningSumsAndMistralOrderLeavesItsInput() throws Exception {
		ParallelDispatcher p = new ParallelDispatcher();
		Instances t = threeJobs();
		p.schedule_dataset(t);
		// A second call on the same set adds a second makespan, so statistics accumulate across
		// calls.
		p.schedule_dataset(t);
		assertEquals(2, p.getMakespan().size());
		// Jobs run in row order 5, 2, 3 and finish at 5, 7, 10; three times the stored average
		// gives their sum.
		assertEquals(5 + 7 + 10, 3 * p.getAvg_ft().get(1), 1e-9);
		assertEquals(10, p.getMakespan().get(1), 0);

		Instances u = data("0,low,hard,1,1,1,easy,easy,mistral,1,easy", "1,low,easy,1,1,1,easy,easy,mistral,1,easy",
				"2,low,medium,1,1,1,easy,easy,mistral,1,easy");
		// mistralclass hard, easy, medium in rows 0 to 2 comes back easy, medium, hard, ids 1, 2,
		// 0, while u itself stays in row order.
		assertTrue(Arrays.equals(new double[] { 1, 2, 0 }, ids(p.get_ordered_instance_set_mistral(u))));
		assertTrue(Arrays.equals(new double[] { 0, 1, 2 }, ids(u)));
	}

	@Test
	public void filterListKeepsTheOmittedAttributeAsClass() throws Exception {
		Scheduler_single_processor s = new Scheduler_single_processor();
		s.initialize_data_structures();
		Instances t = threeJobs();
		int n = t.numAttributes();
		// With n = 11, n - 3 is fs, n - 5 avg, n - 4 max, n - 9 mistralclass and n - 10 stdv; the
		// 3c call passes no index and keeps the last attribute.
		Instances[] kept = { s.prepare_data_set(t, s.filt_3c), s.prepare_data_set(t, s.filt_fs, n - 3),
				s.prepare_data_set(t, s.filt_avg, n - 5), s.prepare_data_set(t, s.filt_max, n - 4),
				s.prepare_data_set(t, s.filt_mistral, n - 9), s.prepare_data_set(t, s.filt_stdv, n - 10) };
		String[] names = { "3c", "fs", "avg", "max", "mistralclass", "stdv" };
		for (int i = 0; i < kept.length; i++) {
			// Each result keeps only id and the chosen attribute, which becomes the class.
			assertEquals(2, kept[i].numAttributes());
			assertEquals("id", kept[i].attribute(0).name());
			assertEquals(names[i], kept[i].classAttribute().name());
		}
	}

	@Test
	public void roundRobinDealsInstanceIToMachineIModN() throws Exception {
		Instances t = data("0,low,easy,90,90,1,easy,easy,mistral,1,easy", "1,low,easy,90,90,2,easy,easy,mistral,2,easy",
				"2,low,easy,90,90,4,easy,easy,mistral,4,easy", "3,low,easy,90,90,8,easy,easy,mistral,8,easy",
				"4,low,easy,90,90,16,easy,easy,mistral,16,easy", "5,low,easy,90,90,32,easy,easy,mistral,32,easy",
				"6,low,easy,90,90,64,easy,easy,mistral,64,easy");
		Scheduler_multi_processor p = new Scheduler_multi_processor(3);
		// Row i goes to machine i mod 3: machine 0 gets 1, 8, 64, machine 1 gets 2, 16, machine 2
		// gets 4, 32.
		p.round_robin_FS(t);
		assertEquals(times(1 + 8 + 64, 2 + 16, 4 + 32), p.makespan);
	}

	@Test
	public void writeRecordWfoldWritesOneRowPerFold() throws Exception {
		File f = tmp.newFile();
		CsvManager c = new CsvManager(f.getPath());
		// Six values in 2 folds of 3 give two rows, written in list order.
		c.write_record_wfold(times(0, 1, 2, 3, 4, 5), 2, 3);
		c.close_csv();
		assertEquals(Arrays.asList("0.0,1.0,2.0", "3.0,4.0,5.0"), Files.readAllLines(f.toPath()));
	}

	@Test
	public void eachFamilyBuildsAModelThatLabelsTheTestSet() throws Exception {
		ClassifyNewInstances c = new ClassifyNewInstances();
		c.load_dataset("features.arff");
		// Five folds with fold 0 as the test part; getTrain and getTest return the two halves of
		// the split.
		c.split_dataset(5, 0);
		Instances test = c.getTest();
		c.build_classifier_RC_avg(c.getTrain());
		c.build_classifier_RF_max(c.getTrain());
		c.build_classifier_J48_fs(c.getTrain());
		c.build_classifier_MultiBoost_3C(c.getTrain());
		for (String label : new String[] { c.classifyNewInstance_avg(test, test.instance(0)),
				c.classifyNewInstance_max(test, test.instance(0)), c.classifyNewInstance_FS(test, test.instance(0)),
				c.classifyNewInstance_3C(test, test.instance(0)) })
			assertTrue(label, JobsTest.LABELS.contains(label));
		// No stdv model was built, and the method returns the string Exception instead of a label.
		assertEquals("Exception", c.classifyNewInstance_stdv(test, test.instance(0)));

		// J48 with its default options raises a subtree here, so (7, 0) falls in the y <= 2 leaf
		// and is labelled a; without subtree raising it would land in an x > 2 leaf labelled b.
		Instances xy = new Instances(new StringReader("@relation xy\n@attribute x numeric\n@attribute y numeric\n"
				+ "@attribute c {a,b}\n@data\n0,9,b\n7,0,b\n4,6,b\n8,9,a\n1,4,b\n7,5,b\n0,9,b\n0,2,a\n2,2,a\n9,5,a\n0,9,a\n"));
		xy.setClassIndex(2);
		c.build_classifier_J48_avg(xy);
		assertEquals("a", c.classifyNewInstance_avg(xy, xy.instance(1)));
	}
}
