package Utilities;

import Controller.A1Controller;
import Controller.A2Controller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

/**
 * Holds static state shared by all subclasses: the input file list, the two controllers with their
 * chosen files, and the reference file paths.
 */
public abstract class Commons {

	protected static final String ALERT1 = "Il file esiste già. Vuoi sovrascriverlo?";
	protected static final String ALERT2 = "La sovrascrittura non è stata autorizzata. Scegli un altro file.";
	protected static final String ALERT3 = "File di output già scelto. Vuoi sostituirlo?";
	protected static final String ALERT4 = "File non settato.";
	protected static final String ALERT5 = "Il path specificato non è valido";
	protected static final String ALERT6 = "File di Input già selezionato.";
	protected static final String ALERT7 = "Seleziona almeno un file di Input.";

	protected static final String fileSep = System.getProperty("file.separator");
	protected static Vector<File> fV = new Vector<File>();
	protected static HashMap<String,Vector<String>> matrDecisions;
	
	protected static A1Controller A1C = new A1Controller();
	protected static File MF = null;
	protected static File ME = null;	

	protected static A2Controller A2C = new A2Controller();
	protected static File N = null;
	protected static File FREF= null;

	protected static final String userDir = System.getProperty("user.dir");
	/**
	 * Reference files are resolved against the working directory, not the location of the input
	 * files.
	 */
	protected static String fref_F1 = userDir+fileSep+"Req1LogSimilarity.txt";
	protected static String fref_F2 = userDir+fileSep+"Req2LogSimilarity.txt";
	
	
	/***********************************
	 * 	Funzione che aggiunge un file fornito dall'utente al Vector dei files di input.
	 * 		Nel caso in cui il file inserito dall'utente fosse già presente, non lo si 
	 * 			aggiunge di nuovo.
	 * 
	 * 	Ritorna true se il file è stato aggiunto, false altrimenti.
	 *  @param file --> File di input da aggiungere al Vector
	 * 
	 * ---------------------------------------------------------------------------------------------------------*/ 
	public static boolean addInputFile(File file) {
		// Duplicates are detected through File.equals, so the same file reached by a different
		// path is added again.
		if (fV.contains(file)) 
			return false; 
		else {
			fV.addElement(file);
			return true;
		}
	}

	
	
	/*--------------------------------------------------------------------------------------------------
	 * 	Funzione che trasforma una data in stringa nel formato gg/mm/aaaa||hh:mm:ss.
	 * 	Prende in ingresso la data che si vuole trasformare in String.
	 * 	Ritorna la stringa per la scrittura su file. 
	 * @param c --> data da trasformare
	 -----------------------------------------------------------------------------------------------------*/ 
	public static String stampaData2(GregorianCalendar c){
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so March (index 2) is printed as 03.
		int month = (c.get(Calendar.MONTH) + 1);
		int date = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		// Only values below 10 get a leading zero; the year is printed as is. Day 5, index 2,
		// 9:07:03 gives 05/03/...||09:07:03.
		String res = ((date<10) ? "0" : "") + date + "/" +
				((month<10) ? "0" : "") + month + "/" + year + "||" +
				((hour<10) ? "0" : "") + hour + ":" +
				((minute<10) ? "0" : "") + minute + ":" +
				((second<10) ? "0" : "") + second;
				return res;
	}
	
	/*--------------------------------------------------------------------------------------------------
	 * 	Rimuove dai files di input quelli che non contengono tutti gli id presenti
	 * 	nel file di riferimento corrispondente (F1 o F2).
	 -----------------------------------------------------------------------------------------------------*/ 
	public static void filterNomeContenuto() throws IOException {
		int y = 0;
		while (y<fV.size()){
			Vector<String> id = new Vector<String>();
			Vector<String> idfRef = new Vector<String>(); 
			boolean check = true; 
			File file = fV.elementAt(y);
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			String riga = br.readLine();
			while (riga!=null){
				// A line ending in "!" is joined with the next one and checked again without
				// advancing, so a record may span several lines.
				if (riga.trim().endsWith("!")){
					riga = riga + br.readLine();
					continue;
				}
				// Lines without "{" are not records and are skipped.
				if (!riga.contains("{")){
					riga = br.readLine();
					continue;
				}
				if (riga.contains("! ")){
					riga = riga.replaceAll("! ", "");
				}				
				if (riga.contains("ï»¿")){
					riga = riga.replaceAll("ï»¿", "");
				}
				String [] campi = riga.split("\\|\\|"); 
				// Fields are split on "||"; the ids are fields 2 and 6 with one character removed
				// from each end.
				String id1 = campi[2].substring(1,campi[2].length()-1);
				String id2 = campi[6].substring(1,campi[6].length()-1);
				if (!id.contains(id1))
					id.addElement(id1);
				if (!id.contains(id2))
					id.addElement(id2);
				riga = br.readLine();
			}
			br.close();
			isr.close();
			fis.close();
			// A name containing both f1 and f2 is checked against the F1 reference; a name with
			// neither has no reference to be checked against, and the file is kept.
			if (file.getName().contains("f1") || file.getName().contains("F1"))
				fis = new FileInputStream(fref_F1);
			else 
				if (file.getName().contains("f2") || file.getName().contains("F2"))
					fis = new FileInputStream(fref_F2);
				else {
					y++;
					continue;
				}
			isr = new InputStreamReader(fis);
			br =  new BufferedReader(isr);
			riga = br.readLine();
			while (riga!=null){
				String [] campi = riga.split("\\|\\|"); 
				String id1 = campi[2].substring(1,campi[2].length()-1);
				String id2 = campi[6].substring(1,campi[6].length()-1);
				if (!idfRef.contains(id1))
					idfRef.addElement(id1);
				if (!idfRef.contains(id2))
					idfRef.addElement(id2);
				riga = br.readLine();
			}
			br.close();
			isr.close();
			fis.close();
			// The file is kept only if it contains every reference id.
			for (int h = 0; h<idfRef.size();h++){
				String temp = idfRef.elementAt(h); 
				if (!id.contains(temp)) {
					check = false;
					break;
				}
			} 
			if (!check){
				fV.remove(file);
				// Removal shifts later files down one place; undoing the increment keeps the next
				// file from being skipped.
				y--;
			}
			y++;
		}
	}
}
