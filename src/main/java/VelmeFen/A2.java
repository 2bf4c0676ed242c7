/*
 * Scores parsed decisions against a reference file. The files in fV are parsed as in A1, and FREF
 * is parsed into its own partitions. Every decision whose pair key also appears in the reference
 * gets a new label and is written to N. The label compares the decision with the first reference
 * decision for that pair: equal with Coincide gives VP, equal with Unrelated VN, different with
 * Coincide FN, different with Unrelated FP, and any other reference value gives an empty label.
 */
package VelmeFen;

import Utilities.Commons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class A2 extends Commons {
	
	public A2() {
			
	}
	
	public void eseguiA2() throws IOException {
		// informazioni elemento riga
		Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();

		// Creazione Hashmap 
		matrDecisions = new HashMap<String, Vector<String>>();

		filterNomeContenuto();
		File[] baseFiles = new File[fV.size()];
		for (int y = 0; y < fV.size(); y++) {
			baseFiles[y] = fV.elementAt(y);
		}
		for (int i = 0; i < baseFiles.length; i++) {
			boolean check = Decisione.parseFile(baseFiles[i], partizioni);
			if (!check)
				System.out.println(baseFiles[i].getAbsolutePath()
						+ " NO RANDOM SORT");
		}
		
		creaFileN(partizioni, FREF.getAbsolutePath(), N.getAbsolutePath());
	}
	
	public static void creaFileN(Hashtable<String, Vector<Decisione>> partizioni,
			String fileRef, String fileN) throws IOException {
		Hashtable<String, Vector<Decisione>> decisioniRif = new Hashtable<String, Vector<Decisione>>();
		// The reference goes through the same static matrDecisions as the base files, so its
		// matricola, taken from its file name, is filtered together with theirs. A reference that
		// fails the ordering check leaves decisioniRif empty, and N then gets no lines.
		Decisione.parseFile(new File(fileRef), decisioniRif);

		
		PrintStream N = new PrintStream(new FileOutputStream(new File(fileN)));
		Enumeration<Vector<Decisione>> e = partizioni.elements();
		while (e.hasMoreElements()) {
			Vector<Decisione> v = e.nextElement();
			Enumeration<Decisione> e2 = v.elements();
			Decisione d = null;
			while (e2.hasMoreElements()) {
				d = e2.nextElement();
				Vector<Decisione> decRif = decisioniRif.get(d
						.getKey());
				if (decRif != null) { // se esiste una decisione nel file di
										// riferimento
					String campoDecision = d.getDecision();
					String newCampoDecision = "";

					String campoDecisionRef = decRif.get(0)
							.getDecision();

					// The two decisions are compared case-sensitively, while the reference value
					// is matched ignoring case.
					if (campoDecision.equals(campoDecisionRef)) { // se le
																	// decisioni
																	// sono uguali
						if (campoDecisionRef.equalsIgnoreCase("Coincide"))
							newCampoDecision = "VP";
						else if (campoDecisionRef.equalsIgnoreCase("Unrelated"))
							newCampoDecision = "VN";
					} else { // se sono diverse
						if (campoDecisionRef.equalsIgnoreCase("Coincide"))
							newCampoDecision = "FN";
						else if (campoDecisionRef.equalsIgnoreCase("Unrelated"))
							newCampoDecision = "FP";
					}
					// This changes the Decisione held in partizioni itself.
					d.setDecision(newCampoDecision);
					N.println(d.toString());
				}
			}
		}
		N.close();
		System.out.println("Creato il file " + fileN);
	}
}
