/*
 * Writes CSV rows through one CsvWriter opened on the constructor's filename, and holds at most
 * one CsvReader at a time. The numeric overloads turn each value into text with String.valueOf
 * before writing. close_csv must run at the end to close the writer and any reader.
 */
package talvolin;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class CsvManager {

	CsvWriter csvw;
	CsvReader csvr;
	
	public CsvManager(String filename){
		csvw = new CsvWriter(filename);
	}
	
	public void readCsv(String filename){
		try {
			if(csvr != null)
				csvr.close();
			// Comma-delimited. If the file is missing, csvr keeps its previous, now closed, reader.
			csvr = new CsvReader(filename,',');
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void write_record(String[] record){
		try {
			csvw.writeRecord(record);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void write_record(double[] record){
		String[] r = new String[record.length];
		
		for(int i=0; i<record.length; i++){
			r[i]=String.valueOf(record[i]);
		}
		
		try {
			csvw.writeRecord(r);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void write_record(Vector<Double> median){
		String[] r = new String[median.size()];
		
		for(int i=0; i<median.size(); i++){
			r[i]=String.valueOf(median.get(i));
		}
		
		try {
			csvw.writeRecord(r);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * record is flat and laid out fold by fold: row f takes entries f*num_columns through
	 * f*num_columns+num_columns-1. For example, 2 folds of 3 columns write entries 0-2, then 3-5.
	 * A shorter vector makes get throw, and that exception is not caught here.
	 */
	public void write_record_wfold(Vector<Double> record, int num_fold, int num_columns){
		String[] r = new String[num_columns];
		
		for(int f=0; f<num_fold; f++){
			for(int i=0; i<num_columns; i++){
				r[i]=String.valueOf(record.get(i+(f*num_columns)));
			}
			try {
				csvw.writeRecord(r);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	public void close_csv(){		
		csvw.close();
		if(csvr != null)
			csvr.close();
				
	}

}
