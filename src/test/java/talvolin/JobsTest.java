/*
 * Runs one round of the single- and multi-processor schedulers on features.arff, calling
 * initialize_data_structures, prepare_data and classify_new_instances, then dispatching or
 * scheduling, in that order. It checks the shapes and sums these steps leave behind. Statistics
 * pass through CsvManager into temporary files, which are read back line by line. The last two
 * tests call the static builders of ClassifyNewInstances directly. Each test builds its own
 * scheduler.
 */
package talvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.classifiers.trees.J48;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.ConverterUtils;

/**
 * One round of each program's job on features.arff, joined as each main joins it.
 */
public class JobsTest {

	/**
	 * Every label a classifier may return; RulesTest reuses it as well.
	 */
	static final List<String> LABELS = Arrays.asList("easy", "medium", "hard");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private List<String> rows(File f) throws Exception {
		return Files.readAllLines(f.toPath());
	}

	@Test
	public void mainClassifiesFoldZeroWithTheTenAttributesItWrites() throws Exception {
		Scheduler_single_processor s = new Scheduler_single_processor();
		s.initialize_data_structures();
		s.prepare_data();
		s.classify_new_instances();

		// Fold 0 of the test splits, which is expected to hold 120 rows after classification.
		Instances fold = s.tests.get(0);
		assertEquals(120, fold.numInstances());
		// Main's header, column n read from attribute numAttributes()-n
		String[] header = "3C,FT,FS,MAX,AVG,MISTRAL,CHOCO,ABSCON,MISTRALCLASS,STDV".split(",");
		// For n = 2 this reads attribute numAttributes()-2 and expects ft, and n = 10 reaches
		// stdv, so the ten columns close each row in reverse header order.
		for (int n = 1; n <= 10; n++)
			assertEquals(header[n - 1].toLowerCase(), fold.attribute(fold.numAttributes() - n).name());
		for (int j = 0; j < fold.numInstances(); j++) {
			Instance inst = fold.instance(j);
			// The last attribute must carry one of the three labels, and none of the ten tail
			// values may be missing.
			assertTrue(LABELS.contains(inst.toString(inst.numAttributes() - 1)));
			for (int n = 1; n <= 10; n++)
				assertFalse(inst.isMissing(inst.numAttributes() - n));
		}
		// five fold accuracies per role
		for (float sum : new float[] { s.s3c, s.sfs, s.savg, s.smax, s.smistral, s.sstdv })
			assertTrue(sum > 0 && sum <= 5);
	}

	@Test
	public void singleProcessorRoundFillsTheThreeFiles() throws Exception {
		// With 21 and 5 the round should give 21 results per fold over 5 folds: 105 medians and
		// averages, and 21 medians of averages.
		Scheduler_single_processor s = new Scheduler_single_processor(21, 5);
		s.initialize_data_structures();
		s.prepare_data();
		s.classify_new_instances();
		s.dispatching();

		assertEquals(105, s.median.size());
		assertEquals(105, s.avg_ft.size());
		assertEquals(21, s.median_of_avg.size());
		// No rule beats shortest-ft-first, column 0, on the average finishing time.
		for (int f = 0; f < 5; f++)
			for (int x = 1; x < 21; x++)
				assertTrue(s.avg_ft.get(f * 21) <= s.avg_ft.get(f * 21 + x) + 1e-6);

		File median = tmp.newFile(), medianOfAvg = tmp.newFile();
		CsvManager m = new CsvManager(median.getPath());
		CsvManager moa = new CsvManager(medianOfAvg.getPath());
		// write_record_wfold splits the 105 medians into 5 rows of 21 cells, while write_record
		// puts all 21 values in one row.
		m.write_record_wfold(s.median, 5, 21);
		moa.write_record(s.median_of_avg);
		m.close_csv();
		moa.close_csv();
		List<String> medianRows = rows(median);
		assertEquals(5, medianRows.size());
		assertEquals(21, medianRows.get(4).split(",").length);
		assertEquals(1, rows(medianOfAvg).size());

		// clean_data_structure must empty both the statistics and the fold list before another
		// round.
		s.clean_data_structure();
		assertTrue(s.median.isEmpty() && s.tests.isEmpty());
	}

	@Test
	public void multiProcessorRoundWritesOneRowPerFold() throws Exception {
		int machines = 4;
		Scheduler_multi_processor p = new Scheduler_multi_processor(machines, 5);
		p.initialize_data_structures();
		p.prepare_data();
		p.classify_new_instances();

		// Total ft per fold, read from attribute numAttributes()-2, which the first test shows is
		// ft.
		double[] ft = new double[5];
		for (int f = 0; f < 5; f++)
			for (int i = 0; i < p.tests.get(f).numInstances(); i++)
				ft[f] += p.tests.get(f).instance(i).value(p.tests.get(f).numAttributes() - 2);

		File avg = tmp.newFile(), msp = tmp.newFile();
		CsvManager a = new CsvManager(avg.getPath());
		CsvManager m = new CsvManager(msp.getPath());
		// scheduling writes one row per fold to each manager: averages to the first and makespans
		// to the second.
		p.scheduling(a, m);
		a.close_csv();
		m.close_csv();

		List<String> avgRows = rows(avg), mspRows = rows(msp);
		assertEquals(5, avgRows.size());
		assertEquals(5, mspRows.size());
		for (int f = 0; f < 5; f++) {
			// Nine cells per machine gives 36 with four machines; only the first four makespan
			// cells are summed below.
			assertEquals(machines * 9, avgRows.get(f).split(",").length);
			String[] cells = mspRows.get(f).split(",");
			assertEquals(machines * 9, cells.length);
			// "RR Optimal": the machines' makespans share out the fold's ft times.
			double sum = 0;
			for (int i = 0; i < machines; i++)
				sum += Double.parseDouble(cells[i]);
			assertEquals(ft[f], sum, 1e-6);
		}
	}

	@Test
	public void leaveOneOutLabelsTheInstanceLeftOut() throws Exception {
		Instances data = ConverterUtils.DataSource.read("features.arff");
		data.setClassIndex(data.numAttributes() - 1);
		// Returns the predicted label; the size check after it shows the dataset still holds all
		// 599 rows.
		String label = ClassifyNewInstances.buildClassifier(data, 3, new Vector<String>(LABELS));
		assertTrue(LABELS.contains(label));
		assertEquals(599, data.numInstances());
	}

	@Test
	public void fixedFileClassifierAssignsARowOneOfItsClasses() throws Exception {
		J48 tree = ClassifyNewInstances.buildClassifier();
		assertNotNull(tree);
		Instances data = ConverterUtils.DataSource.read("CPhydra_features_7-8_3C_corrected.arff");
		data.setClassIndex(41);
		double label = tree.classifyInstance(data.instance(0));
		// classifyInstance returns the index of a nominal class value, so a three-valued class
		// gives 0, 1 or 2.
		assertTrue(label == 0 || label == 1 || label == 2);
	}
}
