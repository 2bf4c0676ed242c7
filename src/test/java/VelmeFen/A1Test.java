/*
 * Tests how A1 writes the MF and ME files from partitions built by Decisione.parseFile. Every test
 * resets the shared matrDecisions map from Commons before parsing, so one test's records cannot
 * reach the next. One case checks that decisions differing only in case count as the same outcome.
 * The other checks that MF lists records newest first.
 */
package VelmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utilities.Commons;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class A1Test extends Commons {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void creaFileMContaLeDecisioniSenzaBadareAlleMaiuscole() throws Exception {
		// A fresh map for each test, because matrDecisions is static.
		matrDecisions = new HashMap<String, Vector<String>>();
		Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();
		// Two files give the same pair R1/R2, one with "coincide" and one with "Coincide".
		Decisione.parseFile(DecisioneTest.scrivi(tmp.getRoot(), "f1_1.txt", DecisioneTest.riga("R1", "R2", "coincide")), partizioni);
		Decisione.parseFile(DecisioneTest.scrivi(tmp.getRoot(), "f1_2.txt", DecisioneTest.riga("R1", "R2", "Coincide")), partizioni);
		File mf = new File(tmp.getRoot(), "MF"), me = new File(tmp.getRoot(), "ME");
		new A1().creaFileM(partizioni, mf.getPath(), me.getPath());
		List<String> righe = Files.readAllLines(mf.toPath());
		assertEquals(1, righe.size());
		// The outcome is written once as "Coincide" and nothing goes to ME, so a difference in
		// case alone does not count as a disagreement.
		assertTrue(righe.get(0).contains("||Coincide||"));
		assertEquals(0, Files.readAllLines(me.toPath()).size());
	}

	@Test
	public void creaFileMScriveMFDalPiuRecente() throws Exception {
		matrDecisions = new HashMap<String, Vector<String>>();
		Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();
		// String.replace swaps both dates in each record, giving R1/R2 the date 01/12/2007 and
		// R1/R3 the date 15/01/2008, in that file order.
		Decisione.parseFile(DecisioneTest.scrivi(tmp.getRoot(), "f1_1.txt",
				DecisioneTest.riga("R1", "R2", "Coincide").replace("10/03/2010", "01/12/2007"),
				DecisioneTest.riga("R1", "R3", "Coincide").replace("10/03/2010", "15/01/2008")), partizioni);
		File mf = new File(tmp.getRoot(), "MF"), me = new File(tmp.getRoot(), "ME");
		new A1().creaFileM(partizioni, mf.getPath(), me.getPath());
		List<String> righe = Files.readAllLines(mf.toPath());
		// The output reverses the file order, so the 2008 record comes first.
		assertTrue(righe.get(0).startsWith("15/01/2008") && righe.get(1).startsWith("01/12/2007"));
	}
}
